/*
 * Pager adapter that serves fragments and tab titles from two parallel lists held by reference.
 * The page count follows the fragment list only; a missing or short title list gives empty titles.
 * Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, so
 * changed lists show up.
 */
package com.valrotor.biz.gift.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 礼物面板 tab 的 viewPager Adapter; titles name the tabs.
 */
public class GiftTabPageAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragmentList;
    private List<String> titles;

    /**
     * The lists are stored, not copied; later changes appear after notifyDataSetChanged.
     */
    public GiftTabPageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles or an out-of-range position give an empty string rather than an exception.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as gone on notifyDataSetChanged, so the pager rebuilds its
        // fragments from the lists, including pages that did not change.
        return POSITION_NONE;
    }
}
