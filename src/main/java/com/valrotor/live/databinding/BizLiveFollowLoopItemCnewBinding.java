/*
 * Binds a card item whose root is a CardView, holding references to an inner card, two network
 * images, a Lottie view and two DinAlternateBoldTextView text views. inflate builds the tree and
 * hands it to bind. bind finds the six children in declaration order and either returns a holder
 * with final fields or throws NullPointerException naming the first view absent.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveFollowLoopItemCnewBinding implements ViewBinding {
  /**
   * The root and followRecommendItemCardView share the CardView type but are obtained separately:
   * the root is the passed view, while the other is whatever view carries
   * follow_recommend_item_card_view, which findViewById can also match on the root itself.
   */
  private final CardView rootView;

  public final CardView followRecommendItemCardView;

  public final NetworkImageView ivCover;

  public final NetworkImageView ivTag;

  public final QuLottieAnimationView lottieHot;

  public final DinAlternateBoldTextView tvNickname;

  public final DinAlternateBoldTextView tvViewCount;

  private BizLiveFollowLoopItemCnewBinding(CardView rootView,
      CardView followRecommendItemCardView, NetworkImageView ivCover,
      NetworkImageView ivTag, QuLottieAnimationView lottieHot,
      DinAlternateBoldTextView tvNickname,
      DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.followRecommendItemCardView = followRecommendItemCardView;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.lottieHot = lottieHot;
    this.tvNickname = tvNickname;
    this.tvViewCount = tvViewCount;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params from a container are applied and the caller
   * attaches getRoot() itself.
   */
  public static BizLiveFollowLoopItemCnewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowLoopItemCnewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView runs only
    // when attachToParent is true, where a null parent would throw.
    View root = inflater.inflate(R.layout.biz_live_follow_loop_item_cnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowLoopItemCnewBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each name is recorded before its lookup so the exception text matches the failing field;
    // e.g. with every id present except lottie_hot, three lookups pass, the fourth breaks, and the
    // message ends in lottieHot.
    missingId: {
      missingId = "followRecommendItemCardView";
      CardView followRecommendItemCardView = (CardView) rootView.findViewById(R.id.follow_recommend_item_card_view);
      if (followRecommendItemCardView == null) {
        break missingId;
      }

      missingId = "ivCover";
      NetworkImageView ivCover = (NetworkImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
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

      return new BizLiveFollowLoopItemCnewBinding((CardView) rootView, followRecommendItemCardView,
          ivCover, ivTag, lottieHot, tvNickname, tvViewCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
