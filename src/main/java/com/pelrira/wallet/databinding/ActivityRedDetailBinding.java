/*
 * Gives typed access to the views of the activity_red_detail layout: a ConstraintLayout root
 * holding an ImageView, a ShadeImageView, a RecyclerView, a TitleBar and five TextViews. inflate
 * creates the tree and hands its root to bind, which finds all nine children by ID in a fixed
 * order. bind then builds the binding through the private constructor, or throws an exception
 * naming the first ID not found.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;

public final class ActivityRedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  /**
   * Resolved through the same generic findViewById as the rest, so the view with ID icon must be a
   * ShadeImageView or bind fails with ClassCastException.
   */
  @NonNull
  public final ShadeImageView icon;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTakeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopHint;

  private ActivityRedDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull ShadeImageView icon, @NonNull RecyclerView rcv, @NonNull TitleBar titleBar,
      @NonNull TextView tvBottomHint, @NonNull TextView tvMessage, @NonNull TextView tvTakeCount,
      @NonNull TextView tvTitle, @NonNull TextView tvTopHint) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.icon = icon;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvBottomHint = tvBottomHint;
    this.tvMessage = tvMessage;
    this.tvTakeCount = tvTakeCount;
    this.tvTitle = tvTitle;
    this.tvTopHint = tvTopHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no LayoutParams from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which keeps the return value the inflated
    // root. A parent, if present, is used for LayoutParams and then for the addView below, which
    // needs it non-null.
    View root = inflater.inflate(R.layout.activity_red_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set. For instance, if bgTop, icon and rcv
    // are found but title_bar is missing, the message names title_bar and tvBottomHint through
    // tvTopHint are never searched.
    missingId: {
      id = R.id.bgTop;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ShadeImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = rootView.findViewById(id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTakeCount;
      TextView tvTakeCount = rootView.findViewById(id);
      if (tvTakeCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopHint;
      TextView tvTopHint = rootView.findViewById(id);
      if (tvTopHint == null) {
        break missingId;
      }

      // The layout root must itself be a ConstraintLayout; another root type fails this cast only
      // after all nine children were found.
      return new ActivityRedDetailBinding((ConstraintLayout) rootView, bgTop, icon, rcv, titleBar,
          tvBottomHint, tvMessage, tvTakeCount, tvTitle, tvTopHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
