/*
 * Binds the view_pay_password_dialog layout to typed fields under a RelativeLayout root: a
 * PwdInputMethodView, a PayPwdView, a SettingItem row, a close ImageView and a content TextView.
 * inflate loads the layout detached, optionally adds it to the parent, and hands the root to bind.
 * bind resolves each child by id and builds the object only when all five are present. The private
 * constructor leaves bind as the only way to create an instance.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.pelrira.wallet.widget.paypassword.PwdInputMethodView;

public final class ViewPayPasswordDialogBinding implements ViewBinding {
 private final RelativeLayout rootView;

 /**
  * Looked up under the camel-case id inputMethodView, unlike the snake-case ids used for most
  * other children.
  */
 public final PwdInputMethodView inputMethodView;

 public final ImageView ivClose;

 public final PayPwdView payPwdView;

 public final SettingItem settingPayType;

 public final TextView tvContent;

 private ViewPayPasswordDialogBinding(RelativeLayout rootView,
     PwdInputMethodView inputMethodView, ImageView ivClose, PayPwdView payPwdView,
     SettingItem settingPayType, TextView tvContent) {
  this.rootView = rootView;
  this.inputMethodView = inputMethodView;
  this.ivClose = ivClose;
  this.payPwdView = payPwdView;
  this.settingPayType = settingPayType;
  this.tvContent = tvContent;
 }

 @Override
 public RelativeLayout getRoot() {
  return rootView;
 }

 public static ViewPayPasswordDialogBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 /**
  * The false passed to LayoutInflater keeps the view detached, so addView below is the only attach
  * step. Passing true with a null parent throws there.
  */
 public static ViewPayPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
     boolean attachToParent) {
  View root = inflater.inflate(R.layout.view_pay_password_dialog, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ViewPayPasswordDialogBinding bind(View rootView) {
  // Leaves the block with id set to the first required view that is missing.
  int id;
  missingId: {
   id = R.id.inputMethodView;
   PwdInputMethodView inputMethodView = rootView.findViewById(id);
   if (inputMethodView == null) {
    break missingId;
   }

   id = R.id.iv_close;
   ImageView ivClose = rootView.findViewById(id);
   if (ivClose == null) {
    break missingId;
   }

   id = R.id.payPwdView;
   PayPwdView payPwdView = rootView.findViewById(id);
   if (payPwdView == null) {
    break missingId;
   }

   id = R.id.setting_pay_type;
   SettingItem settingPayType = rootView.findViewById(id);
   if (settingPayType == null) {
    break missingId;
   }

   id = R.id.tv_content;
   TextView tvContent = rootView.findViewById(id);
   if (tvContent == null) {
    break missingId;
   }

   // The root is cast only here, so a root that is not a RelativeLayout shows up as
   // ClassCastException after every child was found.
   return new ViewPayPasswordDialogBinding((RelativeLayout) rootView, inputMethodView, ivClose,
       payPwdView, settingPayType, tvContent);
  }
  // If the id is unknown to the resources, getResourceName throws its own exception before this
  // message is built.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
