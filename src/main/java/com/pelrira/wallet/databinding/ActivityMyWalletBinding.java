/*
 * Exposes the views of the activity_my_wallet layout as final fields: text views, two images, the
 * title bar, and the LinearLayouts left and right. inflate builds the layout and hands its root to
 * bind. bind looks up the eleven child views one at a time and constructs the binding only when
 * all of them are found. A failed lookup ends in a NullPointerException carrying the missing
 * view's resource name, so a layout edit that drops or renames an ID shows up on the first bind.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot. Every child field points at a view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconUSDT;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDescribe;

  @NonNull
  public final TextView tvMoneyFrozen;

  @NonNull
  public final TextView tvMoneyLabel;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvWithdraw;

  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconUSDT,
      @NonNull LinearLayout left, @NonNull LinearLayout right, @NonNull TitleBar titleBar,
      @NonNull ImageView topBg, @NonNull TextView tvMoney, @NonNull TextView tvMoneyDescribe,
      @NonNull TextView tvMoneyFrozen, @NonNull TextView tvMoneyLabel, @NonNull TextView tvRecharge,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.iconUSDT = iconUSDT;
    this.left = left;
    this.right = right;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvMoney = tvMoney;
    this.tvMoneyDescribe = tvMoneyDescribe;
    this.tvMoneyFrozen = tvMoneyFrozen;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvRecharge = tvRecharge;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so bind receives the
    // layout root rather than the parent. Setting attachToParent to true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. After a break it names the view that was missing.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported
    // even when several are absent. For example, if both left and topBg are missing, the message
    // names left.
    missingId: {
      id = R.id.iconUSDT;
      ImageView iconUSDT = rootView.findViewById(id);
      if (iconUSDT == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_describe;
      TextView tvMoneyDescribe = rootView.findViewById(id);
      if (tvMoneyDescribe == null) {
        break missingId;
      }

      id = R.id.tv_money_frozen;
      TextView tvMoneyFrozen = rootView.findViewById(id);
      if (tvMoneyFrozen == null) {
        break missingId;
      }

      id = R.id.tv_money_label;
      TextView tvMoneyLabel = rootView.findViewById(id);
      if (tvMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, iconUSDT, left, right,
          titleBar, topBg, tvMoney, tvMoneyDescribe, tvMoneyFrozen, tvMoneyLabel, tvRecharge,
          tvWithdraw);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
