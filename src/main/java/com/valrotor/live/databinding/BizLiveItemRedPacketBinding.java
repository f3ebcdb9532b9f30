/*
 * Binds a layout whose root is an ImageView. inflate builds R.layout.biz_live_item_red_packet, and
 * bind checks that the view with id iv_red_packet can be found before keeping it alongside the
 * root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveItemRedPacketBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivRedPacket;

  private BizLiveItemRedPacketBinding(@NonNull ImageView rootView, @NonNull ImageView ivRedPacket) {
    this.rootView = rootView;
    this.ivRedPacket = ivRedPacket;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemRedPacketBinding bind(@NonNull View rootView) {
    // An ImageView has no children, so for the later root cast to pass, this lookup can only
    // succeed when the root itself carries the id. In a successful bind, ivRedPacket and rootView
    // end up as the same object.
    ImageView ivRedPacket = (ImageView) rootView.findViewById(R.id.iv_red_packet);
    if (ivRedPacket == null) {
      // The message names the field, not the resource id iv_red_packet.
      throw new NullPointerException("Missing required view with ID: ".concat("ivRedPacket"));
    }

    return new BizLiveItemRedPacketBinding((ImageView) rootView, ivRedPacket);
  }
}
