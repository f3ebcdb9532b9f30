/*
 * Wraps the empty-page layout so callers reach its root and three child views through typed
 * fields. inflate builds the layout, optionally adds it to a parent, then hands the root to bind.
 * bind can also be called on a tree built elsewhere, and it resolves each child once, so the final
 * fields stay fixed for the binding's life.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveEmptyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final PressTextView tvLogin;

  private BizLiveEmptyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull PressTextView tvLogin) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the call
    // returns the layout's own root, which is added by hand below.
    View root = inflater.inflate(R.layout.biz_live_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEmptyPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivEmpty;
      missingId = "ivEmpty";
      NetworkImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      missingId = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      missingId = "tvLogin";
      PressTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new BizLiveEmptyPageBinding((ConstraintLayout) rootView, ivEmpty, tvEmpty, tvLogin);
    }
    // Reached only through a break; a tree lacking R.id.tvEmpty, for example, gives "Missing
    // required view with ID: tvEmpty".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
