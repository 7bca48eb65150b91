/*
 * Gives typed access to the view_pay_type layout, a LinearLayout root holding a close icon and a
 * RecyclerView. inflate loads the layout without attaching, optionally adds it to the parent, then
 * calls bind. bind needs both children present, or it throws NullPointerException naming the
 * missing id.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class ViewPayTypeBinding implements ViewBinding {
 private final LinearLayout rootView;

 public final ImageView ivClose;

 /**
  * bind only finds this list; no adapter or layout manager is set here.
  */
 public final RecyclerView rcvPayType;

 private ViewPayTypeBinding(LinearLayout rootView, ImageView ivClose, RecyclerView rcvPayType) {
  this.rootView = rootView;
  this.ivClose = ivClose;
  this.rcvPayType = rcvPayType;
 }

 @Override
 public LinearLayout getRoot() {
  return rootView;
 }

 public static ViewPayTypeBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 /**
  * attachToParent true requires a non-null parent, because addView is called on it directly.
  */
 public static ViewPayTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
     boolean attachToParent) {
  View root = inflater.inflate(R.layout.view_pay_type, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ViewPayTypeBinding bind(View rootView) {
  // Leaves the block with id set to the first required view that is missing.
  int id;
  missingId: {
   id = R.id.iv_close;
   ImageView ivClose = rootView.findViewById(id);
   if (ivClose == null) {
    break missingId;
   }

   id = R.id.rcv_pay_type;
   RecyclerView rcvPayType = rootView.findViewById(id);
   if (rcvPayType == null) {
    break missingId;
   }

   // Checks run iv_close then rcv_pay_type, so when both are missing the error names iv_close.
   return new ViewPayTypeBinding((LinearLayout) rootView, ivClose, rcvPayType);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
