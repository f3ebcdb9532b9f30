/*
 * Feeds a ViewPager from a fixed list of fragments, returning a count of 0 when the list is null.
 * Because getItemPosition reports every page as gone, notifyDataSetChanged makes the pager drop
 * and rebuild each page.
 */
package com.valrotor.biz.gift.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 直播间礼物viewPager Adapter
 * */
public class GiftPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    private String Tag = "GiftPageAdapter";

    public GiftPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields null here, but getCount is 0 in that case, so the pager should not
        // ask for an item.
        if (fragmentList == null || fragmentList.size() == 0) {
            return null;
        } else {
            return fragmentList.get(position);
        }
    }

    @Override
    public int getCount() {
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces each fragment to be recreated on notifyDataSetChanged, instead of
        // the pager keeping stale pages.
        return POSITION_NONE;
    }
}
