/*
 * Binds the views of the biz_live_gift_treasure_view layout by inflating them directly into a
 * caller-supplied parent, which then serves as the binding's root. bind looks up three children by
 * ID anywhere under that root. It throws a NullPointerException naming the first missing one, so
 * the binding exists only when all three are present.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveGiftTreasureViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the parent passed to inflate, not a root created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvUserName;

  private BizLiveGiftTreasureViewBinding(@NonNull View rootView, @NonNull ImageView ivSendGift,
      @NonNull TextView tvReward, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivSendGift = ivSendGift;
    this.tvReward = tvReward;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate has no detached form: a parent is required, and the layout's views end up as its
   * descendants.
   */
  @NonNull
  public static BizLiveGiftTreasureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. The new views are added under it, and parent
    // stays the root for binding.
    inflater.inflate(R.layout.biz_live_gift_treasure_view, parent);
    // Lookups search all of parent's descendants, not just the newly inflated views. The three IDs
    // must therefore be unique within parent for the right views to be bound.
    return bind(parent);
  }

  @NonNull
  public static BizLiveGiftTreasureViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivSendGift";
      ImageView ivSendGift = (ImageView) rootView.findViewById(R.id.iv_send_gift);
      if (ivSendGift == null) {
        break missingId;
      }

      missingId = "tvReward";
      TextView tvReward = (TextView) rootView.findViewById(R.id.tv_reward);
      if (tvReward == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed through without a cast, so any View type is accepted as long as the
      // three children are found under it.
      return new BizLiveGiftTreasureViewBinding(rootView, ivSendGift, tvReward, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
