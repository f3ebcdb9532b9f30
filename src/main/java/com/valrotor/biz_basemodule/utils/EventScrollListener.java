/*
 * Tracks item exposure in a RecyclerView. Each time scrolling stops, it collects the visible item
 * positions with header rows removed. It reports, through the listener, the positions that were
 * not visible at the previous stop, then keeps the current positions as preSet for the next
 * comparison.
 */
package com.valrotor.biz_basemodule.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventScrollListener extends RecyclerView.OnScrollListener {

    //上次显示列表中的数据集合
    private List<Integer> preSet = new ArrayList<>();
    //当前显示列表中的数据集合
    private List<Integer> currentSet = new ArrayList<>();
    //有效曝光的数据集合
    private List<Integer> outSet = new ArrayList<>();


    /**
     * Used only for its header count; when it is null, the count is 0.
     */
    private BaseQuickAdapter adapter;
    public EventScrollListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                /**
                 * 列表滚动停止时，当前可见而上次不可见的位置才认为是一次有效的曝光
                 */
                int headerLayoutCount = adapter == null ? 0 : adapter.getHeaderLayoutCount();
                try {
                    outSet.clear();
                    currentSet.clear();

                    // Any layout manager other than GridLayoutManager throws here. The exception
                    // is caught, so nothing is reported and preSet is left as it was.
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView
                            .getLayoutManager();
                    // An empty list gives -1 for both positions, so nothing is added and an empty
                    // list is reported.
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Header slots are skipped and positions count from the first item. For
                    // example, first 0, last 9 and one header give 0 to 8.
                    for (int i = Math.max(firstPosition, headerLayoutCount); i <= lastPosition; i++) {
                        currentSet.add(i - headerLayoutCount);
                    }

                    // If the previous stop saw 0 to 5 and this one sees 3 to 8, outSet becomes 6,
                    // 7, 8. At the first stop preSet is empty, so every visible position is
                    // reported.
                    for(Integer index : currentSet){
                        if(!preSet.contains(index)){
                            outSet.add(index);
                        }
                    }

                    // The values are copied in one by one, not shared, because currentSet is
                    // cleared at the next stop.
                    preSet.clear();
                    for(Integer index : currentSet){
                        preSet.add(index);
                    }

                    if(onEventListener != null){
                        // The listener receives the same outSet list each time, and that list is
                        // cleared at the next stop, so the listener must copy the positions to
                        // keep them.
                        onEventListener.event(outSet);
                    }
                    LogUtils.d("EventScrollListener outSet",outSet.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }


    /**
     * When this is null, positions are still tracked but not reported.
     */
    OnEventListener onEventListener;

    public interface OnEventListener{
        void event(List<Integer> indexs);
    }

    public void setOnEventListener( OnEventListener  onEventListener){
        this.onEventListener = onEventListener;
    }



    /**
     * The caller's list is kept by reference and is cleared and refilled at each stop. Seeding it
     * with positions stops those positions being reported at the first stop.
     */
    public void setPreSet(List<Integer> preSet) {
        this.preSet = preSet;
    }
}
