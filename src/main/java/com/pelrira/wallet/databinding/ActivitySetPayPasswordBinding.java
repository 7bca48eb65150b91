/*
 * Keeps direct references to the views of the activity_set_pay_password layout, including a
 * PayPwdView and a LinearLayout row. The two inflate overloads build the tree and hand its root to
 * bind. bind finds seven required children by id, then wraps them and the RelativeLayout root in a
 * new instance. If any child is absent, binding ends in an exception naming that id, so no partly
 * filled binding is ever returned.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.paypassword.PayPwdView;

public final class ActivitySetPayPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final PayPwdView payPwdView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private ActivitySetPayPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editSmsCode, @NonNull LinearLayout llSmsCode,
      @NonNull PayPwdView payPwdView, @NonNull TitleBar titleBar, @NonNull TextView tvGetCode,
      @NonNull TextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editSmsCode = editSmsCode;
    this.llSmsCode = llSmsCode;
    this.payPwdView = payPwdView;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent. addView
    // follows only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_sms_code;
      EditText editSmsCode = rootView.findViewById(id);
      if (editSmsCode == null) {
        break missingId;
      }

      // This id and the next use camel-case names; the layout must declare them with exactly this
      // spelling or bind fails here.
      id = R.id.llSmsCode;
      LinearLayout llSmsCode = rootView.findViewById(id);
      if (llSmsCode == null) {
        break missingId;
      }

      id = R.id.payPwdView;
      PayPwdView payPwdView = rootView.findViewById(id);
      if (payPwdView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, but only
      // once every lookup has passed.
      return new ActivitySetPayPasswordBinding((RelativeLayout) rootView, editSmsCode, llSmsCode,
          payPwdView, titleBar, tvGetCode, tvNext, tvTitle);
    }
    // Example: with tv_get_code missing, id still holds R.id.tv_get_code, so the message ends with
    // its full resource name, of the form package:id/tv_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
