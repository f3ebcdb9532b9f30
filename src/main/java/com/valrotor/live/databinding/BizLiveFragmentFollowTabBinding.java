/*
 * Binds the follow tab layout, a RelativeLayout root holding a ViewPager and a SmartTabLayout, to
 * final fields. inflate reads the layout and calls bind, which requires both views and throws a
 * NullPointerException naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valrotor.live.R;

public final class BizLiveFragmentFollowTabBinding implements ViewBinding {
  /**
   * Held as RelativeLayout so getRoot can return that type instead of a plain View.
   */
  private final RelativeLayout rootView;

  public final ViewPager followTabViewPager;

  public final SmartTabLayout smartTabLayout;

  private BizLiveFragmentFollowTabBinding(RelativeLayout rootView,
      ViewPager followTabViewPager, SmartTabLayout smartTabLayout) {
    this.rootView = rootView;
    this.followTabViewPager = followTabViewPager;
    this.smartTabLayout = smartTabLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  public static BizLiveFragmentFollowTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentFollowTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.biz_live_fragment_follow_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentFollowTabBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // The pager is looked up first, so if both views are absent the message names
      // followTabViewPager.
      id = R.id.follow_tab_view_pager;
      missingId = "followTabViewPager";
      ViewPager followTabViewPager = rootView.findViewById(id);
      if (followTabViewPager == null) {
        break missingId;
      }

      id = R.id.smart_tab_layout;
      missingId = "smartTabLayout";
      SmartTabLayout smartTabLayout = rootView.findViewById(id);
      if (smartTabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new BizLiveFragmentFollowTabBinding((RelativeLayout) rootView, followTabViewPager,
          smartTabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
