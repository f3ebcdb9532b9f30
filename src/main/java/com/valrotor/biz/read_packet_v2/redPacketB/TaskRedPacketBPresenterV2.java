/*
 * Runs the task red-packet marker in a live room. It fetches the task config from TaskApi and maps
 * its taskMid and taskStatus to a RedPacketState that the view draws. It also tells the
 * ITaskRedPacketManager whether a packet is visible. Tapping the marker opens a waiting dialog.
 * Opening a packet first posts the finished watch task, caching the outcome per taskMid in
 * reportFinish, then requests the result, shows a result dialog and fetches the config again.
 * EventBus login, logout, open and IM events run on the main thread and re-enter this same flow.
 * Call subscribe to register and make the first request, and unsubscribe to stop.
 */
package com.valrotor.biz.read_packet_v2.redPacketB;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.TaskRedPacketResult;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketStatus;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.event.CheckAutoOpenRedpacket;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.OpenRedPacketEvent;
import com.minoto.biz.base.event.TaskRedPacketMsgEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.api.TaskApi;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.read_packet_v2.dialog.TaskRedPacketErrorDialogV2;
import com.valrotor.biz.read_packet_v2.dialogB.TaskRedPacketBResultDialogV2;
import com.valrotor.biz.read_packet_v2.dialogB.TaskWaitingDialog;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are read and written both by main-thread EventBus handlers and by the TaskApi callbacks,
 * so each network response acts on whatever config and dialogs are current when it arrives.
 */
public class TaskRedPacketBPresenterV2 implements TaskRedPacketBContractV2.Presenter {

    /**
     * The only result error code handled on its own path: it shows the error dialog and hides the
     * marker, while every other code only shows a toast.
     */
    private final static int NOT_BIND_TUID = 100030;
    private final static int PACKET_NULL = 100031;              //红包为空
    private final static int PACKET_BLACK_USER = 100032;        //黑名单用户
    private final static int PACKET_IS_OVER = 100011;           //停止发放

    //view
    private TaskRedPacketBContractV2.View mView;
    //dialog
    private TaskRedPacketBResultDialogV2 mResultDialog;
    /**
     * A new instance is created on every marker tap. resetAllDialog nulls it only if it is
     * showing, so a dismissed instance can still receive updateFollowStatus.
     */
    private TaskWaitingDialog mTipsDialog;
    private TaskRedPacketErrorDialogV2 mErrorDialog;
    //data
    private TaskRedPacketConfig mConfig;
    /**
     * Set only by onRoomGuestInfoReady. Until then the follow action does nothing, the result
     * request sends an empty room id and the waiting dialog treats the host as not followed.
     */
    private RoomGuestVo mRoomGuestVo;
    /**
     * Set by LoginEvent and cleared by the next successful config that has a non-empty taskMid; a
     * hidden or failed config leaves it set.
     */
    private boolean mRequestAfterLogin = false; //登录成功后重新请求配置的标记
    /**
     * Together with mRoomId, sendGift refuses to send while this is 0 or the room id is empty.
     */
    private int mRoomHostId;
    private String mRoomId;

    /**
     * Written only when a watch task finishes while logged out, so the LoginEvent handler can post
     * that finish once the user signs in.
     */
    private RedPacketState mCurState;
    private boolean isAutoShowTaskDialog = false;

