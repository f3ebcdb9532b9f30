/*
 * Binds a LinearLayout-rooted list item with eight required children: a NetworkImageView, two
 * ImageViews, a QuLottieAnimationView, two TextViews and two DinAlternateBoldTextViews. inflate
 * creates the tree, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * children by ID in field order and either builds the holder or throws with the name of the first
 * missing view. Its IDs match the first-item binding except for tv_rank, which takes the place of
 * ivRankFirstBg there.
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

public final class BizLiveBattleUserListItemOthersBinding implements ViewBinding {
  /**
   * Holds the layout root as cast in bind; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivLevelLogo;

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

  @NonNull
  public final DinAlternateBoldTextView tvRank;

  private BizLiveBattleUserListItemOthersBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivLevelLogo, @NonNull ImageView ivTag,
      @NonNull QuLottieAnimationView lottieLive, @NonNull TextView tvLevel,
      @NonNull TextView tvNickname, @NonNull DinAlternateBoldTextView tvPower,
      @NonNull DinAlternateBoldTextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLevelLogo = ivLevelLogo;
    this.ivTag = ivTag;
    this.lottieLive = lottieLive;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvPower = tvPower;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleUserListItemOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the root without generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleUserListItemOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are honoured; attachToRoot false
    // keeps the inflated root as the value that bind receives.
    View root = inflater.inflate(R.layout.biz_live_battle_user_list_item_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleUserListItemOthersBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block gathers every failed lookup into one throw; for example, if tv_power is
    // missing, the message ends with "tvPower" and tv_rank is never searched.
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

      missingId = "tvRank";
      // This is the only lookup that differs from the first-item binding, so a shared layout
      // change to the other IDs affects both bindings.
      DinAlternateBoldTextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a different root type fails here with
      // ClassCastException.
      return new BizLiveBattleUserListItemOthersBinding((LinearLayout) rootView, ivAvatar,
          ivLevelLogo, ivTag, lottieLive, tvLevel, tvNickname, tvPower, tvRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
