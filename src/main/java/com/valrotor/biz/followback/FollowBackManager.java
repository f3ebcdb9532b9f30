/*
 * Drives two follow-list features for the live room, both built on one request for up to 20
 * followed rooms that are live. checkInsertFollowList runs when the user is logged in and the
 * config allows it. It filters the response against browsedRooms (filled by addToBrowsedRooms) and
 * the room on screen, then posts what is left in an InsertRoomsEvent. After one post, no more
 * happen until onDestroy. showSideListGuide arms a one-second timer and, within the daily and
 * count limits, fetches the list. checkShowGuide then either shows the follow popup or finishes
 * the live activity, as a timeout or an error also does.
 */
package com.valrotor.biz.followback;

import android.app.Activity;

import com.google.gson.Gson;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.event.InsertRoomsEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupPosition;
import com.valrotor.biz.business.follow.MyFollowAnchorPopup;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间插入主播,关注列表提示管理类
 */

public class FollowBackManager {
    /**
     * Created on the first getInstance call; every caller then shares the browsed rooms, flags,
     * timer and cached config held here.
     */
    private static FollowBackManager manager;

    /**
     * True while a request from checkInsertFollowList is in flight, so another entry does not
     * start a second one; it is cleared on both success and error.
     */
    private boolean mRequesting = false;
    /**
     * 之前进过直播间/插入过的直播间
     */
    private List<RoomItem> browsedRooms = new ArrayList<>();

    /**
     * 本次启动过程（本app）是否插入关注列表
     */
    private boolean firstInsertFollow = true;

    /**
     * Holds the timer armed by showSideListGuide, which finishes the live activity after 1000 ms
     * unless a follow-list response cancels it first; null when not armed.
     */
    private RxTimer timeoutTimer;

    public static FollowBackManager getInstance() {
        if (manager == null) {
            manager = new FollowBackManager();
        }
        return manager;
    }

    private FollowBackBean mFollowBackConfig;

    /**
     * Allows one more insertion in the next run and disarms any pending guide timer.
     */
    public void onDestroy() {
        firstInsertFollow = true;
        cancelTimeOutTimer();
    }

    /**
     * 进入直播间的时候检测是否需要插入
     */
    public void checkInsertFollowList() {

        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        FollowBackBean followBackConfig = getFollowBackConfig();
        // A missing config does not block insertion; only a loaded config whose flag is not 1
        // does.
        if (followBackConfig != null && followBackConfig.enableInsertFollowList != 1) {
            return;
        }

        if (mRequesting) {

            return;
        }
        if (!firstInsertFollow) {
            return;
        }
        mRequesting = true;
        getFollowList().subscribe(new HttpSubscriber<RoomListBean>() {
            @Override
            public void onNext(RoomListBean roomItemBeans) {
                mRequesting = false;
                checkFollowingList(roomItemBeans);
            }

            @Override
            public void onError(Throwable error) {
                mRequesting = false;
            }
        });

    }

