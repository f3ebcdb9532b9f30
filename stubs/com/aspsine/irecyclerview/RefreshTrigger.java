// Stand-in for IRecyclerView: callbacks a refresh header view receives while pulled and refreshing.
package com.aspsine.irecyclerview;

public interface RefreshTrigger {
    /** headerHeight: pull distance that starts a refresh; finalHeight: the header's full height. */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onReset();
}
