/*
 * Implements the component API that other modules call, turning each call into a BusUtils tag
 * post, an EventBus event, or a direct action on the activity at the top of the task. It depends
 * on the root and task components and relays task events to the bus. Most room queries and actions
 * look up ApplicationUtils.getTaskTop() and act only when it is a LiveActivity; otherwise they
 * return an empty string or false, or do nothing. Room, gift and dialog data arrive as JSON
 * strings, and GsonUtils parses them before anything is launched.
 */
package com.valrotor.biz.component;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.ShowInputEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompEvent;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.live.api.component.FollowListener;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.component.JoinFansListener;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskEvent;
import com.valrotor.biz.business.history.WatchHistoryActivity;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.feedback.FeedbackManager;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.biz.whisper.WhisperListActivity;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 于组件提供对外的接口体（一般应用中可以直接使用）
 * 类似模块提供直接中间方
 */
public class ComponentModule extends BaseComp implements IComponentApi {
    /**
     * Declares the root and task component interfaces as this component's dependencies.
     */
    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IRootApi.class,ITaskApi.class);
    }

    @Override
    public void initContext(Object... args) {

    }

    /**
     * Subscribes to events published by the task and wallet components so that they reach
     * handleEvent; the numbers 1 and 2 are passed as given.
     */
    @Override
    protected void registerEvents() {
        registerEvent(ITaskApi.class,1,IComponentApi.class);
        registerEvent(IWalletApi.class,2,IComponentApi.class);
    }

    @Override
    protected void handleEvent(UquCompEvent event) {
        // Anything that is not a TaskEvent with event value 1 is ignored, so nothing from the
        // wallet subscription is acted on here unless it arrives as such a TaskEvent.
        if (event instanceof TaskEvent){
            TaskEvent taskEvent= (TaskEvent) event;
            if (taskEvent.getEvent()==1){
                // The payload is the progress still remaining, total minus current: a total of 5
                // with current 2 posts 3.
                BusUtils.post(ComponentBusTag.UPDATE_CHAT_TASK_PROGRESS,taskEvent.getChatTaskTotalProgress()-taskEvent.getChatTaskCurrentProgress());
            }
        }
    }

    /**
     * 接口 随机访问房间
     */
    @Override
    public void randomVisitRoom() {
        //使用事件总线通知
        BusUtils.post(ComponentBusTag.VISIT_RANDOM);
    }

    /**
     * 接口：展示滑动引导动画
     */
    @Override
    public void showSlideGuide() {
        //使用事件总线通知
        BusUtils.post(ComponentBusTag.SHOW_SLIDE_GUIDE_ANIM);
    }

    @Override
    public void showChatInput() {
        // This goes over EventBus as a ShowInputEvent rather than as a BusUtils tag, so receivers
        // subscribe by event type.
        EventBusUtils.post(new ShowInputEvent());
    }

    /**
     * 展示礼物面板
     */
    @Override
    public void showGiftPanel() {
        EventBusUtils.post(new GiftPanelDialogShowEvent());
    }
    /**
     * 展示充值引导弹窗
     */
    @Override
    public void showRechargeGuideDialog(String giftSn) {
        // Despite the parameter name, the string is parsed as a JSON
        // UserMemberPropagateConfigBean; a null string or a null parse result shows no dialog.
        if (giftSn==null){
            return;
        }
        PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfigBean=
                GsonUtils.fromJson(giftSn, PropagateConfigBean.UserMemberPropagateConfigBean.class);
        if (userMemberPropagateConfigBean==null){
            return;
        }
        // The dialog is shown over whatever activity is currently at the top of the task, and the
        // parsed bean is passed with the flag true.
        CommonImageDialogBottomClose dialog= CommonImageDialogBottomClose.showImageDialog(ApplicationUtils.getTaskTop(),new PropagateConfigBean(userMemberPropagateConfigBean,true));
        // The exposure report carries the member level as noble_type and window type 0, and the
        // click report carries entrance position 5; both are attached only when a dialog was
        // actually created.
        ReportUtils.Build showBuild =ReportUtils.createBuild().event("noble_window_exposure")
                .appendExtendInfo("noble_type", userMemberPropagateConfigBean.userMemberLevel+"")
                .appendExtendInfo("noble_window_type","0");
        ReportUtils.Build clickBuild =ReportUtils.createBuild().event("noble_entrance").appendExtendInfo("entrance_position","5");
        if (dialog!=null){
            dialog.setClickReportBuild(clickBuild);
            dialog.setShowReportBuild(showBuild);
        }
    }

    /**
     * 启动播放页面
     *
     * @param context
     * @param jsonStr 相关参数
     */
    @Override
    public void startLiveActivity(Context context, String jsonStr,String enterRoomParamsJson) {
        // Needs a context and a non-empty JSON array of RoomItem; an empty parsed list launches
        // nothing.
        if (context==null || TextUtils.isEmpty(jsonStr)){
            return;
        }
        ArrayList<RoomItem> roomItems= GsonUtils.fromJsonList(jsonStr, RoomItem.class);
        if (DataUtils.isEmpty(roomItems)){
            return;
        }
        //存在入参时携带进入房间参数
        EnterRoomParams enterRoomParams=null;
        // Enter-room params are optional: when the string is empty or parses to null, the overload
        // without them is used.
        if (!TextUtils.isEmpty(enterRoomParamsJson)){
            enterRoomParams=GsonUtils.fromJson(enterRoomParamsJson,EnterRoomParams.class);
        }
        if (enterRoomParams!=null){
            LiveActivity.startLiveRoomActivity(context,roomItems,enterRoomParams);
        }else {
            LiveActivity.startLiveRoomActivity(context,roomItems);
        }
    }
    /**
     * 启动播放页面
     *
     * @param context
     * @param jsonStr 相关参数
     */
    @Override
    public void startLiveActivity(Context context, String jsonStr) {
        // Passes an empty params string, which always takes the launch path without enter-room
        // params.
        startLiveActivity(context,jsonStr,"");
    }

    @Override
    public void goFeedbackIndex() {
        // The feedback manager is fetched by type and may be absent, in which case nothing opens.
        FeedbackManager feedbackManager= (FeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
        if (feedbackManager!=null){
            feedbackManager.goFeedbackIndex("",0);
        }
    }

    @Override
    public void requestAccountHierarchy() {
        PopupShieldManager.getInstance().requestAccountHierarchy();
    }

    @Override
    public void uploadLogs() {
        // The move step runs before the paths are collected, so whatever it relocates is in place
        // when getAllLogPath is called.
        QuLogUploadUtils.moveTXLiveLogfiles();
        QuLogUploadUtils.uploadLogs(QuLogUploadUtils.getAllLogPath(),"userupload-qukan",false);
    }

    @Override
    public void startUserInfoActivity(Context context, long uuid) {
        Bundle params=new Bundle();
        // The user id is passed to the profile screen in a Bundle under the key user_id.
        params.putLong("user_id",uuid);
        UserInfoActivity.startActivity(context,params);

    }

    @Override
    public void startWatchHistoryActivity(Context context) {
        WatchHistoryActivity.start(context);
    }

    @Override
    public void startWhisperListActivity(Context context) {
        WhisperListActivity.start(context);
    }

    @Override
    public void showGoldBox(boolean isFromTask) {
        //召唤福袋界面
        LotteryManager.getInstance().setFromTask(isFromTask);
        // The from-task flag is stored on LotteryManager before the open event is posted, so it is
        // already set when the event is delivered.
        EventBusUtils.post(new LotteryOpenEvent(true, 5));
    }

    @Override
    public boolean isFollowCurrentAnchor() {
        // Returns false unless the top activity is a LiveActivity with a room fragment; the follow
        // state is read from that fragment's top host view.
        Activity activity= ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity){
            LiveActivity liveActivity= (LiveActivity) activity;
            if (liveActivity.mRoomFragment!=null){
                return liveActivity.mRoomFragment.mTopHostView.isFollow();
            }
        }
        return false;
    }

    @Override
    public boolean isJoinCurrentAnchorFans() {
        Activity activity= ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity){
            LiveActivity liveActivity= (LiveActivity) activity;
            if (liveActivity.mRoomFragment!=null){
                return liveActivity.mRoomFragment.isJoinFansGroup();
            }
        }
        return false;
    }

    @Override
    public void followCurrentAnchor(FollowListener followListener) {
        Activity activity= ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity){
            LiveActivity liveActivity= (LiveActivity) activity;
            // Follows using the top LiveActivity's room id and the anchor id from
            // getCurrentAnchorId; only isFollow reaches the listener and the code is dropped.
            FollowUtils.followHost(null, liveActivity.getCurrentRoomId(), getCurrentAnchorId(), (isFollow, code) -> {
                if (followListener!=null){
                    followListener.follow(isFollow);
                }
            });
        }else {
            // Outside a live room the listener is told false at once, with no request sent.
            if (followListener!=null){
                followListener.follow(false);
            }
        }
    }

    @Override
    public void joinCurrentAnchorFans(JoinFansListener joinFansListener) {
        Activity activity= ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity){
            // Uses the fans view model scoped to the top activity; success reports true and error
            // reports false. Outside a LiveActivity, no request is sent and the listener is never
            // called.
            ViewModelProviders.of((FragmentActivity)activity).get(RoomFansViewModel.class).requestJoinFans(1,new RequestCallBack() {
                @Override
                public void success(Object o) {
                    if (joinFansListener!=null){
                        joinFansListener.join(true);
                    }
                }

                @Override
                public void error() {
                    super.error();
                    if (joinFansListener!=null){
                        joinFansListener.join(false);
                    }
                }

            });
        }
    }

    @Override
    public List<Object> getVisiableZuanGift() {
        // Returns whatever list GiftHelper supplies, with no filtering here.
        return GiftHelper.getInstance().getGiftTabListOnlyZuan();
    }

    @Override
    public void sendGift(String giftSn, int giftNum) {
        Activity activity=ApplicationUtils.getTaskTop();
        // Gifts can be sent only from a LiveActivity; otherwise the call returns silently.
        if (!(activity instanceof LiveActivity)){
            return;
        }
        //构建发送参数
        GiftRequestParams.Builder builder = new GiftRequestParams.Builder()
                .buildGiftSn(giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId());
        LiveActivity liveActivity= (LiveActivity)activity;
        // Builds a single non-combo send with hit count 1 and a fresh random hit id, so each call
        // counts as its own send; the callback is empty, so neither success nor failure reaches
        // the caller.
        GiftRequestParams giftRequestParams = builder.buildReceiveId(liveActivity.getCurrentAnchorId()+"")//礼物接受者ID
                .buildRoomId(liveActivity.getCurrentRoomId())//礼物接受房间ID
                .buildCombo(false)//是否是连击
                .buildGiftNum(giftNum)//礼物个数
                .buildHitNum(1)//连击次数
                .buildHitId(GiftApi.randomHitId()).build();
        //发送礼物接口，不处理结果
        GiftApi.sendGift(activity,
                GiftHelper.getInstance().getGiftByGiftSn(giftSn),
                giftRequestParams, data -> {});

    }

    @Override
    public String getCurrentAnchorId() {
        // While LiveConfig.isLiving is set, the current user is returned as the anchor without
        // checking the top activity; otherwise the top LiveActivity's numeric anchor id is
        // returned as a string, or an empty string if the top activity is not a LiveActivity.
        if (LiveConfig.isLiving){
            return QuAccountManager.getInstance().getUserId();
        }
        Activity activity= ApplicationUtils.getTaskTop();
        if (!(activity instanceof LiveActivity)){
            return "";
        }
        LiveActivity liveActivity= (LiveActivity) activity;
        return liveActivity.getCurrentAnchorId()+"";
    }

    /**
     * 通知退出主页
     */
    @Override
    public void exitHome() {
        // The payload is the entry source reported by the start manager.
        BusUtils.post(ComponentBusTag.EXIT_HOME,ApplicationUtils.getStartManager().getEnterPluginFrom());
    }

    @Override
    public String getCurrentRoomId() {
        Activity activity= ApplicationUtils.getTaskTop();
        // Returns an empty string when the top activity is not a LiveActivity.
        if (!(activity instanceof LiveActivity)){
            return "";
        }
        LiveActivity liveActivity= (LiveActivity) activity;
        return liveActivity.getCurrentRoomId() ;
    }

    @Override
    public void notifyRedPacketStatus(boolean isSRedPacketStart) {
        // Forwards the start flag unchanged as the payload of the red packet status tag.
        BusUtils.post(ComponentBusTag.NOTIFY_RED_PACKET_STATUS,isSRedPacketStart);
    }
}
