/*
 * Binds the room anim gift tip layout, a RelativeLayout holding two text views. inflate builds the
 * view, adds it to the parent only when attachToParent is true, and hands it to bind. bind
 * resolves both text views by id before wrapping the root.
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

import com.valrotor.live.R;

public final class BizLiveViewRoomAnimGiftTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGift;

  private BizLiveViewRoomAnimGiftTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFrom, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewRoomAnimGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewRoomAnimGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is left to addView so
    // it can be skipped.
    View root = inflater.inflate(R.layout.biz_live_view_room_anim_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewRoomAnimGiftTipBinding bind(@NonNull View rootView) {
    String id;
    // tv_from is looked up first, so when both ids are missing the exception names tvFrom.
    missingId: {
      TextView tvFrom = rootView.findViewById(R.id.tv_from);
      if (tvFrom == null) {
        id = "tvFrom";
        break missingId;
      }
      TextView tvGift = rootView.findViewById(R.id.tv_gift);
      if (tvGift == null) {
        id = "tvGift";
        break missingId;
      }
      // Throws ClassCastException if the bound root is not a RelativeLayout, even when both text
      // views were found.
      return new BizLiveViewRoomAnimGiftTipBinding((RelativeLayout) rootView, tvFrom, tvGift);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
