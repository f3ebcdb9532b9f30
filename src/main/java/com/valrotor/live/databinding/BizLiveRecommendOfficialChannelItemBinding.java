/*
 * Wraps one inflated biz_live_recommend_official_channel_item layout, holding a CardView root and
 * typed references to twelve child views. The inflate methods build the tree from that resource
 * and pass it to bind. bind finds each child by ID in a fixed order, throws naming the first one
 * missing, and otherwise calls the private constructor, so every public field is non-null. bind
 * can also be given a tree inflated elsewhere, as long as its root is a CardView.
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

public final class BizLiveRecommendOfficialChannelItemBinding implements ViewBinding {
  /**
   * Root card, private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Public views are final and set once from lookups that bind has already checked for null.
   */
  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivAvatar1;

  @NonNull
  public final NetworkImageView ivAvatar2;

  @NonNull
  public final NetworkImageView ivAvatar3;

  @NonNull
  public final NetworkImageView ivAvatar4;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final NetworkImageView ivLine;

  @NonNull
  public final QuLottieAnimationView lottieHot;

  @NonNull
  public final CardView recommendItemCardView;

  @NonNull
  public final DinAlternateBoldTextView tvDesc;

  @NonNull
  public final DinAlternateBoldTextView tvTitle;

  @NonNull
  public final DinAlternateBoldTextView tvViewCount;

  /**
   * Private so instances come only from bind, which passes views already found and checked.
   */
  private BizLiveRecommendOfficialChannelItemBinding(@NonNull CardView rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivAvatar1,
      @NonNull NetworkImageView ivAvatar2, @NonNull NetworkImageView ivAvatar3,
      @NonNull NetworkImageView ivAvatar4, @NonNull NetworkImageView ivCover,
      @NonNull NetworkImageView ivLine, @NonNull QuLottieAnimationView lottieHot,
      @NonNull CardView recommendItemCardView, @NonNull DinAlternateBoldTextView tvDesc,
      @NonNull DinAlternateBoldTextView tvTitle, @NonNull DinAlternateBoldTextView tvViewCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivCover = ivCover;
    this.ivLine = ivLine;
    this.lottieHot = lottieHot;
    this.recommendItemCardView = recommendItemCardView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Returns the root typed as CardView rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static BizLiveRecommendOfficialChannelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRecommendOfficialChannelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the card itself. Attaching inside
    // LayoutInflater would return the parent, and bind would look up views from it. The parent
    // argument still supplies layout params.
    View root = inflater.inflate(R.layout.biz_live_recommend_official_channel_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve children in a fixed order and stops at the first absent one. If ivAvatar3 is
   * missing, ivAvatar, ivAvatar1 and ivAvatar2 are found, missingId becomes ivAvatar3 and the
   * method throws Missing required view with ID: ivAvatar3. Most IDs here are already camel case,
   * so the reported name usually matches the resource name.
   */
  @NonNull
  public static BizLiveRecommendOfficialChannelItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each failed check breaks out of this labeled block; when every lookup succeeds, the method
    // returns from inside, so the throw runs only for a missing view.
    missingId: {
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivAvatar1";
      NetworkImageView ivAvatar1 = rootView.findViewById(R.id.ivAvatar1);
      if (ivAvatar1 == null) {
        break missingId;
      }

      missingId = "ivAvatar2";
      NetworkImageView ivAvatar2 = rootView.findViewById(R.id.ivAvatar2);
      if (ivAvatar2 == null) {
        break missingId;
      }

      missingId = "ivAvatar3";
      NetworkImageView ivAvatar3 = rootView.findViewById(R.id.ivAvatar3);
      if (ivAvatar3 == null) {
        break missingId;
      }

      missingId = "ivAvatar4";
      NetworkImageView ivAvatar4 = rootView.findViewById(R.id.ivAvatar4);
      if (ivAvatar4 == null) {
        break missingId;
      }

      missingId = "ivCover";
      NetworkImageView ivCover = rootView.findViewById(R.id.ivCover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivLine";
      NetworkImageView ivLine = rootView.findViewById(R.id.ivLine);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "lottieHot";
      QuLottieAnimationView lottieHot = rootView.findViewById(R.id.lottieHot);
      if (lottieHot == null) {
        break missingId;
      }

      missingId = "recommendItemCardView";
      // View.findViewById also tests the view it is called on, so this lookup succeeds whether
      // recommend_item_card_view is on the root card or on a descendant.
      CardView recommendItemCardView = rootView.findViewById(R.id.recommend_item_card_view);
      if (recommendItemCardView == null) {
        break missingId;
      }

      missingId = "tvDesc";
      DinAlternateBoldTextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      DinAlternateBoldTextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvViewCount";
      DinAlternateBoldTextView tvViewCount = rootView.findViewById(R.id.tvViewCount);
      if (tvViewCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even when all twelve children
      // were found.
      return new BizLiveRecommendOfficialChannelItemBinding((CardView) rootView, ivAvatar, ivAvatar1,
          ivAvatar2, ivAvatar3, ivAvatar4, ivCover, ivLine, lottieHot, recommendItemCardView,
          tvDesc, tvTitle, tvViewCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
