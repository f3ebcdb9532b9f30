package com.norvarel.framework.ui.recycle.basic;

interface BaseRefreshHeader {

    /**
     * Header states, from idle through release-to-refresh and refreshing to done.
     */
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float delta);

    /**
     * @return true    if you are has released and you are in ready state.
     * false  if you do nothing.
     */
    boolean releaseAction();

    void refreshComplete();
}
