/*
 * Binds the fourteen child views of R.layout.biz_live_layout_gift_pannel, under a RelativeLayout
 * root, to typed final fields; they mix platform widgets with library and app widgets such as
 * BubbleLinearLayout, DinAlternateBoldTextView and GiftViewPager. Callers reach it through
 * inflate, which inflates the layout and hands the root to bind, or by calling bind on a view
 * inflated elsewhere. bind checks every child in a fixed order and builds the binding only when
 * all are present; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.ui.bubble.BubbleLinearLayout;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

public final class BizLiveLayoutGiftPannelBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, cast to RelativeLayout, and not one of
   * the looked-up children.
   */
  private final RelativeLayout rootView;

  public final TextView commit;

  public final ImageView ivHopeRecharge;

  public final ImageView ivLuckyRecharge;

  public final LinearLayout llDots;

  public final LinearLayout llDoubleHit;

  public final BubbleLinearLayout sendGiftTips;

  public final TextView tvArrow;

  public final DinAlternateBoldTextView tvBalanceJb;

  public final DinAlternateBoldTextView tvBalanceUb;

  public final DinAlternateBoldTextView tvGroupNum;

  public final TextView tvGroupSend;

  public final View viewBalanceSpace;

  public final View viewGiftBadge;

  public final GiftViewPager viewpagerGift;

  /**
   * Private, so instances exist only after bind has found all fourteen views. Several parameters
   * share a type (three DinAlternateBoldTextView, several TextView and View), so the compiler
   * cannot catch arguments passed in the wrong position.
   */
  private BizLiveLayoutGiftPannelBinding(RelativeLayout rootView, TextView commit,
      ImageView ivHopeRecharge, ImageView ivLuckyRecharge,
      LinearLayout llDots, LinearLayout llDoubleHit,
      BubbleLinearLayout sendGiftTips, TextView tvArrow,
      DinAlternateBoldTextView tvBalanceJb, DinAlternateBoldTextView tvBalanceUb,
      DinAlternateBoldTextView tvGroupNum, TextView tvGroupSend,
      View viewBalanceSpace, View viewGiftBadge,
      GiftViewPager viewpagerGift) {
    this.rootView = rootView;
    this.commit = commit;
    this.ivHopeRecharge = ivHopeRecharge;
    this.ivLuckyRecharge = ivLuckyRecharge;
    this.llDots = llDots;
    this.llDoubleHit = llDoubleHit;
    this.sendGiftTips = sendGiftTips;
    this.tvArrow = tvArrow;
    this.tvBalanceJb = tvBalanceJb;
    this.tvBalanceUb = tvBalanceUb;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupSend = tvGroupSend;
    this.viewBalanceSpace = viewBalanceSpace;
    this.viewGiftBadge = viewGiftBadge;
    this.viewpagerGift = viewpagerGift;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the panel without a parent, so it carries no container layout params until the caller
   * adds getRoot() somewhere.
   */
  public static BizLiveLayoutGiftPannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutGiftPannelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent only shapes layout
    // params. attachToParent decides the addView below, which fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.biz_live_layout_gift_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The error message names the Java field, not the resource id. A missing R.id.iv_hope_recharge
   * is reported as "ivHopeRecharge", so the id to look for in the layout is the snake_case form.
   */
  public static BizLiveLayoutGiftPannelBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "commit";
      TextView commit = rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      missingId = "ivHopeRecharge";
      ImageView ivHopeRecharge = rootView.findViewById(R.id.iv_hope_recharge);
      if (ivHopeRecharge == null) {
        break missingId;
      }

      missingId = "ivLuckyRecharge";
      ImageView ivLuckyRecharge = rootView.findViewById(R.id.iv_lucky_recharge);
      if (ivLuckyRecharge == null) {
        break missingId;
      }

      missingId = "llDots";
      LinearLayout llDots = rootView.findViewById(R.id.ll_dots);
      if (llDots == null) {
        break missingId;
      }

      missingId = "llDoubleHit";
      LinearLayout llDoubleHit = rootView.findViewById(R.id.ll_double_hit);
      if (llDoubleHit == null) {
        break missingId;
      }

      missingId = "sendGiftTips";
      BubbleLinearLayout sendGiftTips = rootView.findViewById(R.id.sendGiftTips);
      if (sendGiftTips == null) {
        break missingId;
      }

      missingId = "tvArrow";
      TextView tvArrow = rootView.findViewById(R.id.tv_arrow);
      if (tvArrow == null) {
        break missingId;
      }

      missingId = "tvBalanceJb";
      DinAlternateBoldTextView tvBalanceJb = rootView.findViewById(R.id.tv_balance_jb);
      if (tvBalanceJb == null) {
        break missingId;
      }

      missingId = "tvBalanceUb";
      DinAlternateBoldTextView tvBalanceUb = rootView.findViewById(R.id.tv_balance_ub);
      if (tvBalanceUb == null) {
        break missingId;
      }

      missingId = "tvGroupNum";
      DinAlternateBoldTextView tvGroupNum = rootView.findViewById(R.id.tv_group_num);
      if (tvGroupNum == null) {
        break missingId;
      }

      missingId = "tvGroupSend";
      TextView tvGroupSend = rootView.findViewById(R.id.tv_group_send);
      if (tvGroupSend == null) {
        break missingId;
      }

      missingId = "viewBalanceSpace";
      View viewBalanceSpace = rootView.findViewById(R.id.viewBalanceSpace);
      if (viewBalanceSpace == null) {
        break missingId;
      }

      missingId = "viewGiftBadge";
      View viewGiftBadge = rootView.findViewById(R.id.view_gift_badge);
      if (viewGiftBadge == null) {
        break missingId;
      }

      missingId = "viewpagerGift";
      GiftViewPager viewpagerGift = rootView.findViewById(R.id.viewpager_gift);
      if (viewpagerGift == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The arguments follow the constructor
      // order exactly, which matters because same-typed views such as tvBalanceJb and tvBalanceUb
      // would swap silently.
      return new BizLiveLayoutGiftPannelBinding((RelativeLayout) rootView, commit, ivHopeRecharge,
          ivLuckyRecharge, llDots, llDoubleHit, sendGiftTips, tvArrow, tvBalanceJb, tvBalanceUb,
          tvGroupNum, tvGroupSend, viewBalanceSpace, viewGiftBadge, viewpagerGift);
    }
    // Reached only by a break, so missingId holds the name set just before the failing lookup; for
    // example, it is "viewpagerGift" when only the last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
