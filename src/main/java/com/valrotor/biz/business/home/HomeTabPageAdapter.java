/*
 * Supplies the home tab pager's pages: position 0 creates a RecommendFragment and position 1 a
 * FollowFragment. The page count and titles come from the title list given by the fragment, so
 * that list's order must match the page order.
 */
package com.valrotor.biz.business.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.follow.FollowFragment;
import com.valrotor.biz.business.recommend.RecommendFragment;

import java.util.List;

public class HomeTabPageAdapter extends FragmentPagerAdapter {

  private List<String> mPageTitles;

  public HomeTabPageAdapter(FragmentManager fm, List<String> titles) {
    super(fm);
    mPageTitles = titles;
  }

  @Override
  public Fragment getItem(int position) {

    BaseFragment fragment = null;
    switch (position) {
      case 0:
        fragment = new RecommendFragment();
        break;
      case 1:
        fragment = new FollowFragment();
        break;
      default:
        QuLogUtils.e("invalid item position in home tab fragment viewpager, position is:" + position);
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // A null title list gives zero pages.
    return mPageTitles != null ? mPageTitles.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mPageTitles.get(position);
  }
}
