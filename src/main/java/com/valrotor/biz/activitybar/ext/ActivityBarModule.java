/*
 * Connects the live-room activity banner bar to the component event bus. initContext binds it to a
 * LiveActivity's lifecycle and creates the ActivityBarController that the other calls forward to.
 * handleEvent sends player room-change events to a fresh banner request, IM events to add, remove
 * or modify banners, and room-controller events to a reset. The open/closed flag is kept here, and
 * the banner view reads it back through getActivityBarStatus.
 */
package com.valrotor.biz.activitybar.ext;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.RoomItemParams;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompEvent;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.activitybar.ActivityBarController;
import com.valrotor.biz.im.ext.IMApi;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.uqplayer.ext.IPlayerApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc 活动入口
 */
public class ActivityBarModule extends BaseLifecycleComp implements IActivityBarApi {

    /**
     * Values of the "type" int carried in an IM banner event's params; handleIMEvent ignores any
     * other value.
     */
    private static final int TYPE_BANNER_ADD = 1;
    private static final int TYPE_BANNER_REMOVE = 2;
    private static final int TYPE_BANNER_MODIFY = 3;
    /**
     * Sent as the string "7" to requestAdsBanner in checkActivitys.
     */
    private static final int ACTIVITY_TAB_ID = 7;

    /**
     * Null until initContext receives a LiveActivity, and null again after onDestroy, so every use
     * is null-checked.
     */
    private ActivityBarController mActivityBarController;
    private Lifecycle mLifeCycle;
    /**
     * Starts true and is set back to true on every room-controller event.
     */
    private boolean isOpen = true;

    @Override
    public void onCreate() {
    }

    @Override
    protected void onDestroy() {
        // Also called from initContext when rebinding, so the old controller is reset before a new
        // one replaces it.
        if (mActivityBarController != null) {
            mActivityBarController.reset();
            mActivityBarController = null;
        }
        mLifeCycle = null;
    }

    @Override
    protected void handleEvent(UquCompEvent event) {
        super.handleEvent(event);
        QuLogUtils.w(event == null ? "event==null" :
                ("src = " + event.src() + " event = " + event.getEvent() + " params = " + event.getParams()));
        // Checked after logging, so a null event is still recorded before it is dropped.
        if (event == null) {
            return;
        }
        // Each source branch matches one registration in registerEvents.
        if (IPlayerApi.class.equals(event.src())) {
            handleRoomChangeEvent(event);

        } else if (IMApi.class.equals(event.src())) {
            handleIMEvent(event);
        } else if (ILiveRoomControllerApi.class.equals(event.src())) {
            isOpen = true;
            if (mActivityBarController != null) {
                mActivityBarController.reset();
            }
        }
    }

    private void handleIMEvent(UquCompEvent event) {
        // IM banner updates that arrive before initContext or after onDestroy are discarded.
        if (mActivityBarController == null) {
            return;
        }
        switch (event.getEvent()) {
            case 2:
                Bundle params = event.getParams();
                if (params == null) {
                    return;
                }
                int type = params.getInt("type");
                // The same list goes to whichever controller call matches type; it is null if the
                // bundle has no "banners" entry.
                List<BannerItem> banners = params.getParcelableArrayList("banners");
                if (type == TYPE_BANNER_REMOVE) {
                    mActivityBarController.removeBanners(banners);
                } else if (type == TYPE_BANNER_ADD) {
                    mActivityBarController.addBanner(banners);
                } else if (type == TYPE_BANNER_MODIFY) {
                    mActivityBarController.modifyBanner(banners);
                }
                break;
            default:
                break;
        }
    }

    private void handleRoomChangeEvent(UquCompEvent event) {
        switch (event.getEvent()) {
            case 1:
                if (mActivityBarController != null) {
                    if (event.getParams() != null) {
                        // Falls back to an empty anchor id when the key is absent; the banner
                        // request below runs even when there is no controller or no params.
                        String anchorId = event.getParams().getString("anchorId", "");
                        mActivityBarController.setAnchorId(anchorId);
                    }
                }
                checkActivitys();
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerEvents() {
        registerEvent(IMApi.class, 2, IActivityBarApi.class);
        registerEvent(IPlayerApi.class, 1, IActivityBarApi.class);
        registerEvent(ILiveRoomControllerApi.class, 1, IActivityBarApi.class);
    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IMApi.class, IPlayerApi.class, ILiveRoomControllerApi.class);
    }

    @Override
    public void initContext(Object... context) {
        // Only a LiveActivity as the first argument is accepted; at least one argument must be
        // passed, or the array index throws.
        if (context[0] instanceof LiveActivity) {
            Lifecycle liveLifeCycle = ((LiveActivity) context[0]).getLifecycle();
            // Rebinding first detaches from the previous lifecycle and tears down the old
            // controller, so only one lifecycle holds this observer.
            if (mLifeCycle != null) {
                mLifeCycle.removeObserver(this);
                onDestroy();
            }
            mLifeCycle = liveLifeCycle;
            mLifeCycle.addObserver(this);
            mActivityBarController = new ActivityBarController((Activity) context[0]);
        }
    }

    private void checkActivitys() {
        RoomItemParams roomItemParams = new RoomItemParams();
        roomItemParams.roomId = "";
        // Serialises a RoomItemParams with roomId set to "" into the JSON request body.
        String s = GsonUtils.toJson(roomItemParams, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // The request is subscribed on the io scheduler, and results are observed on the Android
        // main thread, where the controller is touched.
        ApiManager.getInstance().getService(ApiService.class).requestAdsBanner("" + ACTIVITY_TAB_ID, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(QuScheduler.composeThread())
                .subscribeOn(Schedulers.io())
                .subscribe(bannerListBean -> {
                    List<BannerItem> banners = null;
                    // A null response becomes an empty list, so the controller is still told the
                    // banner set.
                    if (bannerListBean == null) {
                        banners = new ArrayList<>();
                    } else {
                        banners = bannerListBean.banners;
                    }
                    for (int i = 0; i < banners.size(); i++) {
                        // Every fetched banner is marked with status 1 before it is handed over.
                        banners.get(i).status = 1;
                    }
                    // The module may have been destroyed while the request was in flight.
                    if (mActivityBarController != null) {
                        mActivityBarController.setOtherBanner(banners);
                    }
                }, throwable -> {
                    if (mActivityBarController != null) {
                        // On failure the controller receives null instead of a list.
                        mActivityBarController.setOtherBanner(null);
                    }
                });
    }

    @Override
    public void send2H5(RoomActivityH5Bean rah5) {
        if (mActivityBarController != null) {
            mActivityBarController.send2H5(rah5);
        }
    }

    @Override
    public boolean getActivityBarStatus() {
        return isOpen;
    }

    @Override
    public void setActivityBarStatus(boolean isOpen) {
        // The flag is stored first because the view's closeOrOpenActivityBar reads it back through
        // getActivityBarStatus.
        this.isOpen = isOpen;
        if (mActivityBarController != null) {
            mActivityBarController.closeOrOpenActivityBar();
        }
    }
}
