/*
 * Binds the gift item layout, a FrameLayout root with seventeen required descendants, to typed
 * public fields. The descendants are frames, plain and network image views, plain text views and
 * two DinAlternateBoldTextViews. inflate builds the tree and delegates to bind, which looks up
 * each descendant in a fixed order, stops at the first missing one and otherwise passes all of
 * them with the root to the private constructor. Callers then read the views directly from the
 * fields, and getRoot hands back the FrameLayout for attaching or display.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final FrameLayout flSpeaker;

  /**
   * Found by id like the other children; because findViewById also matches the view it is called
   * on, this is the same object as rootView if the root carries this id.
   */
  @NonNull
  public final FrameLayout giftItemRootLayout;

  @NonNull
  public final NetworkImageView ivGiftCompose;

  @NonNull
  public final ImageView ivGiftLock;

  @NonNull
  public final ImageView ivGiftLockForBlackGold;

  @NonNull
  public final NetworkImageView ivGiftTag;

  @NonNull
  public final NetworkImageView ivHua;

  @NonNull
  public final ImageView ivJbLight;

  @NonNull
  public final NetworkImageView ivSpeakerBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGiftCompose;

  /**
   * Typed as DinAlternateBoldTextView, so the layout must declare that class under tv_money or
   * bind throws ClassCastException.
   */
  @NonNull
  public final DinAlternateBoldTextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DinAlternateBoldTextView tvNum;

  @NonNull
  public final TextView tvSpeakerNickname;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Takes the root plus seventeen views in the same order as bind's lookups; only bind calls it.
   */
  private BizLiveItemGiftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGift,
      @NonNull FrameLayout flSpeaker, @NonNull FrameLayout giftItemRootLayout,
      @NonNull NetworkImageView ivGiftCompose, @NonNull ImageView ivGiftLock,
      @NonNull ImageView ivGiftLockForBlackGold, @NonNull NetworkImageView ivGiftTag,
      @NonNull NetworkImageView ivHua, @NonNull ImageView ivJbLight,
      @NonNull NetworkImageView ivSpeakerBg, @NonNull TextView tvDate,
      @NonNull TextView tvGiftCompose, @NonNull DinAlternateBoldTextView tvMoney,
      @NonNull TextView tvName, @NonNull DinAlternateBoldTextView tvNum,
      @NonNull TextView tvSpeakerNickname, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.flGift = flGift;
    this.flSpeaker = flSpeaker;
    this.giftItemRootLayout = giftItemRootLayout;
    this.ivGiftCompose = ivGiftCompose;
    this.ivGiftLock = ivGiftLock;
    this.ivGiftLockForBlackGold = ivGiftLockForBlackGold;
    this.ivGiftTag = ivGiftTag;
    this.ivHua = ivHua;
    this.ivJbLight = ivJbLight;
    this.ivSpeakerBg = ivSpeakerBg;
    this.tvDate = tvDate;
    this.tvGiftCompose = tvGiftCompose;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSpeakerNickname = tvSpeakerNickname;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only informs layout params; attachToParent true adds the root
    // through addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemGiftBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Seventeen lookups run in sequence, and missingId always holds the field name of the one in
    // progress, so a break reports exactly the first absent view.
    missingId: {
      missingId = "flGift";
      // Resource ids mix camelCase, as here, with snake_case such as tv_date, while missingId
      // always uses the camelCase field name.
      FrameLayout flGift = rootView.findViewById(R.id.flGift);
      if (flGift == null) {
        break missingId;
      }

      missingId = "flSpeaker";
      FrameLayout flSpeaker = rootView.findViewById(R.id.flSpeaker);
      if (flSpeaker == null) {
        break missingId;
      }

      missingId = "giftItemRootLayout";
      FrameLayout giftItemRootLayout = rootView.findViewById(R.id.giftItemRootLayout);
      if (giftItemRootLayout == null) {
        break missingId;
      }

      missingId = "ivGiftCompose";
      NetworkImageView ivGiftCompose = rootView.findViewById(R.id.ivGiftCompose);
      if (ivGiftCompose == null) {
        break missingId;
      }

      missingId = "ivGiftLock";
      ImageView ivGiftLock = rootView.findViewById(R.id.ivGiftLock);
      if (ivGiftLock == null) {
        break missingId;
      }

      missingId = "ivGiftLockForBlackGold";
      ImageView ivGiftLockForBlackGold = rootView.findViewById(R.id.ivGiftLockForBlackGold);
      if (ivGiftLockForBlackGold == null) {
        break missingId;
      }

      missingId = "ivGiftTag";
      // For example, a missing iv_gift_tag is reported as "ivGiftTag", so matching the message to
      // the layout means converting back to snake_case.
      NetworkImageView ivGiftTag = rootView.findViewById(R.id.iv_gift_tag);
      if (ivGiftTag == null) {
        break missingId;
      }

      missingId = "ivHua";
      NetworkImageView ivHua = rootView.findViewById(R.id.iv_hua);
      if (ivHua == null) {
        break missingId;
      }

      missingId = "ivJbLight";
      ImageView ivJbLight = rootView.findViewById(R.id.iv_jb_light);
      if (ivJbLight == null) {
        break missingId;
      }

      missingId = "ivSpeakerBg";
      NetworkImageView ivSpeakerBg = rootView.findViewById(R.id.ivSpeakerBg);
      if (ivSpeakerBg == null) {
        break missingId;
      }

      missingId = "tvDate";
      // If both this and an earlier view such as iv_hua were missing, only "ivHua" would be
      // reported, since the block exits at the first null.
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvGiftCompose";
      TextView tvGiftCompose = rootView.findViewById(R.id.tvGiftCompose);
      if (tvGiftCompose == null) {
        break missingId;
      }

      missingId = "tvMoney";
      DinAlternateBoldTextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      // As with tvMoney, a view of another class under tv_num makes this assignment throw
      // ClassCastException rather than break.
      DinAlternateBoldTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvSpeakerNickname";
      TextView tvSpeakerNickname = rootView.findViewById(R.id.tvSpeakerNickname);
      if (tvSpeakerNickname == null) {
        break missingId;
      }

      missingId = "viewContent";
      RelativeLayout viewContent = rootView.findViewById(R.id.view_content);
      if (viewContent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; the cast requires the layout
      // root to be a FrameLayout.
      return new BizLiveItemGiftBinding((FrameLayout) rootView, flGift, flSpeaker, giftItemRootLayout,
          ivGiftCompose, ivGiftLock, ivGiftLockForBlackGold, ivGiftTag, ivHua, ivJbLight,
          ivSpeakerBg, tvDate, tvGiftCompose, tvMoney, tvName, tvNum, tvSpeakerNickname,
          viewContent);
    }
    // The message prefix says ID, but the appended value is the field name, e.g.
    // "tvSpeakerNickname" for a missing tvSpeakerNickname view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
