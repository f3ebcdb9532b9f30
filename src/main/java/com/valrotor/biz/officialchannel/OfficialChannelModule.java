/*
 * Runs the official-channel layer of a live room. It decides whether an entered room belongs to an
 * official channel, keeps the channel config handed to displayOfficialInfo, and then draws a
 * top-bar sign, pop tips, dialogs and a one-time guide over the bound LiveActivity. IM frames from
 * handleEvent and the channel info feed delayed messages into a main-looper Handler, which later
 * switches to the next anchor's room, joins a channel from an ordinary room, or removes the
 * widgets. officialChannelConfig is the shared state: most paths return early while it is null,
 * and removeOfficialWidget and clearState null it. initContext must bind the activity first, and
 * isInteresting is expected before joinOfficialRoom.
 */
package com.valrotor.biz.officialchannel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.gyf.immersionbar.NotchUtils;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.OfficialChannelMessage;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelConfig;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelInfo;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompEvent;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.valrotor.biz.im.ext.IMApi;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.officialchannel.dialog.OfficialChannelProgramListDialog;
import com.valrotor.biz.officialchannel.dialog.OfficialChannelRuleDialog;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;
import com.valrotor.biz.officialchannel.widget.OfficialChannelFollowTipsView;
import com.valrotor.biz.officialchannel.widget.OfficialChannelOverView;
import com.valrotor.biz.officialchannel.widget.OfficialChannelPopTips;
import com.valrotor.biz.officialchannel.widget.OfficialChannelPreEnterView;
import com.valrotor.biz.officialchannel.widget.OfficialChannelSignView;
import com.valrotor.biz.room.RoomUtils;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the component API that other modules call and as the view handed to the presenter in
 * the constructor, so presenter results come back through the IOfficialChannelView methods here.
 */
public class OfficialChannelModule extends BaseLifecycleComp implements IOfficialChannelApi, IOfficialChannelView {
    private final String TAG = "OfficialChannelModule";

    private Lifecycle lifeCycle;

    private LiveActivity liveActivity;
    private OfficialChannelSignView officialSignView;
    /**
     * Backs bindUntilEvent instead of the activity lifecycle. Because it is a BehaviorSubject, a
     * new subscriber first receives the latest event, and resetLifecycle pushes DESTROY then
     * CREATE to end streams from the previous room.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    private OfficialChannelPresenter presenter;
    private OfficialChannelConfig officialChannelConfig;
    private Handler handler;

    private final int MSG_SWITCH_ROOM = 1;//自动切换直播间
    private final int MSG_CLEAR_POP_VIEW = 2;//隐藏PopView
    private final int MSG_JOIN_OFFICIAL_FROM_ROOM = 3;//从普通直播间切入官频
    private final int MSG_REMOVE_OFFICIAL_WIDGET = 4;//下一轮表演未开始,退出官频
    /**
     * Refreshes the sign's remaining time and the open program list, then closes both dialogs 500
     * ms later.
     */
    private final int MSG_UPDATE_SIGN_TIME = 5;

    /**
     * Anchor id chosen by the last switchLiveRoom. joinOfficialRoom later pairs it with the
     * server's remaining seconds; it stays 0 until a switch happens.
     */
    private long dutyId = 0;

    /**
     * Stored in the cache as the enter type. getRoomStayReportChannelType turns these two values
     * into the report codes "1" and "2".
     */
    public static final int TYPE_ENTRANCE = 1;//从入口进入官频
    public static final int TYPE_ROOM = 2;//不同官频直播间切换进入官频
    /**
     * Non-null only while the guide overlay is up. Both removeGuide and the guide's onRemoved
     * callback clear it.
     */
    private Controller guideController;

    @Override
    public void mockSwitchNextRoom() {
        if (officialChannelConfig != null && liveActivity != null) {
            switchLiveRoom(officialChannelConfig.getNextId());
        }
    }

