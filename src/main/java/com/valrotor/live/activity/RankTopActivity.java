/*
 * Shows three ranking web pages in a tabbed pager. Each page is a BrowserFragment that loads a URL
 * taken from WebUtils for one rank type, added in the order STAR, RICHER, WEEK_STAR. Callers open
 * the screen through startActivity with a category, which is used as the index of the first
 * selected tab and defaults to 1. initPresenter fills the shared fragment list once. onViewCreated
 * binds that same list, with titles from a string array, to the pager and its tab indicator, so
 * the pager shows whatever the list holds at that point.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.RankTopLayoutBinding;
import com.valrotor.live.base.BaseFragmentAdapter;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.widget.TabPageIndicator;
import com.valrotor.live.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankTopActivity extends MvpActivity {

    /**
     * Shared by initData and the adapter; the order of insertion is the tab index: 0 star, 1
     * richer, 2 week star.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Created on the first onViewCreated; on later calls the same adapter is given the lists again
     * through setFragments.
     */
    BaseFragmentAdapter mRankListPagerAdapter;

    RankTopLayoutBinding binding;
    ImageView mBackImg;
    TabPageIndicator mTabPageIndicator;
    ViewPager mViewPager;

    @Override
    protected View getLayoutView() {
        binding= RankTopLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayout() {
        return R.layout.rank_top_layout;
    }

    private CustomDialog mCustomDialog;

    /**
     * category is a page index into the three pages; this method does not check its range.
     */
    public static void startActivity(Context context,int category) {
        Intent intent = new Intent(context, RankTopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category",category);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        initData();
    }

    // 处理传入的参数
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        binding.titleBack.setOnClickListener(view -> finish());
        // With no extras the screen opens on index 1, the RICHER page.
        int category=1;
        Bundle mb=getIntent().getExtras();
        if(mb!=null) {
             category  = mb.getInt("category",1);
        }
        String[] array = getResources().getStringArray(R.array.week_title_rank);
        // Titles pair with fragments by index, so the array order must match the order in which
        // initData adds pages.
        List<String> fragmentTitleList = Arrays.asList(array);
        if (mRankListPagerAdapter == null){
            mRankListPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, fragmentTitleList);
        }else {
            mRankListPagerAdapter.setFragments(getSupportFragmentManager(), mFragmentList, fragmentTitleList);
        }
        binding.vpRank.setAdapter(mRankListPagerAdapter);


        // The indicator and the pager both get category so the selected tab and the visible page
        // agree.
        binding.rankTabLayout.setViewPager(binding.vpRank,category);
        binding.vpRank.setCurrentItem(category);
    }

    //处理数据
    public void initData(){
          // Returns early when the list is already filled, so a repeated call never adds the three
          // pages twice.
          if(mFragmentList.size()>0){
              return;
          }

          Bundle requestBundle = new Bundle();
          requestBundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.STAR));
          BrowserFragment starFragment = BrowserFragment.newInstance(requestBundle);
          mFragmentList.add(starFragment);

          Bundle requestRicherBundle = new Bundle();
          requestRicherBundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.RICHER));
          BrowserFragment richerFragment = BrowserFragment.newInstance(requestRicherBundle);
          mFragmentList.add(richerFragment);

          Bundle requestWeekBundle = new Bundle();
          requestWeekBundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.WEEK_STAR));
          BrowserFragment weekFragment = BrowserFragment.newInstance(requestWeekBundle);
          mFragmentList.add(weekFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
