/*
 * Drives the task red packet widget in a live room: it fetches the packet configuration, maps its
 * task type (watch, chat, gift) and status onto the widget, and shows the tips, result and error
 * dialogs. subscribe() registers for bus events and requests the configuration; unsubscribe()
 * unregisters and closes any showing dialog. Login, logout and push messages about task progress
 * all feed back into the same configuration refresh and widget update. Opening a packet goes from
 * onOpenBtnClicked through requestRedPacketResult to the result dialog, then requests the
 * configuration again. lastGotTaskMid and canShowRocketShade connect these two requests, and most
 * user actions also send analytics reports.
 */
package com.valrotor.biz.task_red_packet;

import android.text.TextUtils;
import android.view.View;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.TaskRedPacketResult;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketStatus;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.event.CheckAutoOpenRedpacket;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.OpenRedPacketEvent;
import com.minoto.biz.base.event.TaskRedPacketMsgEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.api.TaskApi;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketDialog;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketErrorDialog;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketResultDialog;
import com.valrotor.biz.task_red_packet.pop.ChatGuidePop;
import com.valrotor.biz.task_red_packet.pop.GiftGuidePop;
import com.valrotor.biz.voice.view.VoiceDictationView;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务红包逻辑处理
 */
public class TaskRedPacketPresenter implements TaskRedPacketContract.Presenter {
    private static final int PACKET_IS_OVER = 100011;
    /**
     * Status code from the open-packet request that shows the error dialog and hides the widget;
     * other error codes only produce a toast.
     */
    private static final int NOT_BIND_TUID = 100030;
    private static final int PACKET_NULL = 100031;
    private static final int PACKET_BLACK_USER = 100032;

    /**
     * Only set to kRPSWatchOpen when a watch task finishes while logged out; the LoginEvent
     * handler then posts the pending watch completion.
     */
    private RedPacketState mCurState;
    /**
     * Weak reference, so getView() can return null once the widget is gone; view work is guarded
     * by that null check.
     */
    private WeakReference<TaskRedPacketContract.View> mWrView;
    /**
     * Last configuration accepted while a view existed and the packet was to be shown; push
     * messages update its madeCount and taskStatus in place.
     */
    private TaskRedPacketConfig mConfig;
    private TaskRedPacketDialog mTipsDialog;
    private TaskRedPacketResultDialog mResultDialog;
    private TaskRedPacketErrorDialog mErrorDialog;
    private ChatGuidePop mChatGuidePop;
    private GiftGuidePop mGiftGuidePop;
    private RoomGuestVo mRoomGuestVo;
    private int mRoomHostId;
    private String mRoomId;
    /**
     * Gift shown in the tips dialog: looked up by a fixed gift sn when still null, and replaced by
     * the result's giftSn whenever a result dialog is built.
     */
    private Gift mGiftCfg;
    /**
     * Price text built in showResultDialog, for example "10钻石"; when non-empty, later gift-loading
     * tips dialogs show it instead of the gift's own price.
     */
    private String mGiftPrice;
    /**
     * Anchor views for the chat and gift guide pops, supplied through updateCommentView; while
     * null, the pops are not shown.
     */
    private VoiceDictationView mCommentView;
    private View mSendGiftBtn;
    /**
     * Set by the LoginEvent handler and cleared by the next handled configuration; for a watch
     * task, that configuration then skips the widget update and the show report.
     */
    private boolean mRequestAfterLogin = false;
    /**
     * Copied from OpenRedPacketEvent.withoutAttention, passed to hideAttention on the next tips
     * dialog, then cleared so it affects only one dialog.
     */
    private boolean isAutoShowTaskDialog = false;

    // 领取红包成功后记录的任务mid，待重新请求红包时用于比较
    // 红包数据中的任务mid与此相同时，不显示小火箭
    private String lastGotTaskMid;

    /**
     * Reset to false before each configuration or open request; set true when a shown packet's
     * taskMid differs from lastGotTaskMid, when no packet is shown after one was claimed, or when
     * the last packet is claimed.
     */
    private boolean canShowRocketShade = false;

    /**
     * A null widget leaves mWrView null, so getView() always returns null and all view work is
     * skipped.
     */
    public TaskRedPacketPresenter(TaskRedPacketWidget widget) {
        if (widget != null) {
            mWrView = new WeakReference<>(widget);
        }
    }

