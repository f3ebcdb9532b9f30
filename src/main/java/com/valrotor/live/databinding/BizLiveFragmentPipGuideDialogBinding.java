/*
 * Inflates biz_live_fragment_pip_guide_dialog and binds six views to public final fields under a
 * ConstraintLayout root: two NetworkImageViews and four TextViews. The inflate overloads both lead
 * to bind. bind looks the views up in field order and builds the binding only after every one is
 * found.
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
import com.valrotor.live.R;

public final class BizLiveFragmentPipGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAnchorPip;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPip;

  @NonNull
  public final TextView tvPipName;

  @NonNull
  public final TextView tvStayTime;

  /**
   * Called only by bind, so every argument has already passed a null check.
   */
  private BizLiveFragmentPipGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAnchorPip, @NonNull NetworkImageView ivIcon,
      @NonNull TextView tvOpen, @NonNull TextView tvPip, @NonNull TextView tvPipName,
      @NonNull TextView tvStayTime) {
    this.rootView = rootView;
    this.ivAnchorPip = ivAnchorPip;
    this.ivIcon = ivIcon;
    this.tvOpen = tvOpen;
    this.tvPip = tvPip;
    this.tvPipName = tvPipName;
    this.tvStayTime = tvStayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentPipGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root is returned with no parent, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentPipGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call; the parent, if given, supplies the root's layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.biz_live_fragment_pip_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentPipGuideDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    // Each step writes missingName, then looks up and checks. A break leaves missingName at the
    // failed step, for example "tvPip" when tvOpen was found but tvPip was not.
    missingId: {
      id = R.id.ivAnchorPip;
      missingName = "ivAnchorPip";
      // Both NetworkImageView lookups throw ClassCastException if the view at that id is of
      // another class.
      NetworkImageView ivAnchorPip = rootView.findViewById(id);
      if (ivAnchorPip == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      missingName = "ivIcon";
      NetworkImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      missingName = "tvOpen";
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPip;
      missingName = "tvPip";
      TextView tvPip = rootView.findViewById(id);
      if (tvPip == null) {
        break missingId;
      }

      id = R.id.tvPipName;
      missingName = "tvPipName";
      TextView tvPipName = rootView.findViewById(id);
      if (tvPipName == null) {
        break missingId;
      }

      id = R.id.tvStayTime;
      missingName = "tvStayTime";
      TextView tvStayTime = rootView.findViewById(id);
      if (tvStayTime == null) {
        break missingId;
      }

      // The inflated root itself must be a ConstraintLayout; this is checked only after all six
      // lookups pass.
      return new BizLiveFragmentPipGuideDialogBinding((ConstraintLayout) rootView, ivAnchorPip,
          ivIcon, tvOpen, tvPip, tvPipName, tvStayTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
