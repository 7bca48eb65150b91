/*
 * Keeps direct references to the views of the activity_send_red_packet layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds eight required children by
 * id and stores them, with the ConstraintLayout root, in a new instance. A missing child stops
 * binding with an exception that names its id, so a returned binding always has every field set.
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

public final class ActivitySendRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ActivitySendRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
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
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root, while a non-null
    // parent still shapes its layout parameters. Attaching happens below only on request, and then
    // parent must not be null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so when several views are missing only the first one
    // in this order is reported.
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

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException, which is reached only after all eight lookups pass.
      return new ActivitySendRedPacketBinding((ConstraintLayout) rootView, bg, edMoney, line,
          settingRechargeType, titleBar, tvMoneyLabel, tvSubmit, tvTitle);
    }
    // For example, if ed_money is absent the block exits with id still R.id.ed_money,
    // getResourceName yields a name of the form package:id/ed_money, and that text ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
