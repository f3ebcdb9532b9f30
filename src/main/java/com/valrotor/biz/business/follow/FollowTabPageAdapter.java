/*
 * Supplies the follow tab's pages to a ViewPager, creating FollowLiveFragment at position 0 and
 * FollowClosedFragment at position 1, with titles taken from the list passed in.
 */
package com.valrotor.biz.business.follow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.follow.closed.FollowClosedFragment;
import com.valrotor.biz.business.follow.living.FollowLiveFragment;

import java.util.List;

public class FollowTabPageAdapter extends FragmentPagerAdapter {
    private List<String> mPageTitles;

    public FollowTabPageAdapter(FragmentManager fm, List<String> pageTitles) {
        super(fm);
        mPageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new FollowLiveFragment();
                break;

            case 1:
                fragment = new FollowClosedFragment();
                break;

            default:
                QuLogUtils.e("invalid item position in home tab fragment viewpager, position is:" + position);
                fragment = null;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the title list's size, or zero when the list is null.
        return mPageTitles != null ? mPageTitles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on the pager asking only for positions below getCount, which keeps the index
        // inside the list.
        return mPageTitles.get(position);
    }
}
