/*
 * Gives typed access to the views of the activity_pay_center layout: a ConstraintLayout root
 * holding a LinearLayout, four SettingItem rows and a TitleBar. Both inflate methods end in bind,
 * which finds each child by ID. It then either builds the binding through the private constructor
 * or throws, naming the first ID it did not find. So every public field is non-null once an
 * instance exists.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;

public final class ActivityPayCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final SettingItem settingBill;

  @NonNull
  public final SettingItem settingChangePassword;

  @NonNull
  public final SettingItem settingForgetPassword;

  @NonNull
  public final SettingItem settingSetPassword;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPayCenterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull SettingItem settingBill, @NonNull SettingItem settingChangePassword,
      @NonNull SettingItem settingForgetPassword, @NonNull SettingItem settingSetPassword,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.settingBill = settingBill;
    this.settingChangePassword = settingChangePassword;
    this.settingForgetPassword = settingForgetPassword;
    this.settingSetPassword = settingSetPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the new root rather than the parent. When a
    // parent is given, it still supplies the root's LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_pay_center, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block with id still set to that
    // view's ID. If bg and setting_bill are found but setting_change_password is not, the message
    // names setting_change_password and the last three views are never searched.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.setting_bill;
      SettingItem settingBill = rootView.findViewById(id);
      if (settingBill == null) {
        break missingId;
      }

      id = R.id.setting_change_password;
      SettingItem settingChangePassword = rootView.findViewById(id);
      if (settingChangePassword == null) {
        break missingId;
      }

      id = R.id.setting_forget_password;
      SettingItem settingForgetPassword = rootView.findViewById(id);
      if (settingForgetPassword == null) {
        break missingId;
      }

      id = R.id.setting_set_password;
      SettingItem settingSetPassword = rootView.findViewById(id);
      if (settingSetPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException even when all six children were found.
      return new ActivityPayCenterBinding((ConstraintLayout) rootView, bg, settingBill,
          settingChangePassword, settingForgetPassword, settingSetPassword, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