    private TaskRedPacketContract.View getView() {
        TaskRedPacketContract.View view = null;
        if (mWrView != null) {
            view = mWrView.get();
        }

        return view;
    }

    /**
     * Registers on the bus before the first configuration request, so login, logout and push
     * events are handled from then on.
     */
    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);

        requestRedPacketStateConfig();
    }

    /**
     * Unregisters from the bus and dismisses whichever of the three dialogs is currently showing.
     */
    @Override
    public void unsubscribe() {
        QuLogUtils.d("unsubscribe");
        EventBusUtils.unRegister(this);
        resetAllDialog();
    }

    /**
     * A watch task finished while logged out is posted now; the refresh is flagged so a returned
     * watch configuration does not refresh the widget again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.d("onEventMainThread LoginEvent");
        if (mCurState == RedPacketState.kRPSWatchOpen) {
            postWatchTaskFinished();
        }
        mRequestAfterLogin = true;
        requestRedPacketStateConfig();
    }

    /**
     * A null event keeps the previous flag; the view is then asked to act as if the packet had
     * been clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenRedPacketEvent openRedPacketEvent){
        QuLogUtils.d("onEventMainThread OpenRedPacketEvent");
        if(openRedPacketEvent != null){
            isAutoShowTaskDialog = openRedPacketEvent.withoutAttention;
        }

        if(getView() != null){
            getView().performRedPacketClicked();
        }
    }

    /**
     * Only refreshes the configuration; no local state such as mConfig or lastGotTaskMid is
     * cleared here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        QuLogUtils.d("onEventMainThread LogoutEvent");
        requestRedPacketStateConfig(); //获取最新的配置信息
    }

    /**
     * Applies task progress pushed over IM: it takes effect only when a configuration is loaded
     * and both taskMid and userId match, so messages for another task or user are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskRedPacketMsgEvent event) {
        QuLogUtils.d("onEventMainThread TaskRedPacketMsgEvent");
        if (event.body != null && event.body.getData() != null) {
            TaskPacketMessage msg = (TaskPacketMessage) event.body.getData();
            if(msg != null && msg.packetTask != null && mConfig != null){
                QuLogUtils.d("TaskRedPacketMsgEvent msg is:" + msg.toString());

                // 任务mid和用户id都一致才是同一个任务
                if(mConfig.taskMid != null && mConfig.taskMid.equals(msg.packetTask.taskMid) &&
                        mConfig.userId == msg.packetTask.userId){
                    mConfig.madeCount = msg.packetTask.madeCount;
                    mConfig.taskStatus = msg.packetTask.taskStatus;

                    updateWidgetStatus(mConfig);
                }
            }
        }
    }

    /**
     * For chat and gift tasks, the value passed on becomes the remaining count, taskPlans minus
     * madeCount; for example, "5" and "2" give 3. A null or non-numeric field keeps the caller's
     * seconds value. Reports use type 1, 2 or 3 for watch, chat or gift, and entrance 2 for
     * completed tasks, else 1.
     */
    @Override
    public void onRecPacketClicked(RedPacketState state, int leftToFinishTimeSec) {
        QuLogUtils.d("onRecPacketClicked, cur state:" + state + ", leftToFinish:" + leftToFinishTimeSec);

        if (mConfig != null) {
            String taskMid = mConfig.taskMid == null ? "" : mConfig.taskMid;

            if (!taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                try {
                    int total = Integer.parseInt(mConfig.taskPlans);
                    int made = Integer.parseInt(mConfig.madeCount);
                    leftToFinishTimeSec = total - made;
                } catch (NumberFormatException e) {
                }
            }
            showTaskTipsDialog(state, leftToFinishTimeSec);

            String entranceType = TaskRedPacketStatus.COMPLETE.getCode().equals(mConfig.taskStatus)
                    ? "2" : "1";
            if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                reportRedPacketClick("1", entranceType);
            } else if (taskMid.equals(TaskRedPacketType.CHAT.getCode())) {
                reportRedPacketClick("2", entranceType);
            } else if (taskMid.equals(TaskRedPacketType.GIFT.getCode())) {
                reportRedPacketClick("3", entranceType);
            }
        }
    }

    /**
     * The open-click report is sent before the login check. A logged-out user is only sent to
     * login, and the resulting LoginEvent refreshes the configuration instead of opening the
     * packet.
     */
    @Override
    public void onOpenBtnClicked(RedPacketState state) {
        QuLogUtils.d("onOpenBtnClicked, cur state is:" + state);
        if (mConfig != null) {
            String taskMid = mConfig.taskMid == null ? "" : mConfig.taskMid;
            if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                reportRedPacketOpenBtnClick("1");
            } else if (taskMid.equals(TaskRedPacketType.CHAT.getCode())) {
                reportRedPacketOpenBtnClick("2");
            } else if (taskMid.equals(TaskRedPacketType.GIFT.getCode())) {
                reportRedPacketOpenBtnClick("3");
            }
        }

        if (QuAccountManager.getInstance().isLogin()) {
            requestRedPacketResult();
        } else {
            if (getView() != null) {
                QuAccountManager.getInstance().login(getView().getContext());
            }
        }
    }

    /**
     * Logged-in users follow the host through FollowUtils, and the outcome goes to
     * handleFollowResult; logged-out users are sent to login and the tips dialog is closed.
     */
    @Override
    public void onFollowBtnClicked() {
        QuLogUtils.d("onFollowBtnClicked");
        reportRedPacketGuideBtnClick("1");
        if (QuAccountManager.getInstance().isLogin()) {
            if (mRoomGuestVo != null && mRoomGuestVo.roomData != null
                    && getView() != null) {
                FollowUtils.followHost(getView().getContext(), mRoomGuestVo.roomData.roomId, mRoomHostId, (isFollowed, type) -> handleFollowResult(isFollowed, type, mRoomHostId));
            }
        } else {
            if (getView() != null) {
                QuAccountManager.getInstance().login(getView().getContext());
            }
            if (mTipsDialog != null) {
                mTipsDialog.dismiss();
            }
        }
    }

    @Override
    public void onChatBtnClicked() {
        QuLogUtils.d("onChatBtnClicked");
        if (mTipsDialog != null) {
            mTipsDialog.dismiss();
        }
        showChatGuidePop();
        reportRedPacketGuideBtnClick("2");
    }

    /**
     * Sends one gift directly, shows the gift guide, closes the tips dialog and reports source
     * "3".
     */
    @Override
    public void onSendGiftBtnClicked(int giftSn) {
        QuLogUtils.d("onSendGiftBtnClicked, giftSn:" + giftSn);
        sendGift(giftSn);
        showGiftGuidePop();
        if (mTipsDialog != null) {
            mTipsDialog.dismiss();
        }
        reportQuickSendGiftBtnClick("3");
    }

    /**
     * roomGuestVo must be non-null, because the log line reads its follow flag before anything is
     * stored.
     */
    @Override
    public void onRoomGuestInfoReady(RoomGuestVo roomGuestVo, int hostId, String roomId) {
        QuLogUtils.d("onRoomGuestInfoReady has follow host : " + roomGuestVo.getIsFollow() + ", hostId:" + mRoomHostId + ", roomId:" + roomId);
        mRoomGuestVo = roomGuestVo;
        mRoomHostId = hostId;
        mRoomId = roomId;
    }

    /**
     * When logged out, the completion is only remembered in mCurState and posted by the LoginEvent
     * handler.
     */
    @Override
    public void onWatchTaskFinish() {
        if (QuAccountManager.getInstance().isLogin()) {
            postWatchTaskFinished();
        } else {
            mCurState = RedPacketState.kRPSWatchOpen;
        }
    }

    @Override
    public void updateCommentView(VoiceDictationView commentView, View sendGiftBtn) {
        mCommentView = commentView;
        mSendGiftBtn = sendGiftBtn;
    }

    /**
     * The task mid only selects the report source: 1 for watch, 2 for chat, 4 for gift.
     */
    @Override
    public void onSendGiftBtnClickedInResultDialog(int giftSn, String mid) {
        QuLogUtils.d("onSendGiftBtnClickedInResultDialog giftSn:" + giftSn + ", taskMid:" + mid);
        sendGift(giftSn);
        showGiftGuidePop();
        if (mResultDialog != null) {
            mResultDialog.dismiss();
        }
        reportSendGiftClickFromResultDialog(mid);
    }

    /**
     * Closes every other dialog first, so only one red packet dialog shows at a time. The follow
     * flag counts any non-zero getIsFollow as followed. In gift-loading state, the price shows
     * mGiftPrice if set; otherwise giftSendCurrency plus a currency name, 金币 for categoryId 8 and
     * 钻石 for anything else. A missing gift hides the gift area.
     */
    private void showTaskTipsDialog(RedPacketState state, int leftToFinishTimeSec) {
        QuLogUtils.d("showTaskTipsDialog state:" + state + ", leftToFinish:" + leftToFinishTimeSec);
        if (getView() != null) {
            resetAllDialog();

            if (mGiftCfg == null) {
                mGiftCfg = GiftHelper.getInstance().getGiftByGiftSn(5001 + "");
            }

            mTipsDialog = new TaskRedPacketDialog(getView().getContext(),
                    R.style.biz_live_AlphaDialog, this, mConfig, mGiftCfg);

            mTipsDialog.hideAttention(isAutoShowTaskDialog);
            isAutoShowTaskDialog = false;

            mTipsDialog.updateUIStatus(state, leftToFinishTimeSec, mRoomGuestVo != null && mRoomGuestVo.getIsFollow() != 0);
            if (state == RedPacketState.kRPSGiftLoading) {
                if (mGiftCfg != null) {
                    String currencyName = mGiftCfg.categoryId == 8 ? "金币" : "钻石";
                    String priceAndCurrencyName = TextUtils.isEmpty(mGiftPrice) ?
                            mGiftCfg.giftSendCurrency + currencyName : mGiftPrice;
                    mTipsDialog.updateGiftArea(mGiftCfg.giftImgUrl, priceAndCurrencyName);
                } else {
                    mTipsDialog.hideGiftArea();
                }
                reportQuickSendGiftBtnShow("3");
            }
            mTipsDialog.show();
        }
    }

    /**
     * Inside the SDK with the V2 packet task enabled, it returns before touching anything,
     * canShowRocketShade included. Otherwise an error, a null config or isShowPacket false hides
     * the widget and marks the packet invisible. A shown packet with isShowToast() set also posts
     * CheckAutoOpenRedpacket.
     */
    private void requestRedPacketStateConfig() {
        QuLogUtils.d("requestRedPacketStateConfig");
        if(LiveConfig.get().isInSdk()){
            // 当前是在sdk里，用新接口
            if(ApplicationUtils.getStartManager().isPacketTaskV2Open()){
                return;
            }
        }
        // 请求新数据前，总是先设置为false，有数据后视返回情况设置
        canShowRocketShade = false;
        TaskApi.requestTaskRedPacketConfig(new RequestCallBack<TaskRedPacketConfig>() {

            @Override
            public void error(int status, String message) {
                QuLogUtils.d("error status:" + status + ", msg:" + message);
                if (getView() != null) {
                    getView().hideWidget();
                }
                notifyCurrentTaskPacketVisibleStatus(false);
            }

            @Override
            public void success(TaskRedPacketConfig taskRedPacketConfig) {
                QuLogUtils.d("onSuccess, taskRedPacketConfig:" + taskRedPacketConfig);
                if (taskRedPacketConfig != null && taskRedPacketConfig.isShowPacket) {
                    notifyCurrentTaskPacketVisibleStatus(true);
                    handleTaskRedPacketConfigSuccess(taskRedPacketConfig);

                    // 当前红包数据的任务mid与最新领取的红包任务mid一样时不显示
                    canShowRocketShade = !TextUtils.equals(taskRedPacketConfig.taskMid, lastGotTaskMid);

                    if (taskRedPacketConfig != null &&
                            taskRedPacketConfig.isShowToast()) {
                        EventBus.getDefault().post(new CheckAutoOpenRedpacket());
                    }
                } else {
                    if (getView() != null) {
                        getView().hideWidget();
                    }
                    notifyCurrentTaskPacketVisibleStatus(false);

                    // 已领取过红包时，显示小火箭
                    if(!TextUtils.isEmpty(lastGotTaskMid)){
                        canShowRocketShade = true;
                    }
                }
            }
        });
    }

    /**
     * The type argument is ignored. On success, the tips dialog's follow state updates even
     * without room info, but the follow flag and the FollowEventObject broadcast need the guest's
     * user info.
     */
    private void handleFollowResult(boolean isFollowed, int type, long userId) {
        QuLogUtils.d("handleFollowResult followed:" + isFollowed + ", type:" + type);
        if (isFollowed) {
            if (mTipsDialog != null) {
                mTipsDialog.updateFollowStatus(true);
            }
            if (mRoomGuestVo != null && mRoomGuestVo.getUserInfo() != null) {
                mRoomGuestVo.getUserInfo().setIsFollow(1);
                FollowEventObject eventObject = new FollowEventObject();
                eventObject.setFollowed(true);
                eventObject.setUserId(userId);
                EventBus.getDefault().post(eventObject);
            }
        }
    }

    /**
     * Nothing is stored when the view is gone, so mConfig keeps its old value. An empty taskMid
     * stores the config but skips the widget update and report. For watch tasks, the manager
     * corrects the watch time before the after-login check, so the correction happens even when
     * that check returns early.
     */
    private void handleTaskRedPacketConfigSuccess(TaskRedPacketConfig config) {
        QuLogUtils.d("handleTaskRedPacketConfigSuccess, config is:" + config);
        if (config != null && getView() != null) {
            mConfig = config;
            String taskMid = config.taskMid;

            if (!TextUtils.isEmpty(taskMid)) {
                // Deal WATCH type
                if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                    ITaskRedPacketManager redManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
                    if (redManager != null) {
                        redManager.updateTaskConfigForCorrectWatchTime(mConfig); //对观看时间进行修复
                    }
                }

                if (mRequestAfterLogin) {
                    mRequestAfterLogin = false;

                    if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                        return;
                    }
                }

                updateWidgetStatus(mConfig);

                String entranceType = TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)
                        ? "2" : "1";
                if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
                    reportRedPacketShow("1", entranceType, config.isShowToast);
                } else if (taskMid.equals(TaskRedPacketType.CHAT.getCode())) {
                    reportRedPacketShow("2", entranceType, config.isShowToast);
                } else if (taskMid.equals(TaskRedPacketType.GIFT.getCode())) {
                    reportRedPacketShow("3", entranceType, config.isShowToast);
                }
            }
        }
    }

    /**
     * Award types "1", "2", "3" give 钻石, 金币 or 礼物; any other value falls back to 钻石. The default
     * title highlights receiveReward with an HTML font tag. An awardResponseTitle split on "|"
     * into at least two parts replaces both texts; for example, "A|B" gives title A and subtitle
     * B. awardResponseTitle must be non-null.
     */
    private void showResultDialog(TaskRedPacketResult result) {
        if (result == null) return;

        resetAllDialog();

        String awardName;
        String type = result.awardType;

        String currencyName = "钻石";
        if ("1".equals(type)) {
            currencyName = "钻石";
            awardName = "钻石";
        } else if ("2".equals(type)) {
            currencyName = "金币";
            awardName = "金币";
        } else if ("3".equals(type)) {
            currencyName = "礼物";
            awardName = "礼物";
        } else {
            currencyName = "钻石";
            awardName = "钻石";
        }

        String title = "抢到  <font color='#FA946A'>" + result.receiveReward + currencyName + "</font>";
        String subtitle = awardName + "可以用来购买礼物送主播哦，给主播送朵鲜花试试~";
        if (awardName.equals("礼物")) {
            subtitle = "礼物可以直接送给主播哦，快试试";
        }

        String[] titleArray = result.awardResponseTitle.split("\\|");
        if (titleArray.length >= 2) {
            title = titleArray[0];
            subtitle = titleArray[1];
        }
        // For gift awards, the currency comes from the gift's category (8 gives 金币, otherwise 钻石),
        // or stays 礼物 when the gift is unknown. Other awards keep their award currency. For
        // example, giftPrice 10 on a category-8 gift gives "10金币".
        mGiftCfg = GiftHelper.getInstance().getGiftByGiftSn(result.giftSn + "");
        if ("礼物".equals(awardName)) {
            if (mGiftCfg != null) {
                currencyName = mGiftCfg.categoryId == 8 ? "金币" : "钻石";
            } else {
                currencyName = awardName;
            }
        }
        mGiftPrice = result.giftPrice + currencyName;
        String url = mGiftCfg != null ? mGiftCfg.giftImgUrl : "";
        if (getView() != null) {
            mResultDialog = new TaskRedPacketResultDialog(getView().getContext(), R.style.biz_live_AlphaDialog,
                    this);
            UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
            String avatar = userInfo != null ? userInfo.avatar : "";
            String nickName = userInfo != null ? userInfo.getNickname() : "";
            mResultDialog.updateResultInfo(avatar, nickName, title, subtitle, result.giftSn,
                    mGiftPrice, url);
            mResultDialog.show();

            // The task mid is set after show() and later picks the report source when the gift
            // button in this dialog is clicked.
            mResultDialog.updateTaskMid(result.taskMid);
            reportSendGiftShowFromResultDialog(result.taskMid);
        }

        //通知已领取任务红包
        ITaskRedPacketManager redManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (redManager != null) {
            redManager.updateOpenedPacket(true);
        }
    }

    /**
     * An empty mid sends no report; unknown mids fall back to source 1.
     */
    private void reportSendGiftShowFromResultDialog(String mid) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + mid);
        if (!TextUtils.isEmpty(mid)) {
            int type = 1;
            if (mid.equals(TaskRedPacketType.WATCH.getCode())) {
                type = 1;
            } else if (mid.equals(TaskRedPacketType.CHAT.getCode())) {
                type = 2;
            } else if (mid.equals(TaskRedPacketType.GIFT.getCode())) {
                type = 4;
            }

            reportQuickSendGiftBtnShow(type + "");
        }
    }

    /**
     * Delayed report; the tips dialog uses source "3", and the result dialog uses 1, 2 or 4.
     */
    private void reportQuickSendGiftBtnShow(String from) {
        QuLogUtils.d("reportQuickSendGiftBtnShow from is:" + from);
        HashMap<String, String> map = new HashMap<>(1);
        map.put("qucik_resource", from);
        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_show", "show", map);
    }

    private void reportSendGiftClickFromResultDialog(String mid) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + mid);
        if (!TextUtils.isEmpty(mid)) {
            int type = 1;
            if (mid.equals(TaskRedPacketType.WATCH.getCode())) {
                type = 1;
            } else if (mid.equals(TaskRedPacketType.CHAT.getCode())) {
                type = 2;
            } else if (mid.equals(TaskRedPacketType.GIFT.getCode())) {
                type = 4;
            }

            reportQuickSendGiftBtnClick(type + "");
        }
    }

    private void reportQuickSendGiftBtnClick(String from) {
        QuLogUtils.d("reportQuickSendGiftBtnClick from is:" + from);
        HashMap<String, String> map = new HashMap<>(1);
        map.put("qucik_resource", from);
        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_click", "click", map);
    }

    /**
     * Any showing dialog is dismissed first; the error dialog itself appears only when a view
     * exists and the user is logged in.
     */
    private void showResultErrorDialog(String msg) {
        QuLogUtils.d("showResultErrorDialog msg:" + msg + ", isLogin:" + QuAccountManager.getInstance().isLogin());
        resetAllDialog();
        if (getView() != null && QuAccountManager.getInstance().isLogin()) {
            String avatar = QuAccountManager.getInstance().getUserInfo() != null ? QuAccountManager.getInstance().getUserInfo().avatar : "";
            String nickName = QuAccountManager.getInstance().getUserInfo() != null ? QuAccountManager.getInstance().getUserInfo().getNickname() : "";
            QuLogUtils.d(" avatar:" + msg + ", nickName:" + nickName);
            mErrorDialog = new TaskRedPacketErrorDialog(getView().getContext(), R.style.biz_live_AlphaDialog);
            mErrorDialog.updateResultError(avatar, nickName, msg);
            mErrorDialog.show();
        }
    }

    /**
     * Both callbacks are empty: failures are not retried and mCurState is not reset here.
     */
    private void postWatchTaskFinished() {
        QuLogUtils.d("postWatchTaskFinished");
        TaskApi.postWatchTaskFinished(new RequestCallBack<Object>() {

            @Override
            public void success(Object o) {
            }

            @Override
            public void error(int status, String message) {
            }
        });
    }

    /**
     * Sets the manager's watch time to zero before the request. A missing room id or taskMid is
     * sent as an empty string.
     */
    private void requestRedPacketResult() {
        ITaskRedPacketManager redManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (redManager != null) {
            redManager.setWatchTaskMillSeconds(0);
        }
        String roomId = "";
        if (mRoomGuestVo != null && mRoomGuestVo.roomData != null && !TextUtils.isEmpty(mRoomGuestVo.roomData.roomId)) {
            roomId = mRoomGuestVo.roomData.roomId;
        }
        String taskMid = "";
        if (mConfig != null && !TextUtils.isEmpty(mConfig.taskMid)) {
            taskMid = mConfig.taskMid;
        }
        QuLogUtils.d("requestRedPacketResult, room id:" + roomId + ", taskMid:" + taskMid);

        // 请求打开红包前，总是先置空已领取的任务mid
        lastGotTaskMid = null;
        canShowRocketShade = false;

        // The mid is captured when the request starts, so later configuration changes do not alter
        // what gets recorded as claimed.
        final String finalMid = taskMid;
        TaskApi.requestTaskRedPacketResult(roomId, taskMid, new RequestCallBack<TaskRedPacketResult>() {
            @Override
            public void error(int status, String message) {
                if (status == NOT_BIND_TUID) {
                    showResultErrorDialog(message);
                    notifyCurrentTaskPacketVisibleStatus(false);
                    if (getView() != null) {
                        getView().hideWidget();
                    }
                } else {
                    showNetworkErrorTips(message);
                }
            }

            @Override
            public void success(TaskRedPacketResult result) {
                // Recorded before the configuration refresh below, which compares the new taskMid
                // against it. An empty mid records "", which never triggers the rocket. The
                // refresh runs even when the result is null.
                lastGotTaskMid = finalMid;
                if (result != null) {
                    showResultDialog(result);
                    if (result.isLastPacket) {
                        // The refresh below resets this flag at its start, then sets it again if
                        // no packet comes back, because lastGotTaskMid is now filled.
                        notifyCurrentTaskPacketVisibleStatus(false);

                        // 最后一包已领取，可显示小火箭
                        canShowRocketShade = true;
                    }
                } else {
                    showNetworkErrorTips("接口返回为空");
                }

                requestRedPacketStateConfig();//获取最新的配置信息
            }
        });
    }

    /**
     * An empty or null server message falls back to the default error string resource.
     */
    private void showNetworkErrorTips(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showCenterToast(R.string.biz_live_red_packet_default_error);
        } else {
            ToastUtils.showCenterToast(message);
        }
    }

    /**
     * Calls getView() without a null check, so it expects the widget to still be reachable. Only
     * COMPLETE and DOING change the view; other statuses or task types leave it unchanged but
     * still report the packet as visible.
     */
    private void updateWidgetStatus(TaskRedPacketConfig config) {
        if (config == null || TextUtils.isEmpty(config.taskMid)) return;

        String taskMid = config.taskMid;
        if (taskMid.equals(TaskRedPacketType.WATCH.getCode())) {
            if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                // Complete
                getView().updateViewType(RedPacketState.kRPSWatchOpen, config);
            } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                // Doing
                getView().updateViewType(RedPacketState.kRPSWatchLoading, config);
            }
        } else if (taskMid.equals(TaskRedPacketType.CHAT.getCode())) {
            if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                // Complete
                getView().updateViewType(RedPacketState.kRPSChatOpen, config);
            } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                // Doing
                getView().updateViewType(RedPacketState.kRPSChatLoading, config);
            }
        } else if (taskMid.equals(TaskRedPacketType.GIFT.getCode())) {
            if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                // Complete
                getView().updateViewType(RedPacketState.kRPSGiftOpen, config);
            } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                // Doing
                getView().updateViewType(RedPacketState.kRPSGiftLoading, config);
            }
        }
        notifyCurrentTaskPacketVisibleStatus(true);
    }

    /**
     * Only dialogs that are currently showing are dismissed and cleared; a closed dialog stays
     * referenced until a new one replaces it.
     */
    private void resetAllDialog() {
        if (mResultDialog != null && mResultDialog.isShowing()) {
            mResultDialog.dismiss();
            mResultDialog = null;
        }
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
            mTipsDialog = null;
        }
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
            mErrorDialog = null;
        }
    }

    /**
     * Skipped when no task red packet manager is registered.
     */
    private void notifyCurrentTaskPacketVisibleStatus(boolean visible) {
        ITaskRedPacketManager redManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (redManager != null) {
            redManager.updateCurrentTaskPacketStatus(visible);
        }
    }

    /**
     * Sent immediately rather than delayed; the type field carries the configuration's int
     * isShowToast value.
     */
    private void reportRedPacketShow(String type, String enterType, int isShowToast) {
        QuLogUtils.d("reportRedPacketShow, type:" + type);
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("redpacket_type", type);
        reportMap.put("redpacket_entrance_type", enterType);
        reportMap.put("roomid", mRoomId);
        reportMap.put("type",isShowToast+"");

        ReportUtils.createBuild()
                .page("/page/live")
                .event("room_redpacket_show")
                .action("show")
                .extendInfo(reportMap)
                .isDelay(false)
                .report();
    }

    private void reportRedPacketClick(String type, String enterType) {
        QuLogUtils.d("reportRedPacketClick, type:" + type);
        HashMap<String, String> reportMap = new HashMap<>(1);
        reportMap.put("redpacket_type", type);
        reportMap.put("roomid", mRoomId);
        reportMap.put("redpacket_entrance_type", enterType);

        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/live")
                .event("room_redpacket_click")
                .action("click")
                .extendInfo(reportMap)
                .report();
    }

    private void reportRedPacketOpenBtnClick(String type) {
        QuLogUtils.d("reportRedPacketOpenBtnClick, type:" + type);
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("redpacket_type", type);
        reportMap.put("roomid", mRoomId);

        ReportUtils.createBuild()
                .page("/page/live")
                .event("room_redpacket_get")
                .action("click")
                .extendInfo(reportMap)
                .isDelay(false)
                .report();
    }

    private void reportRedPacketGuideBtnClick(String type) {
        QuLogUtils.d("reportRedPacketGuideBtnClick, type:" + type);
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("redpacket_type", type);

        ReportUtils.createBuild()
                .page("/page/live")
                .event("redpacket_guide_click")
                .action("click")
                .extendInfo(reportMap)
                .isDelay(false)
                .report();
    }

    /**
     * Skipped once the shared preference flag "chat_guide_tips_displayed" is true; this code reads
     * the flag but never writes it. The old pop is dismissed first. A negative y offset lifts the
     * pop above the comment view: for a 120px view at density 2, it is -(120 + 60) = -180px.
     */
    private void showChatGuidePop() {
        if (!SPUtils.getSharedBooleanData("chat_guide_tips_displayed")) {
            if (getView() == null || getView().getContext() == null) {
                return;
            }
            if (mChatGuidePop != null) {
                mChatGuidePop.dismiss();
                mChatGuidePop = null;
            }
            if (mCommentView != null) {
                int marginBottom = ScreenUtils.dip2px(getView().getContext(), 30);
                mChatGuidePop = new ChatGuidePop(getView().getContext());
                mChatGuidePop.setOutsideTouchable(true);
                mChatGuidePop.showAsDropDown(mCommentView, ScreenUtil.dip2px(getView().getContext(), 15), -(mCommentView.getMeasuredHeight() + marginBottom));
            }
        }
    }

    /**
     * Same gating with "gift_guide_tips_displayed". The x offset puts the pop's left edge 146dp
     * left of the button's right edge. At density 3 with a 120px button, it is -(438 - 120) =
     * -318px.
     */
    private void showGiftGuidePop() {
        if (!SPUtils.getSharedBooleanData("gift_guide_tips_displayed")) {
            if (getView() == null || getView().getContext() == null) {
                return;
            }
            if (mGiftGuidePop != null) {
                mGiftGuidePop.dismiss();
                mGiftGuidePop = null;
            }
            if (mSendGiftBtn != null) {
                int marginRight = ScreenUtils.dip2px(getView().getContext(), 146);
                int marginBottom = ScreenUtils.dip2px(getView().getContext(), 30);
                mGiftGuidePop = new GiftGuidePop(getView().getContext());
                mGiftGuidePop.setOutsideTouchable(true);
                mGiftGuidePop.showAsDropDown(mSendGiftBtn, -(marginRight - mSendGiftBtn.getMeasuredWidth()),
                        -(mSendGiftBtn.getMeasuredHeight() + marginBottom));
            }
        }
    }

    /**
     * Sends one gift with one hit and a random hit id, with no callback. An unknown gift sn, a
     * missing view, a host id of 0 or an empty room id skips the send without any message.
     */
    private void sendGift(int giftSn) {
        QuLogUtils.d("send gift, giftSn:" + giftSn + ", toUserId:" + mRoomHostId + ", roomId:" + mRoomId);
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSn + "");
        if (gift != null && getView() != null && getView().getContext() != null
                && mRoomHostId != 0 && !TextUtils.isEmpty(mRoomId)) {
            int hitId = GiftApi.randomHitId();
            GiftRequestParams params = new GiftRequestParams.Builder()
                    .buildGiftSn(gift.giftSn)
                    .buildSendId(QuAccountManager.getInstance().getUserId())
                    .buildReceiveId(mRoomHostId + "")
                    .buildRoomId(mRoomId)
                    .buildGiftNum(1)
                    .buildHitNum(1)
                    .buildHitId(hitId)
                    .build();
            GiftApi.sendGift(getView().getContext(), gift, params, null);
        }
    }
}
