/*
 * Holds typed references to the root FrameLayout and the seven child views of the
 * biz_live_reward_packet_to_open layout. Either inflate overload creates a detached root, adds it
 * to a parent only when asked, and passes it to bind. bind resolves the children in field order
 * and builds the object only when all seven are present.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.widget.CountDownTextView;
import com.valrotor.live.R;

public final class BizLiveRewardPacketToOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final QuLottieAnimationView lottieOpen;

  @NonNull
  public final CountDownTextView tvLeftSeconds;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  private BizLiveRewardPacketToOpenBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivOpen,
      @NonNull QuLottieAnimationView lottieOpen, @NonNull CountDownTextView tvLeftSeconds,
      @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.lottieOpen = lottieOpen;
    this.tvLeftSeconds = tvLeftSeconds;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRewardPacketToOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRewardPacketToOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_reward_packet_to_open, parent, false);
    if (attachToParent) {
      // The root is added here, after inflating with attachToRoot false, so the returned binding
      // still wraps the layout root. If attachToParent is true and parent is null, this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRewardPacketToOpenBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "ivAvatar";
      // Each lookup searches rootView and its descendants. Each cast needs the found view to be of
      // the declared class, or it throws ClassCastException.
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingName = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingName = "ivOpen";
      ImageView ivOpen = (ImageView) rootView.findViewById(R.id.ivOpen);
      if (ivOpen == null) {
        break missingId;
      }

      missingName = "lottieOpen";
      QuLottieAnimationView lottieOpen =
          (QuLottieAnimationView) rootView.findViewById(R.id.lottieOpen);
      if (lottieOpen == null) {
        break missingId;
      }

      missingName = "tvLeftSeconds";
      // If the first four views exist but this one does not, the message is "Missing required view
      // with ID: tvLeftSeconds", and tvName and tvTips are not checked.
      CountDownTextView tvLeftSeconds = (CountDownTextView) rootView.findViewById(R.id.tvLeftSeconds);
      if (tvLeftSeconds == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires the layout's outer view to be a FrameLayout.
      return new BizLiveRewardPacketToOpenBinding((FrameLayout) rootView, ivAvatar, ivClose, ivOpen,
          lottieOpen, tvLeftSeconds, tvName, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
