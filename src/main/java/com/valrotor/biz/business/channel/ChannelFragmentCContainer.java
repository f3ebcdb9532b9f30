/*
 * A real support Fragment that hosts a ChannelFragmentC and relays each lifecycle callback to it
 * after its own super call. In onAttach it registers itself with CallHandle under a per-instance
 * handle and passes that handle to the child. That handle lets the child reach this Fragment
 * through IPLCallHostFragmentInterface. The view is whatever the child's onCreateView returns.
 */
package com.valrotor.biz.business.channel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostFragmentInterface;

/**
 * 承载 ChannelFragmentC 的宿主 Fragment，将生命周期转发给它
 */
public class ChannelFragmentCContainer extends Fragment implements IPLCallHostFragmentInterface {

    /**
     * Created together with the container; every forwarded callback goes to this single instance.
     */
    ChannelFragmentC iLiveFragmentInterface = new ChannelFragmentC();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Appending the identity hash gives each container instance a different handle, so two
        // containers attached at the same time register separately.
        String handle = IPLCallHostFragmentInterface.class.getName() + System.identityHashCode(this);
        // Registration happens before the child's onAttach, so a child that resolves the handle
        // there, as BlankFragment does, finds this Fragment.
        CallHandle.attach(handle, this);
        QuLogUtils.d("ChannelFragmentCContainer get fragment type handle:" + handle);
        iLiveFragmentInterface.onAttach(handle, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iLiveFragmentInterface.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return iLiveFragmentInterface.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //防止冲突
        if (view != null) {
            // Runs before the child's onViewCreated, so the whole inflated tree is already
            // excluded from state saving.
            disableViewSaveInstanceRecursively(view);
        }
        iLiveFragmentInterface.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iLiveFragmentInterface.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        iLiveFragmentInterface.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        iLiveFragmentInterface.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        iLiveFragmentInterface.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        iLiveFragmentInterface.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        iLiveFragmentInterface.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iLiveFragmentInterface.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        iLiveFragmentInterface.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        iLiveFragmentInterface.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        iLiveFragmentInterface.onHiddenChanged(hidden);
    }

    /**
     * Only leaf views lose state saving; ViewGroups keep theirs but are still descended into.
     * Android saves view state keyed by id, so leaves from different plugin layouts that share an
     * id no longer restore each other's state.
     */
    static void disableViewSaveInstanceRecursively(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                disableViewSaveInstanceRecursively(viewGroup.getChildAt(i));
            }
        } else if (view != null) {
            view.setSaveEnabled(false);
        }
    }
}
