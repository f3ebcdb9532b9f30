/*
 * Inflates or wraps the biz_live_melee_hot_rank_list_item layout and holds its ConstraintLayout
 * root and nine children: two NetworkImageView avatars, a LinearLayout, two
 * DinAlternateBoldTextView values, two nickname TextViews and two plain Views. Each inflate path
 * ends in bind. bind resolves the children in declaration order and throws a NullPointerException
 * naming the first absent field. Any returned binding therefore has all nine fields non-null.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveMeleeHotRankListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatarRight;

  @NonNull
  public final NetworkImageView ivMeleeAvatarLeft;

  @NonNull
  public final LinearLayout pkLlProgressBraContain;

  @NonNull
  public final DinAlternateBoldTextView pkTvProgressLeftValue;

  @NonNull
  public final DinAlternateBoldTextView pkTvProgressRightValue;

  @NonNull
  public final TextView tvNickNameLeft;

  @NonNull
  public final TextView tvNickNameRight;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vMeleeProgressLeft;

  @NonNull
  public final View vMeleeProgressRight;

  private BizLiveMeleeHotRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatarRight, @NonNull NetworkImageView ivMeleeAvatarLeft,
      @NonNull LinearLayout pkLlProgressBraContain,
      @NonNull DinAlternateBoldTextView pkTvProgressLeftValue,
      @NonNull DinAlternateBoldTextView pkTvProgressRightValue, @NonNull TextView tvNickNameLeft,
      @NonNull TextView tvNickNameRight, @NonNull View vMeleeProgressLeft,
      @NonNull View vMeleeProgressRight) {
    this.rootView = rootView;
    this.ivAvatarRight = ivAvatarRight;
    this.ivMeleeAvatarLeft = ivMeleeAvatarLeft;
    this.pkLlProgressBraContain = pkLlProgressBraContain;
    this.pkTvProgressLeftValue = pkTvProgressLeftValue;
    this.pkTvProgressRightValue = pkTvProgressRightValue;
    this.tvNickNameLeft = tvNickNameLeft;
    this.tvNickNameRight = tvNickNameRight;
    this.vMeleeProgressLeft = vMeleeProgressLeft;
    this.vMeleeProgressRight = vMeleeProgressRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMeleeHotRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMeleeHotRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root rather than the parent. The manual
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_melee_hot_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMeleeHotRankListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Order matters for the message. If both ivAvatarRight and tvNickNameLeft are absent, only
      // ivAvatarRight is reported because the block exits at the first null.
      id = R.id.ivAvatarRight;
      missingId = "ivAvatarRight";
      NetworkImageView ivAvatarRight = rootView.findViewById(id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivMeleeAvatarLeft;
      missingId = "ivMeleeAvatarLeft";
      NetworkImageView ivMeleeAvatarLeft = rootView.findViewById(id);
      if (ivMeleeAvatarLeft == null) {
        break missingId;
      }

      // Resource IDs here mix snake case and camel case, but the message always uses the field
      // name. A missing pk_ll_progress_bra_contain is reported as "pkLlProgressBraContain".
      id = R.id.pk_ll_progress_bra_contain;
      missingId = "pkLlProgressBraContain";
      LinearLayout pkLlProgressBraContain = rootView.findViewById(id);
      if (pkLlProgressBraContain == null) {
        break missingId;
      }

      id = R.id.pk_tv_progress_left_value;
      missingId = "pkTvProgressLeftValue";
      // The lookup result is cast to DinAlternateBoldTextView. A plain TextView with this ID
      // throws ClassCastException here rather than counting as missing.
      DinAlternateBoldTextView pkTvProgressLeftValue = rootView.findViewById(id);
      if (pkTvProgressLeftValue == null) {
        break missingId;
      }

      id = R.id.pk_tv_progress_right_value;
      missingId = "pkTvProgressRightValue";
      DinAlternateBoldTextView pkTvProgressRightValue = rootView.findViewById(id);
      if (pkTvProgressRightValue == null) {
        break missingId;
      }

      id = R.id.tvNickNameLeft;
      missingId = "tvNickNameLeft";
      TextView tvNickNameLeft = rootView.findViewById(id);
      if (tvNickNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNickNameRight;
      missingId = "tvNickNameRight";
      TextView tvNickNameRight = rootView.findViewById(id);
      if (tvNickNameRight == null) {
        break missingId;
      }

      id = R.id.vMeleeProgressLeft;
      missingId = "vMeleeProgressLeft";
      // These two progress lookups accept any View, so only absence, not type, can fail them.
      View vMeleeProgressLeft = rootView.findViewById(id);
      if (vMeleeProgressLeft == null) {
        break missingId;
      }

      id = R.id.vMeleeProgressRight;
      missingId = "vMeleeProgressRight";
      View vMeleeProgressRight = rootView.findViewById(id);
      if (vMeleeProgressRight == null) {
        break missingId;
      }

      // Reaching here means all nine lookups returned non-null. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new BizLiveMeleeHotRankListItemBinding((ConstraintLayout) rootView, ivAvatarRight,
          ivMeleeAvatarLeft, pkLlProgressBraContain, pkTvProgressLeftValue,
          pkTvProgressRightValue, tvNickNameLeft, tvNickNameRight, vMeleeProgressLeft,
          vMeleeProgressRight);
    }
    // Example: with only vMeleeProgressRight absent, every earlier check passes and the message
    // reads "Missing required view with ID: vMeleeProgressRight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
