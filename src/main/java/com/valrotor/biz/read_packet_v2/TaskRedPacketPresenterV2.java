/*
 * Drives the task red packet widget in a live room: it fetches the task config, shows or hides the
 * widget, and opens the packet for a logged-in user. subscribe() registers on the event bus and
 * requests the config. Each successful config is stored in mConfig, mapped by updateWidgetStatus
 * to a view state, and reported to the task red packet manager. Opening runs checkToOpenRedPacket,
 * then postWatchTaskFinished (skipped once reportFinish records success for the taskMid), then
 * requestRedPacketResult. That shows the result dialog and requests the config again. Room data
 * from onRoomGuestInfoReady feeds following, reports and gift sending, and unsubscribe() dismisses
 * the open dialogs.
 */
package com.valrotor.biz.read_packet_v2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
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
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.read_packet_v2.dialog.TaskRedPacketDialogV2;
import com.valrotor.biz.read_packet_v2.dialog.TaskRedPacketErrorDialogV2;
import com.valrotor.biz.read_packet_v2.dialog.TaskRedPacketResultDialogV2;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRedPacketPresenterV2 implements TaskRedPacketContractV2.Presenter {

    // 没有绑定主播的提示码
    private static final int NOT_BIND_TUID = 100030;
    private static final int PACKET_IS_OVER = 100011;
    private static final int PACKET_NULL = 100031;
    private static final int PACKET_BLACK_USER = 100032;

    /**
     * Held weakly so the presenter does not keep the widget alive; getView() yields null once it
     * is collected or when the constructor got null, and most view calls check for that.
     */
    private WeakReference<TaskRedPacketContractV2.View> mWrView;

    private RoomGuestVo mRoomGuestVo;
    private int mRoomHostId;
    private String mRoomId;
    /**
     * Only set, to kRPSWatchL1Open, by onWatchTaskFinish while logged out; the LoginEvent handler
     * reads it to send the deferred finish report.
     */
    private RedPacketState mCurState;

    /**
     * Set by LoginEvent and consumed by the next successful config with a non-empty taskMid; if
     * that taskMid is WATCH_L1, the widget update and show report are skipped for that one
     * response.
     */
    private boolean mRequestAfterLogin = false;

    /**
     * Copied from OpenRedPacketEvent.withoutAttention, handed to the next tips dialog's
     * hideAttention and then cleared, so it affects only one dialog.
     */
    private boolean isAutoShowTaskDialog = false;
    // 各任务完成上报是否成功
    private Map<String,Boolean> reportFinish = new HashMap<String,Boolean>();
    /**
     * A null widget leaves mWrView null, so every view step that checks getView() is skipped.
     */
    public TaskRedPacketPresenterV2(TaskRedPacketWidgetV2 taskRedPacketWidget){
        if(taskRedPacketWidget!=null){
            mWrView = new WeakReference<TaskRedPacketContractV2.View>(taskRedPacketWidget);
        }
    }

    // 任务提示框
    private TaskRedPacketDialogV2 mTipsDialog;
    // 任务红包开启结果框
    private TaskRedPacketResultDialogV2 mResultDialog;
    // 任务红包失败提示框
    private TaskRedPacketErrorDialogV2 mErrorDialog;
    // 任务配置数据
    private TaskRedPacketConfig mConfig;
    // 任务奖励礼物配置
    private Gift mGiftCfg;

    /**
     * Built in showResultDialog as gift price plus currency name, e.g. giftPrice 10 with awardType
     * "1" gives "10钻石".
     */
    private String mGiftPrice;
    /**
     * Cleared at the start of each config and result request; set true when a config shows a
     * taskMid different from lastGotTaskMid, when no packet is shown after one was opened, or when
     * a result is the last packet.
     */
    private boolean canShowRocketShade = false;

    /**
     * taskMid of the last successful result request; cleared when a new result request starts.
     */
    private String lastGotTaskMid;

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        // Registration comes before the request so login, logout and message events arriving while
        // it is in flight are delivered.
        EventBusUtils.register(this);

        requestRedPacketStateConfig();
    }

    @Override
    public void unsubscribe() {
        QuLogUtils.d("unsubscribe");
        EventBusUtils.unRegister(this);

        resetAllDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.d("onEventMainThread LoginEvent");

        // A watch-L1 finish that happened while logged out is reported now, without opening the
        // packet.
        if (mCurState == RedPacketState.kRPSWatchL1Open) {
            postWatchTaskFinished(false);
        }

        // The flag is set before the request so the config response can see it.
        mRequestAfterLogin = true;
        requestRedPacketStateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenRedPacketEvent event) {
        QuLogUtils.d("onEventMainThread OpenRedPacketEvent");
        if (event != null) {
            // An event with openDirectly goes through the same login check as the open button;
            // otherwise the widget's own click is simulated, which leads to onRecPacketClicked.
            isAutoShowTaskDialog = event.withoutAttention;
        }
        if (event.openDirectly) {
            if (QuAccountManager.getInstance().isLogin()) {
                checkToOpenRedPacket();
            } else {
                if (getView() != null) {
                    QuAccountManager.getInstance().login(getView().getContext());
                }
            }
        } else {
            if (getView() != null) {
                getView().performRedPacketClicked();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        QuLogUtils.d("onEventMainThread LogoutEvent");
        // Re-fetching lets the widget reflect the logged-out user's config.
        requestRedPacketStateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskRedPacketMsgEvent event) {
        QuLogUtils.d("onEventMainThread TaskRedPacketMsgEvent");

        // The do/while(false) block lets each failed check break out to the end; tips are shown
        // only once a config has been loaded.
        boolean bContinue = true;
        do {
            if (event.body == null || event.body.getData() == null || !bContinue) {
                break;
            }

            // The cast assumes the message body carries a TaskPacketMessage; any other type throws
            // ClassCastException here.
            TaskPacketMessage msg = (TaskPacketMessage) event.body.getData();
            if (msg == null || msg.packetTask == null || !bContinue || mConfig == null) {
                break;
            }
            QuLogUtils.d("TaskRedPacketMsgEvent msg is:" + msg.toString());

            if (getView() != null && !TextUtils.isEmpty(msg.oneTips)) {
                getView().tryToShowOpenPacketTips(msg.oneTips);
            }
        } while (false);
    }

    @Override
    public void onRecPacketClicked(RedPacketState curState, int leftToFinish) {
        QuLogUtils.d("onRecPacketClicked, cur state:" + curState + ", leftToFinish:" + leftToFinish);
        // Clicks are ignored until a config has been loaded.
        if (mConfig == null) {
            return;
        }
        String taskMid = mConfig.taskMid == null ? "" : mConfig.taskMid;

        showTaskTipsDialog(curState, leftToFinish);

        // Entrance is "2" when the task status equals COMPLETE and "1" otherwise; the type is "1",
        // "2" or "3" for WATCH_L1, L2 and L3, and any other taskMid sends no report.
        String redPacketEntrance = TaskRedPacketStatus.COMPLETE.getCode().equals(mConfig.taskStatus) ? "2" : "1";
        if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
            reportRedPacketClick("1", redPacketEntrance);
        } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
            reportRedPacketClick("2", redPacketEntrance);
        } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
            reportRedPacketClick("3", redPacketEntrance);
        }
    }

    @Override
    public void onOpenBtnClicked(RedPacketState curState) {
        QuLogUtils.d("onOpenBtnClicked, cur state is:" + curState);
        // A null config skips reporting but still reaches the login/open step, where
        // checkToOpenRedPacket re-fetches the config; an empty taskMid returns before that step.
        if (mConfig != null) {
            String taskMid = mConfig.taskMid;

            if (TextUtils.isEmpty(taskMid)) {
                return;
            }

            if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                reportRedPacketOpenBtnClick("1");
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                reportRedPacketOpenBtnClick("2");
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                reportRedPacketOpenBtnClick("3");
            }
        }

        if (QuAccountManager.getInstance().isLogin()) {
            checkToOpenRedPacket();
        } else {
            if (getView() != null) {
                QuAccountManager.getInstance().login(getView().getContext());
            }
        }
    }

    @Override
    public void onFollowBtnClicked() {
        QuLogUtils.d("onFollowBtnClicked");

        // The guide click is reported before the login check, so it is sent whether or not the
        // follow happens.
        reportRedPacketGuideBtnClick("1");

        if (QuAccountManager.getInstance().isLogin()) {
            // Following needs the guest room data; without it the click does nothing further.
            if (mRoomGuestVo != null && mRoomGuestVo.roomData != null && getView() != null) {
                FollowUtils.followHost(getView().getContext(), mRoomGuestVo.roomData.roomId,
                        mRoomHostId, (followed, followType) -> handleFollowResult(followed, followType, mRoomHostId));
            }
        } else {
            if (getView() != null) {
                QuAccountManager.getInstance().login(getView().getContext());
            }

            // When not logged in, the tips dialog is dismissed after login is started.
            if (mTipsDialog != null) {
                mTipsDialog.dismiss();
            }
        }
    }

    @Override
    public void onRoomGuestInfoReady(RoomGuestVo guestVo, int hostId, String roomId) {
        // guestVo is dereferenced here, so callers must pass a non-null value.
        QuLogUtils.d("onRoomGuestInfoReady has follow host : " + guestVo.getIsFollow() + ", hostId:" + mRoomHostId +
                ", roomId:" + roomId);
        mRoomGuestVo = guestVo;
        mRoomHostId = hostId;
        mRoomId = roomId;
    }

    @Override
    public void onWatchTaskFinish() {
        // Logged in, the finish is reported without opening; logged out, the state is recorded so
        // the LoginEvent handler reports it after login.
        if (QuAccountManager.getInstance().isLogin()) {
            postWatchTaskFinished(false);
        } else {
            mCurState = RedPacketState.kRPSWatchL1Open;
        }
    }

    @Override
    public void onSendGiftBtnClickedInResultDialog(int giftSn, String taskMid, boolean isCustomGift) {
        QuLogUtils.d("onSendGiftBtnClickedInResultDialog giftSn:" + giftSn + ", taskMid:" + taskMid);
        // A custom gift does not send anything: it clicks the lottery panel button of the top
        // LiveActivity when that button is visible, closes the result dialog and sends no click
        // report.
        if (isCustomGift) {
            Activity activity = ApplicationUtils.getTaskTop();
            if (activity instanceof LiveActivity) {
                View view = activity.findViewById(R.id.view_live_user_bottom_panel_lottery);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.performClick();
                }
            }
            if (mResultDialog != null) {
                mResultDialog.dismiss();
            }
            return;
        }
        // sendGift runs in the balance callback, while the dialog is dismissed and the click
        // reported right away without waiting for it.
        GiftApi.requestBalance((giftCurrency -> sendGift(giftSn)));
        if (mResultDialog != null) {
            mResultDialog.dismiss();
        }

        reportSendGiftClickFromResultDialog(taskMid);
    }

    private TaskRedPacketContractV2.View getView() {
        return mWrView != null ? mWrView.get() : null;
    }

    /**
     * 显示任务气泡点击提示框 完成任务提示框
     */
    private void showTaskTipsDialog(RedPacketState curState, int leftToFinish) {
        QuLogUtils.d("showTaskTipsDialog state:" + curState + ", leftToFinish:" + leftToFinish);
        if (getView() != null) {
            // Any visible dialog is dismissed first so only one red packet dialog is on screen.
            resetAllDialog();

            if(mGiftCfg == null) {
                // Until a result sets mGiftCfg, the dialog gets the gift looked up by serial 5001;
                // the lookup may return null.
                mGiftCfg = GiftHelper.getInstance().getGiftByGiftSn(5001 + "");
            }

            mTipsDialog = new TaskRedPacketDialogV2(getView().getContext(), R.style.biz_live_AlphaDialog, this, mConfig, mGiftCfg);
            mTipsDialog.hideAttention(isAutoShowTaskDialog);
            // The attention flag is cleared after use, so only the dialog opened by that event
            // hides the attention part.
            isAutoShowTaskDialog = false;
            // Followed is true when getIsFollow() is non-zero; a missing guest counts as not
            // followed.
            mTipsDialog.updateUIStatus(curState, leftToFinish, mRoomGuestVo != null && mRoomGuestVo.getIsFollow() != 0);
            mTipsDialog.show();
        }
    }

    /**
     * 重新请求任务气泡配置，刷新状态
     */
    private void requestRedPacketStateConfig() {
        QuLogUtils.d("requestRedPacketStateConfig");
        // Reset before the request so a failed request leaves the shade flag false.
        canShowRocketShade = false;
        TaskApi.requestTaskRedPacketConfigV2(new RequestCallBack<TaskRedPacketConfig>() {
            @Override
            public void error(int code, String msg) {
                QuLogUtils.d("error status:" + code + ", msg:" + msg);
                // A failed request hides the widget and tells the manager no packet is visible.
                if(getView() != null) {
                    getView().hideWidget();
                }
                notifyCurrentTaskPacketVisibleStatus(false);
            }

            @Override
            public void success(TaskRedPacketConfig taskRedPacketConfig) {
                QuLogUtils.d("success, taskRedPacketConfig:" + taskRedPacketConfig);
                if (taskRedPacketConfig == null || !taskRedPacketConfig.isShowPacket) {
                    if(getView() != null) {
                        getView().hideWidget();
                    }
                    notifyCurrentTaskPacketVisibleStatus(false);
                    // No packet to show after a packet was opened (lastGotTaskMid set) marks the
                    // shade as showable.
                    if (!TextUtils.isEmpty(lastGotTaskMid)) {
                        canShowRocketShade = true;
                    }
                } else {
                    notifyCurrentTaskPacketVisibleStatus(true);
                    handleTaskRedPacketConfigSuccess(taskRedPacketConfig);
                    // E.g. last opened WATCH_L1 and a new WATCH_L2 config gives true, while the
                    // same taskMid gives false; a null lastGotTaskMid with a non-null taskMid also
                    // gives true.
                    canShowRocketShade = !TextUtils.equals(taskRedPacketConfig.taskMid, lastGotTaskMid);
                    // 需要时通知检查是否自动开启红包
                    if (taskRedPacketConfig != null && taskRedPacketConfig.isShowToast()) {
                        EventBus.getDefault().post(new CheckAutoOpenRedpacket());
                    }
                }
            }
        });
    }

    private void handleFollowResult(boolean followed, int followType, long hostId) {
        QuLogUtils.d("handleFollowResult followed:" + followed + ", type:" + followType);
        // Only a successful follow is handled; a failed result leaves the dialog and guest data
        // unchanged.
        if (followed) {
            //关注成功
            if (mTipsDialog != null) {
                mTipsDialog.updateFollowStatus(followed);
            }

            if (mRoomGuestVo != null && mRoomGuestVo.getUserInfo() != null) {
                // The cached guest user is marked followed and a FollowEventObject with the host
                // id is posted so other subscribers update.
                mRoomGuestVo.getUserInfo().setIsFollow(1);

                FollowEventObject object = new FollowEventObject();
                object.setFollowed(true);
                object.setUserId(hostId);
                EventBus.getDefault().post(object);
            }
        }
    }

    private void handleTaskRedPacketConfigSuccess(TaskRedPacketConfig taskRedPacketConfig) {
        QuLogUtils.d("handleTaskRedPacketConfigSuccess, config is:" + taskRedPacketConfig);
        do {
            // The do/while(false) block lets each check break out; with no view the config is not
            // stored at all.
            if (taskRedPacketConfig == null || getView() == null) {
                break;
            }
            // The config is stored before the taskMid check, so a config with an empty taskMid
            // still replaces the previous one.
            mConfig = taskRedPacketConfig;
            String taskMid = mConfig.taskMid;

            if(TextUtils.isEmpty(taskMid)) {
                break;
            }

            ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
            if (taskRedPacketManager != null) {
                // The manager gets the new config before the widget state changes.
                taskRedPacketManager.updateTaskConfigForCorrectWatchTime(mConfig);
            }

            // The flag is cleared on the first config after login whatever its taskMid; only
            // WATCH_L1 then stops here.
            if (mRequestAfterLogin) {
                mRequestAfterLogin = false;

                if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                    break;
                }
            }
            updateWidgetStatus(mConfig);

            String redPacketEntrance = TaskRedPacketStatus.COMPLETE.getCode().equals(taskRedPacketConfig.taskStatus) ? "2" : "1";
            if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                reportRedPacketShow("1", redPacketEntrance, taskRedPacketConfig.isShowToast);
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                reportRedPacketShow("2", redPacketEntrance, taskRedPacketConfig.isShowToast);
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                reportRedPacketShow("3", redPacketEntrance, taskRedPacketConfig.isShowToast);
            }
        } while (false);
    }

    /**
     * 开启任务红包结果，显示红包结果窗口
     */
    private void showResultDialog(List<TaskRedPacketResult> resultList) {
        // An empty list returns before any dialog is dismissed.
        if (EmptyCheckUtils.isListEmpty(resultList)) {
            return;
        }
        // Open dialogs are dismissed before the search, so even a list with no titled result
        // closes them.
        resetAllDialog();

        TaskRedPacketResult redPacketResult = null;
        // The first non-null result with a non-empty awardResponseTitle is used; if none
        // qualifies, no dialog is shown and the manager is not told the packet was opened.
        for (TaskRedPacketResult t : resultList) {
            if (t != null && !TextUtils.isEmpty(t.awardResponseTitle)) {
                redPacketResult = t;
                break;
            }
        }

        if (redPacketResult == null) {
            return;
        }

        String awardType = redPacketResult.awardType;
        // awardType "1" gives 钻石, "2" 金币, "3" 礼物, and any other value keeps the 钻石 default.
        String currencyName = "钻石";
        if ("1".equals(awardType)) {
            currencyName = "钻石";
        } else if ("2".equals(awardType)) {
            currencyName = "金币";
        } else if ("3".equals(awardType)) {
            currencyName = "礼物";
        }

        // E.g. receiveReward 50 with awardType "2" gives the orange text "50金币" and a tips line
        // naming 金币.
        String redPacketPrise = "<font color='#FA946A'>" + redPacketResult.receiveReward + currencyName + "</font>";
        String tips = currencyName + "可以用来购买礼物送主播哦，给主播送朵鲜花试试~";
        // A title with a '|' overrides both texts: "A|B" gives prize "A" and tips "B", extra parts
        // are ignored, and a title without '|' keeps the defaults.
        String[] splitCurrencyTitle = redPacketResult.awardResponseTitle.split("\\|");
        if (splitCurrencyTitle.length >= 2) {
            redPacketPrise = splitCurrencyTitle[0];
            tips = splitCurrencyTitle[1];
        }

        // The result's gift replaces the cached gift config; if it is not found, the icon is an
        // empty string.
        mGiftCfg = GiftHelper.getInstance().getGiftByGiftSn(redPacketResult.giftSn + "");
        mGiftPrice = redPacketResult.giftPrice + currencyName;

        String giftIcon = mGiftCfg != null ? mGiftCfg.giftImgUrl : "";
        TaskRedPacketContractV2.View view = getView();
        if (view != null) {
            mResultDialog = new TaskRedPacketResultDialogV2(view.getContext(), R.style.biz_live_AlphaDialog, this);
            UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
            String avatar = userInfoBean != null ? userInfoBean.avatar : "";
            String name = userInfoBean != null ? userInfoBean.getNickname() : "";
            mResultDialog.updateResultInfo(avatar, name, redPacketPrise, tips, redPacketResult.giftSn, mGiftPrice, giftIcon);
            mResultDialog.updateTaskMid(redPacketResult.taskMid);
            mResultDialog.show();

            reportSendGiftShowFromResultDialog(redPacketResult.taskMid);
        }

        // The manager is marked opened even when the view is gone and no dialog was shown.
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (taskRedPacketManager != null) {
            taskRedPacketManager.updateOpenedPacket(true);
        }
    }

    private void reportSendGiftShowFromResultDialog(String taskMid) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + taskMid);

        // taskMid maps to source 1, 2 or 4 for WATCH_L1, L2 and L3, any other non-empty taskMid
        // falls back to 1, and an empty one sends nothing.
        if (!TextUtils.isEmpty(taskMid)) {
            int objType = 1;
            if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                objType = 1;
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                objType = 2;
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                objType = 4;
            }
            reportQuickSendGiftBtnShow(objType + "");
        }
    }

    private void reportQuickSendGiftBtnShow(String from) {
        QuLogUtils.d("reportQuickSendGiftBtnShow from is:" + from);

        HashMap<String, String> ext = new HashMap<>(1);
        ext.put("qucik_resource", from);

        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_show", "show", ext);
    }

    private void reportSendGiftClickFromResultDialog(String taskMid) {
        QuLogUtils.d("reportSendGiftShowFromResultDialog, taskType:" + taskMid);

        // Same taskMid-to-source mapping as the show report: 1, 2 or 4, default 1.
        if (!TextUtils.isEmpty(taskMid)) {
            int objType = 1;
            if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                objType = 1;
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                objType = 2;
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                objType = 4;
            }
            reportQuickSendGiftBtnClick(objType + "");
        }

    }

    private void reportQuickSendGiftBtnClick(String from) {
        QuLogUtils.d("reportQuickSendGiftBtnClick from is:" + from);

        HashMap<String, String> ext = new HashMap<>(1);
        ext.put("qucik_resource", from);

        ReportUtils.reportEventDelay("/page/live", "quick_sendgift_click", "click", ext);
    }

    /**
     * 显示错误提示框
     */
    private void showResultErrorDialog(String msg) {
        QuLogUtils.d("showResultErrorDialog msg:" + msg + ", isLogin:" + QuAccountManager.getInstance().isLogin());
        // Other dialogs are dismissed even when the error dialog is then not shown.
        resetAllDialog();

        // The error dialog appears only for a logged-in user; missing user info gives an empty
        // avatar and nickname.
        if (getView() != null && QuAccountManager.getInstance().isLogin()) {
            String avatar = QuAccountManager.getInstance().getUserInfo() != null ? QuAccountManager.getInstance().getUserInfo().avatar : "";
            String nickName = QuAccountManager.getInstance().getUserInfo() != null ? QuAccountManager.getInstance().getUserInfo().getNickname() : "";
            QuLogUtils.d( " avatar:" + msg + ", nickName:" + nickName);
            mErrorDialog = new TaskRedPacketErrorDialogV2(getView().getContext(), R.style.biz_live_AlphaDialog);
            mErrorDialog.updateResultError(avatar, nickName, msg);
            mErrorDialog.show();
        }
    }

    /**
     * 一定要先上报完成任务后才能开启任务红包
     */
    private void postWatchTaskFinished(boolean needOpenPacket) {
        QuLogUtils.d("postWatchTaskFinished");
        // Without a config nothing is reported and nothing opens.
        if(mConfig == null) {
            return ;
        }

        // The taskMid is captured at call time, so the outcome is recorded against the reported
        // task even if mConfig changes before the reply.
        final String taskMid = mConfig.taskMid;
        TaskApi.postWatchTaskFinishedV2(taskMid, new RequestCallBack<Object>() {
            @Override
            public void success(Object object) {
                reportFinish.put(taskMid,true);
                // Opening happens only after a successful report; a failed report records false
                // and shows nothing to the user.
                if (needOpenPacket) {
                    requestRedPacketResult();
                }
            }

            @Override
            public void error(int code, String msg) {
                reportFinish.put(taskMid,false);
            }
        });
    }

    private void requestRedPacketResult() {
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (taskRedPacketManager != null) {
            // The manager's watch time is reset to 0 before the result request is sent.
            taskRedPacketManager.setWatchTaskMillSeconds(0);
        }

        // A missing room id or taskMid is sent as an empty string.
        String roomId = mRoomGuestVo != null && mRoomGuestVo.roomData != null && !TextUtils.isEmpty(mRoomGuestVo.roomData.roomId) ?
                mRoomGuestVo.roomData.roomId : "";

        String taskMid = mConfig != null && !TextUtils.isEmpty(mConfig.taskMid) ? mConfig.taskMid : "";

        QuLogUtils.d("requestRedPacketResult, room id:" + roomId + ", taskMid:" + taskMid);

        // Cleared up front so lastGotTaskMid is set again only when this request succeeds.
        lastGotTaskMid = null;
        canShowRocketShade = false;
        TaskApi.requestTaskRedPacketResultV2(roomId, taskMid, new RequestCallBack<List<TaskRedPacketResult>>() {
            @Override
            public void error(int code, String msg) {
                // 未绑定主播时显示错误提示框并隐藏红包入口
                if (code == NOT_BIND_TUID) {
                    showResultErrorDialog(msg);
                    notifyCurrentTaskPacketVisibleStatus(false);
                    if(getView() != null) {
                        getView().hideWidget();
                    }
                } else {
                    showNetworkErrorTips(msg);
                }
            }

            @Override
            public void success(List<TaskRedPacketResult> resultList) {
                lastGotTaskMid = taskMid;
                // An empty list toasts an error, but the config is still re-fetched below.
                if (EmptyCheckUtils.isListEmpty(resultList)) {
                    showNetworkErrorTips("接口返回为空");
                } else {
                    showResultDialog(resultList);
                    // 已是最后一个红包时隐藏红包入口
                    boolean shouldRemove = false;
                    // If any result is the last packet, the manager is told no packet is visible
                    // and the shade flag is set; the following config request resets that flag
                    // first.
                    for (TaskRedPacketResult result : resultList) {
                        if (result.isLastPacket) {
                            shouldRemove = true;
                            break;
                        }
                    }
                    if (shouldRemove) {
                        notifyCurrentTaskPacketVisibleStatus(false);
                        canShowRocketShade = true;
                    }
                }

                // Called after every successful result so the widget moves to the next task or
                // hides.
                requestRedPacketStateConfig();
            }
        });
    }

    private void showNetworkErrorTips(String msg) {
        // An empty message falls back to the default string resource.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showCenterToast(R.string.biz_live_red_packet_default_error);
        } else {
            ToastUtils.showCenterToast(msg);
        }
    }

    private void updateWidgetStatus(TaskRedPacketConfig config) {
        do {
            // The do/while(false) block exits early for a null config or empty taskMid.
            if (config == null || TextUtils.isEmpty(config.taskMid)) {
                break;
            }

            String taskMid = config.taskMid;
            // Each of WATCH_L1, L2 and L3 maps to its Open state for COMPLETE and its Loading
            // state for DOING; any other status leaves the view unchanged.
            if (taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL1Open,config);
                } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL1Loading,config);
                }
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL2Open,config);
                } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL2Loading,config);
                }
            } else if (taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                if (TaskRedPacketStatus.COMPLETE.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL3Open,config);
                } else if (TaskRedPacketStatus.DOING.getCode().equals(config.taskStatus)) {
                    getView().updateViewType(RedPacketState.kRPSWatchL3Loading,config);
                }
            }
            // The manager is told a packet is visible even when no state above matched.
            notifyCurrentTaskPacketVisibleStatus(true);
        } while (false);
    }

    private void resetAllDialog() {
        // Only dialogs that are currently showing are dismissed and cleared; hidden ones keep
        // their reference.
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

    private void notifyCurrentTaskPacketVisibleStatus(boolean status) {
        // With no manager registered the status is dropped.
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (taskRedPacketManager != null) {
            taskRedPacketManager.updateCurrentTaskPacketStatus(status);
        }
    }

    /**
     * isShowToast is sent as its decimal string, and roomid is whatever onRoomGuestInfoReady
     * stored, which may still be null.
     */
    private void reportRedPacketShow(String type, String entrance, int isShowToast) {
        QuLogUtils.d("reportRedPacketShow, type:" + type);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("redpacket_type", type);
        ext.put("redpacket_entrance_type", entrance);
        ext.put("roomid", mRoomId);
        ext.put("type",isShowToast+"");
        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/live")
                .event("room_redpacket_show")
                .action("show")
                .extendInfo(ext)
                .report();
    }

    private void reportRedPacketClick(String type, String entrance) {
        QuLogUtils.d("reportRedPacketClick, type:" + type);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("redpacket_type", type);
        ext.put("roomid", mRoomId);
        ext.put("redpacket_entrance_type", entrance);

        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/live")
                .event("room_redpacket_click")
                .action("click")
                .extendInfo(ext)
                .report();
    }

    /**
     * Type is "1", "2" or "3" as chosen in onOpenBtnClicked.
     */
    private void reportRedPacketOpenBtnClick(String type) {
        QuLogUtils.d("reportRedPacketOpenBtnClick, type:" + type);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("redpacket_type", type);
        ext.put("roomid", mRoomId);

        ReportUtils.createBuild()
                .page("/page/live")
                .event("room_redpacket_get")
                .action("click")
                .extendInfo(ext)
                .isDelay(false)
                .report();
    }

    /**
     * Its only caller here passes "1".
     */
    private void reportRedPacketGuideBtnClick(String type) {
        QuLogUtils.d("reportRedPacketGuideBtnClick, type:" + type);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("redpacket_type", type);

        ReportUtils.createBuild()
                .page("/page/live")
                .event("redpacket_guide_click")
                .action("click")
                .extendInfo(ext)
                .isDelay(false)
                .report();
    }

    private void sendGift(int giftSn) {
        QuLogUtils.d("send gift, giftSn:" + giftSn + ", toUserId:" + mRoomHostId +
                ", roomId:" + mRoomId);
        // A gift serial not found in the gift cache sends nothing and shows no toast.
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSn + "");
        if (gift == null) {
            return;
        }

        // Category 8 gifts are checked against the 金币 balance at giftSendCurrency times the rate;
        // e.g. giftSendCurrency 2 with the default rate 100 needs a balance of at least 200.
        if (gift.categoryId == 8) {
            float rmb2JBRate = 100;
            IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            if (startManager != null) {
                rmb2JBRate = startManager.getRmbUcoinRate();
            }
            if (QuAccountManager.getInstance().getJbBalance() < gift.giftSendCurrency * rmb2JBRate) {
                ToastUtils.showCenterToast("金币余额不足");
                return;
            }
        } else {
            // All other categories compare the 钻石 balance directly with giftSendCurrency.
            if (QuAccountManager.getInstance().getUbBalance() < gift.giftSendCurrency) {
                ToastUtils.showCenterToast("钻石余额不足");
                return;
            }
        }

        // Sending also needs a known host id and room id, which come from onRoomGuestInfoReady.
        if (gift != null && getView() != null && getView().getContext() != null && mRoomHostId != 0 && !TextUtils.isEmpty(mRoomId)) {
            int hitId = GiftApi.randomHitId();
            // Exactly one gift is sent, with one hit and a random hit id, to the room host from
            // the current user.
            GiftRequestParams requestParams = new GiftRequestParams.Builder()
                    .buildGiftSn(gift.giftSn)
                    .buildSendId(QuAccountManager.getInstance().getUserId())
                    .buildReceiveId(mRoomHostId + "")
                    .buildRoomId(mRoomId)
                    .buildGiftNum(1)
                    .buildHitNum(1)
                    .buildHitId(hitId)
                    .build();

            // No callback is passed, so the send outcome is not handled here.
            GiftApi.sendGift(getView().getContext(), gift, requestParams, null);
        }
    }

    private void checkToOpenRedPacket() {
        // Without a usable config the request only re-fetches it; the user has to open again after
        // it arrives.
        if (mConfig == null || TextUtils.isEmpty(mConfig.taskMid)) {
            requestRedPacketStateConfig();
            return;
        }
        // containsKey is checked first so get() never unboxes a missing value; a recorded true
        // skips straight to the result request.
        if (reportFinish.containsKey(mConfig.taskMid) && reportFinish.get(mConfig.taskMid)) {
            requestRedPacketResult();
        } else {
            postWatchTaskFinished(true);
        }
    }
}