    /**
     * Filled by showResultDialog from the chosen result's giftSn; null when GiftHelper has no such
     * gift, in which case the dialog gets an empty image url.
     */
    private Gift mGiftCfg;
    private String mGiftPrice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event){
        QuLogUtils.d("onEventMainThread LoginEvent");

        if(mCurState == RedPacketState.kRPSWatchL1Open){
            postWatchTaskFinished(false);
        }
        mRequestAfterLogin = true;
        requestRedPacketStateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenRedPacketEvent event){
        QuLogUtils.d("onEventMainThread OpenRedPacketEvent");
        if(event != null){
            isAutoShowTaskDialog = event.withoutAttention;

            if(event.openDirectly){
                if(QuAccountManager.getInstance().isLogin()){
                    checkToOpenRedPacket();
                }else{
                    QuAccountManager.getInstance().login(mView.getContext());
                }
            }else{
                if(getView() != null){
                    getView().performRedPacketClicked();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event){
        QuLogUtils.d("onEventMainThread LogoutEvent");
        requestRedPacketStateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskRedPacketMsgEvent event){
        QuLogUtils.d("onEventMainThread TaskRedPacketMsgEvent");
        if(event.body != null && event.body.getData() != null){
            TaskPacketMessage msg = (TaskPacketMessage)event.body.getData();
            if(msg != null && msg.packetTask != null && mConfig != null){
                QuLogUtils.d("TaskRedPacketMsgEvent msg is:" + msg.toString());
                if(getView() != null && !TextUtils.isEmpty(msg.oneTips)){
                    getView().tryToShowOpenPacketTips(msg.oneTips);
                }
            }
        }
    }

    /**
     * A null widget leaves mView null, and every getView() guard below then skips its view work.
     */
    public TaskRedPacketBPresenterV2(TaskRedPacketBWidgetV2 widget) {
        if(widget != null){
            mView = widget;
        }
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
        requestRedPacketStateConfig();
    }

    @Override
    public void unsubscribe() {
        QuLogUtils.d("unsubscribe");
        EventBusUtils.unRegister(this);
        resetAllDialog();
    }

    @Override
    public void onRecPacketClicked(RedPacketState state, int watchTimeLeft) {
        QuLogUtils.d("onRecPacketClicked, cur state:" + state + ", leftToFinish:" + watchTimeLeft);
        if(mConfig != null){
            String taskType = mConfig.taskMid == null ? "" : mConfig.taskMid;
            showTaskTipsDialog(state, watchTimeLeft);

            String entranceType = "1";
            if(TaskRedPacketStatus.COMPLETE.getCode().equals(mConfig.taskStatus)){
                entranceType = "2";
            }
            if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                reportRedPacketClick("1", entranceType);
            }else if(taskType.equals(TaskRedPacketType.WATCH_L2.getCode())){
                reportRedPacketClick("2", entranceType);
            }else if(taskType.equals(TaskRedPacketType.WATCH_L3.getCode())){
                reportRedPacketClick("3", entranceType);
            }
        }
    }

    @Override
    public void onOpenBtnClicked(RedPacketState state) {
        QuLogUtils.d("onOpenBtnClicked, cur state is:" + state);
        if(mConfig != null){
            String taskType = mConfig.taskMid;
            if(TextUtils.isEmpty(taskType)){
                return;
            }
            if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                reportRedPacketOpenBtnClick("1");
            }else if(taskType.equals(TaskRedPacketType.WATCH_L2.getCode())){
                reportRedPacketOpenBtnClick("2");
            }else if(taskType.equals(TaskRedPacketType.WATCH_L3.getCode())){
                reportRedPacketOpenBtnClick("3");
            }
        }
        if(QuAccountManager.getInstance().isLogin()){
            checkToOpenRedPacket();
        }else{
            if(getView() != null){
                QuAccountManager.getInstance().login(getView().getContext());
            }
        }
    }
    @Override
    public void onFollowBtnClicked() {
        QuLogUtils.d("onFollowBtnClicked");

        reportRedPacketGuideBtnClick("1");

        if(QuAccountManager.getInstance().isLogin()){
            if(mRoomGuestVo != null && mRoomGuestVo.roomData != null && getView() != null){

                FollowUtils.followHost(getView().getContext(), mRoomGuestVo.roomData.roomId, mRoomHostId, (followed, from) -> handleFollowResult(followed, from, mRoomHostId));
            }
        }else{
            if(getView() != null){
                QuAccountManager.getInstance().login(getView().getContext());
            }
            if(mTipsDialog != null){
                mTipsDialog.dismiss();
            }
        }
    }

    @Override
    public void onRoomGuestInfoReady(RoomGuestVo roomGuestVo, int hostId, String roomId) {
        QuLogUtils.d("onRoomGuestInfoReady has follow host : " + roomGuestVo.getIsFollow() + ", hostId:" + mRoomHostId + ", roomId:" + roomId);
        mRoomGuestVo = roomGuestVo;
        mRoomHostId = hostId;
        mRoomId = roomId;
    }

    @Override
    public void onWatchTaskFinish() {
        if(QuAccountManager.getInstance().isLogin()){
            postWatchTaskFinished(false);
        }else{
            mCurState = RedPacketState.kRPSWatchL1Open;
        }
    }
    @Override
    public void onSendGiftBtnClickedInResultDialog(int giftSn, String taskType) {
        QuLogUtils.d("onSendGiftBtnClickedInResultDialog giftSn:" + giftSn + ", taskMid:" + taskType);
        GiftApi.requestBalance(ubBalance -> sendGift(giftSn));

        if(mResultDialog != null){
            mResultDialog.dismiss();
        }
        reportSendGiftClickFromResultDialog(taskType);
    }

    private TaskRedPacketBContractV2.View getView() {
        return mView;
    }

    /**
     * Closes any other dialog first. The host counts as followed when getIsFollow() is non-zero
     * and mRoomGuestVo is known.
     */
    private void showTaskTipsDialog(RedPacketState state, int watchTimeLeft) {
        QuLogUtils.d("showTaskTipsDialog state:" + state + ", leftToFinish:" + watchTimeLeft);
        if(getView() != null){
            resetAllDialog();
            mTipsDialog = new TaskWaitingDialog(getView().getContext(), R.style.biz_live_AlphaDialog, this, mConfig);
            boolean followHost = (mRoomGuestVo != null && mRoomGuestVo.getIsFollow() != 0);
            mTipsDialog.updateUIStatus(state, watchTimeLeft,followHost);
            mTipsDialog.show();
        }
    }


    /**
     * Called on subscribe, login, logout, after each result and when opening finds no config. A
     * failure, a null config or isShowPacket false all hide the marker and report it invisible.
     * Otherwise the config is applied, and CheckAutoOpenRedpacket is posted when isShowToast() is
     * true.
     */
    private void requestRedPacketStateConfig() {
        QuLogUtils.d("requestRedPacketStateConfig");

        TaskApi.requestTaskRedPacketConfigV2(new RequestCallBack<TaskRedPacketConfig>() {
            @Override
            public void error(int code, String message) {
                QuLogUtils.d("onFail status:" + code + ", msg:" + message);
                if(getView() != null){
                    getView().hideWidget();
                }

                notifyCurrentTaskPacketVisibleStatus(false);
            }

            @Override
            public void success(TaskRedPacketConfig taskRedPacketConfig) {
                QuLogUtils.d("onSuccess, taskRedPacketConfig:" + taskRedPacketConfig);

                if(taskRedPacketConfig == null || !taskRedPacketConfig.isShowPacket){
                    if(getView() != null){
                        getView().hideWidget();
                    }

                    notifyCurrentTaskPacketVisibleStatus(false);

                    if(!TextUtils.isEmpty(lastGotTaskMid)){
                    }
                }else{
                    notifyCurrentTaskPacketVisibleStatus(true);
                    handleTaskRedPacketConfigSuccess(taskRedPacketConfig);

                    //需要提示时发出自动开红包的检查事件
                    if(taskRedPacketConfig != null && taskRedPacketConfig.isShowToast()) {
                        EventBus.getDefault().post(new CheckAutoOpenRedpacket());
                    }
                }
            }
        });
    }

    /**
     * A failed follow changes nothing. On success the waiting dialog switches to followed, and, if
     * user info exists, the host's follow flag is set and a FollowEventObject carrying the
     * followed uid is posted.
     */
    private void handleFollowResult(boolean followSuccess, int from, long followUid){
        QuLogUtils.d("handleFollowResult followed:" + followSuccess + ", type:" + from);
        if(followSuccess){
            if(mTipsDialog != null) {
                mTipsDialog.updateFollowStatus(true);
            }

            //关注以后把当前房主的关注信息改变，让再次弹出窗口时不显示关注
            if(mRoomGuestVo != null && mRoomGuestVo.getUserInfo() != null) {
                mRoomGuestVo.getUserInfo().setIsFollow(1);

                FollowEventObject follow = new FollowEventObject();
                follow.setFollowed(true);
                follow.setUserId(followUid);
                EventBus.getDefault().post(follow);
            }
        }
    }

    /**
     * The config is stored only while a view exists. An empty taskMid stores it but updates
     * nothing else. The manager gets the config before the after-login check, so watch-time
     * correction still happens when the marker update is skipped.
     */
    private void handleTaskRedPacketConfigSuccess(TaskRedPacketConfig config) {
        QuLogUtils.d("handleTaskRedPacketConfigSuccess, config is:" + config);
        if(config != null && getView() != null){
            mConfig = config;
            String taskType = config.taskMid;

            if(!TextUtils.isEmpty(taskType)){
                ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
                if(manager != null){
                    manager.updateTaskConfigForCorrectWatchTime(mConfig);
                }

                // The flag is cleared for any task type, but the early return applies only to
                // WATCH_L1.
                if(mRequestAfterLogin){
                    mRequestAfterLogin = false;
                    //登录后的首次请求，WATCH_L1任务不更新浮标
                    if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                        return;
                    }
                }

                updateWidgetStatus(mConfig);

                String entranceType = "1";
                if(TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)){
                    entranceType = "2";
                }
                if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                    // isShowToast is passed through as the report's "type" field; the type and
                    // entrance codes follow the same mapping as in onRecPacketClicked.
                    reportRedPacketShow("1", entranceType, config.isShowToast);
                }else if(taskType.equals(TaskRedPacketType.WATCH_L2.getCode())){
                    reportRedPacketShow("2", entranceType, config.isShowToast);
                }else if(taskType.equals(TaskRedPacketType.WATCH_L3.getCode())){
                    reportRedPacketShow("3", entranceType, config.isShowToast);
                }
            }
        }
    }
    /**
     * taskMid is captured before the request, so the outcome is stored under the task that was
     * actually posted even if mConfig changes meanwhile. A failure stores false, so the next open
     * posts again. Only checkToOpenRedPacket passes true to chain straight into the result
     * request.
     */
    private void postWatchTaskFinished(boolean openPacketAuto){
        QuLogUtils.d("postWatchTaskFinished");
        if(mConfig != null){
            final String taskMid = mConfig.taskMid;
            TaskApi.postWatchTaskFinishedV2(taskMid, new RequestCallBack<Object>() {
                @Override
                public void success(Object o) {
                    reportFinish.put(taskMid, true);
                    if(openPacketAuto) {
                        requestRedPacketResult();
                    }
                }
                @Override
                public void error(int code, String message) {
                    reportFinish.put(taskMid, false);
                }
            });
        }
    }

    /**
     * The manager's watch time is reset to 0 before the request. Room id and taskMid fall back to
     * "" when unknown.
     */
    private void requestRedPacketResult(){
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if(manager != null){
            manager.setWatchTaskMillSeconds(0);
        }

        String roomId = "";
        if(mRoomGuestVo != null && mRoomGuestVo.roomData != null && !TextUtils.isEmpty(mRoomGuestVo.roomData.roomId)){
            roomId = mRoomGuestVo.roomData.roomId;
        }

        String taskMid = "";
        if(mConfig != null && !TextUtils.isEmpty(mConfig.taskMid)){
            taskMid = mConfig.taskMid;
        }
        QuLogUtils.d("requestRedPacketResult, room id:" + roomId + ", taskMid:" + taskMid);

        // Cleared when the request starts and set to the requested taskMid only when the result
        // succeeds.
        lastGotTaskMid = null;
        // Copies taskMid into a separate local that the callback reads.
        String taskType = taskMid;
        TaskApi.requestTaskRedPacketResultV2(roomId, taskMid, new RequestCallBack<List<TaskRedPacketResult>>() {
            @Override
            public void error(int code, String message) {
                // This code shows the error dialog and hides the marker. Any other code gets a
                // toast with the server message, or the default text when that message is empty.
                if(code == NOT_BIND_TUID){
                    showResultErrorDialog(message);
                    notifyCurrentTaskPacketVisibleStatus(false);
                    if(getView() != null) {
                        getView().hideWidget();
                    }
                }else{
                    showNetworkErrorTips(message);
                }
            }

            @Override
            public void success(List<TaskRedPacketResult> taskRedPacketResults) {
                lastGotTaskMid = taskType;
                // An empty list is still a success, so the config is fetched again in both
                // branches.
                if(EmptyCheckUtils.isListEmpty(taskRedPacketResults)){
                    showNetworkErrorTips("接口返回为空");
                }else{
                    showResultDialog(taskRedPacketResults);

                    for(TaskRedPacketResult taskRedPacketResult : taskRedPacketResults){
                        // The refetch below runs afterwards, and its response sets the visibility
                        // again.
                        if(taskRedPacketResult.isLastPacket){
                            //最后一个红包，隐藏浮标
                            notifyCurrentTaskPacketVisibleStatus(false);
                            break;
                        }
                    }
                }
                requestRedPacketStateConfig();
            }
        });
    }

    /**
     * A null or empty message falls back to the default error string resource.
     */
    private void showNetworkErrorTips(String message) {
        if(TextUtils.isEmpty(message)){
            ToastUtils.showCenterToast(R.string.biz_live_red_packet_default_error);
        }else{
            ToastUtils.showCenterToast(message);
        }
    }

    /**
     * Dialogs are reset before choosing, so when no result has a non-empty awardResponseTitle,
     * every dialog ends up closed and nothing new is shown.
     */
    private void showResultDialog(List<TaskRedPacketResult> results) {
        if(EmptyCheckUtils.isListEmpty(results)){
            return;
        }

        resetAllDialog();

        TaskRedPacketResult choose = null;
        for(TaskRedPacketResult result: results){
            if(result != null && !TextUtils.isEmpty(result.awardResponseTitle)){
                choose = result;
                break;
            }
        }
        if(choose == null){
            return;
        }

        // awardType "1", "2" or "3" picks the unit label. Any other value keeps the type "1"
        // label.
        String awardType = choose.awardType;
        String unitStr = "钻石";
        if("1".equals(awardType)){
            unitStr = "钻石";
        }else if("2".equals(awardType)){
            unitStr = "金币";
        }else if("3".equals(awardType)){
            unitStr = "礼物";
        }

        String rewardInfo = "获得<font color='#FA946A'>"+ choose.receiveReward + unitStr + "</font>";
        String sendGiftStr = unitStr + "可以用来购买礼物送主播哦，给主播送朵鲜花试试~";

        // The title is split on '|'. For example, "A|B|C" gives reward text "A" and gift text "B",
        // and the rest is ignored. "A" or "A|" gives one element, since split drops trailing empty
        // strings, so the texts built from receiveReward and the unit are kept.
        String[] temp = choose.awardResponseTitle.split("\\|");
        if(temp.length >= 2){
            rewardInfo = "获得<font color='#FA946A'>"+ temp[0] + "</font>";
            sendGiftStr = temp[1];
        }

        // giftSn is an int and is turned into a string for the lookup. The price text is giftPrice
        // followed by the unit, e.g. 10 gives "10" plus the label.
        mGiftCfg = GiftHelper.getInstance().getGiftByGiftSn(choose.giftSn + "");
        mGiftPrice = choose.giftPrice + unitStr;
        String giftImgUrl = mGiftCfg != null ? mGiftCfg.giftImgUrl : "";

        mResultDialog = new TaskRedPacketBResultDialogV2(getView().getContext(), R.style.biz_live_AlphaDialog, this);
        mResultDialog.updateResultInfo(rewardInfo, sendGiftStr, choose.giftSn, mGiftPrice, giftImgUrl);
        mResultDialog.show();
        mResultDialog.updateTaskMid(choose.taskMid);

        reportSendGiftShowFromResultDialog(choose.taskMid);

        // Tells the manager a packet has been opened once the dialog is up.
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if(manager != null){
            manager.updateOpenedPacket(true);
        }
    }

    /**
     * Maps L1 to 1, L2 to 2 and L3 to 4. Any other non-empty task type reports 1, and an empty one
     * reports nothing.
     */
    private void reportSendGiftShowFromResultDialog(String taskType) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + taskType);
        if(!TextUtils.isEmpty(taskType)){
            int source = 1;
            if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                source = 1;
            }else if(taskType.equals(TaskRedPacketType.WATCH_L2.getCode())){
                source = 2;
            }else if(taskType.equals(TaskRedPacketType.WATCH_L3.getCode())){
                source = 4;
            }
            reportQuickSendGiftBtnShow(source + "");
        }
    }

    /**
     * Uses the delayed report path, unlike the red-packet reports below, which set isDelay(false).
     */
    private void reportQuickSendGiftBtnShow(String source) {
        QuLogUtils.d("reportQuickSendGiftBtnShow from is:" + source);
        Map<String, String> info = new HashMap<>(1);
        info.put("qucik_resource", source);
        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_show", "show", info);
    }
    /**
     * Same 1, 2, 4 mapping as the show report, for the click event.
     */
    private void reportSendGiftClickFromResultDialog(String source) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + source);
        if(!TextUtils.isEmpty(source)){
            int from = 1;
            if(source.equals(TaskRedPacketType.WATCH_L1.getCode())){
                from = 1;
            }else if(source.equals(TaskRedPacketType.WATCH_L2.getCode())){
                from = 2;
            }else if(source.equals(TaskRedPacketType.WATCH_L3.getCode())){
                from = 4;
            }
            reportQuickSendGiftBtnClick(from + "");
        }
    }
    private void reportQuickSendGiftBtnClick(String source) {
        QuLogUtils.d("reportQuickSendGiftBtnClick from is:" + source);
        Map<String, String> info = new HashMap<>(1);
        info.put("qucik_resource", source);
        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_click", "click", info);
    }

    /**
     * Dialogs are closed even when logged out, but the error dialog itself appears only for a
     * logged-in user. Avatar and nickname stay empty when there is no user info.
     */
    private void showResultErrorDialog(String message) {
        QuLogUtils.d("showResultErrorDialog msg:" + message + ", isLogin:" + QuAccountManager.getInstance().isLogin());
        resetAllDialog();

        if(getView() != null && QuAccountManager.getInstance().isLogin()){
            String avatar = "";
            if(QuAccountManager.getInstance().getUserInfo() != null) {
                avatar = QuAccountManager.getInstance().getUserInfo().avatar;
            }
            String nickName = "";
            if(QuAccountManager.getInstance().getUserInfo() != null) {
                nickName = QuAccountManager.getInstance().getUserInfo().getNickname();
            }
            QuLogUtils.d(" avatar:" + message + ", nickName:" + nickName);

            mErrorDialog = new TaskRedPacketErrorDialogV2(getView().getContext(), R.style.biz_live_AlphaDialog);
            mErrorDialog.updateResultError(avatar, nickName, message);
            mErrorDialog.show();
        }
    }

    /**
     * Maps WATCH_L1, L2 or L3 with COMPLETE to the matching Open state, and with DOING to the
     * matching Loading state. Any other status or task type draws nothing but still reports the
     * marker visible. getView() is not checked here; the caller checks it.
     */
    private void updateWidgetStatus(TaskRedPacketConfig config) {
        if(config != null && !TextUtils.isEmpty(config.taskMid)){
            String taskType = config.taskMid;
            if(taskType.equals(TaskRedPacketType.WATCH_L1.getCode())){
                if(TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)){
                    getView().updateViewType(RedPacketState.kRPSWatchL1Open, config);
                }else if(TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)){
                    getView().updateViewType(RedPacketState.kRPSWatchL1Loading, config);
                }
            }else if(taskType.equals(TaskRedPacketType.WATCH_L2.getCode())){
                if(TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)){
                    getView().updateViewType(RedPacketState.kRPSWatchL2Open, config);
                }else if(TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL2Loading, config);
                }
            }else if(taskType.equals(TaskRedPacketType.WATCH_L3.getCode())){
                if(TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)){
                    getView().updateViewType(RedPacketState.kRPSWatchL3Open, config);
                }else if(TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)){
                    getView().updateViewType(RedPacketState.kRPSWatchL3Loading, config);
                }
            }

            notifyCurrentTaskPacketVisibleStatus(true);
        }
    }


    /**
     * Only dialogs that are showing are dismissed and nulled; dismissed ones keep their reference.
     */
    private void resetAllDialog() {
        if(mResultDialog != null && mResultDialog.isShowing()){
            mResultDialog.dismiss();
            mResultDialog = null;
        }
        if(mTipsDialog != null && mTipsDialog.isShowing()){
            mTipsDialog.dismiss();
            mTipsDialog = null;
        }
        if(mErrorDialog != null && mErrorDialog.isShowing()){
            mErrorDialog.dismiss();
            mErrorDialog = null;
        }
    }

    /**
     * Maps taskMid to the outcome of its last finish post. Entries are only added or overwritten,
     * and only with true or false, so a key that exists never holds null.
     */
    private Map<String, Boolean> reportFinish = new HashMap<>();
    private String lastGotTaskMid;
    /**
     * Does nothing when the manager is not registered.
     */
    private void notifyCurrentTaskPacketVisibleStatus(boolean show) {
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if(manager != null){
            manager.updateCurrentTaskPacketStatus(show);
        }
    }

    /**
     * Sent immediately, with the room id from onRoomGuestInfoReady, which is null before that
     * call.
     */
    private void reportRedPacketShow(String type, String entranceType, int show) {
        QuLogUtils.d("reportRedPacketShow, type:" + type);
        Map<String, String> params = new HashMap<>();
        params.put("redpacket_type", type);
        params.put("redpacket_entrance_type", entranceType);
        params.put("roomid", mRoomId);
        params.put("type", show + "");
        ReportUtils.createBuild().page("/page/live")
                .event("room_redpacket_show")
                .action("show")
                .extendInfo(params)
                .isDelay(false)
                .report();
    }
    /**
     * Sent immediately with the task type and entrance codes worked out in onRecPacketClicked.
     */
    private void reportRedPacketClick(String type, String entranceType) {
        QuLogUtils.d("reportRedPacketClick, type:" + type);
        Map<String, String> params = new HashMap<>();
        params.put("redpacket_type", type);
        params.put("roomid", mRoomId);
        params.put("redpacket_entrance_type", entranceType);
        ReportUtils.createBuild().isDelay(false).page("/page/live").event("room_redpacket_click")
                .action("click").extendInfo(params).report();
    }

    /**
     * Sent immediately when the open button is tapped with a known task type.
     */
    private void reportRedPacketOpenBtnClick(String type) {
        QuLogUtils.d("reportRedPacketOpenBtnClick, type:" + type);
        Map<String, String> info = new HashMap<>(1);
        info.put("redpacket_type", type);
        info.put("roomid", mRoomId);
        ReportUtils.createBuild().page("/page/live").event("room_redpacket_get").action("click").extendInfo(info).isDelay(false).report();
    }

    /**
     * Called only from onFollowBtnClicked, always with source "1".
     */
    private void reportRedPacketGuideBtnClick(String source) {
        QuLogUtils.d("reportRedPacketGuideBtnClick, type:" + source);
        Map<String, String> info = new HashMap<>(1);
        info.put("redpacket_type", source);
        ReportUtils.createBuild().page("/page/live").event("redpacket_guide_click").action("click").extendInfo(info).isDelay(false).report();
    }

    /**
     * Category 8 gifts are checked against the coin balance, with giftSendCurrency times the start
     * manager's rate (100 when the manager is missing). For example, a cost of 1 needs a coin
     * balance of at least 100. Other gifts compare the ub balance with giftSendCurrency directly.
     * One gift is sent with hit count 1, a random hit id and no callback.
     */
    private void sendGift(int giftSn) {
        QuLogUtils.d("send gift, giftSn:" + giftSn + ", toUserId:" + mRoomHostId + ", roomId:" + mRoomId);

        String giftSnStr = giftSn + "";
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSnStr);
        if(gift == null){
            return;
        }

        if(gift.categoryId == 8){
            IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            float rate = 100f;
            if(startManager != null){
                rate = startManager.getRmbUcoinRate();
            }
            if(QuAccountManager.getInstance().getJbBalance() < gift.giftSendCurrency * rate){
                ToastUtils.showCenterToast("金币余额不足");
                return;
            }

        }else{
            if(QuAccountManager.getInstance().getUbBalance() < gift.giftSendCurrency){
                ToastUtils.showCenterToast("钻石余额不足");
                return;
            }
        }

        // Balance toasts come before this check, so a missing view, host or room still lets an
        // insufficient-balance toast appear.
        if(gift == null || getView() == null || getView().getContext() == null || mRoomHostId == 0 || TextUtils.isEmpty(mRoomId)){
            return;
        }

        int hitId = GiftApi.randomHitId();
        GiftRequestParams params = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)                                               //礼物id
                .buildSendId(QuAccountManager.getInstance().getUserId())                //发送者uid
                .buildReceiveId(mRoomHostId + "")                                       //接收者uid
                .buildRoomId(mRoomId)                                                   //房间id
                .buildGiftNum(1)                                                        //数量
                .buildHitNum(1)
                .buildHitId(hitId)                                                      //当前hitId
                .build();
        GiftApi.sendGift(getView().getContext(), gift, params, null);
    }

    /**
     * With no config or taskMid, it only requests the config, so the user has to tap again. A
     * taskMid already posted successfully goes straight to the result. Otherwise the finish is
     * posted first with auto-open, which then requests the result.
     */
    private void checkToOpenRedPacket() {
        if(mConfig == null || TextUtils.isEmpty(mConfig.taskMid)){
            requestRedPacketStateConfig();
            return;
        }

        String taskId = mConfig.taskMid;
        if(reportFinish.containsKey(taskId) && reportFinish.get(taskId)){
            requestRedPacketResult();
        }else{
            postWatchTaskFinished(true);
        }
    }
}
