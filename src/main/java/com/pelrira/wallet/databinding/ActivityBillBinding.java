/*
 * Holds typed references to the views of the activity_bill layout, whose root is a
 * SmartRefreshLayout. The inflate methods build the layout and pass its root to bind. bind looks
 * up each required child by ID and either builds the binding or throws, naming the first ID it did
 * not find. Once built, every field is final and points at a view inside the root, so callers read
 * views straight from the fields.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBillBinding implements ViewBinding {
  /**
   * The layout root. The same object is also exposed as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rcvMoments;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyLabel;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTypeIn;

  @NonNull
  public final TextView tvTypeOut;

  @NonNull
  public final TextView tvTypeWithdraw;

  private ActivityBillBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rcvMoments, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvTime, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyLabel, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvTypeIn, @NonNull TextView tvTypeOut,
      @NonNull TextView tvTypeWithdraw) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvMoments = rcvMoments;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyLabel = tvTotalMoneyLabel;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTypeIn = tvTypeIn;
    this.tvTypeOut = tvTypeOut;
    this.tvTypeWithdraw = tvTypeWithdraw;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so bind always
    // receives the layout root itself. Setting attachToParent to true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a failed lookup the code below the
    // block can report which view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, so reaching the return means every
    // required view was found. For example, if appBar is found but rcvMoments is not, id still
    // holds R.id.rcvMoments and the exception names it.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rcvMoments;
      RecyclerView rcvMoments = rootView.findViewById(id);
      if (rcvMoments == null) {
        break missingId;
      }

      // The refresh layout is the root view itself, not a child, so it needs no lookup. A root of
      // any other type makes this cast throw a ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_label;
      TextView tvTotalMoneyLabel = rootView.findViewById(id);
      if (tvTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = rootView.findViewById(id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeIn;
      TextView tvTypeIn = rootView.findViewById(id);
      if (tvTypeIn == null) {
        break missingId;
      }

      id = R.id.tvTypeOut;
      TextView tvTypeOut = rootView.findViewById(id);
      if (tvTypeOut == null) {
        break missingId;
      }

      id = R.id.tvTypeWithdraw;
      TextView tvTypeWithdraw = rootView.findViewById(id);
      if (tvTypeWithdraw == null) {
        break missingId;
      }

      return new ActivityBillBinding((SmartRefreshLayout) rootView, appBar, rcvMoments,
          refreshLayout, titleBar, toolbarLayout, tvTime, tvTotalMoney, tvTotalMoneyLabel,
          tvTotalTitle, tvTypeIn, tvTypeOut, tvTypeWithdraw);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
