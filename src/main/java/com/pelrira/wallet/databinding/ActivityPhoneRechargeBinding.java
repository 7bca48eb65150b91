/*
 * Gives typed access to the views of the activity_phone_recharge layout: a ConstraintLayout root
 * holding a View, an EditText, a RecyclerView, a TitleBar and three TextViews. inflate builds the
 * tree and passes its root to bind. bind resolves all seven children by ID before the private
 * constructor runs, or throws naming the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityPhoneRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContent;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final RecyclerView rcvMoments;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePrice;

  private ActivityPhoneRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContent,
      @NonNull EditText edPhone, @NonNull RecyclerView rcvMoments, @NonNull TitleBar titleBar,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvTitlePrice) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.edPhone = edPhone;
    this.rcvMoments = rcvMoments;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTitlePrice = tvTitlePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's layout_ attributes produce no LayoutParams and the
    // root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Attachment, when
    // requested, is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each typed assignment also checks the view's class. findViewById is generic, so a view with
    // ID ed_phone that is not an EditText fails with ClassCastException rather than breaking out.
    missingId: {
      id = R.id.bg_content;
      View bgContent = rootView.findViewById(id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.rcvMoments;
      RecyclerView rcvMoments = rootView.findViewById(id);
      if (rcvMoments == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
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

      id = R.id.tv_title_price;
      TextView tvTitlePrice = rootView.findViewById(id);
      if (tvTitlePrice == null) {
        break missingId;
      }

      return new ActivityPhoneRechargeBinding((ConstraintLayout) rootView, bgContent, edPhone,
          rcvMoments, titleBar, tvSubmit, tvTitle, tvTitlePrice);
    }
    // This line is reached only through a break, so id holds the first missing view's ID. With
    // bg_content and ed_phone present but rcvMoments absent, the message ends with the resource
    // name for rcvMoments and the four later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
