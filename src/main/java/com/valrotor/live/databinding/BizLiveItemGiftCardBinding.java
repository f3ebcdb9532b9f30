/*
 * Binds the gift card layout, rooted in a ConstraintLayout, to eleven typed views. Among them are
 * two QuLottieAnimationViews, a NobleIconView, network image views for the gift and the user
 * avatar, and a nested ConstraintLayout. inflate creates the tree and passes it to bind, which
 * checks each view in order and builds the binding only when all are present. Callers then use the
 * public fields and getRoot, which returns the ConstraintLayout with its concrete type.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  /**
   * The card background is a QuLottieAnimationView rather than a plain ImageView, so code that
   * drives it uses that class's API.
   */
  @NonNull
  public final QuLottieAnimationView ivGiftCardBg;

  @NonNull
  public final QuLottieAnimationView ivGiftCardSugarbox;

  @NonNull
  public final ImageView ivGiftRedPacket;

  /**
   * A ConstraintLayout nested inside the root, found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout leftContent;

  @NonNull
  public final NobleIconView nobleIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGroupNum;

  /**
   * Declared and looked up as an ImageView despite the tv prefix, so code using it must treat it
   * as an image view, not a text view.
   */
  @NonNull
  public final ImageView tvHitNum;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final NetworkImageView userAvatarView;

  /**
   * Private; bind supplies all twelve arguments after null-checking the eleven children.
   */
  private BizLiveItemGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull QuLottieAnimationView ivGiftCardBg,
      @NonNull QuLottieAnimationView ivGiftCardSugarbox, @NonNull ImageView ivGiftRedPacket,
      @NonNull ConstraintLayout leftContent, @NonNull NobleIconView nobleIcon,
      @NonNull TextView tvGiftName, @NonNull TextView tvGroupNum, @NonNull ImageView tvHitNum,
      @NonNull TextView tvUser, @NonNull NetworkImageView userAvatarView) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftCardBg = ivGiftCardBg;
    this.ivGiftCardSugarbox = ivGiftCardSugarbox;
    this.ivGiftRedPacket = ivGiftRedPacket;
    this.leftContent = leftContent;
    this.nobleIcon = nobleIcon;
    this.tvGiftName = tvGiftName;
    this.tvGroupNum = tvGroupNum;
    this.tvHitNum = tvHitNum;
    this.tvUser = tvUser;
    this.userAvatarView = userAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and gives it no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true adds the root through addView and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemGiftCardBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Eleven lookups in declaration order; the first null exits the block with missingId naming
    // that field.
    missingId: {
      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.iv_gift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "ivGiftCardBg";
      QuLottieAnimationView ivGiftCardBg = rootView.findViewById(R.id.iv_gift_card_bg);
      if (ivGiftCardBg == null) {
        break missingId;
      }

      missingId = "ivGiftCardSugarbox";
      // If the layout declares a class other than QuLottieAnimationView under this id, the
      // assignment throws ClassCastException instead of reaching the null check.
      QuLottieAnimationView ivGiftCardSugarbox = rootView.findViewById(R.id.iv_gift_card_sugarbox);
      if (ivGiftCardSugarbox == null) {
        break missingId;
      }

      missingId = "ivGiftRedPacket";
      ImageView ivGiftRedPacket = rootView.findViewById(R.id.iv_gift_red_packet);
      if (ivGiftRedPacket == null) {
        break missingId;
      }

      missingId = "leftContent";
      ConstraintLayout leftContent = rootView.findViewById(R.id.leftContent);
      if (leftContent == null) {
        break missingId;
      }

      missingId = "nobleIcon";
      NobleIconView nobleIcon = rootView.findViewById(R.id.noble_icon);
      if (nobleIcon == null) {
        break missingId;
      }

      missingId = "tvGiftName";
      TextView tvGiftName = rootView.findViewById(R.id.tv_gift_name);
      if (tvGiftName == null) {
        break missingId;
      }

      missingId = "tvGroupNum";
      TextView tvGroupNum = rootView.findViewById(R.id.tv_group_num);
      if (tvGroupNum == null) {
        break missingId;
      }

      missingId = "tvHitNum";
      // The layout must declare an ImageView or subclass under tv_hit_num; a TextView there would
      // fail the implicit cast.
      ImageView tvHitNum = rootView.findViewById(R.id.tv_hit_num);
      if (tvHitNum == null) {
        break missingId;
      }

      missingId = "tvUser";
      TextView tvUser = rootView.findViewById(R.id.tv_user);
      if (tvUser == null) {
        break missingId;
      }

      missingId = "userAvatarView";
      NetworkImageView userAvatarView = rootView.findViewById(R.id.userAvatarView);
      if (userAvatarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout from the support constraint
      // library.
      return new BizLiveItemGiftCardBinding((ConstraintLayout) rootView, ivGift, ivGiftCardBg,
          ivGiftCardSugarbox, ivGiftRedPacket, leftContent, nobleIcon, tvGiftName, tvGroupNum,
          tvHitNum, tvUser, userAvatarView);
    }
    // For example, a card missing noble_icon yields "Missing required view with ID: nobleIcon",
    // and the lookups after it are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
