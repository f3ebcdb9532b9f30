/*
 * Supplies a ViewPager with pages from a list of fragments, with optional page titles.
 * setFragments removes the old fragments from the manager before it swaps in the new list and
 * notifies the pager. Because getItemPosition always answers POSITION_NONE, each notify makes the
 * pager drop and rebuild every page instead of reusing them.
 */
package com.valrotor.live.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    
	List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;
	
	public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
        this.fragmentList = fragmentList;
	}

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        mTitles = titles;
        setFragments(fm, fragmentList, titles);
    }
	
	public void setFragments(FragmentManager fm, List<Fragment> fragmentList, List<String> titles){
        this.mTitles = titles;
        // When the three-argument constructor calls this, the list is still the empty field
        // default, so no fragments are removed.
        if(this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fragmentList) {
                ft.remove(f);
            }
            // Allowing state loss lets the removal go through even if the host has already saved
            // its state.
            ft.commitAllowingStateLoss();
        }
		this.fragmentList = fragmentList;
		notifyDataSetChanged();
	}

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, or a position past its end, the page gets an empty title instead of
        // an exception.
        return mTitles != null && mTitles.size() > position ? mTitles.get(position) : "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so the pager recreates them all from the current list
        // after each notifyDataSetChanged.
        return POSITION_NONE;
    }

}
