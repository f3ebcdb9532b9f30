/*
 * Binds the home tab layout's nine views to final fields under a FrameLayout root: a tab strip
 * with its ViewPager, four PressImageView buttons, a red dot, a tips text and an inner
 * FrameLayout. Both inflate overloads end in bind, which walks the IDs in a fixed order. It
 * constructs the binding only when every view exists. The first absent view stops the walk with a
 * NullPointerException naming its field, so no field is null on a returned binding.
 */
package com.valrotor.live.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.R;

public final class BizLiveFragmentHomeTabBinding implements ViewBinding {
  /**
   * Held as FrameLayout so getRoot returns that type without a cast.
   */
  private final FrameLayout rootView;

  public final FrameLayout flParent;

  public final ViewPager homeTabViewPager;

  public final PressImageView ivChat;

  public final PressImageView ivHistory;

  public final PressImageView ivInvite;

  public final PressImageView ivSearch;

  public final RedDotView redDot;

  /**
   * Uses the same R.id.smart_tab_layout as the follow tab binding; each lookup is scoped to its
   * own root, so the two do not clash.
   */
  public final SmartTabLayout smartTabLayout;

  public final TextView tvTips;

  private BizLiveFragmentHomeTabBinding(FrameLayout rootView,
      FrameLayout flParent, ViewPager homeTabViewPager,
      PressImageView ivChat, PressImageView ivHistory,
      PressImageView ivInvite, PressImageView ivSearch,
      RedDotView redDot, SmartTabLayout smartTabLayout,
      TextView tvTips) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.homeTabViewPager = homeTabViewPager;
    this.ivChat = ivChat;
    this.ivHistory = ivHistory;
    this.ivInvite = ivInvite;
    this.ivSearch = ivSearch;
    this.redDot = redDot;
    this.smartTabLayout = smartTabLayout;
    this.tvTips = tvTips;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: nothing is attached and no parent layout params are applied.
   */
  public static BizLiveFragmentHomeTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentHomeTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the addView below is the only place the root joins parent; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.biz_live_fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentHomeTabBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_parent;
      missingId = "flParent";
      FrameLayout flParent = rootView.findViewById(id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.home_tab_view_pager;
      missingId = "homeTabViewPager";
      ViewPager homeTabViewPager = rootView.findViewById(id);
      if (homeTabViewPager == null) {
        break missingId;
      }

      // IDs mix styles, such as iv_chat here and ivInvite below, but the message always uses the
      // camelCase field name.
      id = R.id.iv_chat;
      missingId = "ivChat";
      PressImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_history;
      missingId = "ivHistory";
      PressImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivInvite;
      missingId = "ivInvite";
      PressImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_search;
      missingId = "ivSearch";
      PressImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // If the view under redDot is not a RedDotView, the assignment throws ClassCastException
      // instead of reaching the missing-view exception.
      id = R.id.redDot;
      missingId = "redDot";
      RedDotView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.smart_tab_layout;
      missingId = "smartTabLayout";
      SmartTabLayout smartTabLayout = rootView.findViewById(id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new BizLiveFragmentHomeTabBinding((FrameLayout) rootView, flParent, homeTabViewPager,
          ivChat, ivHistory, ivInvite, ivSearch, redDot, smartTabLayout, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
