/*
 * Gives typed access to the views of the activity_recharge layout: a ConstraintLayout root holding
 * two plain Views, an EditText, a SettingItem, a TitleBar and three TextViews. Both inflate
 * overloads lead into bind, which resolves all eight children by ID. It stops at the first absent
 * one and throws an exception that names it; otherwise it passes the views to the private
 * constructor.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies bind; the same holds
   * for line.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final EditText edMoney;

  @NonNull
  public final View line;

  @NonNull
  public final SettingItem settingRechargeType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMoneyLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull EditText edMoney, @NonNull View line, @NonNull SettingItem settingRechargeType,
      @NonNull TitleBar titleBar, @NonNull TextView tvMoneyLabel, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.edMoney = edMoney;
    this.line = line;
    this.settingRechargeType = settingRechargeType;
    this.titleBar = titleBar;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is always the inflated root.
    // A parent, if given, contributes LayoutParams here and is joined by the addView below, which
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Order matters for the report. If bg, ed_money and line are found but setting_recharge_type
    // is not, id is left at setting_recharge_type when the break fires and the remaining four
    // views go unsearched.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ed_money;
      EditText edMoney = rootView.findViewById(id);
      if (edMoney == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.setting_recharge_type;
      SettingItem settingRechargeType = rootView.findViewById(id);
      if (settingRechargeType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_money_label;
      TextView tvMoneyLabel = rootView.findViewById(id);
      if (tvMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((ConstraintLayout) rootView, bg, edMoney, line,
          settingRechargeType, titleBar, tvMoneyLabel, tvSubmit, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
