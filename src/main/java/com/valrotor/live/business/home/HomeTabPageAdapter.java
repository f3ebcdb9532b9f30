/*
 * Supplies the home tab's pager with a recommend page at position 0 and a follow page at position
 * 1, and takes its page count and titles from the given list.
 */
package com.valrotor.live.business.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.live.base.BaseTopStatisticFragment;
import com.valrotor.live.business.home.follow.FollowFragment;
import com.valrotor.live.business.home.recommend.RecommendFragment;

import java.util.List;

public class HomeTabPageAdapter extends FragmentPagerAdapter {

    private List<String> mPageTitles;

    public HomeTabPageAdapter(FragmentManager fm, List<String> pageTitles) {
        super(fm);
        mPageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Typed as BaseTopStatisticFragment, so both pages get that class's pager visibility
        // reporting; any other position logs an error and yields null.
        BaseTopStatisticFragment fragment = null;
        switch(position){
            case 0:
                fragment = new RecommendFragment();
                break;
            case 1:
                fragment = new FollowFragment();
                break;
            default:
                LogUtil.E("invalid item positon in home tab fragment viewpager, position is:" + position);
                break;
        }

        return (Fragment) fragment;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages; getPageTitle requires the list to be present.
        return (mPageTitles != null) ? mPageTitles.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles.get(position);
    }
}
