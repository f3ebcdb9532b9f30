/*
 * Tracks which page is currently visible and posts each visibility change as a PageVisibleEvent.
 * For top-task pages it also reports show and leave events to DataTracker. onVisibleChanged is the
 * only method that changes the state that getCurrentVisiblePage returns.
 */
package com.valrotor.biz_basemodule.manager;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.norvarel.platform.datatracker.DataTracker;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.PageVisibleEvent;
import com.valrotor.common_define.interfaces.IPageManager;

import io.reactivex.annotations.NonNull;
import io.rong.eventbus.EventBus;

/**
 * 页面管理器
 */
public class PagerManager implements IPageManager {
    private final String TAG = PagerManager.class.getSimpleName();

    /**
     * Fallback id, used at start and whenever the visible page leaves without another page taking
     * over.
     */
    private  String currentVisiblePageId = "/page/app";


    @Override
    public void onVisibleChanged(String page, boolean isTopTask, boolean isResume) {
        LogUtils.w(TAG, "page = " + page);
        if (isResume) {//当前页可见
            currentVisiblePageId = page;
        } else if (getCurrentVisiblePage().equals(page)) {//当前页离开可见
            currentVisiblePageId = "/page/app";
        }

        EventBus.getDefault().post(
                new PageVisibleEvent(page, isTopTask, isResume));
        // Only top-task pages are tracked and sent immediately, while the event bus post above
        // happens in every case.
        if (isTopTask) {
            DataTracker.DataTrackerRequest req = DataTracker.newEvent().page(page);
            if (isResume) {
                req.onPageShow();
            } else {
                req.onPageLeave();
            }
            req.trackImmediate();
        }
        System.out.println("currentVisiblePageId = " + getCurrentVisiblePage());
    }

    @NonNull
    @Override
    public String getCurrentVisiblePage() {
        return currentVisiblePageId;
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTPageManager;
    }

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void unInit() {

    }
}
