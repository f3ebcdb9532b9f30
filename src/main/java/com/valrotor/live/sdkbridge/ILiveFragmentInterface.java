/*
 * Mirrors the Android fragment lifecycle so a host fragment can forward each callback, from
 * onAttach through onDetach plus visibility changes, to a live page.
 */
package com.valrotor.live.sdkbridge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A live page driven by a host fragment, which forwards its lifecycle here.
 */
public interface ILiveFragmentInterface {

    void onAttach(String handle, Context context);

    void onCreate(Bundle savedInstanceState);

    /**
     * Returns the view that the host fragment shows as its content.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void setUserVisibleHint(boolean isVisibleToUser);

    void onHiddenChanged(boolean hidden);
}
