/*
 * Holds typed references to the FrameLayout root of the biz_live_room_animation_view layout, its
 * QuLottieAnimationView and its description TextView. Both inflate overloads create a detached
 * root, add it to parent only when asked, and return the result of bind, which checks the two
 * children in order.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveRoomAnimationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuLottieAnimationView ltRoomAnimation;

  @NonNull
  public final TextView tvRoomAnimationDes;

  private BizLiveRoomAnimationViewBinding(@NonNull FrameLayout rootView,
      @NonNull QuLottieAnimationView ltRoomAnimation, @NonNull TextView tvRoomAnimationDes) {
    this.rootView = rootView;
    this.ltRoomAnimation = ltRoomAnimation;
    this.tvRoomAnimationDes = tvRoomAnimationDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRoomAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRoomAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_room_animation_view, parent, false);
    // If attachToParent is true and parent is null, this addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRoomAnimationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "ltRoomAnimation";
      // The lookup covers rootView and all its descendants, and it returns null rather than
      // throwing when R.id.ltRoomAnimation is absent.
      QuLottieAnimationView ltRoomAnimation =
          (QuLottieAnimationView) rootView.findViewById(R.id.ltRoomAnimation);
      if (ltRoomAnimation == null) {
        break missingId;
      }

      missingName = "tvRoomAnimationDes";
      // This is reached only when ltRoomAnimation was found. If this view is absent, the message
      // names "tvRoomAnimationDes".
      TextView tvRoomAnimationDes = (TextView) rootView.findViewById(R.id.tvRoomAnimationDes);
      if (tvRoomAnimationDes == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new BizLiveRoomAnimationViewBinding((FrameLayout) rootView, ltRoomAnimation,
          tvRoomAnimationDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
