/*
 * Exposes the number view and the Lottie animation view of a layout whose views are placed
 * straight into a caller-supplied parent. inflate adds the layout's views to that parent and then
 * binds the parent itself, so getRoot returns the parent and not a separate root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.gift.widget.ExplosionRewardNumberView;
import com.valrotor.live.R;

public final class BizLiveExplosionRewardBinding implements ViewBinding {
  private final View rootView;

  public final ExplosionRewardNumberView explosionNumber;

  public final QuLottieAnimationView lottieExplosionReward;

  private BizLiveExplosionRewardBinding(View rootView,
      ExplosionRewardNumberView explosionNumber, QuLottieAnimationView lottieExplosionReward) {
    this.rootView = rootView;
    this.explosionNumber = explosionNumber;
    this.lottieExplosionReward = lottieExplosionReward;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because it becomes the root; a null parent stops here with the message
   * parent instead of failing later inside the inflater.
   */
  public static BizLiveExplosionRewardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_explosion_reward, parent);
    return bind(parent);
  }

  public static BizLiveExplosionRewardBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    // missingId is set just before each lookup, so the message names the first absent field: a
    // root holding explosion_number but not lottie_explosion_reward gives Missing required view
    // with ID: lottieExplosionReward.
    missingId: {
      missingId = "explosionNumber";
      ExplosionRewardNumberView explosionNumber = rootView.findViewById(R.id.explosion_number);
      if (explosionNumber == null) {
        break missingId;
      }

      missingId = "lottieExplosionReward";
      QuLottieAnimationView lottieExplosionReward = rootView.findViewById(R.id.lottie_explosion_reward);
      if (lottieExplosionReward == null) {
        break missingId;
      }

      return new BizLiveExplosionRewardBinding(rootView, explosionNumber, lottieExplosionReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
