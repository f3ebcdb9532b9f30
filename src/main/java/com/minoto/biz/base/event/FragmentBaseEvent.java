/*
 * Pairs a fragment with a FragmentState and holds the fragment only weakly, so the event does not
 * keep it reachable.
 */
package com.minoto.biz.base.event;

import android.support.v4.app.Fragment;

import com.minoto.biz.base.enums.FragmentState;

import java.lang.ref.WeakReference;

public class FragmentBaseEvent {
    /**
     * getFragment returns null once the fragment has been garbage collected, so every caller must
     * check the result.
     */
    private WeakReference<Fragment> mFragment = null;
    /**
     * The constructor always replaces the kFSOnNull default with its argument.
     */
    private FragmentState mFragmentState = FragmentState.kFSOnNull;

    public FragmentBaseEvent(Fragment fragment, FragmentState fragmentState) {
        mFragment = new WeakReference<Fragment>(fragment);
        this.mFragmentState = fragmentState;
    }

    public Fragment getFragment() {
        return mFragment.get();
    }

    public FragmentState getmFragmentState() {
        return mFragmentState;
    }
}
