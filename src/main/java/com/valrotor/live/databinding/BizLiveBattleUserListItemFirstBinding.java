/*
 * Binds a LinearLayout-rooted list item with eight required children, among them a
 * NetworkImageView, three ImageViews, a QuLottieAnimationView and text views. inflate creates the
 * tree, optionally attaches it to a parent, and passes the root to bind. bind resolves each child
 * by ID in a fixed order and returns a holder or throws. It uses the same ID names as the "others"
 * item binding, except for ivRankFirstBg, which only this layout has, so code that reads the
 * shared fields can handle both kinds of item the same way.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveBattleUserListItemFirstBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivLevelLogo;

  @NonNull
  public final ImageView ivRankFirstBg;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final QuLottieAnimationView lottieLive;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final DinAlternateBoldTextView tvPower;

  private BizLiveBattleUserListItemFirstBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivLevelLogo,
      @NonNull ImageView ivRankFirstBg, @NonNull ImageView ivTag,
      @NonNull QuLottieAnimationView lottieLive, @NonNull TextView tvLevel,
      @NonNull TextView tvNickname, @NonNull DinAlternateBoldTextView tvPower) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLevelLogo = ivLevelLogo;
    this.ivRankFirstBg = ivRankFirstBg;
    this.ivTag = ivTag;
    this.lottieLive = lottieLive;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleUserListItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload suits callers that add the root themselves; without a parent no
    // LayoutParams are generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleUserListItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In a list the parent is usually given with attachToParent false, so the item gets the
    // parent's LayoutParams but is added later by the list's own machinery.
    View root = inflater.inflate(R.layout.biz_live_battle_user_list_item_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleUserListItemFirstBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the lookup in progress, so the exception names only the
    // first missing view in this order; later views are not checked.
    missingId: {
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivLevelLogo";
      ImageView ivLevelLogo = rootView.findViewById(R.id.iv_level_logo);
      if (ivLevelLogo == null) {
        break missingId;
      }

      missingId = "ivRankFirstBg";
      // This ID is looked up only in this binding; the others item binding looks up tv_rank in its
      // place.
      ImageView ivRankFirstBg = rootView.findViewById(R.id.ivRankFirstBg);
      if (ivRankFirstBg == null) {
        break missingId;
      }

      missingId = "ivTag";
      ImageView ivTag = rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "lottieLive";
      QuLottieAnimationView lottieLive = rootView.findViewById(R.id.lottie_live);
      if (lottieLive == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvPower";
      DinAlternateBoldTextView tvPower = rootView.findViewById(R.id.tv_power);
      if (tvPower == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all eight lookups pass, so a changed root type
      // shows up as ClassCastException rather than the missing-view exception.
      return new BizLiveBattleUserListItemFirstBinding((LinearLayout) rootView, ivAvatar,
          ivLevelLogo, ivRankFirstBg, ivTag, lottieLive, tvLevel, tvNickname, tvPower);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
