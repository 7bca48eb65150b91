/*
 * Keeps direct references to the three text views of the item_recharge_money layout and its
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind. bind looks up
 * tv_money, tv_tag and tv_zdy in that order and throws an exception naming the first one absent.
 * The public root field and getRoot return the same object.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrira.wallet.R;

public final class ItemRechargeMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvZdy;

  private ItemRechargeMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvMoney, @NonNull TextView tvTag,
      @NonNull TextView tvZdy) {
    this.rootView = rootView;
    this.root = root;
    this.tvMoney = tvMoney;
    this.tvTag = tvTag;
    this.tvZdy = tvZdy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Adding it to parent is left to the
    // check below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists. root itself needs no lookup because it is
      // the bound view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_zdy;
      TextView tvZdy = rootView.findViewById(id);
      if (tvZdy == null) {
        break missingId;
      }

      return new ItemRechargeMoneyBinding((ConstraintLayout) rootView, root, tvMoney, tvTag, tvZdy);
    }
    // Example: when tv_tag is missing, tv_money has already passed, id holds R.id.tv_tag, and the
    // message ends with a name of the form package:id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
