/*
 * Binds the five views of the biz_redpacket_in_room_widget layout, whose content is inflated
 * directly into a caller-supplied parent. inflate attaches the layout to that parent and then
 * binds against the parent itself, so the binding's root is the parent. bind checks an avatar
 * image, a background view, two text views and a frame layout in turn, and throws naming the first
 * one it cannot find.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.minoto.biz.redpacket.R;

public final class BizRedpacketInRoomWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView redPacketRoomAvatar;

  @NonNull
  public final BLView redPacketRoomBg;

  @NonNull
  public final BLTextView redPacketRoomCountdown;

  @NonNull
  public final BLTextView redPacketRoomNumber;

  @NonNull
  public final BLFrameLayout redPacketRoomRedIcon;

  private BizRedpacketInRoomWidgetBinding(@NonNull View rootView,
      @NonNull ImageView redPacketRoomAvatar, @NonNull BLView redPacketRoomBg,
      @NonNull BLTextView redPacketRoomCountdown, @NonNull BLTextView redPacketRoomNumber,
      @NonNull BLFrameLayout redPacketRoomRedIcon) {
    this.rootView = rootView;
    this.redPacketRoomAvatar = redPacketRoomAvatar;
    this.redPacketRoomBg = redPacketRoomBg;
    this.redPacketRoomCountdown = redPacketRoomCountdown;
    this.redPacketRoomNumber = redPacketRoomNumber;
    this.redPacketRoomRedIcon = redPacketRoomRedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizRedpacketInRoomWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout has nowhere else to be attached and
    // bind needs a root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the layout's views become children of
    // parent before bind runs.
    inflater.inflate(R.layout.biz_redpacket_in_room_widget, parent);
    return bind(parent);
  }

  /**
   * Each findViewById result is cast to the declared type; a view with the right id but a
   * different type throws ClassCastException rather than the missing-view exception. Lookups stop
   * at the first null, so later views are not searched once one is missing.
   */
  @NonNull
  public static BizRedpacketInRoomWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketRoomAvatar";
      ImageView redPacketRoomAvatar = (ImageView) rootView.findViewById(R.id.redPacketRoomAvatar);
      if (redPacketRoomAvatar == null) {
        break missingId;
      }

      missingId = "redPacketRoomBg";
      BLView redPacketRoomBg = (BLView) rootView.findViewById(R.id.redPacketRoomBg);
      if (redPacketRoomBg == null) {
        break missingId;
      }

      missingId = "redPacketRoomCountdown";
      BLTextView redPacketRoomCountdown = (BLTextView) rootView.findViewById(R.id.redPacketRoomCountdown);
      if (redPacketRoomCountdown == null) {
        break missingId;
      }

      missingId = "redPacketRoomNumber";
      BLTextView redPacketRoomNumber = (BLTextView) rootView.findViewById(R.id.redPacketRoomNumber);
      if (redPacketRoomNumber == null) {
        break missingId;
      }

      missingId = "redPacketRoomRedIcon";
      BLFrameLayout redPacketRoomRedIcon = (BLFrameLayout) rootView.findViewById(R.id.redPacketRoomRedIcon);
      if (redPacketRoomRedIcon == null) {
        break missingId;
      }

      return new BizRedpacketInRoomWidgetBinding(rootView, redPacketRoomAvatar, redPacketRoomBg,
          redPacketRoomCountdown, redPacketRoomNumber, redPacketRoomRedIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
