/*
 * Binds the hot anchor item layout to six typed view references: a card, two NetworkImageViews, a
 * QuLottieAnimationView and two DinAlternateBoldTextViews. inflate builds the tree from the layout
 * resource, optionally attaches it, and then calls bind. bind resolves every child by ID in a
 * fixed order and stops at the first one that is missing. Nothing else is stored, so the object is
 * a fixed set of references into one inflated tree.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveItemHomeHotAnchorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView hotAnchorCvBannar;

  @NonNull
  public final NetworkImageView hotAnchorIvBannar;

  @NonNull
  public final NetworkImageView hotAnchorIvRedPacketBottom;

  @NonNull
  public final QuLottieAnimationView hotAnchorLottieHot;

  @NonNull
  public final DinAlternateBoldTextView hotAnchorTvNickname;

  @NonNull
  public final DinAlternateBoldTextView hotAnchorTvViewCount;

  private BizLiveItemHomeHotAnchorBinding(@NonNull CardView rootView,
      @NonNull CardView hotAnchorCvBannar, @NonNull NetworkImageView hotAnchorIvBannar,
      @NonNull NetworkImageView hotAnchorIvRedPacketBottom,
      @NonNull QuLottieAnimationView hotAnchorLottieHot,
      @NonNull DinAlternateBoldTextView hotAnchorTvNickname,
      @NonNull DinAlternateBoldTextView hotAnchorTvViewCount) {
    this.rootView = rootView;
    this.hotAnchorCvBannar = hotAnchorCvBannar;
    this.hotAnchorIvBannar = hotAnchorIvBannar;
    this.hotAnchorIvRedPacketBottom = hotAnchorIvRedPacketBottom;
    this.hotAnchorLottieHot = hotAnchorLottieHot;
    this.hotAnchorTvNickname = hotAnchorTvNickname;
    this.hotAnchorTvViewCount = hotAnchorTvViewCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemHomeHotAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemHomeHotAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Had the
    // inflater attached it, the return value would be parent rather than the CardView that bind
    // casts.
    View root = inflater.inflate(R.layout.biz_live_item_home_hot_anchor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemHomeHotAnchorBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "hotAnchorCvBannar";
      // findViewById checks the view it is called on before its children, so this can resolve to
      // rootView itself if the root card has this ID.
      CardView hotAnchorCvBannar = rootView.findViewById(R.id.hot_anchor_cv_bannar);
      if (hotAnchorCvBannar == null) {
        break missingId;
      }

      missingId = "hotAnchorIvBannar";
      NetworkImageView hotAnchorIvBannar = rootView.findViewById(R.id.hot_anchor_iv_bannar);
      if (hotAnchorIvBannar == null) {
        break missingId;
      }

      missingId = "hotAnchorIvRedPacketBottom";
      NetworkImageView hotAnchorIvRedPacketBottom = rootView.findViewById(R.id.hot_anchor_iv_red_packet_bottom);
      if (hotAnchorIvRedPacketBottom == null) {
        break missingId;
      }

      missingId = "hotAnchorLottieHot";
      QuLottieAnimationView hotAnchorLottieHot = rootView.findViewById(R.id.hot_anchor_lottie_hot);
      if (hotAnchorLottieHot == null) {
        break missingId;
      }

      missingId = "hotAnchorTvNickname";
      DinAlternateBoldTextView hotAnchorTvNickname = rootView.findViewById(R.id.hot_anchor_tv_nickname);
      if (hotAnchorTvNickname == null) {
        break missingId;
      }

      missingId = "hotAnchorTvViewCount";
      DinAlternateBoldTextView hotAnchorTvViewCount = rootView.findViewById(R.id.hot_anchor_tv_view_count);
      if (hotAnchorTvViewCount == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed; the cast requires the layout root to
      // be a CardView.
      return new BizLiveItemHomeHotAnchorBinding((CardView) rootView, hotAnchorCvBannar,
          hotAnchorIvBannar, hotAnchorIvRedPacketBottom, hotAnchorLottieHot, hotAnchorTvNickname,
          hotAnchorTvViewCount);
    }
    // Example: if the tree has the card, both images and the animation view but no nickname view,
    // the fifth check breaks with missingId "hotAnchorTvNickname" and the view count lookup never
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
