/*
 * Binds the view_setting_item layout: a left icon and text, a right icon, text and text icon, a
 * checkbox, a switch, a FrameLayout on the right, and a plain View named underline. Callers either
 * inflate it, which loads the layout detached and passes the root to bind, or call bind on a root
 * already in the tree. bind looks up nine children in a fixed order and builds the object only
 * when all are found, so every public field is non-null on return. The first missing id ends the
 * search with a NullPointerException. The root RelativeLayout is exposed both through getRoot and
 * as rootLayout.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class ViewSettingItemBinding implements ViewBinding {
 private final RelativeLayout rootView;

 public final ImageView ivLefticon;

 public final ImageView ivRighticon;

 public final ImageView ivRighttextIcon;

 /**
  * The checkbox, the switch and the right FrameLayout are all required, so a layout that leaves
  * out any of them cannot be bound.
  */
 public final AppCompatCheckBox rightcheck;

 public final FrameLayout rightlayout;

 public final SwitchCompat rightswitch;

 /**
  * bind stores the root itself here rather than a looked-up child, so rootLayout is the same
  * object getRoot returns.
  */
 public final RelativeLayout rootLayout;

 public final TextView tvLefttext;

 public final TextView tvRighttext;

 /**
  * Typed as View, so any view class under this id satisfies the lookup.
  */
 public final View underline;

 private ViewSettingItemBinding(RelativeLayout rootView, ImageView ivLefticon,
     ImageView ivRighticon, ImageView ivRighttextIcon, AppCompatCheckBox rightcheck,
     FrameLayout rightlayout, SwitchCompat rightswitch, RelativeLayout rootLayout,
     TextView tvLefttext, TextView tvRighttext, View underline) {
  this.rootView = rootView;
  this.ivLefticon = ivLefticon;
  this.ivRighticon = ivRighticon;
  this.ivRighttextIcon = ivRighttextIcon;
  this.rightcheck = rightcheck;
  this.rightlayout = rightlayout;
  this.rightswitch = rightswitch;
  this.rootLayout = rootLayout;
  this.tvLefttext = tvLefttext;
  this.tvRighttext = tvRighttext;
  this.underline = underline;
 }

 @Override
 public RelativeLayout getRoot() {
  return rootView;
 }

 public static ViewSettingItemBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 /**
  * Inflates detached and attaches only when asked; attachToParent true with a null parent throws
  * at addView.
  */
 public static ViewSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
     boolean attachToParent) {
  View root = inflater.inflate(R.layout.view_setting_item, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ViewSettingItemBinding bind(View rootView) {
  // Leaves the block with id set to the first required view that is missing.
  int id;
  missingId: {
   id = R.id.iv_lefticon;
   ImageView ivLefticon = rootView.findViewById(id);
   if (ivLefticon == null) {
    break missingId;
   }

   id = R.id.iv_righticon;
   ImageView ivRighticon = rootView.findViewById(id);
   if (ivRighticon == null) {
    break missingId;
   }

   id = R.id.iv_righttext_icon;
   ImageView ivRighttextIcon = rootView.findViewById(id);
   if (ivRighttextIcon == null) {
    break missingId;
   }

   id = R.id.rightcheck;
   AppCompatCheckBox rightcheck = rootView.findViewById(id);
   if (rightcheck == null) {
    break missingId;
   }

   id = R.id.rightlayout;
   FrameLayout rightlayout = rootView.findViewById(id);
   if (rightlayout == null) {
    break missingId;
   }

   id = R.id.rightswitch;
   SwitchCompat rightswitch = rootView.findViewById(id);
   if (rightswitch == null) {
    break missingId;
   }

   // The cast happens mid-sequence, after the six icon and control lookups but before tv_lefttext.
   // A wrong root type with missing text views therefore reports ClassCastException first.
   RelativeLayout rootLayout = (RelativeLayout) rootView;

   id = R.id.tv_lefttext;
   TextView tvLefttext = rootView.findViewById(id);
   if (tvLefttext == null) {
    break missingId;
   }

   id = R.id.tv_righttext;
   TextView tvRighttext = rootView.findViewById(id);
   if (tvRighttext == null) {
    break missingId;
   }

   id = R.id.underline;
   View underline = rootView.findViewById(id);
   if (underline == null) {
    break missingId;
   }

   return new ViewSettingItemBinding((RelativeLayout) rootView, ivLefticon, ivRighticon,
       ivRighttextIcon, rightcheck, rightlayout, rightswitch, rootLayout, tvLefttext, tvRighttext,
       underline);
  }
  // For example, if underline is absent, id is still R.id.underline here and the message names
  // that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
