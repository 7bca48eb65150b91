/*
 * Keeps direct references to the two EditText inputs, five text views and title bar of the
 * activity_withdraw layout. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up eight required children in a fixed order and stores them, with the LinearLayout root,
 * in a new instance. The first missing child aborts binding with an exception that names its id,
 * so every field of a returned binding is non-null.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edMoney;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvMinWithdraw;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvSubmit;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText edAddress,
      @NonNull EditText edMoney, @NonNull TitleBar titleBar, @NonNull TextView tvBalance,
      @NonNull TextView tvFee, @NonNull TextView tvMinWithdraw, @NonNull TextView tvSetAll,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edMoney = edMoney;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvMinWithdraw = tvMinWithdraw;
    this.tvSetAll = tvSetAll;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is attached to nothing and its layout
    // parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. It is added to parent
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id first, so after a break id names exactly the view that was not
    // found.
    missingId: {
      id = R.id.ed_address;
      EditText edAddress = rootView.findViewById(id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_money;
      EditText edMoney = rootView.findViewById(id);
      if (edMoney == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // tvBalance, tvFee and tvMinWithdraw use camel-case ids while the rest use underscores; the
      // layout must match each spelling exactly.
      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvMinWithdraw;
      TextView tvMinWithdraw = rootView.findViewById(id);
      if (tvMinWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_set_all;
      TextView tvSetAll = rootView.findViewById(id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException after all eight
      // lookups succeed.
      return new ActivityWithdrawBinding((LinearLayout) rootView, edAddress, edMoney, titleBar,
          tvBalance, tvFee, tvMinWithdraw, tvSetAll, tvSubmit);
    }
    // Example: if tv_set_all is missing, the first six lookups pass, the break leaves id as
    // R.id.tv_set_all, and the message ends with a name of the form package:id/tv_set_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
