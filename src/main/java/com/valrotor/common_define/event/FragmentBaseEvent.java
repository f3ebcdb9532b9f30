/*
 * Reports a fragment's visibility change together with the fragment itself. It holds the fragment
 * only weakly, so a queued event does not keep that fragment alive.
 */
package com.valrotor.common_define.event;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.valrotor.common_define.enums.FragmentState;

import java.lang.ref.WeakReference;

public class FragmentBaseEvent {
    /**
     * 作用: 接收base fragment 事件
     */
    private WeakReference<Fragment> mFragment = null; //Fragment 对象
    private FragmentState mFragmentState = FragmentState.kFSOnNull;   //Fragment 当前的状态

    public FragmentBaseEvent(@Nullable Fragment fragment, FragmentState fragmentState){
        mFragment = new WeakReference<>(fragment);
        mFragmentState = fragmentState;
    }

    /**
     * Returns null once the fragment has been garbage collected, or when null was passed in, so
     * receivers must check the result.
     */
    public Fragment getFragment() {
        return mFragment.get();
    }

    public FragmentState getmFragmentState() {
        return mFragmentState;
    }
}
