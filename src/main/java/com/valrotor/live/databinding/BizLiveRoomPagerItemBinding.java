/*
 * Holds typed references to the RoomPagerItem root of the biz_live_room_pager_item layout and its
 * three children: a FrameLayout container, a cover ImageView and a LottieAnimationView. Both
 * inflate overloads create a detached root, add it to parent only when asked, and call bind. bind
 * resolves the children in field order and throws at the first one it cannot find.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.valrotor.biz.liveroom.pages.RoomPagerItem;
import com.valrotor.live.R;

public final class BizLiveRoomPagerItemBinding implements ViewBinding {
  /**
   * The root is typed as RoomPagerItem, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final RoomPagerItem rootView;

  @NonNull
  public final FrameLayout flRemoteAgoraView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private BizLiveRoomPagerItemBinding(@NonNull RoomPagerItem rootView,
      @NonNull FrameLayout flRemoteAgoraView, @NonNull ImageView ivCover,
      @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.flRemoteAgoraView = flRemoteAgoraView;
    this.ivCover = ivCover;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public RoomPagerItem getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_room_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRoomPagerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "flRemoteAgoraView";
      // If the view found is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      FrameLayout flRemoteAgoraView = (FrameLayout) rootView.findViewById(R.id.fl_remote_agora_view);
      if (flRemoteAgoraView == null) {
        break missingId;
      }

      missingName = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingName = "lottieLoading";
      LottieAnimationView lottieLoading =
          (LottieAnimationView) rootView.findViewById(R.id.lottie_loading);
      if (lottieLoading == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RoomPagerItem.
      return new BizLiveRoomPagerItemBinding((RoomPagerItem) rootView, flRemoteAgoraView, ivCover,
          lottieLoading);
    }
    // For example, with fl_remote_agora_view and iv_cover present but lottie_loading absent, the
    // message ends in "lottieLoading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
