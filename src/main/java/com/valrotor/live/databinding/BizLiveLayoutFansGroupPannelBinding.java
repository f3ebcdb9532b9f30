/*
 * Holds typed references to eleven views inside the biz_live_layout_fans_group_pannel layout,
 * which is rooted in a LinearLayout; among them are a Button, a BLTextView and a GiftViewPager.
 * inflate builds the tree from that layout and passes the root to bind. bind finds each view by
 * ID, checks that it is present, casts it to its field type and builds the binding in one step. A
 * missing view ends the lookup with a NullPointerException, so no partly filled binding is
 * returned.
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

import com.noober.background.view.BLTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

public final class BizLiveLayoutFansGroupPannelBinding implements ViewBinding {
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

  /**
   * Declared with the BLTextView type, so the layout must use that class or a subclass at
   * tvJoinFansGroup.
   */
  @NonNull
  public final BLTextView tvJoinFansGroup;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Declared as GiftViewPager rather than a platform pager, so the cast in bind needs that class
   * or a subclass in the layout.
   */
  @NonNull
  public final GiftViewPager viewpagerBlackGold;

  /**
   * Eleven child views plus the root; argument order must stay in step with the call at the end of
   * bind.
   */
  private BizLiveLayoutFansGroupPannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button commit, @NonNull ImageView ivHopeRecharge, @NonNull ImageView ivLuckyRecharge,
      @NonNull LinearLayout llDots, @NonNull LinearLayout llDoubleHit,
      @NonNull DinAlternateBoldTextView tvBalanceUb, @NonNull DinAlternateBoldTextView tvGroupNum,
      @NonNull TextView tvGroupSend, @NonNull BLTextView tvJoinFansGroup,
      @NonNull TextView tvRecharge, @NonNull GiftViewPager viewpagerBlackGold) {
    this.rootView = rootView;
    this.commit = commit;
    this.ivHopeRecharge = ivHopeRecharge;
    this.ivLuckyRecharge = ivLuckyRecharge;
    this.llDots = llDots;
    this.llDoubleHit = llDoubleHit;
    this.tvBalanceUb = tvBalanceUb;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupSend = tvGroupSend;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.tvRecharge = tvRecharge;
    this.viewpagerBlackGold = viewpagerBlackGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_group_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource IDs here mix styles, e.g. R.id.iv_hope_recharge for ivHopeRecharge but
   * R.id.tvRecharge for tvRecharge; the reported name is always the field name.
   */
  @NonNull
  public static BizLiveLayoutFansGroupPannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      // This is the first check: if even commit is absent, the message is "Missing required view
      // with ID: commit".
      missingId = "commit";
      Button commit = (Button) rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      missingId = "ivHopeRecharge";
      ImageView ivHopeRecharge = (ImageView) rootView.findViewById(R.id.iv_hope_recharge);
      if (ivHopeRecharge == null) {
        break missingId;
      }

      missingId = "ivLuckyRecharge";
      ImageView ivLuckyRecharge = (ImageView) rootView.findViewById(R.id.iv_lucky_recharge);
      if (ivLuckyRecharge == null) {
        break missingId;
      }

      missingId = "llDots";
      LinearLayout llDots = (LinearLayout) rootView.findViewById(R.id.ll_dots);
      if (llDots == null) {
        break missingId;
      }

      missingId = "llDoubleHit";
      LinearLayout llDoubleHit = (LinearLayout) rootView.findViewById(R.id.ll_double_hit);
      if (llDoubleHit == null) {
        break missingId;
      }

      missingId = "tvBalanceUb";
      DinAlternateBoldTextView tvBalanceUb = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_balance_ub);
      if (tvBalanceUb == null) {
        break missingId;
      }

      missingId = "tvGroupNum";
      DinAlternateBoldTextView tvGroupNum = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_group_num);
      if (tvGroupNum == null) {
        break missingId;
      }

      missingId = "tvGroupSend";
      TextView tvGroupSend = (TextView) rootView.findViewById(R.id.tv_group_send);
      if (tvGroupSend == null) {
        break missingId;
      }

      missingId = "tvJoinFansGroup";
      BLTextView tvJoinFansGroup = (BLTextView) rootView.findViewById(R.id.tvJoinFansGroup);
      if (tvJoinFansGroup == null) {
        break missingId;
      }

      missingId = "tvRecharge";
      TextView tvRecharge = (TextView) rootView.findViewById(R.id.tvRecharge);
      if (tvRecharge == null) {
        break missingId;
      }

      missingId = "viewpagerBlackGold";
      GiftViewPager viewpagerBlackGold = (GiftViewPager) rootView.findViewById(R.id.viewpager_black_gold);
      if (viewpagerBlackGold == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only here, after every child lookup has
      // succeeded.
      return new BizLiveLayoutFansGroupPannelBinding((LinearLayout) rootView, commit,
          ivHopeRecharge, ivLuckyRecharge, llDots, llDoubleHit, tvBalanceUb, tvGroupNum,
          tvGroupSend, tvJoinFansGroup, tvRecharge, viewpagerBlackGold);
    }
    // Only reached via a break, with missingId holding the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
