/*
 * Gives typed access to the views of the activity_send_red layout: a LinearLayout root holding a
 * Button, two EditTexts, a TitleBar and two TextViews. inflate builds the tree and passes its root
 * to bind, which finds the six children by ID. bind constructs the binding only when every one is
 * present; otherwise it throws with the first missing ID's name.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivitySendRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editMemo;

  @NonNull
  public final TextView maxRedpacketAmount;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvShowAmount;

  private ActivitySendRedBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editAmount, @NonNull EditText editMemo,
      @NonNull TextView maxRedpacketAmount, @NonNull TitleBar titleBar,
      @NonNull TextView tvShowAmount) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editAmount = editAmount;
    this.editMemo = editMemo;
    this.maxRedpacketAmount = maxRedpacketAmount;
    this.titleBar = titleBar;
    this.tvShowAmount = tvShowAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the new root rather than the parent. A non-null parent still
    // supplies its LayoutParams, and a true attachToParent requires one for the addView below.
    View root = inflater.inflate(R.layout.activity_send_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, with id left on that view. If btn_send, edit_amount and
    // edit_memo are found but maxRedpacketAmount is not, the exception names maxRedpacketAmount,
    // and title_bar and tv_show_amount go unsearched.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      EditText editAmount = rootView.findViewById(id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_memo;
      EditText editMemo = rootView.findViewById(id);
      if (editMemo == null) {
        break missingId;
      }

      id = R.id.maxRedpacketAmount;
      TextView maxRedpacketAmount = rootView.findViewById(id);
      if (maxRedpacketAmount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_show_amount;
      TextView tvShowAmount = rootView.findViewById(id);
      if (tvShowAmount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, so a layout with another root type
      // fails here even with all six children present.
      return new ActivitySendRedBinding((LinearLayout) rootView, btnSend, editAmount, editMemo,
          maxRedpacketAmount, titleBar, tvShowAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
