/*
 * Holds typed references to the root FrameLayout and six child views of the
 * biz_live_right_popup_follow_live_item layout, among them a card container, a cover image, a
 * Lottie view and text fields. The no-parent inflate hands off to the three-argument one, which
 * inflates a detached root, adds it to parent only when asked, and passes it to bind. bind looks
 * each child up by ID in field order and throws at the first one missing, so any instance it
 * returns has all six references set.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkFrameLayout;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveRightPopupFollowLiveItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QkFrameLayout followItemCardView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final TextView ivGuideTips;

  @NonNull
  public final QuLottieAnimationView lottieHot;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final DinAlternateBoldTextView tvViewCount;

  private BizLiveRightPopupFollowLiveItemBinding(@NonNull FrameLayout rootView,
      @NonNull QkFrameLayout followItemCardView, @NonNull NetworkImageView ivCover,
      @NonNull TextView ivGuideTips, @NonNull QuLottieAnimationView lottieHot,
      @NonNull TextView tvNickname, @NonNull DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.followItemCardView = followItemCardView;
    this.ivCover = ivCover;
    this.ivGuideTips = ivGuideTips;
    this.lottieHot = lottieHot;
    this.tvNickname = tvNickname;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRightPopupFollowLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRightPopupFollowLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent,
    // without attaching it yet.
    View root = inflater.inflate(R.layout.biz_live_right_popup_follow_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRightPopupFollowLiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "followItemCardView";
      // Lookups use the resource IDs, such as R.id.follow_item_card_view, while a failure reports
      // the field name, "followItemCardView".
      QkFrameLayout followItemCardView =
          (QkFrameLayout) rootView.findViewById(R.id.follow_item_card_view);
      if (followItemCardView == null) {
        break missingId;
      }

      missingName = "ivCover";
      NetworkImageView ivCover = (NetworkImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingName = "ivGuideTips";
      TextView ivGuideTips = (TextView) rootView.findViewById(R.id.ivGuideTips);
      if (ivGuideTips == null) {
        break missingId;
      }

      missingName = "lottieHot";
      // If the view found is not a QuLottieAnimationView, this cast throws ClassCastException
      // rather than the missing-view exception.
      QuLottieAnimationView lottieHot = (QuLottieAnimationView) rootView.findViewById(R.id.lottie_hot);
      if (lottieHot == null) {
        break missingId;
      }

      missingName = "tvNickname";
      TextView tvNickname = (TextView) rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingName = "tvViewCount";
      DinAlternateBoldTextView tvViewCount =
          (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_view_count);
      if (tvViewCount == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout.
      return new BizLiveRightPopupFollowLiveItemBinding((FrameLayout) rootView, followItemCardView,
          ivCover, ivGuideTips, lottieHot, tvNickname, tvViewCount);
    }
    // For example, if tv_nickname is absent, the checks stop there, the message ends in
    // "tvNickname", and tvViewCount is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
