/*
 * Holds typed references to the views of the biz_live_layout_black_gold_pannel layout, whose root
 * is a LinearLayout. Both inflate methods create the view tree and then call bind, which also
 * serves a tree inflated elsewhere. bind looks up ten child views by ID and hands them to the
 * private constructor. Since the constructor is reached only after every lookup succeeds, each
 * public field of a returned instance is non-null, and a layout missing any ID fails at bind time
 * instead of at first use.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

public final class BizLiveLayoutBlackGoldPannelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView ivHopeRecharge;

  @NonNull
  public final ImageView ivLuckyRecharge;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final LinearLayout llDoubleHit;

  @NonNull
  public final DinAlternateBoldTextView tvBalanceUb;

  @NonNull
  public final DinAlternateBoldTextView tvGroupNum;

  @NonNull
  public final TextView tvGroupSend;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final GiftViewPager viewpagerBlackGold;

  private BizLiveLayoutBlackGoldPannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button commit, @NonNull ImageView ivHopeRecharge, @NonNull ImageView ivLuckyRecharge,
      @NonNull LinearLayout llDots, @NonNull LinearLayout llDoubleHit,
      @NonNull DinAlternateBoldTextView tvBalanceUb, @NonNull DinAlternateBoldTextView tvGroupNum,
      @NonNull TextView tvGroupSend, @NonNull TextView tvRecharge,
      @NonNull GiftViewPager viewpagerBlackGold) {
    this.rootView = rootView;
    this.commit = commit;
    this.ivHopeRecharge = ivHopeRecharge;
    this.ivLuckyRecharge = ivLuckyRecharge;
    this.llDots = llDots;
    this.llDoubleHit = llDoubleHit;
    this.tvBalanceUb = tvBalanceUb;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupSend = tvGroupSend;
    this.tvRecharge = tvRecharge;
    this.viewpagerBlackGold = viewpagerBlackGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutBlackGoldPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutBlackGoldPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching by hand
    // below keeps root pointing at the layout's own root instead of the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.biz_live_layout_black_gold_pannel, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutBlackGoldPannelBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if its view is missing.
    String missingView;
    // Any break jumps past the return to the throw after this block.
    missingId: {
      missingView = "commit";
      Button commit = rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      missingView = "ivHopeRecharge";
      ImageView ivHopeRecharge = rootView.findViewById(R.id.iv_hope_recharge);
      if (ivHopeRecharge == null) {
        break missingId;
      }

      missingView = "ivLuckyRecharge";
      ImageView ivLuckyRecharge = rootView.findViewById(R.id.iv_lucky_recharge);
      if (ivLuckyRecharge == null) {
        break missingId;
      }

      missingView = "llDots";
      LinearLayout llDots = rootView.findViewById(R.id.ll_dots);
      if (llDots == null) {
        break missingId;
      }

      missingView = "llDoubleHit";
      LinearLayout llDoubleHit = rootView.findViewById(R.id.ll_double_hit);
      if (llDoubleHit == null) {
        break missingId;
      }

      missingView = "tvBalanceUb";
      DinAlternateBoldTextView tvBalanceUb = rootView.findViewById(R.id.tv_balance_ub);
      if (tvBalanceUb == null) {
        break missingId;
      }

      missingView = "tvGroupNum";
      DinAlternateBoldTextView tvGroupNum = rootView.findViewById(R.id.tv_group_num);
      if (tvGroupNum == null) {
        break missingId;
      }

      missingView = "tvGroupSend";
      TextView tvGroupSend = rootView.findViewById(R.id.tv_group_send);
      if (tvGroupSend == null) {
        break missingId;
      }

      missingView = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(R.id.tvRecharge);
      if (tvRecharge == null) {
        break missingId;
      }

      missingView = "viewpagerBlackGold";
      GiftViewPager viewpagerBlackGold = rootView.findViewById(R.id.viewpager_black_gold);
      if (viewpagerBlackGold == null) {
        break missingId;
      }

      return new BizLiveLayoutBlackGoldPannelBinding((LinearLayout) rootView, commit,
          ivHopeRecharge, ivLuckyRecharge, llDots, llDoubleHit, tvBalanceUb, tvGroupNum,
          tvGroupSend, tvRecharge, viewpagerBlackGold);
    }
    // Only the first missing view in lookup order is reported, and by field name. If commit and
    // llDots are both absent the message ends in commit, and a missing iv_hope_recharge is
    // reported as ivHopeRecharge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
