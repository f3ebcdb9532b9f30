/*
 * Binds the star-rank search item layout, a FrameLayout root with an ImageView under id ivAvatar.
 * The one-argument inflate calls the three-argument one with no parent, and that overload inflates
 * and calls bind, which finds the avatar or throws.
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

public final class BizLiveAppSearchStarRankItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private BizLiveAppSearchStarRankItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppSearchStarRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppSearchStarRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to addView, so
    // attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_app_search_star_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppSearchStarRankItemBinding bind(@NonNull View rootView) {
    ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("ivAvatar"));
    }

    // Both casts are checked at run time; the root must be a FrameLayout.
    return new BizLiveAppSearchStarRankItemBinding((FrameLayout) rootView, ivAvatar);
  }
}
