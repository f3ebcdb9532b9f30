/*
 * Hosts the home screen's two pages, recommend and follow, in a ViewPager under a SmartTabLayout,
 * plus a search icon. After the view is created it builds the pager and tab titles, wires the
 * page-change and search listeners, and then creates the presenter. Tab text styling follows the
 * selected page. The resumed and hidden flags combine so that a page-load report is sent only
 * while the fragment is both resumed and shown. Every show/hide change is broadcast as a
 * FragmentBaseEvent, which the pager's pages use to report their own visibility.
 */
package com.valrotor.live.business.home;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_define.enums.FragmentState;
import com.valrotor.common_define.event.FragmentBaseEvent;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.live.R;
import com.valrotor.live.activity.SearchActivity;

import io.rong.eventbus.EventBus;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class HomeTabFragment extends BaseFragment implements HomeTabContract.View{

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.home_tab_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    private TextView mTvRecommend;
    private TextView mTvFollow;
    private HomeTabPageAdapter mPageAdapter;
    private String[] mTitles = {"推荐", "关注"};

    private HomeTabContract.Presenter mPresenter;
    /**
     * resumed is set in onResume and cleared in onPause, and hidden follows onHiddenChanged; both
     * start false.
     */
    private boolean resumed = false, hidden = false;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_tab, container, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        initView();
        bindUiEvent();
        initPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        LogUtil.D("onHiddenChanged hidden = " + hidden);
        reportHomeShow();
        // BaseTopStatisticFragment pages listen for this event and report themselves hidden, or
        // visible again if they were the page hidden this way.
        EventBus.getDefault().post(new FragmentBaseEvent(this, hidden ? FragmentState.kFSOnHidden : FragmentState.kFSOnShow));
    }


    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    protected void onViewDestroyed() {
    }

    private void initView() {
        // Pages live in the child fragment manager, and the two titles fix the page count at two.
        mPageAdapter = new HomeTabPageAdapter(getChildFragmentManager(), Arrays.asList(mTitles));
        mViewPager.setAdapter(mPageAdapter);
        mTabLayout.setViewPager(mViewPager);

        // 设置tab样式
        mTvRecommend = (TextView) mTabLayout.getTabAt(0).findViewById(R.id.tv_hometab_text);
        // Each tab's text view is looked up by id in that tab's own layout, so the tab layout must
        // have created one tab per title.
        mTvRecommend.setText(mTitles[0]);
        mTvFollow = (TextView) mTabLayout.getTabAt(1).findViewById(R.id.tv_hometab_text);
        mTvFollow.setText(mTitles[1]);
        // Styles the tabs for page 0, the page a newly set pager shows first.
        updateTabLayoutTextStyle(0);
    }

    private void bindUiEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs whenever a page becomes selected, whether by a swipe or a tab
                // tap.
                updateTabLayoutTextStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // throttleFirst lets one click through and then drops further clicks for
        // BTN_THROTTLE_DELAY_TIME milliseconds, so rapid taps open the search screen once.
        addDisposable(RxView.clicks(mIvSearch)
                .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS)
                .subscribe(e->{
                    mPresenter.onSearchBtnClicked();
                    SearchActivity.startActivity(this.getActivity());
                }));

        // Long clicks are not throttled.
        addDisposable(RxView.longClicks(mIvSearch)
                .subscribe(e -> mPresenter.onSearchIconLongClicked()));
    }


    private void updateTabLayoutTextStyle(int position) {
        if (mTvRecommend != null) {
            // The selected tab gets 20sp bold text and the other tab 16sp normal text; for
            // position 1, recommend becomes 16sp normal and follow 20sp bold.
            mTvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 20 : 16);
            if (position == 0) {
                mTvRecommend.setTypeface(null, Typeface.BOLD);
            } else {
                mTvRecommend.setTypeface(null, Typeface.NORMAL);
            }
        }

        if (mTvFollow != null) {
            mTvFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? 20 : 16);
            if (position == 1) {
                mTvFollow.setTypeface(null, Typeface.BOLD);
            } else {
                mTvFollow.setTypeface(null, Typeface.NORMAL);
            }
        }
        // Must run after the size change, because the gradient height is read from the new text
        // size.
        updateTextViewColorWithGradient(position);
    }


    private void initPresenter(){
        // The presenter is created once and kept across view recreation, but subscribe runs on
        // every call.
        if(mPresenter==null){
            mPresenter = new HomeTabPresenter(this);
        }
        mPresenter.subscribe();
    }

    /**
     * 根据当前选中的index设置文字和颜色渐变
     */
    private void updateTextViewColorWithGradient(int selectedPosition) {
        if (mTvRecommend != null) {
            int firstColor = (selectedPosition == 0) ? getResources().getColor(R.color.color_38D3F9) : getResources().getColor(R.color.color_666666);
            int secondColor = (selectedPosition == 0) ? getResources().getColor(R.color.color_5676FC) : getResources().getColor(R.color.color_666666);
            // The gradient runs top to bottom over one text-size height, and CLAMP extends the end
            // colors beyond it. The unselected tab uses the same grey at both ends, so it looks
            // flat.
            LinearGradient linearGradient = new LinearGradient(0.f, 0.f, 0.f, mTvRecommend.getPaint().getTextSize(), firstColor, secondColor, Shader.TileMode.CLAMP);
            mTvRecommend.getPaint().setShader(linearGradient);
        }

        if (mTvFollow != null) {
            int firstColor = (selectedPosition == 1) ? getResources().getColor(R.color.color_38D3F9) : getResources().getColor(R.color.color_666666);
            int secondColor = (selectedPosition == 1) ? getResources().getColor(R.color.color_5676FC) : getResources().getColor(R.color.color_666666);
            LinearGradient linearGradient = new LinearGradient(0.f, 0.f, 0.f, mTvFollow.getPaint().getTextSize(), firstColor, secondColor, Shader.TileMode.CLAMP);
            mTvFollow.getPaint().setShader(linearGradient);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.D("onresume");
        resumed =true;
        reportHomeShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed  = false;
    }

    private void reportHomeShow(){
        // For example, showing the fragment while it is paused reports nothing, and the later
        // onResume finds both conditions true and reports once. Hiding also calls this method, but
        // homeShow is then false.
        boolean homeShow = resumed && !hidden;
        LogUtil.D("homeshow = "+homeShow);
        if(homeShow){
            ReportUtils.reportEventImmediate("/page/main/home","index_launch","pageLoad");
        }
    }

    @Override
    public void setPresenter(HomeTabContract.Presenter presenter) {

    }
}
