/*
 * Binds the battle_dlg_random_match layout, whose root is a LinearLayout, to eleven typed child
 * references mixing image, press, animation and text views. inflate builds the view tree and
 * passes its root to bind. bind looks up the children in field order inside a labeled block, and
 * the first one missing ends the block and puts its name into a NullPointerException. Only when
 * all eleven resolve does bind call the private constructor, so each public field of an instance
 * is non-null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

public final class BattleDlgRandomMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivBattleAvatar;

  @NonNull
  public final PressImageView ivCancelRandomBattle;

  @NonNull
  public final PressImageView ivExit;

  @NonNull
  public final ImageView ivRandomBattleMatched;

  @NonNull
  public final PressImageView ivRejoin;

  @NonNull
  public final NetworkImageView ivSelfAvatar;

  /**
   * A LinearLayout nested inside the layout, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRejoinRandomMatch;

  @NonNull
  public final QuLottieAnimationView lottieMatching;

  @NonNull
  public final TextView tvRandomBattleTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWaitingDesc;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private BattleDlgRandomMatchBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivBattleAvatar, @NonNull PressImageView ivCancelRandomBattle,
      @NonNull PressImageView ivExit, @NonNull ImageView ivRandomBattleMatched,
      @NonNull PressImageView ivRejoin, @NonNull NetworkImageView ivSelfAvatar,
      @NonNull LinearLayout llRejoinRandomMatch, @NonNull QuLottieAnimationView lottieMatching,
      @NonNull TextView tvRandomBattleTips, @NonNull TextView tvTime,
      @NonNull TextView tvWaitingDesc) {
    this.rootView = rootView;
    this.ivBattleAvatar = ivBattleAvatar;
    this.ivCancelRandomBattle = ivCancelRandomBattle;
    this.ivExit = ivExit;
    this.ivRandomBattleMatched = ivRandomBattleMatched;
    this.ivRejoin = ivRejoin;
    this.ivSelfAvatar = ivSelfAvatar;
    this.llRejoinRandomMatch = llRejoinRandomMatch;
    this.lottieMatching = lottieMatching;
    this.tvRandomBattleTips = tvRandomBattleTips;
    this.tvTime = tvTime;
    this.tvWaitingDesc = tvWaitingDesc;
  }

  /**
   * Returns the root that bind cast, which is the same view inflate adds to a parent when asked.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleDlgRandomMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleDlgRandomMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.battle_dlg_random_match, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleDlgRandomMatchBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Lookups run in field order, so if several children are missing only the first one in this
    // order is reported.
    missingId: {
      missingId = "ivBattleAvatar";
      NetworkImageView ivBattleAvatar = rootView.findViewById(R.id.iv_battle_avatar);
      if (ivBattleAvatar == null) {
        break missingId;
      }

      missingId = "ivCancelRandomBattle";
      PressImageView ivCancelRandomBattle = rootView.findViewById(R.id.iv_cancel_random_battle);
      if (ivCancelRandomBattle == null) {
        break missingId;
      }

      missingId = "ivExit";
      PressImageView ivExit = rootView.findViewById(R.id.iv_exit);
      if (ivExit == null) {
        break missingId;
      }

      missingId = "ivRandomBattleMatched";
      ImageView ivRandomBattleMatched = rootView.findViewById(R.id.iv_random_battle_matched);
      if (ivRandomBattleMatched == null) {
        break missingId;
      }

      missingId = "ivRejoin";
      PressImageView ivRejoin = rootView.findViewById(R.id.iv_rejoin);
      if (ivRejoin == null) {
        break missingId;
      }

      missingId = "ivSelfAvatar";
      NetworkImageView ivSelfAvatar = rootView.findViewById(R.id.iv_self_avatar);
      if (ivSelfAvatar == null) {
        break missingId;
      }

      missingId = "llRejoinRandomMatch";
      LinearLayout llRejoinRandomMatch = rootView.findViewById(R.id.ll_rejoin_random_match);
      if (llRejoinRandomMatch == null) {
        break missingId;
      }

      missingId = "lottieMatching";
      QuLottieAnimationView lottieMatching = rootView.findViewById(R.id.lottie_matching);
      if (lottieMatching == null) {
        break missingId;
      }

      missingId = "tvRandomBattleTips";
      TextView tvRandomBattleTips = rootView.findViewById(R.id.tv_random_battle_tips);
      if (tvRandomBattleTips == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvWaitingDesc";
      TextView tvWaitingDesc = rootView.findViewById(R.id.tv_waiting_desc);
      if (tvWaitingDesc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BattleDlgRandomMatchBinding((LinearLayout) rootView, ivBattleAvatar,
          ivCancelRandomBattle, ivExit, ivRandomBattleMatched, ivRejoin, ivSelfAvatar,
          llRejoinRandomMatch, lottieMatching, tvRandomBattleTips, tvTime, tvWaitingDesc);
    }
    // If tv_time is missing but every earlier child is present, missingId holds tvTime and the
    // message reads Missing required view with ID: tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
