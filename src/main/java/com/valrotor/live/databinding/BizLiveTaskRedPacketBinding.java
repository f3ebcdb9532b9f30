/*
 * Binds R.layout.biz_live_task_red_packet, inflated into a required parent, to a red-packet image
 * and a progress text. The parent itself becomes the root. bind finds R.id.iv_red_packet before
 * R.id.tv_progress and throws a NullPointerException naming the first field not found.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrotor.live.R;

public final class BizLiveTaskRedPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvProgress;

  private BizLiveTaskRedPacketBinding(@NonNull View rootView, @NonNull ImageView ivRedPacket,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivRedPacket = ivRedPacket;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only one inflate form exists because the layout is always attached to parent; bind then runs
   * on that parent and getRoot returns it.
   */
  @NonNull
  public static BizLiveTaskRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_task_red_packet, parent);
    return bind(parent);
  }

  /**
   * Example: on a parent that holds R.id.iv_red_packet but not R.id.tv_progress, the second lookup
   * fails and the message ends with "tvProgress".
   */
  @NonNull
  public static BizLiveTaskRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "ivRedPacket";
      ImageView ivRedPacket = rootView.findViewById(R.id.iv_red_packet);
      if (ivRedPacket == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      return new BizLiveTaskRedPacketBinding(rootView, ivRedPacket, tvProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
