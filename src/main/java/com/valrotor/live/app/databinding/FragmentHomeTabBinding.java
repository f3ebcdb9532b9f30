/*
 * Inflates or wraps the fragment_home_tab layout and exposes typed references to a view stub, the
 * tab container, the pager, the search image and the tab strip. Both inflate overloads end in
 * bind, which checks the five children in the order the constructor takes them. It throws a
 * NullPointerException naming the first missing child, or passes all five to the private
 * constructor.
 */
package com.valrotor.live.app.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

public final class FragmentHomeTabBinding implements ViewBinding {
    public final ViewStub bizLiveHomeLotteryEnter;
    public final FrameLayout flTabLayout;
    public final ViewPager homeTabViewPager;
    public final PressImageView ivSearch;
    /**
     * rootView is private and reached only through getRoot, which narrows the interface's View
     * return type to FrameLayout.
     */
    private final FrameLayout rootView;
    public final SmartTabLayout smartTabLayout;

    private FragmentHomeTabBinding(FrameLayout rootView, ViewStub bizLiveHomeLotteryEnter, FrameLayout flTabLayout, ViewPager homeTabViewPager, PressImageView ivSearch, SmartTabLayout smartTabLayout) {
        this.rootView = rootView;
        this.bizLiveHomeLotteryEnter = bizLiveHomeLotteryEnter;
        this.flTabLayout = flTabLayout;
        this.homeTabViewPager = homeTabViewPager;
        this.ivSearch = ivSearch;
        this.smartTabLayout = smartTabLayout;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeTabBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FragmentHomeTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeTabBinding bind(View rootView) {
        // If homeTabViewPager and smartTabLayout are both absent, missingId ends as
        // "homeTabViewPager" and the later lookups never run.
        String missingId;
        // The lookup expects the stub to still be in the tree; ViewStub.inflate replaces the stub
        // with its layout, and after that this lookup no longer yields the stub.
        ViewStub bizLiveHomeLotteryEnter = (ViewStub) rootView.findViewById(R.id.biz_live_home_lottery_enter);
        if (bizLiveHomeLotteryEnter == null) {
            missingId = "bizLiveHomeLotteryEnter";
        } else {
            FrameLayout flTabLayout = (FrameLayout) rootView.findViewById(R.id.fl_tab_layout);
            if (flTabLayout == null) {
                missingId = "flTabLayout";
            } else {
                ViewPager homeTabViewPager = (ViewPager) rootView.findViewById(R.id.home_tab_view_pager);
                if (homeTabViewPager == null) {
                    missingId = "homeTabViewPager";
                } else {
                    PressImageView ivSearch = (PressImageView) rootView.findViewById(R.id.iv_search);
                    if (ivSearch == null) {
                        missingId = "ivSearch";
                    } else {
                        SmartTabLayout smartTabLayout = (SmartTabLayout) rootView.findViewById(R.id.smart_tab_layout);
                        if (smartTabLayout != null) {
                            // rootView is cast to FrameLayout only here, so a wrong root type
                            // shows up as ClassCastException only after all five children are
                            // found.
                            return new FragmentHomeTabBinding((FrameLayout) rootView, bizLiveHomeLotteryEnter, flTabLayout, homeTabViewPager, ivSearch, smartTabLayout);
                        }
                        missingId = "smartTabLayout";
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
