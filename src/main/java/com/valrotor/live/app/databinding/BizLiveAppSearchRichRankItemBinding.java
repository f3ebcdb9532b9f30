/*
 * Binds the rich-rank search item layout, a FrameLayout root holding an ImageView under id
 * ivAvatar. inflate builds the views and hands them to bind, which checks that the avatar view
 * exists before wrapping both views in a new instance.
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

public final class BizLiveAppSearchRichRankItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private BizLiveAppSearchRichRankItemBinding(@NonNull FrameLayout rootView,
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
  public static BizLiveAppSearchRichRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppSearchRichRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true, addView attaches the root, and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_app_search_rich_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppSearchRichRankItemBinding bind(@NonNull View rootView) {
    ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
    // A missing avatar stops binding at once with a message naming "ivAvatar", rather than leaving
    // a null field.
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("ivAvatar"));
    }

    // Throws ClassCastException unless the layout root is a FrameLayout.
    return new BizLiveAppSearchRichRankItemBinding((FrameLayout) rootView, ivAvatar);
  }
}
