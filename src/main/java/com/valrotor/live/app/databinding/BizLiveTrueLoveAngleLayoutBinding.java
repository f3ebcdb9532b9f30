/*
 * Wraps the biz_live_true_love_angle_layout view tree, a FrameLayout root holding one ImageView,
 * in a typed object. Both inflate overloads build the tree and hand it to bind, which is also the
 * entry point for an already inflated view. The object is constructed only after the lookup
 * succeeds.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.app.R;

public final class BizLiveTrueLoveAngleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAngleAvatar;

  private BizLiveTrueLoveAngleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAngleAvatar) {
    this.rootView = rootView;
    this.ivAngleAvatar = ivAngleAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTrueLoveAngleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTrueLoveAngleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root, but the inflater doesn't attach it. The
    // single-argument overload passes null and false, so its root is left unattached.
    View root = inflater.inflate(R.layout.biz_live_true_love_angle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTrueLoveAngleLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivAngleAvatar";
      ImageView ivAngleAvatar = rootView.findViewById(R.id.iv_angle_avatar);
      if (ivAngleAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even though the avatar lookup
      // succeeded.
      return new BizLiveTrueLoveAngleLayoutBinding((FrameLayout) rootView, ivAngleAvatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
