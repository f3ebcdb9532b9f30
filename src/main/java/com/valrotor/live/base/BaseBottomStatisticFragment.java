/*
 * Reports when a fragment switched by show/hide becomes visible or hidden, passing its class to
 * FragmentVisibleUtils. onHiddenChanged records the state in mVisible and reports at once.
 * onResume and onPause report again only while mVisible is true, so a hidden fragment is not
 * reported when its host pauses or resumes.
 */
package com.valrotor.live.base;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.live.util.FragmentVisibleUtils;

public abstract class BaseBottomStatisticFragment extends BaseFragment {


    private boolean mVisible;
    /**
     * Starts true because onHiddenChanged is not called for the first display, so the first
     * onResume must count the fragment as visible on its own.
     */
    private boolean mFirstInit = true;

    /**
     * 主动hide/show这个Fragment时的回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mVisible = !hidden;

        if(mVisible) {
            LogUtil.D("onHiddenChanged, hidden=false的的Fragment可见" + getClass());
            FragmentVisibleUtils.onFragmentVisible(getClass());
        } else {
            LogUtil.D("onHiddenChanged, hidden=true的的Fragment隐藏" + getClass());
            FragmentVisibleUtils.onFragmentHidden(getClass());
        }
    }

    /**
     * 用mFirstInit区分第一次加载
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mFirstInit){
            LogUtil.D("首次加载，Fragment生命周期回调onResume, " + getClass() + "可见");
            mVisible = true;
            mFirstInit = false;
            FragmentVisibleUtils.onFragmentVisible(getClass());
        } else {
            if(mVisible) {
                LogUtil.D("非首次加载，只有hidden=false的Fragment真正可见, " + getClass());
                FragmentVisibleUtils.onFragmentVisible(getClass());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVisible) {
            LogUtil.D("onPause, 只有hidden=false的Fragment调用隐藏回调：" + getClass());
            FragmentVisibleUtils.onFragmentHidden(getClass());
        }
    }
}