    /**
     * Sends the parameters as a JSON body: score -1, pageSize 20, isLive 1.
     */
    private Flowable<RoomListBean> getFollowList() {
        Map<String, Object> params = new HashMap<>(3);
        params.put("score", -1);
        params.put("pageSize", 20);
        params.put("isLive", 1);
        String paramString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), paramString);
        return ApiManager.getInstance().getService(ApiService.class)
                .followTabList(requestBody).compose(QuScheduler.composeThread());
    }

    /**
     * 获取所有关注是否在播
     */
    private void checkFollowingList(RoomListBean beans) {
        if (beans == null) {
            return;
        }
        List<RoomItem> contents = beans.contents;
        if (EmptyCheckUtils.isListEmpty(contents)) {
            return;
        }
        List<RoomItem> newContents = deduplicateRoomList(contents);
        if (EmptyCheckUtils.isListEmpty(newContents)) {
            return;
        }
        Activity taskTop = ApplicationUtils.getTaskTop();
        // Insertion only happens when the top activity is a live activity that still exists;
        // otherwise firstInsertFollow stays true and the next room entry tries again.
        if (taskTop instanceof LiveActivity && ActivityUtil.checkActivityExist(taskTop)) {
            // Drops the room being watched so it is not inserted into its own list.
            if (newContents.contains(((LiveActivity) taskTop).getCurrentRoomItem())) {
                newContents.remove(((LiveActivity) taskTop).getCurrentRoomItem());
            }
            if (EmptyCheckUtils.isListEmpty(newContents)) {
                return;
            }
            firstInsertFollow = false;
            InsertRoomsEvent insertRoomsEvent = new InsertRoomsEvent(newContents);
            EventBus.getDefault().post(insertRoomsEvent);
        }
    }

    /**
     * 对比先前进过的直播间列表，生成新的列表
     */
    private List<RoomItem> deduplicateRoomList(List<RoomItem> contents) {
        if (EmptyCheckUtils.isListEmpty(browsedRooms)) {
            browsedRooms = new ArrayList<>();
        }
        List<RoomItem> newContents = new ArrayList<>();
        for (RoomItem roomItem : contents) {
            if (!browsedRooms.contains(roomItem)) {
                // Flags the response's own RoomItem objects, so the mark travels with them in the
                // posted event; matching uses RoomItem equality.
                roomItem.insertItem = true;
                newContents.add(roomItem);
            }
        }
        return newContents;
    }

    /**
     * 把进过的直播间列表放入列表
     */
    public void addToBrowsedRooms(RoomItem roomItem) {
        if (browsedRooms == null) {
            browsedRooms = new ArrayList<>();
        }
        // Has no duplicate check, so the same room can be added more than once.
        browsedRooms.add(roomItem);
    }

    /**
     * 侧边列表引导
     */
    public boolean showSideListGuide() {
        if (!SPDataHelper.isTodayFirstShowSideListGuide()) {
            return false;
        }
        FollowBackBean followBackConfig = getFollowBackConfig();
        //限制在“sidelistShowTimes”次以内
        boolean times = SPDataHelper.showSideListGuideTimesLimit(followBackConfig != null ? Integer.valueOf(followBackConfig.sidelistShowTimes) : 0);
        cancelTimeOutTimer();
        // Armed before the limit result is checked, so it runs in both cases; a response cancels
        // it, while an error or the timeout finishes the live activity. The null check skips the
        // callback once cancelTimeOutTimer has cleared the field.
        timeoutTimer = RxTimer.timer(1000, () -> {
            if (timeoutTimer == null) {
                return;
            }
            finishLiveActivity();
        });
        if (!times) {
            getFollowList().subscribe(new HttpSubscriber<RoomListBean>() {
                @Override
                public void onNext(RoomListBean roomItemBeans) {
                    cancelTimeOutTimer();
                    checkShowGuide(roomItemBeans);
                }

                @Override
                public void onError(Throwable error) {
                    finishLiveActivity();
                }
            });
        }
        // True means the request was sent and a guide may still follow.
        return !times;
    }

    private void checkShowGuide(RoomListBean beans) {
        Activity taskTop = ApplicationUtils.getTaskTop();
        // If the top activity is not a live activity, this returns without finishing anything.
        if (!(taskTop instanceof LiveActivity) || !ActivityUtil.checkActivityExist(taskTop)) {
            return;
        }
        // Example: two live rooms always show the guide; one room shows it only if it is not the
        // current room or the current room is null; an empty or null list never does.
        boolean showSideListGuide = (beans != null && !EmptyCheckUtils.isListEmpty(beans.contents)) &&
                (beans.contents.size() > 1 ||
                        (((LiveActivity) taskTop).getCurrentRoomItem() == null  //防止如果是在theaterFragment进得直播间，会有null
                                || !beans.contents.contains(((LiveActivity) taskTop).getCurrentRoomItem())));
        if (showSideListGuide) {
            (new UPopup.Builder(taskTop)
                    .popupPosition(PopupPosition.Right)
                    .hasShadowBg(false)
                    .asCustom(new MyFollowAnchorPopup(taskTop, ((LiveActivity) taskTop).getCurrentRoomId(), true)))
                    .showPopup();
            ReportUtils.createBuild().event("sidelist_guide_show").report();
            SPDataHelper.showSideListGuide();
        } else {
            finishLiveActivity();
        }
    }

    /**
     * Cancels first so a pending timer cannot fire afterwards; only a top-level LiveActivity is
     * finished.
     */
    private void finishLiveActivity() {
        cancelTimeOutTimer();
        Activity taskTop = ApplicationUtils.getTaskTop();
        if (taskTop instanceof LiveActivity) {
            taskTop.finish();
        }
    }

    private void cancelTimeOutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private FollowBackBean getFollowBackConfig() {
        // Caches the first non-null config; a null result is fetched again on the next call.
        if (mFollowBackConfig == null) {
            mFollowBackConfig = ApplicationUtils.getStartManager().getFollowbackConfig();
        }
        return mFollowBackConfig;
    }

}
