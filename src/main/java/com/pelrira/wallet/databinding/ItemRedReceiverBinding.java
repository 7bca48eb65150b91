/*
 * Wraps the inflated item_red_receiver layout and gives typed references to its two image views
 * and four text views, so callers reach them without repeated lookups. Either inflate overload
 * loads the layout and passes the root to bind. bind can also be called directly on a view
 * inflated elsewhere. It looks up each child by id in a fixed order and stores them in final
 * fields. A missing child makes bind throw rather than return a partly filled object.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class ItemRedReceiverBinding implements ViewBinding {
 private final ConstraintLayout rootView;

 public final ImageView ivIcon;

 public final ImageView ivLucky;

 /**
  * Same object that getRoot returns, since bind casts the root view itself into this field instead
  * of looking up a child.
  */
 public final ConstraintLayout root;

 public final TextView tvLucky;

 public final TextView tvMoney;

 public final TextView tvName;

 public final TextView tvTime;

 private ItemRedReceiverBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivLucky,
     ConstraintLayout root, TextView tvLucky, TextView tvMoney, TextView tvName, TextView tvTime) {
  this.rootView = rootView;
  this.ivIcon = ivIcon;
  this.ivLucky = ivLucky;
  this.root = root;
  this.tvLucky = tvLucky;
  this.tvMoney = tvMoney;
  this.tvName = tvName;
  this.tvTime = tvTime;
 }

 @Override
 public ConstraintLayout getRoot() {
  return rootView;
 }

 /**
  * Inflates with no parent, so the root gets no layout params from a container.
  */
 public static ItemRedReceiverBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 public static ItemRedReceiverBinding inflate(LayoutInflater inflater, ViewGroup parent,
     boolean attachToParent) {
  // The false keeps inflation detached, so addView below is the only attach step, while a non-null
  // parent still lets the root's layout params be resolved. With attachToParent true, parent must
  // be non-null or addView throws.
  View root = inflater.inflate(R.layout.item_red_receiver, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ItemRedReceiverBinding bind(View rootView) {
  // Leaves the block with id set to the first required view that is missing.
  int id;
  missingId: {
   id = R.id.iv_icon;
   ImageView ivIcon = rootView.findViewById(id);
   if (ivIcon == null) {
    break missingId;
   }

   id = R.id.iv_lucky;
   ImageView ivLucky = rootView.findViewById(id);
   if (ivLucky == null) {
    break missingId;
   }

   // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout fails
   // with ClassCastException even when text views are also missing.
   ConstraintLayout root = (ConstraintLayout) rootView;

   id = R.id.tv_lucky;
   TextView tvLucky = rootView.findViewById(id);
   if (tvLucky == null) {
    break missingId;
   }

   id = R.id.tv_money;
   TextView tvMoney = rootView.findViewById(id);
   if (tvMoney == null) {
    break missingId;
   }

   id = R.id.tv_name;
   TextView tvName = rootView.findViewById(id);
   if (tvName == null) {
    break missingId;
   }

   id = R.id.tv_time;
   TextView tvTime = rootView.findViewById(id);
   if (tvTime == null) {
    break missingId;
   }

   return new ItemRedReceiverBinding((ConstraintLayout) rootView, ivIcon, ivLucky, root, tvLucky,
       tvMoney, tvName, tvTime);
  }
  // Turns the integer id into its resource name, so a missing tv_money gives a message naming
  // tv_money rather than a number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
