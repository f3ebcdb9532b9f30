/*
 * Binds the C variant of the loop item layout, a CardView root with a ConvenientBanner, a tag
 * image and a card view found by id. inflate builds the tree and hands the root to bind, which
 * finds the three children in order and returns them as public final fields, or throws if one is
 * absent.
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

public final class BizLiveEnterRoomLoopItemCBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConvenientBanner cbBanner;

  @NonNull
  public final NetworkImageView ivTag;

  /**
   * findViewById includes rootView itself, so this field and getRoot refer to one view whenever
   * the root carries loop_enter_room_item_card_view.
   */
  @NonNull
  public final CardView loopEnterRoomItemCardView;

  private BizLiveEnterRoomLoopItemCBinding(@NonNull CardView rootView,
      @NonNull ConvenientBanner cbBanner, @NonNull NetworkImageView ivTag,
      @NonNull CardView loopEnterRoomItemCardView) {
    this.rootView = rootView;
    this.cbBanner = cbBanner;
    this.ivTag = ivTag;
    this.loopEnterRoomItemCardView = loopEnterRoomItemCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false stops the inflater from attaching, and
    // addView below does it on request.
    View root = inflater.inflate(R.layout.biz_live_enter_room_loop_item_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cb_banner;
      missingId = "cbBanner";
      ConvenientBanner cbBanner = rootView.findViewById(id);
      if (cbBanner == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      missingId = "ivTag";
      NetworkImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.loop_enter_room_item_card_view;
      missingId = "loopEnterRoomItemCardView";
      CardView loopEnterRoomItemCardView = rootView.findViewById(id);
      if (loopEnterRoomItemCardView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups found a view; the cast throws
      // ClassCastException if rootView is not a CardView.
      return new BizLiveEnterRoomLoopItemCBinding((CardView) rootView, cbBanner, ivTag,
          loopEnterRoomItemCardView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
