/*
 * Holds typed references to the avatar, packet background and two text views of the
 * biz_live_reward_packet layout. Its views are inflated straight into a parent the caller must
 * supply, so that parent becomes the binding's root and there is no inflate overload without one.
 * bind checks the four views in field order and stops at the first missing one.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveRewardPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final BLTextView tvLeftPacketCnt;

  @NonNull
  public final TextView tvLeftSeconds;

  private BizLiveRewardPacketBinding(@NonNull View rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull ImageView ivPacketBg, @NonNull BLTextView tvLeftPacketCnt,
      @NonNull TextView tvLeftSeconds) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPacketBg = ivPacketBg;
    this.tvLeftPacketCnt = tvLeftPacketCnt;
    this.tvLeftSeconds = tvLeftSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRewardPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the inflater adds the layout's views to
    // parent and returns parent, which is why bind searches parent itself. Calling this twice on
    // one parent adds a second set of views.
    inflater.inflate(R.layout.biz_live_reward_packet, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveRewardPacketBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "ivAvatar";
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingName = "ivPacketBg";
      ImageView ivPacketBg = (ImageView) rootView.findViewById(R.id.ivPacketBg);
      if (ivPacketBg == null) {
        break missingId;
      }

      missingName = "tvLeftPacketCnt";
      BLTextView tvLeftPacketCnt = (BLTextView) rootView.findViewById(R.id.tvLeftPacketCnt);
      if (tvLeftPacketCnt == null) {
        break missingId;
      }

      missingName = "tvLeftSeconds";
      TextView tvLeftSeconds = (TextView) rootView.findViewById(R.id.tvLeftSeconds);
      if (tvLeftSeconds == null) {
        break missingId;
      }

      return new BizLiveRewardPacketBinding(rootView, ivAvatar, ivPacketBg, tvLeftPacketCnt,
          tvLeftSeconds);
    }
    // For example, if ivAvatar and ivPacketBg are found but tvLeftPacketCnt is not, the message
    // ends in "tvLeftPacketCnt" and tvLeftSeconds is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
