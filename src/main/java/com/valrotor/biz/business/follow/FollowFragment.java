/*
 * Hosts the follow screen: a SmartTabLayout over a two-page ViewPager, plus a not-logged-in panel
 * with a login button. inflateView finds the views and shows or hides the panel by the current
 * login state. onViewCreated then builds the pager, wires the listeners and starts a
 * FollowTabPresenter. The presenter sends login taps to the account manager and calls switchMode
 * on login or logout events. The selected tab's label is kept bold.
 */
package com.valrotor.biz.business.follow;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

import java.util.Arrays;

public class FollowFragment extends BaseFragment implements FollowTabContract.View {
    /**
     * Tab titles in page order; indices 0 and 1 must match the pages FollowTabPageAdapter creates
     * for those positions.
     */
    private String[] mTitles = {"直播中", "休息中"};
    private TextView mTvLiving;
    private TextView mTvClose;
    private TextView mTvLogin;

    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentManager mFm;
    private FollowTabPageAdapter mPageAdapter;

    private FollowTabContract.Presenter mPresenter;
    private RelativeLayout mRlNoLogin;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.biz_live_fragment_follow_tab, container, false);

        mRlNoLogin = contentView.findViewById(R.id.rlNoLogin);
        // Only the panel is toggled here; switchMode later hides or shows the pager and tabs
        // together with it.
        if (QuAccountManager.getInstance().isLogin()) {
            ViewUtils.setGone(mRlNoLogin);
        } else {
            ViewUtils.setVisible(mRlNoLogin);
        }
        mTvLogin = mRlNoLogin.findViewById(R.id.tvLogin);
        mTabLayout = contentView.findViewById(R.id.smart_tab_layout);
        mViewPager = contentView.findViewById(R.id.follow_tab_view_pager);
        return contentView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // All three steps use views found in inflateView; the presenter is created last, and until
        // then login taps are dropped by the null check in bindUiEvent.
        initView();
        bindUiEvent();
        initPresenter();
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            // Unregistering stops login and logout events from reaching a destroyed view; nulling
            // lets initPresenter build a fresh presenter if the view is recreated.
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void initView() {
        TextView tips = mRlNoLogin.findViewById(R.id.tvTips);
        // White text in dark mode, light gray otherwise.
        tips.setTextColor(LiveConfig.get().isDarkMode() ? 0xffffffff : 0xffACACAC);

        mFm = getChildFragmentManager();
        mPageAdapter = new FollowTabPageAdapter(mFm, Arrays.asList(mTitles));

        mViewPager.setAdapter(mPageAdapter);
        // setViewPager creates the tab views, so the getTabAt calls below work only after it.
        mTabLayout.setViewPager(mViewPager);

        mTvLiving = mTabLayout.getTabAt(0).findViewById(R.id.tv_follow_tab_text);
        mTvLiving.setText(mTitles[0]);
        mTvClose = mTabLayout.getTabAt(1).findViewById(R.id.tv_follow_tab_text);
        mTvClose.setText(mTitles[1]);

        // The pager starts on page 0, so the first tab is bolded up front; later changes come from
        // onPageSelected.
        updateTabLayoutTextStyle(0);
    }

    private void bindUiEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { //设置分屏切换事件监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabLayoutTextStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvLogin.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onLoginBtnClicked();
            }
        });
    }

    /**
     * Bolds the label of the tab at position and sets the other to normal; e.g. position 1 makes
     * mTvClose bold and mTvLiving normal.
     */
    private void updateTabLayoutTextStyle(int position) {
        if (mTvLiving != null) {
            if (position == 0) {
                mTvLiving.setTypeface(null, Typeface.BOLD);
            } else {
                mTvLiving.setTypeface(null, Typeface.NORMAL);
            }
        }

        if (mTvClose != null) {
            if (position == 1) {
                mTvClose.setTypeface(null, Typeface.BOLD);
            } else {
                mTvClose.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new FollowTabPresenter(this);
        }
        mPresenter.subscribe();
    }

    @Override
    public void switchMode(boolean isLogin) {
        if (isLogin) {
            ViewUtils.setGone(mRlNoLogin);
            ViewUtils.setVisible(mViewPager);
            ViewUtils.setVisible(mTabLayout);
        } else {
            ViewUtils.setVisible(mRlNoLogin);
            ViewUtils.setGone(mViewPager);
            ViewUtils.setGone(mTabLayout);
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setPresenter(FollowTabContract.Presenter presenter) {

    }
}
