/*
 * Binds the layout_message_notice_view resource: a BLConstraintLayout root holding a cover image,
 * a title and a subtitle. inflate builds the tree and hands it to bind. bind resolves the three
 * children in order and either returns the binding or throws with the name of the first one
 * missing.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class LayoutMessageNoticeViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and has already ruled out null for each view.
   */
  private LayoutMessageNoticeViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull NetworkImageView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate gives the root matching layout params without attaching it; addView
   * runs only when attachToParent is true, and needs a non-null parent.
   */
  @NonNull
  public static LayoutMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNoticeViewBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    missingId: {
      missingId = "ivCover";
      // The NetworkImageView type is applied by the implicit cast on assignment, so a view of a
      // different class throws ClassCastException.
      NetworkImageView ivCover = rootView.findViewById(R.id.ivCover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the root must be a BLConstraintLayout or this cast throws.
      return new LayoutMessageNoticeViewBinding((BLConstraintLayout) rootView, ivCover, tvSubTitle,
          tvTitle);
    }
    // Example: if tvSubTitle cannot be found, the break leaves missingId as "tvSubTitle" and
    // tvTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
