/*
 * Binds a list-item layout rooted at a LinearLayout, holding references to a card, three
 * network-loaded images, a Lottie animation view and two text views. Inflation follows the same
 * path as the other holders: inflate creates the tree and attaches it only when asked. bind then
 * finds seven required children, throwing NullPointerException with the name of the first missing
 * one.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveFollowLiveItemBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed root to LinearLayout, so the layout's top element
   * must be one.
   */
  private final LinearLayout rootView;

  public final NetworkImageView civAvatar;

  public final CardView followItemCardView;

  public final NetworkImageView ivAnchorLine;

  public final NetworkImageView ivCover;

  public final QuLottieAnimationView lottieHot;

  public final TextView tvNickname;

  public final DinAlternateBoldTextView tvViewCount;

  private BizLiveFollowLiveItemBinding(LinearLayout rootView,
      NetworkImageView civAvatar, CardView followItemCardView,
      NetworkImageView ivAnchorLine, NetworkImageView ivCover,
      QuLottieAnimationView lottieHot, TextView tvNickname,
      DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.followItemCardView = followItemCardView;
    this.ivAnchorLine = ivAnchorLine;
    this.ivCover = ivCover;
    this.lottieHot = lottieHot;
    this.tvNickname = tvNickname;
    this.tvViewCount = tvViewCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is neither attached nor given layout params from
   * a container.
   */
  public static BizLiveFollowLiveItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowLiveItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent only supplies layout params, and
    // the addView below attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_follow_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowLiveItemBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups run in field order and stop at the first null; e.g. a layout lacking both iv_cover
    // and tv_nickname reports ivCover, because the block breaks before tv_nickname is searched.
    missingId: {
      missingId = "civAvatar";
      NetworkImageView civAvatar = (NetworkImageView) rootView.findViewById(R.id.civAvatar);
      if (civAvatar == null) {
        break missingId;
      }

      missingId = "followItemCardView";
      CardView followItemCardView = (CardView) rootView.findViewById(R.id.follow_item_card_view);
      if (followItemCardView == null) {
        break missingId;
      }

      missingId = "ivAnchorLine";
      NetworkImageView ivAnchorLine = (NetworkImageView) rootView.findViewById(R.id.iv_anchor_line);
      if (ivAnchorLine == null) {
        break missingId;
      }

      missingId = "ivCover";
      NetworkImageView ivCover = (NetworkImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "lottieHot";
      // The casts to library view types throw ClassCastException if the id exists but names a view
      // of another class, which is a separate failure from the missing-view exception below.
      QuLottieAnimationView lottieHot = (QuLottieAnimationView) rootView.findViewById(R.id.lottie_hot);
      if (lottieHot == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = (TextView) rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvViewCount";
      DinAlternateBoldTextView tvViewCount = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_view_count);
      if (tvViewCount == null) {
        break missingId;
      }

      return new BizLiveFollowLiveItemBinding((LinearLayout) rootView, civAvatar, followItemCardView,
          ivAnchorLine, ivCover, lottieHot, tvNickname, tvViewCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
