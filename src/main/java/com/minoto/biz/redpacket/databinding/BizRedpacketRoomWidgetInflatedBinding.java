/*
 * Binds the biz_redpacket_room_widget_inflated layout, whose root is itself a RoomRedpacketWidget
 * and which exposes no child views. inflate builds the layout, adds it to a parent only when
 * asked, and passes the root to bind. bind does no id lookups; it only rejects null and casts the
 * root.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.redpacket.R;
import com.minoto.biz.redpacket.widget.RoomRedpacketWidget;

public final class BizRedpacketRoomWidgetInflatedBinding implements ViewBinding {
  @NonNull
  private final RoomRedpacketWidget rootView;

  private BizRedpacketRoomWidgetInflatedBinding(@NonNull RoomRedpacketWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomRedpacketWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static BizRedpacketRoomWidgetInflatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the parent only provides layout params; adding happens
   * separately and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BizRedpacketRoomWidgetInflatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_redpacket_room_widget_inflated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RoomRedpacketWidget fails the cast with ClassCastException, and a null
   * root gets an explicit NullPointerException naming rootView.
   */
  @NonNull
  public static BizRedpacketRoomWidgetInflatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizRedpacketRoomWidgetInflatedBinding((RoomRedpacketWidget) rootView);
  }
}
