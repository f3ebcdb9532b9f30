/*
 * Inflates biz_live_fragment_red_rocket_result and binds fourteen of its views to public final
 * fields under a FrameLayout root: one FrameLayout, five ImageViews, one LinearLayout and seven
 * TextViews. Callers use inflate, with or without a parent, or call bind on a view they inflated
 * themselves. Every path ends in bind, which checks each id in field order and then either calls
 * the private constructor or throws for the first missing view. The binding keeps no state besides
 * these references.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFragmentRedRocketResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.fl_content; getRoot returns rootView, not this field.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBestGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivResultBackground;

  /**
   * Declared as LinearLayout, so the view at R.id.ll_gift must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvBestName;

  @NonNull
  public final TextView tvBestNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes fifteen arguments, the root first and then the views in field order, matching the order
   * bind passes them.
   */
  private BizLiveFragmentRedRocketResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAvatar, @NonNull ImageView ivBestGift,
      @NonNull ImageView ivGift, @NonNull ImageView ivLottery,
      @NonNull ImageView ivResultBackground, @NonNull LinearLayout llGift,
      @NonNull TextView tvBestName, @NonNull TextView tvBestNum, @NonNull TextView tvContent,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivBestGift = ivBestGift;
    this.ivGift = ivGift;
    this.ivLottery = ivLottery;
    this.ivResultBackground = ivResultBackground;
    this.llGift = llGift;
    this.tvBestName = tvBestName;
    this.tvBestNum = tvBestNum;
    this.tvContent = tvContent;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentRedRocketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentRedRocketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the branch below attaches the
    // root, so attachToParent alone decides that.
    View root = inflater.inflate(R.layout.biz_live_fragment_red_rocket_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentRedRocketResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    // In this labeled block, any null lookup breaks to the throw after it and skips the return;
    // missingName shows which lookup failed.
    missingId: {
      id = R.id.fl_content;
      missingName = "flContent";
      // findViewById searches the root and its descendants; if an id appears more than once, the
      // first match it finds is the one bound.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingName = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_best_gift;
      missingName = "ivBestGift";
      ImageView ivBestGift = rootView.findViewById(id);
      if (ivBestGift == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      missingName = "ivGift";
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      missingName = "ivLottery";
      ImageView ivLottery = rootView.findViewById(id);
      if (ivLottery == null) {
        break missingId;
      }

      // The resource id iv_result_background appears as ivResultBackground in the error message.
      id = R.id.iv_result_background;
      missingName = "ivResultBackground";
      ImageView ivResultBackground = rootView.findViewById(id);
      if (ivResultBackground == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      missingName = "llGift";
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tv_best_name;
      missingName = "tvBestName";
      TextView tvBestName = rootView.findViewById(id);
      if (tvBestName == null) {
        break missingId;
      }

      id = R.id.tv_best_num;
      missingName = "tvBestNum";
      TextView tvBestNum = rootView.findViewById(id);
      if (tvBestNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      missingName = "tvGiftName";
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      missingName = "tvGiftNum";
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      missingName = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with fourteen non-null views; the FrameLayout cast on rootView throws
      // ClassCastException if the top element is of another type.
      return new BizLiveFragmentRedRocketResultBinding((FrameLayout) rootView, flContent, ivAvatar,
          ivBestGift, ivGift, ivLottery, ivResultBackground, llGift, tvBestName, tvBestNum,
          tvContent, tvGiftName, tvGiftNum, tvSubtitle, tvTitle);
    }
    // If only tv_subtitle were absent, lookups would stop at the thirteenth, tvTitle would never
    // be checked, and the message would end in "tvSubtitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
