/*
 * Gives typed access to the views of the activity_recharge_usdt layout: a LinearLayout root
 * holding two ImageViews, a TitleBar and six TextViews. inflate builds the tree and passes its
 * root to bind, which looks up each of the nine children by ID. bind then either assembles the
 * binding through the private constructor or throws, naming the first ID it could not find.
 * Because that constructor is private and called only from bind, no instance exists with a null
 * field.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityRechargeUsdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMinCharge;

  @NonNull
  public final TextView tvQkConfirm;

  @NonNull
  public final TextView tvRechargeCount;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUSDTName;

  @NonNull
  public final TextView tvWalletAddress;

  private ActivityRechargeUsdtBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull ImageView ivCopy, @NonNull TitleBar titleBar, @NonNull TextView tvMinCharge,
      @NonNull TextView tvQkConfirm, @NonNull TextView tvRechargeCount, @NonNull TextView tvSubmit,
      @NonNull TextView tvUSDTName, @NonNull TextView tvWalletAddress) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.ivCopy = ivCopy;
    this.titleBar = titleBar;
    this.tvMinCharge = tvMinCharge;
    this.tvQkConfirm = tvQkConfirm;
    this.tvRechargeCount = tvRechargeCount;
    this.tvSubmit = tvSubmit;
    this.tvUSDTName = tvUSDTName;
    this.tvWalletAddress = tvWalletAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeUsdtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the layout root's own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeUsdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the new root; a non-null parent still
    // provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_recharge_usdt, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeUsdtBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each lookup checks type as well as presence. findViewById is generic, so a view with ID
    // img_qr_code that is not an ImageView throws ClassCastException here instead of reaching the
    // missing-view message.
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMinCharge;
      TextView tvMinCharge = rootView.findViewById(id);
      if (tvMinCharge == null) {
        break missingId;
      }

      id = R.id.tvQkConfirm;
      TextView tvQkConfirm = rootView.findViewById(id);
      if (tvQkConfirm == null) {
        break missingId;
      }

      id = R.id.tvRechargeCount;
      TextView tvRechargeCount = rootView.findViewById(id);
      if (tvRechargeCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvUSDTName;
      TextView tvUSDTName = rootView.findViewById(id);
      if (tvUSDTName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = rootView.findViewById(id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      return new ActivityRechargeUsdtBinding((LinearLayout) rootView, imgQrCode, ivCopy, titleBar,
          tvMinCharge, tvQkConfirm, tvRechargeCount, tvSubmit, tvUSDTName, tvWalletAddress);
    }
    // This line is reached only by a break, so id names the first missing view. With img_qr_code,
    // ivCopy and title_bar present but tvMinCharge absent, the message names tvMinCharge and the
    // five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
