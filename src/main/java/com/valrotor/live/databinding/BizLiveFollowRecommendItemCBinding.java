/*
 * Binds a recommendation card layout rooted at a CardView with twelve required children: a
 * BLTextView tag, a plain View click target, an inner card, five network images, a Lottie view, a
 * StreamVideoWidget and two DinAlternateBoldTextView text views. inflate creates the tree and
 * optionally attaches it, then bind finds every child by id and returns a holder with final
 * fields. Any absent child stops binding with a NullPointerException that names it, so the layout
 * and this class must keep the same ids.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.business.recommend.widget.StreamVideoWidget;
import com.valrotor.live.R;

public final class BizLiveFollowRecommendItemCBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the given root to CardView only after all twelve lookups
   * pass.
   */
  private final CardView rootView;

  public final BLTextView bizLiveTvTag;

  /**
   * Typed as plain View, so whatever class the layout uses at clickView is accepted without a
   * cast.
   */
  public final View clickView;

  public final CardView followRecommendItemCardView;

  public final NetworkImageView ivAnchorLine;

  public final NetworkImageView ivCover;

  public final NetworkImageView ivRedPacket;

  public final NetworkImageView ivRedPacketBottom;

  public final NetworkImageView ivTag;

  public final QuLottieAnimationView lottieHot;

  public final StreamVideoWidget streamVideoWidget;

  public final DinAlternateBoldTextView tvNickname;

  public final DinAlternateBoldTextView tvViewCount;

  private BizLiveFollowRecommendItemCBinding(CardView rootView,
      BLTextView bizLiveTvTag, View clickView,
      CardView followRecommendItemCardView, NetworkImageView ivAnchorLine,
      NetworkImageView ivCover, NetworkImageView ivRedPacket,
      NetworkImageView ivRedPacketBottom, NetworkImageView ivTag,
      QuLottieAnimationView lottieHot, StreamVideoWidget streamVideoWidget,
      DinAlternateBoldTextView tvNickname,
      DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.bizLiveTvTag = bizLiveTvTag;
    this.clickView = clickView;
    this.followRecommendItemCardView = followRecommendItemCardView;
    this.ivAnchorLine = ivAnchorLine;
    this.ivCover = ivCover;
    this.ivRedPacket = ivRedPacket;
    this.ivRedPacketBottom = ivRedPacketBottom;
    this.ivTag = ivTag;
    this.lottieHot = lottieHot;
    this.streamVideoWidget = streamVideoWidget;
    this.tvNickname = tvNickname;
    this.tvViewCount = tvViewCount;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Parentless overload: the root is returned detached and without layout params from a container.
   */
  public static BizLiveFollowRecommendItemCBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowRecommendItemCBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater only borrows parent for layout params; the following
    // addView attaches on request and throws if parent is null at that point.
    View root = inflater.inflate(R.layout.biz_live_follow_recommend_item_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowRecommendItemCBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is overwritten before each lookup, so a break leaves the current field name in it;
    // e.g. if iv_red_packet_bottom is absent, six lookups succeed, the seventh breaks, and the
    // message ends in ivRedPacketBottom.
    missingId: {
      missingId = "bizLiveTvTag";
      BLTextView bizLiveTvTag = (BLTextView) rootView.findViewById(R.id.bizLiveTvTag);
      if (bizLiveTvTag == null) {
        break missingId;
      }

      missingId = "clickView";
      // No cast is applied, so this lookup can fail only by returning null, unlike the cast
      // lookups, which also throw ClassCastException when the id names a different class.
      View clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
        break missingId;
      }

      missingId = "followRecommendItemCardView";
      CardView followRecommendItemCardView = (CardView) rootView.findViewById(R.id.follow_recommend_item_card_view);
      if (followRecommendItemCardView == null) {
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

      missingId = "ivRedPacket";
      NetworkImageView ivRedPacket = (NetworkImageView) rootView.findViewById(R.id.iv_red_packet);
      if (ivRedPacket == null) {
        break missingId;
      }

      missingId = "ivRedPacketBottom";
      NetworkImageView ivRedPacketBottom = (NetworkImageView) rootView.findViewById(R.id.iv_red_packet_bottom);
      if (ivRedPacketBottom == null) {
        break missingId;
      }

      missingId = "ivTag";
      NetworkImageView ivTag = (NetworkImageView) rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "lottieHot";
      QuLottieAnimationView lottieHot = (QuLottieAnimationView) rootView.findViewById(R.id.lottie_hot);
      if (lottieHot == null) {
        break missingId;
      }

      missingId = "streamVideoWidget";
      // The cast requires the layout to declare StreamVideoWidget or a subclass of it at this id.
      StreamVideoWidget streamVideoWidget = (StreamVideoWidget) rootView.findViewById(R.id.streamVideoWidget);
      if (streamVideoWidget == null) {
        break missingId;
      }

      missingId = "tvNickname";
      DinAlternateBoldTextView tvNickname = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvViewCount";
      DinAlternateBoldTextView tvViewCount = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_view_count);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null, so every field of the holder is
      // non-null.
      return new BizLiveFollowRecommendItemCBinding((CardView) rootView, bizLiveTvTag, clickView,
          followRecommendItemCardView, ivAnchorLine, ivCover, ivRedPacket, ivRedPacketBottom, ivTag,
          lottieHot, streamVideoWidget, tvNickname, tvViewCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
