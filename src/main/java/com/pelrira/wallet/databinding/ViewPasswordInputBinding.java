/*
 * Holds typed references into the view_password_input layout: ten digit keys as text views, a
 * delete ImageView, a RelativeLayout named layoutHide, and the root LinearLayout exposed a second
 * time as tableNum. Callers create it through inflate, which loads the layout and forwards to
 * bind, or call bind on a root already inflated. bind walks the ids from btn_0 through layout_hide
 * in order and throws on the first one it cannot find, so every field of a returned binding is
 * non-null. Fields are final and set once in the private constructor, so a binding stays tied to
 * the view tree it was built from.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class ViewPasswordInputBinding implements ViewBinding {
 private final LinearLayout rootView;

 /**
  * Field btnN is bound to id btn_N by bind, for N from 0 to 9.
  */
 public final TextView btn0;

 public final TextView btn1;

 public final TextView btn2;

 public final TextView btn3;

 public final TextView btn4;

 public final TextView btn5;

 public final TextView btn6;

 public final TextView btn7;

 public final TextView btn8;

 public final TextView btn9;

 public final ImageView btnDel;

 public final RelativeLayout layoutHide;

 /**
  * Not a child lookup: bind assigns the root itself here, so tableNum and getRoot refer to the
  * same LinearLayout.
  */
 public final LinearLayout tableNum;

 private ViewPasswordInputBinding(LinearLayout rootView, TextView btn0, TextView btn1,
     TextView btn2, TextView btn3, TextView btn4, TextView btn5, TextView btn6, TextView btn7,
     TextView btn8, TextView btn9, ImageView btnDel, RelativeLayout layoutHide,
     LinearLayout tableNum) {
  this.rootView = rootView;
  this.btn0 = btn0;
  this.btn1 = btn1;
  this.btn2 = btn2;
  this.btn3 = btn3;
  this.btn4 = btn4;
  this.btn5 = btn5;
  this.btn6 = btn6;
  this.btn7 = btn7;
  this.btn8 = btn8;
  this.btn9 = btn9;
  this.btnDel = btnDel;
  this.layoutHide = layoutHide;
  this.tableNum = tableNum;
 }

 @Override
 public LinearLayout getRoot() {
  return rootView;
 }

 public static ViewPasswordInputBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 /**
  * Inflates detached and adds to the parent only when asked, so attachToParent true with a null
  * parent fails at addView. A non-null parent still supplies layout params either way.
  */
 public static ViewPasswordInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
     boolean attachToParent) {
  View root = inflater.inflate(R.layout.view_password_input, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ViewPasswordInputBinding bind(View rootView) {
  // Leaves the block with id set to the first required view that is missing.
  int id;
  missingId: {
   id = R.id.btn_0;
   TextView btn0 = rootView.findViewById(id);
   if (btn0 == null) {
    break missingId;
   }

   id = R.id.btn_1;
   TextView btn1 = rootView.findViewById(id);
   if (btn1 == null) {
    break missingId;
   }

   id = R.id.btn_2;
   TextView btn2 = rootView.findViewById(id);
   if (btn2 == null) {
    break missingId;
   }

   id = R.id.btn_3;
   TextView btn3 = rootView.findViewById(id);
   if (btn3 == null) {
    break missingId;
   }

   id = R.id.btn_4;
   TextView btn4 = rootView.findViewById(id);
   if (btn4 == null) {
    break missingId;
   }

   id = R.id.btn_5;
   TextView btn5 = rootView.findViewById(id);
   if (btn5 == null) {
    break missingId;
   }

   id = R.id.btn_6;
   TextView btn6 = rootView.findViewById(id);
   if (btn6 == null) {
    break missingId;
   }

   id = R.id.btn_7;
   TextView btn7 = rootView.findViewById(id);
   if (btn7 == null) {
    break missingId;
   }

   id = R.id.btn_8;
   TextView btn8 = rootView.findViewById(id);
   if (btn8 == null) {
    break missingId;
   }

   id = R.id.btn_9;
   TextView btn9 = rootView.findViewById(id);
   if (btn9 == null) {
    break missingId;
   }

   id = R.id.btn_del;
   ImageView btnDel = rootView.findViewById(id);
   if (btnDel == null) {
    break missingId;
   }

   id = R.id.layout_hide;
   RelativeLayout layoutHide = rootView.findViewById(id);
   if (layoutHide == null) {
    break missingId;
   }

   // The cast is taken only after all child lookups succeed, so a root of another type fails here
   // with ClassCastException instead of the missing-view error below.
   LinearLayout tableNum = (LinearLayout) rootView;

   return new ViewPasswordInputBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
       btn6, btn7, btn8, btn9, btnDel, layoutHide, tableNum);
  }
  // Reached only through break, when id still holds the id whose lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