    @Override
    public void mockSwitchRoomEvent(int type) {
        // Builds a synthetic message and sends it down the same path as IM frames. Case 1 joins
        // channel 1 after (10 + 1) s. Cases 2 to 4 run the in-channel branch with next-anchor
        // status 1, 2 or 3, and only case 2 carries the real next id. If status 3 counts as
        // paused, case 4's 300 s becomes 300 / 60 = 5 minutes in the tip. Any other type sends a
        // message with default fields.
        if (officialChannelConfig == null) {
            return;
        }
        OfficialChannelMessage message = new OfficialChannelMessage();
        switch (type) {
            case 1:
                message.roomType = 2;
                message.officialId = 1;
                message.surplusSecond = 10;
                break;
            case 2:
                message.roomType = 1;
                message.nextAnchorStatus = 1;
                message.surplusSecond = 10;
                message.nextId = officialChannelConfig.getNextId();
                break;
            case 3:
                message.roomType = 1;
                message.nextAnchorStatus = 2;
                message.surplusSecond = 10;
                break;
            case 4:
                message.roomType = 1;
                message.nextAnchorStatus = 3;
                message.surplusSecond = 10;
                message.surplusSecondNext = 300;
                break;

        }
        handleNextRoomMessage(message);
    }

    public OfficialChannelModule() {
        presenter = new OfficialChannelPresenter(this);
        // Every delayed step runs on the main looper, so the view work inside it stays on the UI
        // thread. The callback returns true for every message, so the Handler never falls back to
        // handleMessage.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case MSG_SWITCH_ROOM:
                    if (officialChannelConfig == null) {
                        return true;
                    }
                    // The id arrives as a boxed Long from the nextId autoboxed in
                    // handleSwitchInnerNextRoom. Any other object is dropped.
                    if (!(msg.obj instanceof Long)) {
                        return true;
                    }
                    long id = (long) msg.obj;
                    // A viewer who follows the anchor stays in the current room: the channel
                    // widgets are removed instead of switching rooms.
                    if (OfficialChannelCache.getInstance().isFollowAnchor()) {
                        removeOfficialWidget();
                    } else {
                        switchLiveRoom(id);
                    }
                    break;
                case MSG_CLEAR_POP_VIEW:
                    clearPopView();
                    break;
                case MSG_JOIN_OFFICIAL_FROM_ROOM:
                    // The obj is the long officialId boxed by handleAnchor2OfficialChannel, so
                    // unboxing it here matches what was sent.
                    getOfficialChannelInfo((long) msg.obj, TYPE_ROOM);
                    break;
                case MSG_REMOVE_OFFICIAL_WIDGET:
                    removeOfficialWidget();
                    break;
                case MSG_UPDATE_SIGN_TIME:
                    updateOfficialSignView();
                    OfficialChannelProgramListDialog.updateAnchorList();
                    // The delay lets the refreshed list show briefly before both dialogs close.
                    handler.postDelayed(() -> {
                        OfficialChannelProgramListDialog.dismissDialog();
                        OfficialChannelRuleDialog.dismissDialog();
                    }, 500);
                    break;
            }
            return true;
        });
    }

    /**
     * Passes -1 as the remaining seconds; joinOfficialRoom later replaces it with the server's
     * surplusSecond for dutyId. dutyId and the current anchor are updated even when no room item
     * matches, but only a found room switches and resets the cache to entrance behaviour with the
     * time forced on.
     */
    private void switchLiveRoom(long id) {
        QuLogUtils.d("OfficialChannel", "switchLiveRoom id = " + id);
        if (officialChannelConfig != null) {
            dutyId = id;
            officialChannelConfig.updateCurrentAnchor(id, -1);
            RoomItem roomItem = officialChannelConfig.getRoomItem(id);
            QuLogUtils.d("OfficialChannel", "switchLiveRoom roomId = " + (roomItem == null || roomItem.roomData == null ? null : roomItem.roomData.roomId));
            if (roomItem != null) {
                ModuleLiveRoomControllerUtils.switchRoom(roomItem);
                //自动切换房间走从频道进入的逻辑
                OfficialChannelCache.getInstance().setEnterType(TYPE_ENTRANCE);
                OfficialChannelCache.getInstance().setForceShowTime(true);
            }
        }
    }

    /**
     * Quick-return detection. isInteresting clears lastExitRoomId and shifts currentCheckTime into
     * lastCheckTime, so lastCheckTime is when the previous isInteresting ran. Example: the
     * previous check ran at t=10 000 ms and the info arrives at 12 000 ms, so the cost is 2 000 <
     * 3 000 and the info is ignored.
     */
    private String lastExitRoomId = null;
    private long lastCheckTime = System.currentTimeMillis();
    private long currentCheckTime = System.currentTimeMillis();

    @Override
    public boolean isInteresting(RoomItem roomItem) {
        QuLogUtils.d("OfficialChannel", "isInteresting");
        lastExitRoomId = null;
        lastCheckTime = currentCheckTime;
        currentCheckTime = System.currentTimeMillis();
        OfficialChannelCache.getInstance().reset();
        resetLifecycle();
        if (roomItem != null && roomItem.isOfficialChannelRoom()) {
            getOfficialChannelInfo(roomItem.officialChannelConf.id, TYPE_ENTRANCE);
            return true;
        } else {
            //清空请求接口状态
            clearState();
            return false;
        }
    }

    /**
     * removeCallbacksAndMessages(null) also drops posted Runnables, such as the delayed dialog
     * close, and every pending switch, join or removal.
     */
    private void clearState() {
        removeOfficialWidget();
        handler.removeCallbacksAndMessages(null);
        officialChannelConfig = null;
        isStartRoom = false;
    }

    @Override
    public void joinOfficialChannelFromRoomSuccess(long officialId) {
        QuLogUtils.d("OfficialChannel", "joinOfficialChannelFromRoomSuccess officialId = " + officialId);
        if (isStartRoom) {
            isStartRoom = false;
        } else {
            getOfficialChannelInfo(officialId, TYPE_ROOM);
        }
        //进入officialId 频道成功
        OfficialChannelCache.getInstance().setForceShowTime(true);
    }

    @Override
    public Flowable<RoomGuestVo> joinOfficialRoom(String roomId) {
        QuLogUtils.d("OfficialChannel", "joinOfficialRoom roomId = " + roomId);
        if (officialChannelConfig == null) {
            QuLogUtils.e("OfficialChannel", "should call isInteresting() first !!!");
        }
        return presenter.enterOfficialRoom(roomId)
                .map(guestVo -> {
                    if (officialChannelConfig == null) {
                        throw new IllegalStateException("should call OfficialChannelModule.isInteresting() first");
                    }
                    officialChannelConfig.updateCurrentAnchor(dutyId, guestVo.surplusSecond);
                    //加入官频房间,走从频道进入逻辑,和推荐的同逻辑
                    OfficialChannelCache.getInstance().setEnterType(TYPE_ENTRANCE);
                    OfficialChannelCache.getInstance().setForceShowTime(true);
                    // Removing first keeps at most one refresh queued. Sending through the handler
                    // moves the view update onto the main thread, whatever thread emits guestVo.
                    handler.removeMessages(MSG_UPDATE_SIGN_TIME);
                    handler.sendEmptyMessage(MSG_UPDATE_SIGN_TIME);
                    return guestVo;
                });
    }

    @Override
    public void exitOfficialRoom(String roomId) {
        QuLogUtils.d("OfficialChannel", "exitOfficialRoom roomId = " + roomId);
        // Remembered so displayOfficialInfo can ignore an immediate return to this same room.
        lastExitRoomId = roomId;
        presenter.exitOfficialRoom(roomId);
    }

    /**
     * Set when an entrance start is launched, so that the matching
     * joinOfficialChannelFromRoomSuccess does not request the info again.
     */
    private boolean isStartRoom = false;

    @Override
    public void displayOfficialInfo(OfficialChannelInfo info, int type) {
        QuLogUtils.d("OfficialChannel", "displayOfficialInfo type = " + type);
        if (info == null || info.officialChannelConf == null) {
            QuLogUtils.d("OfficialChannel", "官频异常");
            handleOfficialChannelError();
            return;
        } else {
            officialChannelConfig = info.officialChannelConf;
        }
        // A closed channel returns before the enter type is stored or any widget is shown.
        if (officialChannelConfig.isOfficialChannelClosed()) {
            //官频结束
            handleOfficialChannelClosed();
            return;
        }
        OfficialChannelCache.getInstance().setEnterType(type);
        RoomItem roomItem = officialChannelConfig.getCurrentRoomItem();
        if (type == TYPE_ENTRANCE) {
            isStartRoom = true;
            ModuleLiveRoomControllerUtils.startRoom(roomItem);
            if (officialChannelConfig.currentOfficialAnchor != null) {
                // If 15 s or less remain, the next-room handling is scheduled now. Example:
                // surplusSecond 12 with a living next anchor leads to a switch after (12 + 1) ×
                // 1000 = 13 000 ms.
                if (officialChannelConfig.currentOfficialAnchor.surplusSecond <= 15) {
                    handleSwitchInnerNextRoom(officialChannelConfig.currentOfficialAnchor.nextAnchorStatus,
                            officialChannelConfig.currentOfficialAnchor.surplusSecond,
                            officialChannelConfig.currentOfficialAnchor.getNextTime(),
                            officialChannelConfig.currentOfficialAnchor.nextId);
                }
            }
        } else if (type == TYPE_ROOM) {
            // Only a room exited after the latest isInteresting can match here, because
            // isInteresting clears lastExitRoomId.
            if (roomItem != null && roomItem.getRoomId() != null && roomItem.getRoomId().equals(lastExitRoomId)) {
                QuLogUtils.w("OfficialChannel", "lastExitRoomId = " + lastExitRoomId);
                long cost = (System.currentTimeMillis() - lastCheckTime);
                if (cost < 3 * 1000) {
                    // 如果从上次离开切入的官频又直接回到了原官频
                    QuLogUtils.w("OfficialChannel", "quick switch room");
                    return;
                }
            }
            if (officialChannelConfig.currentOfficialAnchor != null) {
                // Example: surplusSecond 4 shows the pre-enter pop and queues the join after (4 +
                // 1) × 1000 = 5 000 ms.
                if (officialChannelConfig.currentOfficialAnchor.surplusSecond <= 5) {
                    handleAnchor2OfficialChannel(officialChannelConfig.currentOfficialAnchor.surplusSecond,
                            officialChannelConfig.currentOfficialAnchor.officialId);
                }
            }
        }
        showOfficialWidget();
    }

    @Override
    public String getRoomStayReportChannelType() {
        int channelType = 0;
        if (officialChannelConfig != null) {
            if (OfficialChannelCache.getInstance().getEnterType() == TYPE_ENTRANCE) {
                channelType = 1;
            } else if (OfficialChannelCache.getInstance().getEnterType() == TYPE_ROOM) {
                channelType = 2;
            }
        }
        return channelType + "";
    }

    private void getOfficialChannelInfo(long officialId, int type) {
        presenter.getOfficialInfo(officialId, type);
    }

    private void resetLifecycle() {
        // DESTROY ends every stream bound until ON_DESTROY. CREATE then becomes the value replayed
        // to later subscribers.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void showOfficialProgramListDialog(boolean isAutoShow) {
        if (officialChannelConfig == null) {
            return;
        }
        OfficialChannelProgramListDialog.show(officialChannelConfig, isAutoShow, (dialog) -> {
            if (OfficialChannelCache.getInstance().getEnterType() == TYPE_ENTRANCE) {
                if (OfficialChannelCache.getInstance().isFollowAnchor()) {
                    if (officialChannelConfig != null && officialChannelConfig.getCurrentOfficialAnchor() != null) {
                        showPreEnterPop(officialChannelConfig.getCurrentOfficialAnchor().getLeftTime(), true);
                    }
                }
            }
        });
    }

    @Override
    public boolean isOfficialChannel() {
        // True only when the host of the current room is the channel's current anchor.
        return officialChannelConfig != null
                && officialChannelConfig.getCurrentOfficialAnchor() != null
                && RoomUtils.getHostUserId() == officialChannelConfig.getCurrentOfficialAnchor().anchorId;
    }

    @Override
    public long getOfficialId() {
        // Returns -1 while no channel is loaded.
        return officialChannelConfig == null ? -1 : officialChannelConfig.id;
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Subscribes to IM event code 3, the same code handleEvent filters on.
        registerEvent(IMApi.class, 3, IOfficialChannelApi.class);
    }

    @Override
    protected void handleEvent(UquCompEvent event) {
        super.handleEvent(event);
        switch (event.getEvent()) {
            case 3:
                Bundle params = event.getParams();
                if (params == null) {
                    return;
                }
                String action = params.getString("action");
                // Only frames whose action is "OfficialAnchor" are used. Their data must be an
                // OfficialChannelMessage for the cast to succeed.
                if ("OfficialAnchor".equals(action)) {
                    FrameBody frameBody = params.getParcelable("frame_body");
                    if (frameBody == null) {
                        return;
                    }
                    handleNextRoomMessage((OfficialChannelMessage) frameBody.getData());
                }
                break;
            default:
                break;
        }
    }

    private void handleNextRoomMessage(OfficialChannelMessage message) {
        if (message == null) {
            return;
        }
        QuLogUtils.d("OfficialChannel", "handleNextRoomMessage : " + message);
        // roomType 1 means a change of anchor inside the channel and 2 means moving from an
        // ordinary room into a channel. Other values are ignored.
        if (message.roomType == 1) {
            // switch inner next room 官频直播间内下一个房间
            handleSwitchInnerNextRoom(message.nextAnchorStatus, message.surplusSecond, message.surplusSecondNext, message.nextId);
        } else if (message.roomType == 2) {
            // 切换直播间到官频节目已开始
            handleAnchor2OfficialChannel(message.surplusSecond, message.officialId);
        }
    }

    /**
     * officialId 0 or below is ignored. The join waits one second past the countdown, so
     * leftSeconds 10 gives 11 000 ms, and each call replaces any earlier pending join.
     */
    private void handleAnchor2OfficialChannel(int leftSeconds, long officialId) {
        if (officialId > 0) {
            showPreEnterPop(leftSeconds, false);
            handler.removeMessages(MSG_JOIN_OFFICIAL_FROM_ROOM);
            Message msg = Message.obtain();
            msg.what = MSG_JOIN_OFFICIAL_FROM_ROOM;
            msg.obj = officialId;
            handler.sendMessageDelayed(msg, (leftSeconds + 1) * 1000L);
        }
    }

    /**
     * Needs a config. For a living next anchor it refreshes the remaining time and shows one
     * prompt, then schedules the switch surplusTime + 1 seconds ahead with the forced time display
     * off. Paused and over statuses show a tip instead, and showPopTips removes the widgets when
     * that tip expires.
     */
    private void handleSwitchInnerNextRoom(int status, int surplusTime, int surplusSecondNext, long nextId) {
        if (officialChannelConfig == null) {
            return;
        }
        if (OfficialChannelUtil.isNextAnchorLiving(status)) {
            officialChannelConfig.updateCurrentAnchor(officialChannelConfig.getCurrentId(), surplusTime);
            boolean isShowTips = false;
            if (OfficialChannelCache.getInstance().getEnterType() == TYPE_ROOM) {
                // The persisted flag limits the follow pop to the first room-switch viewer ever.
                // Everyone else gets the program list auto-shown at most once per anchor id.
                if (!SPDataHelper.hasOfficialChannelShowStayPop()) {
                    showFollowPop(surplusTime);
                    isShowTips = true;
                }
            }
            if (!isShowTips) {
                long id = officialChannelConfig.getCurrentId();
                if (!OfficialChannelCache.getInstance().isLastAutoProgramListId(id)) {
                    OfficialChannelCache.getInstance().setLastAutoProgramListId(id);
                    showOfficialProgramListDialog(false);
                }
            }
            handler.removeMessages(MSG_SWITCH_ROOM);
            Message msg = Message.obtain();
            msg.what = MSG_SWITCH_ROOM;
            msg.obj = nextId;
            handler.sendMessageDelayed(msg, (surplusTime + 1) * 1000L);
            OfficialChannelCache.getInstance().setForceShowTime(false);
        } else {
            if (OfficialChannelUtil.isOfficialChannelPaused(status)) {
                OfficialChannelCache.getInstance().setForceShowTime(true);
                // Integer division gives whole minutes: 300 gives 5, and 90 gives 1.
                showPopTips(surplusTime, "当前主播即将表演结束\n可在" + surplusSecondNext / 60 + "分钟后观看下一轮表演");
            } else if (OfficialChannelUtil.isOfficialChannelOver(status)) {
                OfficialChannelCache.getInstance().setForceShowTime(true);
                showPopTips(surplusTime, "今日官频节目即将表演结束\n可继续观看她的直播");
            }
        }
    }

    /**
     * Marks the persisted flag and records the anchor id before drawing, so this anchor's program
     * list is not auto-shown later. Every pop uses POP_TAG, and clearPopView first removes the
     * previous one.
     */
    private void showFollowPop(int surplusTime) {
        if (liveActivity == null || liveActivity.mRoomFragment == null || liveActivity.mRoomFragment.mVideoContenView == null) {
            return;
        }
        SPDataHelper.officialChannelShowStayPopDone();
        if (officialChannelConfig != null) {
            OfficialChannelCache.getInstance().setLastAutoProgramListId(officialChannelConfig.getCurrentId());
        }
        RelativeLayout relativeLayout = liveActivity.mRoomFragment.mVideoContenView;
        clearPopView();
        OfficialChannelFollowTipsView officialChannelFollowTipsView = new OfficialChannelFollowTipsView(liveActivity);
        officialChannelFollowTipsView.setTag(POP_TAG);
        officialChannelFollowTipsView.setLayoutParams(getPopViewLayoutParams());
        relativeLayout.addView(officialChannelFollowTipsView);
        officialChannelFollowTipsView.startTimer(surplusTime, null);
    }

    /**
     * With isNotifyNextAnchor set, the default text is replaced by the follow-success text.
     */
    private void showPreEnterPop(int surplusTime, boolean isNotifyNextAnchor) {
        if (liveActivity == null || liveActivity.mRoomFragment == null || liveActivity.mRoomFragment.mVideoContenView == null) {
            return;
        }
        RelativeLayout relativeLayout = liveActivity.mRoomFragment.mVideoContenView;
        clearPopView();
        OfficialChannelPreEnterView officialChannelPreEnterView = new OfficialChannelPreEnterView(liveActivity);
        officialChannelPreEnterView.setTag(POP_TAG);
        officialChannelPreEnterView.setLayoutParams(getPopViewLayoutParams());
        relativeLayout.addView(officialChannelPreEnterView);
        if (isNotifyNextAnchor) {
            officialChannelPreEnterView.setInfo("跟随主播成功", "即将进入主播直播间");
        }
        officialChannelPreEnterView.startTimer(surplusTime, null);
    }

    /**
     * Placed 40 dp below the notch instead of at the shared pop position. Both pending expiry
     * messages are replaced, so the tip and all channel widgets go away together after surplusTime
     * seconds.
     */
    private void showPopTips(int surplusTime, String tips) {
        if (liveActivity == null || liveActivity.mRoomFragment == null || liveActivity.mRoomFragment.mVideoContenView == null) {
            return;
        }
        RelativeLayout relativeLayout = liveActivity.mRoomFragment.mVideoContenView;
        clearPopView();
        OfficialChannelPopTips officialChannelPopTips = new OfficialChannelPopTips(liveActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = NotchUtils.getNotchHeight(liveActivity) + ScreenUtils.dip2px(40);
        layoutParams.leftMargin = ScreenUtils.dip2px(22);
        officialChannelPopTips.setLayoutParams(layoutParams);
        officialChannelPopTips.setTag(POP_TAG);
        officialChannelPopTips.setArrowLeftMargin(ScreenUtils.dip2px(45));
        officialChannelPopTips.setTips(tips);
        relativeLayout.addView(officialChannelPopTips);
        handler.removeMessages(MSG_CLEAR_POP_VIEW);
        handler.removeMessages(MSG_REMOVE_OFFICIAL_WIDGET);
        handler.sendEmptyMessageDelayed(MSG_CLEAR_POP_VIEW, surplusTime * 1000L);
        handler.sendEmptyMessageDelayed(MSG_REMOVE_OFFICIAL_WIDGET, surplusTime * 1000L);
    }

    /**
     * Shared placement for the follow and pre-enter pops: 110 dp from the top and 10 dp from the
     * left of the video container.
     */
    private RelativeLayout.LayoutParams getPopViewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dip2px(110);
        layoutParams.leftMargin = ScreenUtils.dip2px(10);
        return layoutParams;
    }

    private final String POP_TAG = "OFFICIAL_CHANNEL_POP_TAG";

    /**
     * findViewWithTag returns the first match, so each call removes at most one pop.
     */
    private void clearPopView() {
        if (liveActivity == null || liveActivity.mRoomFragment == null || liveActivity.mRoomFragment.mVideoContenView == null) {
            return;
        }
        RelativeLayout relativeLayout = liveActivity.mRoomFragment.mVideoContenView;
        View tips = relativeLayout.findViewWithTag(POP_TAG);
        if (tips != null) {
            relativeLayout.removeView(tips);
        }
    }

    /**
     * Also nulls the config, so any later timed message or API call sees no channel. Pending
     * handler messages stay queued; only clearState removes them.
     */
    private void removeOfficialWidget() {
        if (officialSignView != null) {
            if (officialSignView.getParent() instanceof ViewGroup) {
                ((ViewGroup) officialSignView.getParent()).removeView(officialSignView);
            }
            officialSignView = null;
        }
        OfficialChannelProgramListDialog.dismissDialog();
        OfficialChannelRuleDialog.dismissDialog();
        clearPopView();
        removeGuide();
        officialChannelConfig = null;
    }

    private void handleOfficialChannelClosed() {
        if (officialChannelConfig == null) {
            return;
        }
        if (liveActivity == null) {
            return;
        }
        // When the controller reports the first room, it moves on to the next live room instead of
        // showing the end overlay.
        ILiveRoomControllerApi liveRoomControllerApi = (ILiveRoomControllerApi) UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
        if (liveRoomControllerApi != null) {
            if (liveRoomControllerApi.isFirstRoom()) {
                liveRoomControllerApi.nextLiveRoom();
                return;
            }
        }
        // The overlay is found by id in the content view and added full screen only once; later
        // calls just give it the new config.
        ViewGroup contentView = liveActivity.findViewById(android.R.id.content);
        OfficialChannelOverView officialChannelOverView = contentView.findViewById(R.id.biz_live_official_channel_over_view);
        if (officialChannelOverView == null) {
            officialChannelOverView = new OfficialChannelOverView(liveActivity);
            officialChannelOverView.setId(R.id.biz_live_official_channel_over_view);
            contentView.addView(officialChannelOverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        officialChannelOverView.setOfficialChannelConfig(officialChannelConfig);
    }

    /**
     * Acts only when the controller reports the first room, and then moves to the next live room;
     * otherwise nothing changes.
     */
    private void handleOfficialChannelError() {
        if (liveActivity == null) {
            return;
        }
        ILiveRoomControllerApi liveRoomControllerApi = (ILiveRoomControllerApi) UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
        if (liveRoomControllerApi != null) {
            if (liveRoomControllerApi.isFirstRoom()) {
                liveRoomControllerApi.nextLiveRoom();
            }
        }
    }

    /**
     * Inserts the sign at index 0 of the top-bar LinearLayout only when neither the layout nor the
     * field already holds one. A first-time entrance viewer gets the guide and skips the auto
     * list. Otherwise the persisted count auto-shows the list on the first two creations: 0
     * becomes 1 and shows, 1 becomes 2 and shows, 2 skips.
     */
    private void showOfficialWidget() {
        if (liveActivity == null) {
            return;
        }
        View leftView = liveActivity.findViewById(R.id.view_top_bar_content_left);
        if (leftView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) leftView;
            View view = linearLayout.findViewById(R.id.biz_live_official_channel_sign);
            if (view == null) {
                if (officialSignView == null) {
                    officialSignView = new OfficialChannelSignView(liveActivity);
                    officialSignView.setId(R.id.biz_live_official_channel_sign);
                    officialSignView.setOnClickListener(v -> {
                        showOfficialProgramListDialog(false);
                        ReportUtils.createBuild().action("click").event("official_click").report();
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(32));
                    layoutParams.topMargin = ScreenUtils.dip2px(4);
                    layoutParams.leftMargin = ScreenUtils.dip2px(10);
                    layoutParams.bottomMargin = ScreenUtils.dip2px(4);
                    linearLayout.addView(officialSignView, 0, layoutParams);
                    if (OfficialChannelCache.getInstance().getEnterType() == TYPE_ENTRANCE
                            && !SPDataHelper.hasOfficialChannelShowGuide()) {
                        updateOfficialSignView();
                        showGuidView();
                        return;
                    }
                    int showCount = SPDataHelper.getOfficialChannelAnchorListShowCount();
                    if (showCount < 2) {
                        SPDataHelper.setOfficialChannelAnchorListShowCount(showCount + 1);
                        showOfficialProgramListDialog(true);
                    }
                }
            }
        }
        // Also refreshes an existing sign, for example after a new config arrives.
        updateOfficialSignView();
    }

    /**
     * The icon and label always come from the config, and the time is set only when a current
     * anchor exists.
     */
    private void updateOfficialSignView() {
        if (officialChannelConfig != null && officialSignView != null) {
            officialSignView.setOfficialInfo(officialChannelConfig.iconUrl, officialChannelConfig.label);
            OfficialChannelAnchor config = officialChannelConfig.getCurrentOfficialAnchor();
            if (config != null) {
                officialSignView.setTimeDesc(config.getLeftTime());
            }
        }
    }

    private void removeGuide() {
        if (guideController != null) {
            guideController.remove();
            guideController = null;
        }
    }

    /**
     * Waits for a layout pass with a positive width, then removes its listener so the guide is
     * built once. At density 2 with no notch and width 200 px, the highlight spans x 10 to 232 and
     * y 6 to 90 with radius 42.
     */
    private void showGuidView() {
        if (officialChannelConfig == null || officialSignView == null) {
            return;
        }
        //等官频标识完成布局、拿到宽度后再展示引导
        officialSignView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (officialSignView == null) {
                    return;
                }
                final int width = officialSignView.getWidth();
                if (width <= 0) {
                    return;
                }
                officialSignView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener is already gone, so if the activity no longer exists the guide is
                // skipped and the persisted flag stays unset.
                if (liveActivity != null && !ActivityUtils.checkActivityExist(liveActivity)) {
                    return;
                }
                removeGuide();
                Builder builder = NewbieGuide.with(liveActivity);
                HighlightOptions optionRight = new HighlightOptions.Builder()
                        .setOnClickListener(v -> {
                            // Tapping the highlight closes the guide and clicks the sign, which
                            // opens the program list.
                            removeGuide();
                            if (officialSignView != null) {
                                officialSignView.performClick();
                            }
                        }).build();
                int top = NotchUtils.getNotchHeight(liveActivity) + ScreenUtils.dip2px(3);
                GuidePage guidePageRight = GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(ScreenUtils.dip2px(5), top, ScreenUtils.dip2px(16) + width, top + ScreenUtils.dip2px(42)),
                                //设置透明的区域
                                HighLight.Shape.ROUND_RECTANGLE, ScreenUtils.dip2px(21), optionRight)
                        .setLayoutRes(R.layout.biz_live_official_channel_guide)
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(LiveApp.get().getResources().getColor(R.color.biz_live_color_b3000000));
                builder.setLabel("mask")
                        .alwaysShow(true)//是否总是显示引导页
                        .addGuidePage(guidePageRight)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                guideController = null;
                            }
                        });

                guideController = builder.build();
                guideController.show();

                // Posted so the guide layout has been inflated; the finger image then sits 20 dp
                // past the sign's right edge and 15 dp below the notch.
                officialSignView.post(() -> {
                    if (liveActivity == null) {
                        return;
                    }
                    View guideParent = liveActivity.findViewById(R.id.clOfficialGuide);
                    if (guideParent != null) {

                        View gifView = guideParent.findViewById(R.id.ivFinger);
                        if (gifView != null) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gifView.getLayoutParams();
                            layoutParams.topMargin = ScreenUtils.dip2px(15) + NotchUtils.getNotchHeight(liveActivity);
                            layoutParams.leftMargin = width + ScreenUtils.dip2px(20);
                            gifView.setLayoutParams(layoutParams);
                        }
                    }
                });

                // Marked as soon as the guide is shown, so showOfficialWidget does not offer it
                // again.
                SPDataHelper.officialChannelShowGuideDone();
            }
        });

    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(ILiveRoomControllerApi.class, IMApi.class);
    }


    @Override
    public void initContext(Object... objs) {
        if (lifeCycle != null) {
            lifeCycle.removeObserver(this);
            onDestroy();
        }
        if (objs[0] instanceof LiveActivity) {
            liveActivity = (LiveActivity) objs[0];
        }
        if (objs[0] instanceof LifecycleOwner) {
            lifeCycle = ((LifecycleOwner) objs[0]).getLifecycle();
            lifeCycle.addObserver(this);
        }
    }

    @Override
    public Context getContext() {
        return liveActivity;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {

    }

    @Override
    public void onCreate() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        clearState();
        liveActivity = null;
        lifeCycle = null;
    }

}
