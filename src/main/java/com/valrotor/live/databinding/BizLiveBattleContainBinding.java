/*
 * Binds the battle layout (R.layout.biz_live_battle_contain), whose views are inflated directly
 * into a container the caller supplies, so that container serves as the binding's root. It holds
 * typed references to 20 child views, among them progress, status, Lottie animation and guard
 * avatar views. inflate requires a parent, adds the layout's views to it, then calls bind on that
 * parent. bind can also be called directly on any view that already contains these children. It
 * looks each id up once in a fixed order and throws naming the first one it cannot find.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLFrameLayout;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.battle.widget.BattleProgressBar;
import com.valrotor.biz.battle.widget.PKStatusTag;
import com.valrotor.live.R;

public final class BizLiveBattleContainBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were added to, and
   * bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flFog;

  @NonNull
  public final BLFrameLayout flLeftGuard;

  @NonNull
  public final BLFrameLayout flRightGuard;

  @NonNull
  public final ImageView ivLeftGuardAvatar;

  @NonNull
  public final ImageView ivResultBig;

  @NonNull
  public final ImageView ivRightGuardAvatar;

  @NonNull
  public final QuLottieAnimationView lottieFogAnim;

  @NonNull
  public final BLFrameLayout pkIvAttentionAdd;

  @NonNull
  public final ImageView pkIvAttentionAvatar;

  @NonNull
  public final ImageView pkIvEnd;

  @NonNull
  public final ImageView pkIvStart;

  @NonNull
  public final LinearLayout pkLlFollow;

  @NonNull
  public final ImageView pkMuteIcon;

  @NonNull
  public final BattleProgressBar pkProgressBar;

  @NonNull
  public final QuLottieAnimationView pkReadyAnimation;

  @NonNull
  public final PKStatusTag pkStatusTag;

  @NonNull
  public final TextView pkTvAttentionName;

  @NonNull
  public final TextView tvFogLeft;

  @NonNull
  public final TextView tvFogRight;

  @NonNull
  public final View viewFlag;

  /**
   * Private; bind calls it only once all 20 lookups have returned non-null views.
   */
  private BizLiveBattleContainBinding(@NonNull View rootView, @NonNull FrameLayout flFog,
      @NonNull BLFrameLayout flLeftGuard, @NonNull BLFrameLayout flRightGuard,
      @NonNull ImageView ivLeftGuardAvatar, @NonNull ImageView ivResultBig,
      @NonNull ImageView ivRightGuardAvatar, @NonNull QuLottieAnimationView lottieFogAnim,
      @NonNull BLFrameLayout pkIvAttentionAdd, @NonNull ImageView pkIvAttentionAvatar,
      @NonNull ImageView pkIvEnd, @NonNull ImageView pkIvStart, @NonNull LinearLayout pkLlFollow,
      @NonNull ImageView pkMuteIcon, @NonNull BattleProgressBar pkProgressBar,
      @NonNull QuLottieAnimationView pkReadyAnimation, @NonNull PKStatusTag pkStatusTag,
      @NonNull TextView pkTvAttentionName, @NonNull TextView tvFogLeft,
      @NonNull TextView tvFogRight, @NonNull View viewFlag) {
    this.rootView = rootView;
    this.flFog = flFog;
    this.flLeftGuard = flLeftGuard;
    this.flRightGuard = flRightGuard;
    this.ivLeftGuardAvatar = ivLeftGuardAvatar;
    this.ivResultBig = ivResultBig;
    this.ivRightGuardAvatar = ivRightGuardAvatar;
    this.lottieFogAnim = lottieFogAnim;
    this.pkIvAttentionAdd = pkIvAttentionAdd;
    this.pkIvAttentionAvatar = pkIvAttentionAvatar;
    this.pkIvEnd = pkIvEnd;
    this.pkIvStart = pkIvStart;
    this.pkLlFollow = pkLlFollow;
    this.pkMuteIcon = pkMuteIcon;
    this.pkProgressBar = pkProgressBar;
    this.pkReadyAnimation = pkReadyAnimation;
    this.pkStatusTag = pkStatusTag;
    this.pkTvAttentionName = pkTvAttentionName;
    this.tvFogLeft = tvFogLeft;
    this.tvFogRight = tvFogRight;
    this.viewFlag = viewFlag;
  }

  /**
   * Returns the container passed to inflate, or the view passed to bind, not a view created from
   * the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload because the layout's views are added into an existing
   * container, so parent is required.
   */
  @NonNull
  public static BizLiveBattleContainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with message "parent"
    // before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // the returned view is ignored because bind searches parent itself.
    inflater.inflate(R.layout.biz_live_battle_contain, parent);
    // Binding parent means lookups search all of parent's descendants, including views that were
    // there before this inflation.
    return bind(parent);
  }

  @NonNull
  public static BizLiveBattleContainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out to the throw with missingId set for that view; for example, a
    // missing viewFlag means the 19 lookups before it passed and the message ends in "viewFlag".
    missingId: {
      id = R.id.fl_fog;
      missingId = "flFog";
      FrameLayout flFog = rootView.findViewById(id);
      if (flFog == null) {
        break missingId;
      }

      id = R.id.fl_left_guard;
      missingId = "flLeftGuard";
      BLFrameLayout flLeftGuard = rootView.findViewById(id);
      if (flLeftGuard == null) {
        break missingId;
      }

      id = R.id.fl_right_guard;
      missingId = "flRightGuard";
      BLFrameLayout flRightGuard = rootView.findViewById(id);
      if (flRightGuard == null) {
        break missingId;
      }

      id = R.id.iv_left_guard_avatar;
      missingId = "ivLeftGuardAvatar";
      ImageView ivLeftGuardAvatar = rootView.findViewById(id);
      if (ivLeftGuardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_result_big;
      missingId = "ivResultBig";
      ImageView ivResultBig = rootView.findViewById(id);
      if (ivResultBig == null) {
        break missingId;
      }

      id = R.id.iv_right_guard_avatar;
      missingId = "ivRightGuardAvatar";
      ImageView ivRightGuardAvatar = rootView.findViewById(id);
      if (ivRightGuardAvatar == null) {
        break missingId;
      }

      id = R.id.lottie_fog_anim;
      missingId = "lottieFogAnim";
      QuLottieAnimationView lottieFogAnim = rootView.findViewById(id);
      if (lottieFogAnim == null) {
        break missingId;
      }

      id = R.id.pk_iv_attention_add;
      missingId = "pkIvAttentionAdd";
      BLFrameLayout pkIvAttentionAdd = rootView.findViewById(id);
      if (pkIvAttentionAdd == null) {
        break missingId;
      }

      id = R.id.pk_iv_attention_avatar;
      missingId = "pkIvAttentionAvatar";
      ImageView pkIvAttentionAvatar = rootView.findViewById(id);
      if (pkIvAttentionAvatar == null) {
        break missingId;
      }

      id = R.id.pk_iv_end;
      missingId = "pkIvEnd";
      ImageView pkIvEnd = rootView.findViewById(id);
      if (pkIvEnd == null) {
        break missingId;
      }

      id = R.id.pk_iv_start;
      missingId = "pkIvStart";
      ImageView pkIvStart = rootView.findViewById(id);
      if (pkIvStart == null) {
        break missingId;
      }

      id = R.id.pk_ll_follow;
      missingId = "pkLlFollow";
      LinearLayout pkLlFollow = rootView.findViewById(id);
      if (pkLlFollow == null) {
        break missingId;
      }

      id = R.id.pkMuteIcon;
      missingId = "pkMuteIcon";
      ImageView pkMuteIcon = rootView.findViewById(id);
      if (pkMuteIcon == null) {
        break missingId;
      }

      id = R.id.pk_progress_bar;
      missingId = "pkProgressBar";
      BattleProgressBar pkProgressBar = rootView.findViewById(id);
      if (pkProgressBar == null) {
        break missingId;
      }

      id = R.id.pkReadyAnimation;
      missingId = "pkReadyAnimation";
      QuLottieAnimationView pkReadyAnimation = rootView.findViewById(id);
      if (pkReadyAnimation == null) {
        break missingId;
      }

      id = R.id.pk_status_tag;
      missingId = "pkStatusTag";
      PKStatusTag pkStatusTag = rootView.findViewById(id);
      if (pkStatusTag == null) {
        break missingId;
      }

      id = R.id.pk_tv_attention_name;
      missingId = "pkTvAttentionName";
      TextView pkTvAttentionName = rootView.findViewById(id);
      if (pkTvAttentionName == null) {
        break missingId;
      }

      id = R.id.tvFogLeft;
      missingId = "tvFogLeft";
      TextView tvFogLeft = rootView.findViewById(id);
      if (tvFogLeft == null) {
        break missingId;
      }

      id = R.id.tvFogRight;
      missingId = "tvFogRight";
      TextView tvFogRight = rootView.findViewById(id);
      if (tvFogRight == null) {
        break missingId;
      }

      id = R.id.viewFlag;
      missingId = "viewFlag";
      View viewFlag = rootView.findViewById(id);
      if (viewFlag == null) {
        break missingId;
      }

      // rootView is passed through uncast, so a view of any type that contains all 20 ids yields a
      // binding.
      return new BizLiveBattleContainBinding(rootView, flFog, flLeftGuard, flRightGuard,
          ivLeftGuardAvatar, ivResultBig, ivRightGuardAvatar, lottieFogAnim, pkIvAttentionAdd,
          pkIvAttentionAvatar, pkIvEnd, pkIvStart, pkLlFollow, pkMuteIcon, pkProgressBar,
          pkReadyAnimation, pkStatusTag, pkTvAttentionName, tvFogLeft, tvFogRight, viewFlag);
    }
    // Reached only through a break; no binding is built and none of the views found earlier are
    // kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
