/*
 * Reports which grid positions became newly visible each time a RecyclerView stops scrolling. On
 * each idle state it collects the visible adapter positions minus header rows and keeps those
 * absent from the previous idle snapshot. It hands them to the listener and then makes the current
 * set the new snapshot. The three lists are reused across calls, and the snapshot is the only
 * state carried between scroll stops.
 */
package com.valrotor.biz.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventScrollListener extends RecyclerView.OnScrollListener {

    OnEventListener onEventListener;

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void event(List<Integer> ids);
    }
    //用来保存之前可见的位置
    private List<Integer> preSet = new ArrayList<>();
    //用来保存滑动停止后可见的位置
    private List<Integer> currentSet = new ArrayList<>();
    //用来保存新出现的可见位置
    private List<Integer> outSet = new ArrayList<>();

    private BaseQuickAdapter adapter;

    public EventScrollListener(BaseQuickAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public void onScrollStateChanged(
            RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers work, so positions passed over mid-fling never count as
        // seen.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Header rows are skipped and subtracted so reported ids index the data rows; with no
            // adapter the offset is zero.
            int headerCount = adapter == null ? 0 : adapter.getHeaderLayoutCount();

            try {
                outSet.clear();
                currentSet.clear();
                // A layout manager that is not a GridLayoutManager makes this cast throw; the
                // catch below swallows it and no event fires.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                //遍历当前显示的Item的位置，并存在一个容器中
                for (int i = Math.max(firstPosition, headerCount); i <= lastPosition; i++) {
                    currentSet.add(i - headerCount);
                }

                //现在显示的容器中存在，而之前显示的容器中不存在，说明是新出现的Item，将其放入outSet
                for (Integer integer : currentSet) {
                    if (!preSet.contains(integer)) {
                        outSet.add(integer);
                    }
                }

                //将当前可见Item的位置保存到preSet，以便下次滑动停止后比较
                preSet.clear();
                for (Integer item : currentSet) {
                    preSet.add(item);
                }
                if(onEventListener != null){
                    // The listener receives outSet itself, which is cleared at the next idle, so
                    // it must copy the ids if it keeps them.
                    onEventListener.event(outSet);
                }
                LogUtils.d("EventScrollListener outSet", outSet.toString());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setPreSet(List<Integer> preSet) {
        // The given list becomes the snapshot and is cleared and refilled on later idles. Passing
        // the currently visible ids keeps them from being reported as new at the first stop.
        this.preSet = preSet;
    }
}
