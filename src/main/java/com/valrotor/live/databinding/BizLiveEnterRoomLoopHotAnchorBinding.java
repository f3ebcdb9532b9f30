/*
 * Binds the hot-anchor loop layout, whose root is a CardView holding a ConvenientBanner, a
 * NetworkImageView tag and a card view found by id. Callers inflate the layout or pass an existing
 * tree to bind. bind checks the three ids in order and builds the binding only when all are found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveEnterRoomLoopHotAnchorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConvenientBanner hotAnchorCbBanner;

  @NonNull
  public final NetworkImageView hotAnchorIvTag;

  /**
   * findViewById also matches the view it is called on, so if the root CardView carries this id,
   * this field and getRoot return the same view.
   */
  @NonNull
  public final CardView hotAnchorLoopEnterRoomItemCardView;

  private BizLiveEnterRoomLoopHotAnchorBinding(@NonNull CardView rootView,
      @NonNull ConvenientBanner hotAnchorCbBanner, @NonNull NetworkImageView hotAnchorIvTag,
      @NonNull CardView hotAnchorLoopEnterRoomItemCardView) {
    this.rootView = rootView;
    this.hotAnchorCbBanner = hotAnchorCbBanner;
    this.hotAnchorIvTag = hotAnchorIvTag;
    this.hotAnchorLoopEnterRoomItemCardView = hotAnchorLoopEnterRoomItemCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomLoopHotAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomLoopHotAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself; attaching, when asked for,
    // is done by the addView call that follows.
    View root = inflater.inflate(R.layout.biz_live_enter_room_loop_hot_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomLoopHotAnchorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.hot_anchor_cb_banner;
      missingId = "hotAnchorCbBanner";
      ConvenientBanner hotAnchorCbBanner = rootView.findViewById(id);
      if (hotAnchorCbBanner == null) {
        break missingId;
      }

      id = R.id.hot_anchor_iv_tag;
      missingId = "hotAnchorIvTag";
      NetworkImageView hotAnchorIvTag = rootView.findViewById(id);
      if (hotAnchorIvTag == null) {
        break missingId;
      }

      id = R.id.hot_anchor_loop_enter_room_item_card_view;
      missingId = "hotAnchorLoopEnterRoomItemCardView";
      CardView hotAnchorLoopEnterRoomItemCardView = rootView.findViewById(id);
      if (hotAnchorLoopEnterRoomItemCardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed to bind does not start with a
      // CardView.
      return new BizLiveEnterRoomLoopHotAnchorBinding((CardView) rootView, hotAnchorCbBanner,
          hotAnchorIvTag, hotAnchorLoopEnterRoomItemCardView);
    }
    // Only a break from the block reaches here; a missing R.id.hot_anchor_iv_tag, for instance,
    // yields "Missing required view with ID: hotAnchorIvTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
