/*
 * Binds R.layout.biz_live_task_red_packet_b_v2, inflated straight into a required parent, to a
 * circular progress bar, an animation view and a progress text. The parent becomes the binding's
 * root. bind looks up R.id.circle_bar, R.id.lottie_red_packet and R.id.tv_progress_v2 in that
 * order and throws a NullPointerException naming the first field it cannot fill.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.widget.CirclePercentBar;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketBV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePercentBar circleBar;

  @NonNull
  public final QuLottieAnimationView lottieRedPacket;

  @NonNull
  public final TextView tvProgressV2;

  private BizLiveTaskRedPacketBV2Binding(@NonNull View rootView,
      @NonNull CirclePercentBar circleBar, @NonNull QuLottieAnimationView lottieRedPacket,
      @NonNull TextView tvProgressV2) {
    this.rootView = rootView;
    this.circleBar = circleBar;
    this.lottieRedPacket = lottieRedPacket;
    this.tvProgressV2 = tvProgressV2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater call adds the inflated views to parent, so bind searches from
   * the parent and getRoot later returns that same parent.
   */
  @NonNull
  public static BizLiveTaskRedPacketBV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException naming "parent" before inflation when no container is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_task_red_packet_b_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveTaskRedPacketBV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "circleBar";
      CirclePercentBar circleBar = rootView.findViewById(R.id.circle_bar);
      if (circleBar == null) {
        break missingId;
      }

      missingId = "lottieRedPacket";
      QuLottieAnimationView lottieRedPacket = rootView.findViewById(R.id.lottie_red_packet);
      if (lottieRedPacket == null) {
        break missingId;
      }

      missingId = "tvProgressV2";
      TextView tvProgressV2 = rootView.findViewById(R.id.tv_progress_v2);
      if (tvProgressV2 == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any parent class is accepted.
      return new BizLiveTaskRedPacketBV2Binding(rootView, circleBar, lottieRedPacket, tvProgressV2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
