/*
 * Holds the two reward layout views of a layout whose contents are added straight into a given
 * parent. inflate attaches the views to the parent and binds that parent, so the parent is what
 * getRoot returns; both reward views must be found or bind throws.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.gift.widget.ExplosionRewardLayout;
import com.valrotor.live.R;

public final class BizLiveExplosionRewardsBinding implements ViewBinding {
  private final View rootView;

  public final ExplosionRewardLayout rewardFirst;

  public final ExplosionRewardLayout rewardSecond;

  private BizLiveExplosionRewardsBinding(View rootView, ExplosionRewardLayout rewardFirst,
      ExplosionRewardLayout rewardSecond) {
    this.rootView = rootView;
    this.rewardFirst = rewardFirst;
    this.rewardSecond = rewardSecond;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveExplosionRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_explosion_rewards, parent);
    return bind(parent);
  }

  /**
   * rootView must be non-null; a null root fails on the first findViewById call with a plain
   * NullPointerException rather than the named message below.
   */
  public static BizLiveExplosionRewardsBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "rewardFirst";
      ExplosionRewardLayout rewardFirst = rootView.findViewById(R.id.reward_first);
      if (rewardFirst == null) {
        break missingId;
      }

      missingId = "rewardSecond";
      ExplosionRewardLayout rewardSecond = rootView.findViewById(R.id.reward_second);
      if (rewardSecond == null) {
        break missingId;
      }

      return new BizLiveExplosionRewardsBinding(rootView, rewardFirst, rewardSecond);
    }
    // The message holds the field name, not the resource name: a missing reward_second is reported
    // as rewardSecond.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
