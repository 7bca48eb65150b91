/*
 * Gives typed access to the views of the activity_real_name_authentication layout: a LinearLayout
 * root with two EditTexts, a TitleBar and three TextViews. inflate produces the tree and hands its
 * root to bind. bind looks up the six children by ID in a fixed order and constructs the binding
 * only when all are found.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edId;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edId, @NonNull EditText edName, @NonNull TitleBar titleBar,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edId = edId;
    this.edName = edName;
    this.titleBar = titleBar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root instead of the parent, while a non-null
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view. If ed_id and ed_name exist
    // but title_bar does not, the exception names title_bar, and tv_id, tv_name and tv_submit are
    // not searched.
    missingId: {
      id = R.id.ed_id;
      EditText edId = rootView.findViewById(id);
      if (edId == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast after all six
      // lookups have succeeded.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, edId, edName,
          titleBar, tvId, tvName, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
