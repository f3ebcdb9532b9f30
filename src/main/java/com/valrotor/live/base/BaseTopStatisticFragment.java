/*
 * Reports the visibility of pages inside a ViewPager to FragmentVisibleUtils, keyed by class, from
 * three sources: setUserVisibleHint for page changes, onResume/onPause for the host lifecycle, and
 * FragmentBaseEvent posted by HomeTabFragment when the whole home tab is hidden or shown. mVisible
 * holds the latest hint and mHasTriggeredCallback whether a visible report is outstanding.
 * bottomTabSwitch records that this page was hidden by the home tab, so it is reported again when
 * that tab returns. The EventBus subscription runs from onViewCreated to onDestroy.
 */
package com.valrotor.live.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.enums.FragmentState;
import com.valrotor.common_define.event.FragmentBaseEvent;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.live.business.home.HomeTabFragment;
import com.valrotor.live.util.FragmentVisibleUtils;

import io.rong.eventbus.EventBus;

public abstract class BaseTopStatisticFragment extends BaseFragment {

    // 当前hint状态
    private boolean mVisible;

    /**
     * True once a visible report was sent and no hidden report has followed it; it keeps a page
     * from being reported visible twice.
     */
    private boolean mHasTriggeredCallback;

    // 底部bottom切换
    private boolean bottomTabSwitch;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids registering twice when the view is recreated while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips pages that are not the current one, and pages that setUserVisibleHint already
        // reported before they resumed.
        if(!mVisible||mHasTriggeredCallback) return;
        LogUtil.D("onResume, fragment:" + getClass() + " 可见");
        mHasTriggeredCallback = true;
        FragmentVisibleUtils.onFragmentVisible(getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVisible) {
            mHasTriggeredCallback = false;
            FragmentVisibleUtils.onFragmentHidden(getClass());
        }
    }

    /**
     * 判断Fragment的hint状态
     *
     * @param isVisibleToUser true:可见，false：不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
        if (isVisibleToUser) {
            mHasTriggeredCallback = true;
            FragmentVisibleUtils.onFragmentVisible(getClass());
        } else {
            if (mHasTriggeredCallback) {
                mHasTriggeredCallback = false;
                FragmentVisibleUtils.onFragmentHidden(getClass());
            }
        }
    }


    /**
     * 接收HomeTabFragment的显示/隐藏事件，同步当前Fragment的可见状态
     * <p>
     * 只处理HomeTabFragment发出的事件
     */
    public void onEventMainThread(FragmentBaseEvent event) {
        LogUtil.D("onEventMainThread FragmentBaseEvent:" + this);
        if (event != null && event.getFragment() instanceof HomeTabFragment) {
            boolean bottomTabHide = event.getmFragmentState() == FragmentState.kFSOnHidden;
            boolean bottomTabShow = event.getmFragmentState() == FragmentState.kFSOnShow;
            if (bottomTabShow) {
                // Only a page that this listener itself hid is shown again, so the page that was
                // not selected when the home tab hid stays unreported.
                if (bottomTabSwitch) {
                    mHasTriggeredCallback = true;
                    bottomTabSwitch = false;
                    mVisible = true;
                    FragmentVisibleUtils.onFragmentVisible(getClass());
                }
            } else if (bottomTabHide) {
                if (mHasTriggeredCallback) {
                    mHasTriggeredCallback = false;
                    mVisible = false;
                    bottomTabSwitch = true;
                    FragmentVisibleUtils.onFragmentHidden(getClass());
                }
            }
        }

    }


}
