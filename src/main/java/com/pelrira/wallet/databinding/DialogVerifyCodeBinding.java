/*
 * Keeps direct references to the five child views and the LinearLayout root of the
 * dialog_verify_code layout. Both inflate overloads build the tree and hand its root to bind. bind
 * checks for each required child by id and wraps them, with the root, in a new instance. A missing
 * child ends binding with an exception naming its id instead of returning a binding with null
 * fields.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class DialogVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeVerifyCode;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView verifyCodeImage;

  private DialogVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView changeVerifyCode, @NonNull TextView confirm, @NonNull EditText etCode,
      @NonNull ImageView verifyCodeImage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeVerifyCode = changeVerifyCode;
    this.confirm = confirm;
    this.etCode = etCode;
    this.verifyCodeImage = verifyCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is returned. It is added to
    // parent only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run cancel, change_verify_code, confirm, et_code, verify_code_image; the first one
    // that returns null leaves its id in id and skips to the throw below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_verify_code;
      TextView changeVerifyCode = rootView.findViewById(id);
      if (changeVerifyCode == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.verify_code_image;
      ImageView verifyCodeImage = rootView.findViewById(id);
      if (verifyCodeImage == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new DialogVerifyCodeBinding((LinearLayout) rootView, cancel, changeVerifyCode, confirm,
          etCode, verifyCodeImage);
    }
    // Example: without et_code the block breaks with id equal to R.id.et_code, and the message
    // carries its resource name, of the form package:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
