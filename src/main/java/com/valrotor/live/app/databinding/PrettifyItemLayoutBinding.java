/*
 * Binds the prettify_item_layout tree. Its ConstraintLayout root holds a NetworkImageView, a
 * TextView and a plain View, found by the IDs ivIcon, tvTitle and viewRedPoint. The static inflate
 * methods create the tree and pass it to bind, and bind alone can also wrap a tree the caller
 * already holds. Lookups run in field order, and the first missing ID stops construction, so
 * callers never receive a partly filled binding.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class PrettifyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed only as View, so any widget class carrying this ID passes the lookup.
   */
  @NonNull
  public final View viewRedPoint;

  private PrettifyItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivIcon, @NonNull TextView tvTitle, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrettifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrettifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, and the addView below adds the root when requested. A requested
    // attach with no parent throws NullPointerException.
    View root = inflater.inflate(R.layout.prettify_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrettifyItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      NetworkImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewRedPoint";
      View viewRedPoint = rootView.findViewById(R.id.viewRedPoint);
      if (viewRedPoint == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout, the type that getRoot returns, so a root of another type
      // throws ClassCastException.
      return new PrettifyItemLayoutBinding((ConstraintLayout) rootView, ivIcon, tvTitle,
          viewRedPoint);
    }
    // Example: a tree with ivIcon and tvTitle but no viewRedPoint throws "Missing required view
    // with ID: viewRedPoint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
