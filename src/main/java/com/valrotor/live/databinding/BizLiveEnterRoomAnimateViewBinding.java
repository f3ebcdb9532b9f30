/*
 * Binds the enter-room animation layout: a RelativeLayout root plus five children, among them an
 * AnimateLightView, a nested RelativeLayout group, two network image views and a text view.
 * Callers inflate it, with or without attaching it to a parent, or bind an existing tree. bind
 * resolves the five ids in a fixed order and either returns a binding whose public fields all hold
 * non-null views or throws before building anything.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.widget.AnimateLightView;
import com.valrotor.live.R;

public final class BizLiveEnterRoomAnimateViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimateLightView animateLightView;

  /**
   * Looked up by its own id, so it is a separate field from rootView, though findViewById would
   * return the root itself if the root carried that id.
   */
  @NonNull
  public final RelativeLayout ilvbEnterRoomAnimateGroup;

  @NonNull
  public final NetworkImageView ilvbEnterRoomBgImage;

  @NonNull
  public final NetworkImageView ilvbEnterRoomBgImage520enter;

  @NonNull
  public final TextView ilvbGuestDanMuContent;

  private BizLiveEnterRoomAnimateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimateLightView animateLightView,
      @NonNull RelativeLayout ilvbEnterRoomAnimateGroup,
      @NonNull NetworkImageView ilvbEnterRoomBgImage,
      @NonNull NetworkImageView ilvbEnterRoomBgImage520enter,
      @NonNull TextView ilvbGuestDanMuContent) {
    this.rootView = rootView;
    this.animateLightView = animateLightView;
    this.ilvbEnterRoomAnimateGroup = ilvbEnterRoomAnimateGroup;
    this.ilvbEnterRoomBgImage = ilvbEnterRoomBgImage;
    this.ilvbEnterRoomBgImage520enter = ilvbEnterRoomBgImage520enter;
    this.ilvbGuestDanMuContent = ilvbGuestDanMuContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomAnimateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomAnimateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout params, and the root is added explicitly below.
    View root = inflater.inflate(R.layout.biz_live_enter_room_animate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomAnimateViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one, here animateLightView before any other.
      id = R.id.animate_light_view;
      missingId = "animateLightView";
      AnimateLightView animateLightView = rootView.findViewById(id);
      if (animateLightView == null) {
        break missingId;
      }

      id = R.id.ilvb_enter_room_animate_group;
      missingId = "ilvbEnterRoomAnimateGroup";
      RelativeLayout ilvbEnterRoomAnimateGroup = rootView.findViewById(id);
      if (ilvbEnterRoomAnimateGroup == null) {
        break missingId;
      }

      id = R.id.ilvb_enter_room_bg_image;
      missingId = "ilvbEnterRoomBgImage";
      NetworkImageView ilvbEnterRoomBgImage = rootView.findViewById(id);
      if (ilvbEnterRoomBgImage == null) {
        break missingId;
      }

      id = R.id.ilvb_enter_room_bg_image_520enter;
      missingId = "ilvbEnterRoomBgImage520enter";
      NetworkImageView ilvbEnterRoomBgImage520enter = rootView.findViewById(id);
      if (ilvbEnterRoomBgImage520enter == null) {
        break missingId;
      }

      id = R.id.ilvb_guest_dan_mu_content;
      missingId = "ilvbGuestDanMuContent";
      TextView ilvbGuestDanMuContent = rootView.findViewById(id);
      if (ilvbGuestDanMuContent == null) {
        break missingId;
      }

      // Every argument is non-null at this point, since each lookup above breaks out on null; the
      // cast throws ClassCastException if rootView is not a RelativeLayout.
      return new BizLiveEnterRoomAnimateViewBinding((RelativeLayout) rootView, animateLightView,
          ilvbEnterRoomAnimateGroup, ilvbEnterRoomBgImage, ilvbEnterRoomBgImage520enter,
          ilvbGuestDanMuContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
