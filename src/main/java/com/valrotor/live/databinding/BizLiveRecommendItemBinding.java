/*
 * Wraps one inflated biz_live_recommend_item layout, holding the LinearLayout root and typed
 * references to fourteen child views so callers avoid repeated lookups. Either inflate method
 * builds the view tree from that layout resource and hands it to bind. bind can also be called
 * directly on a tree inflated elsewhere. It finds every child by ID and only then calls the
 * private constructor, so a finished instance never holds a null view: any failed lookup throws
 * before construction.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.business.recommend.widget.StreamVideoWidget;
import com.valrotor.live.R;

public final class BizLiveRecommendItemBinding implements ViewBinding {
  /**
   * Root of the item, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers can use these fields without null checks.
   */
  @NonNull
  public final BLTextView bizLiveTvTag;

  @NonNull
  public final View clickView;

  @NonNull
  public final NetworkImageView ivAnchorLine;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final NetworkImageView ivRedPacket;

  @NonNull
  public final NetworkImageView ivRedPacketBottom;

  @NonNull
  public final NetworkImageView ivTag;

  @NonNull
  public final QuLottieAnimationView lottieHot;

  @NonNull
  public final QuLottieAnimationView lottieLive;

  @NonNull
  public final CardView recommendItemCardView;

  @NonNull
  public final StreamVideoWidget streamVideoWidget;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DinAlternateBoldTextView tvViewCount;

  /**
   * Private so instances come only from bind, which supplies views already found and checked; the
   * constructor just stores them.
   */
  private BizLiveRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView bizLiveTvTag, @NonNull View clickView,
      @NonNull NetworkImageView ivAnchorLine, @NonNull NetworkImageView ivCover,
      @NonNull NetworkImageView ivRedPacket, @NonNull NetworkImageView ivRedPacketBottom,
      @NonNull NetworkImageView ivTag, @NonNull QuLottieAnimationView lottieHot,
      @NonNull QuLottieAnimationView lottieLive, @NonNull CardView recommendItemCardView,
      @NonNull StreamVideoWidget streamVideoWidget, @NonNull TextView tvCity,
      @NonNull TextView tvTitle, @NonNull DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.bizLiveTvTag = bizLiveTvTag;
    this.clickView = clickView;
    this.ivAnchorLine = ivAnchorLine;
    this.ivCover = ivCover;
    this.ivRedPacket = ivRedPacket;
    this.ivRedPacketBottom = ivRedPacketBottom;
    this.ivTag = ivTag;
    this.lottieHot = lottieHot;
    this.lottieLive = lottieLive;
    this.recommendItemCardView = recommendItemCardView;
    this.streamVideoWidget = streamVideoWidget;
    this.tvCity = tvCity;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Returns the root typed as LinearLayout rather than the plain View that ViewBinding declares,
   * so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller is
   * left to add and size the view itself.
   */
  @NonNull
  public static BizLiveRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned root as the layout's own top
    // view. With attach set to true, LayoutInflater returns the parent instead, and bind would
    // then search from the wrong root. The parent is still passed so its layout params are applied
    // to the root.
    View root = inflater.inflate(R.layout.biz_live_recommend_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first absent one. For example, if the
   * tree has no tv_city view, the lookups through streamVideoWidget succeed, missingId becomes
   * tvCity, findViewById returns null, the break skips the return, and the exception reads Missing
   * required view with ID: tvCity. The reported name is the field name, not the resource ID name.
   */
  @NonNull
  public static BizLiveRecommendItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each null check breaks out of this labeled block, so the throw after it is reached only
    // through a failed lookup; when all fourteen views are found, control returns from inside the
    // block.
    missingId: {
      missingId = "bizLiveTvTag";
      BLTextView bizLiveTvTag = rootView.findViewById(R.id.bizLiveTvTag);
      if (bizLiveTvTag == null) {
        break missingId;
      }

      missingId = "clickView";
      View clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
        break missingId;
      }

      missingId = "ivAnchorLine";
      NetworkImageView ivAnchorLine = rootView.findViewById(R.id.iv_anchor_line);
      if (ivAnchorLine == null) {
        break missingId;
      }

      missingId = "ivCover";
      NetworkImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivRedPacket";
      NetworkImageView ivRedPacket = rootView.findViewById(R.id.iv_red_packet);
      if (ivRedPacket == null) {
        break missingId;
      }

      missingId = "ivRedPacketBottom";
      NetworkImageView ivRedPacketBottom = rootView.findViewById(R.id.iv_red_packet_bottom);
      if (ivRedPacketBottom == null) {
        break missingId;
      }

      missingId = "ivTag";
      NetworkImageView ivTag = rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "lottieHot";
      QuLottieAnimationView lottieHot = rootView.findViewById(R.id.lottie_hot);
      if (lottieHot == null) {
        break missingId;
      }

      missingId = "lottieLive";
      QuLottieAnimationView lottieLive = rootView.findViewById(R.id.lottie_live);
      if (lottieLive == null) {
        break missingId;
      }

      missingId = "recommendItemCardView";
      CardView recommendItemCardView = rootView.findViewById(R.id.recommend_item_card_view);
      if (recommendItemCardView == null) {
        break missingId;
      }

      missingId = "streamVideoWidget";
      StreamVideoWidget streamVideoWidget = rootView.findViewById(R.id.streamVideoWidget);
      if (streamVideoWidget == null) {
        break missingId;
      }

      missingId = "tvCity";
      TextView tvCity = rootView.findViewById(R.id.tv_city);
      if (tvCity == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvViewCount";
      DinAlternateBoldTextView tvViewCount = rootView.findViewById(R.id.tv_view_count);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when every child was found.
      return new BizLiveRecommendItemBinding((LinearLayout) rootView, bizLiveTvTag, clickView,
          ivAnchorLine, ivCover, ivRedPacket, ivRedPacketBottom, ivTag, lottieHot, lottieLive,
          recommendItemCardView, streamVideoWidget, tvCity, tvTitle, tvViewCount);
    }
    // missingId still holds the name assigned just before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
