/*
 * Decides what happens when the user closes a live room: finish the page at once, or first show
 * one retention prompt. After a debounce in handle, handleRoomClose may ask the task module for a
 * stay popup; otherwise dealExitRoom tries, in turn, a red-packet guide dialog, the activity's
 * swipe guide and an exit-with-follow dialog before finishing. When one of these prompts is
 * chosen, the static LiveActivity.sDisplayedDialog flag is set, and later closes then finish
 * directly. The roomFragment field, set on each close, is the fragment that closeRoom and the
 * dialog helpers act on.
 */
package com.valrotor.biz.room.event;

import android.arch.lifecycle.Lifecycle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskLeaveDialogState;
import com.minoto.biz.base.event.OpenRedPacketEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskHopeStayData;
import com.minoto.live.api.task.TaskPopupListener;
import com.valrotor.biz.api.TaskApi;
import com.valrotor.biz.follow.ExitWithFollowDialog;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.biz.read_packet_v2.TaskRedPacketWidgetV2;
import com.valrotor.biz.read_packet_v2.dialogB.DurationAwardLeaveLiveRoomDialog;
import com.valrotor.biz.read_packet_v2.redPacketB.TaskRedPacketBWidgetV2;
import com.valrotor.biz.task.manager.UqTaskManager;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketFinishDialog;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketLeftDialog;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.util.HashMap;
import java.util.List;

public class RoomCloseEventHandler implements IEventHandler {

    /**
     * Held so that a second show can dismiss the earlier leave dialog instead of stacking a new
     * one over it.
     */
    private DurationAwardLeaveLiveRoomDialog durationAwardLeaveLiveRoomDialog;
    /**
     * The finish and left dialogs are kept for the same reason: each show first dismisses an
     * earlier instance that is still showing.
     */
    private TaskRedPacketFinishDialog finishDialog;
    private TaskRedPacketLeftDialog leftDialog;
    /**
     * Fragment from the latest close; closeRoom and the dialog helpers read it, including from
     * asynchronous callbacks, so it must be set before any of them run.
     */
    private RoomFragment roomFragment;

    @Override
    public void handle(RoomFragment fragment, Message msg) {
        // Ignores the close when the fragment is missing or when ButtonUtils.isFastDoubleClick
        // reports a repeat tap for this fragment's id.
        if(fragment==null || ButtonUtils.isFastDoubleClick(fragment.getId())){
            return;
        }
        handleRoomClose(fragment);
    }

    private void handleRoomClose(RoomFragment roomFragment) {
        // Stored first because closeRoom and the dialog helpers read this field rather than taking
        // the fragment as an argument.
        this.roomFragment = roomFragment;
        FragmentActivity context = roomFragment.getActivity();
        if(!(context instanceof LiveActivity)){
            return;
        }
        final LiveActivity activity = (LiveActivity)context;
        // Once any retention prompt has been displayed, later close requests finish the page
        // without offering another.
        if (LiveActivity.sDisplayedDialog) {//已经显示了弹窗或者引导，不在处理此页面的dialog
            closeRoom();
            return;
        }
        final ITaskApi taskApi = UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        // The stay popup is requested only inside the SDK, with a task module present that reports
        // the popup is needed; in every other case the local prompt chain runs directly.
        if (!LiveConfig.get().isInSdk() || taskApi == null || !taskApi.checkIfNeedShowHopeStay()) {
            dealExitRoom(roomFragment, activity);
            return;
        }
        // Binding to the fragment's ON_STOP means a response that arrives after the fragment stops
        // is not delivered.
        taskApi.checkExitTaskPopup(roomFragment.roomId)
                .compose(roomFragment.bindUntilEvent(Lifecycle.Event.ON_STOP))
                .subscribe(new HttpObservableSubscriber<TaskHopeStayData>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed request falls back to the local prompt chain, so a network
                        // error still leads to the normal exit path.
                        dealExitRoom(roomFragment, activity);
                    }

                    @Override
                    public void onNext(TaskHopeStayData data) {
                        // Only the four listed type codes show the stay popup; a null result or
                        // any other type goes on to the local chain.
                        if (data != null && (data.getType() == 1 || data.getType() == 4
                                || data.getType() == 3 || data.getType() == 5)) {
                            // The flag is set before the popup shows, so another close while it is
                            // up goes straight to closeRoom.
                            LiveActivity.sDisplayedDialog = true;
                            taskApi.showRoomTaskHopeStay(activity, data, new TaskPopupListener() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                    // Only cancelling the popup finishes the room; confirming or
                                    // dismissing it leaves the user in the room.
                                    closeRoom();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        } else {
                            dealExitRoom(roomFragment, activity);
                        }
                    }
                });
    }

    /**
     * Shows at most one prompt, in priority order: the red-packet guide, then the activity's swipe
     * guide, then the follow dialog. When none applies, the room closes.
     */
    private void dealExitRoom(RoomFragment roomFragment, LiveActivity activity) {
        if (showRedPacketGuideDialog(activity)) {
            LiveActivity.sDisplayedDialog = true;
        } else if (activity.showGuideView()) {
            LiveActivity.sDisplayedDialog = true;
            //显示上下滑动引导
            QuLogUtils.d("showGuideView: 上下滑动引导");
        } else if (needShowExitWithFollowDialog(roomFragment)) {
            //展示 关注弹窗
            QuLogUtils.d("showFollowGuideDialog: 关注引导弹窗");
            showFollowDialogBeforeExit();
            // Records through SPDataHelper that the follow guide appeared on exit.
            SPDataHelper.showFollowGuideDialogExitLiveRoom();
            LiveActivity.sDisplayedDialog = true;
        } else {
            closeRoom();
        }
    }

    //红包引导页
    private boolean showRedPacketGuideDialog(LiveActivity activity) {
        //判断当前的样式，走不同的接口
        if (LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1009L)) {
            // Inside the SDK, when PopupShieldManager lists id 1009, this guide is skipped.
            return false;
        }
        // Style B and the older style use different widgets, task_red_packet_b_v2 and
        // task_red_packet_v2, but the same rule: the widget must exist, be visible, and
        // SPDataHelper must allow the guide.
        ITaskRedPacketManager managerByType = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (managerByType != null && managerByType.isRedPacketStyleB()) {//样式b
            TaskRedPacketBWidgetV2 task_red_packet_b_v2 = activity.findViewById(R.id.task_red_packet_b_v2);
            boolean showDialog = task_red_packet_b_v2 != null && task_red_packet_b_v2.getVisibility() == View.VISIBLE && SPDataHelper.isShowRedPacketGuideDialogExitLiveRoom();
            if (showDialog) {
                RedPacketState curState = task_red_packet_b_v2.getCurState();
                // Any of the three watch-loading states selects the loading variant; every other
                // state, null included, selects the done variant, with left and total watch time
                // as progress.
                if (curState != RedPacketState.kRPSWatchL1Loading && curState != RedPacketState.kRPSWatchL2Loading && curState != RedPacketState.kRPSWatchL3Loading) {
                    showLeaveLiveRoomDialog(TaskLeaveDialogState.kTLDSRedPacketWatchDone, task_red_packet_b_v2.getLeftWatchTime(), task_red_packet_b_v2.getTotalWatchTime(), task_red_packet_b_v2.hasGoldAward());
                } else {
                    showLeaveLiveRoomDialog(TaskLeaveDialogState.kTLDSRedPacketWatchLoading, task_red_packet_b_v2.getLeftWatchTime(), task_red_packet_b_v2.getTotalWatchTime(), task_red_packet_b_v2.hasGoldAward());
                }
                // Marks the guide as shown through SPDataHelper after displaying it, then reports
                // that a prompt was shown.
                SPDataHelper.showRedPacketGuideDialogExitLiveRoom();
                return true;
            }
            return false;
        }
        //走老样式逻辑
        TaskRedPacketWidgetV2 packetWidget = activity.findViewById(R.id.task_red_packet_v2);
        // The same checks apply to the older widget; returning false lets dealExitRoom try the
        // next prompt.
        boolean showDialog = packetWidget != null && packetWidget.getVisibility() == View.VISIBLE && SPDataHelper.isShowRedPacketGuideDialogExitLiveRoom();
        if (showDialog) {
            RedPacketState curState = packetWidget.getCurState();
            if (curState != RedPacketState.kRPSWatchL1Loading && curState != RedPacketState.kRPSWatchL2Loading && curState != RedPacketState.kRPSWatchL3Loading) {
                showLeaveLiveRoomDialog(TaskLeaveDialogState.kTLDSRedPacketWatchDone, packetWidget.getLeftWatchTime(), packetWidget.getTotalWatchTime(), packetWidget.hasGoldAward());
            } else {
                showLeaveLiveRoomDialog(TaskLeaveDialogState.kTLDSRedPacketWatchLoading, packetWidget.getLeftWatchTime(), packetWidget.getTotalWatchTime(), packetWidget.hasGoldAward());
            }
            SPDataHelper.showRedPacketGuideDialogExitLiveRoom();
            return true;
        }
        return false;
    }

    //  需要展示关注弹窗
    private boolean needShowExitWithFollowDialog(RoomFragment roomFragment) {
        // Inside the SDK, when PopupShieldManager lists id 1011, the follow prompt is skipped.
        if (LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1011L)) {
            return false;
        }
        // No prompt when the host is already followed or the room id is unknown.
        boolean followed = roomFragment.followed;
        if (followed) {//已关注过
            return false;
        }
        if (roomFragment.roomId == null) {//roomFragment中为空
            return false;
        }
        FragmentActivity activity = roomFragment.getActivity();
        // Defaults to true, so a host that is not a LiveActivity never gets the prompt; otherwise
        // LiveActivity reports whether this room id already had it.
        boolean b = true;
        if (activity instanceof LiveActivity) {//当前Activity中保存上次显示的关注弹窗中的roomid
            b = ((LiveActivity) activity).isShowedExitWithFollowDialog(roomFragment.roomId);
        }
        if (b) {// 上次显示中包含这个roomid
            return false;
        }
        long enterRoomTimeForExitWithFollow = roomFragment.enterRoomTimeForExitWithFollow;
        // A non-positive entry time means no stay was recorded, so the prompt is skipped.
        if (enterRoomTimeForExitWithFollow <= 0) {//没有进入过roomFragment中
            return false;
        }
        // Elapsed wall-clock milliseconds since entry: entering at 10,000 and closing at 70,000
        // gives 60,000, which must be strictly greater than
        // FollowUtils.getShowExitWithFollowDialogTime() for the prompt to show.
        long staySecond = System.currentTimeMillis() - enterRoomTimeForExitWithFollow;
        return staySecond > FollowUtils.getShowExitWithFollowDialogTime();
    }

    //显示退出直播间带关注弹窗
    private void showFollowDialogBeforeExit() {
        // Saves the room id with LiveActivity before the dialog is built and shown.
        if (roomFragment != null) {
            saveShowedExitWithFollowDialog(roomFragment);
            showExitWithFollowDialog(roomFragment);
        }
    }

    private void saveShowedExitWithFollowDialog(RoomFragment roomFragment) {
        if (roomFragment.roomId == null) {
            return;
        }
        FragmentActivity activity = roomFragment.getActivity();
        if (activity instanceof LiveActivity) {
            ((LiveActivity) activity).saveShowedExitWithFollowDialog(roomFragment.roomId);
        }
    }

    private void showExitWithFollowDialog(RoomFragment roomFragment) {
        ExitWithFollowDialog.ExitWithFollowInfo exitWithFollowInfo = new ExitWithFollowDialog.ExitWithFollowInfo();
        // The dialog info comes from the host fields cached on the fragment.
        exitWithFollowInfo.head = roomFragment.zhuboHead;
        exitWithFollowInfo.roomId = roomFragment.roomId;
        exitWithFollowInfo.userId = roomFragment.mZhuboUserId;
        exitWithFollowInfo.name = roomFragment.mZhuboName;
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("authorid", "" + roomFragment.mZhuboUserId);
        // The attention_retain event is reported before the activity check, so it is sent even
        // when the dialog is then skipped.
        ReportUtils.createBuild().event("attention_retain").page("/page/live").extendInfo(extendInfo).isDelay(false).report();
        if (!ActivityUtils.checkActivityExist(roomFragment.getActivity())) {
            return;
        }
        ExitWithFollowDialog.showExitWithFollowDialog(roomFragment.getFragmentManager(), "exitWithFollow", exitWithFollowInfo);
    }


    //关闭直播间，退出直播间透出红包
    private void checkToShowPacketLeftDialog() {
        //判断当前是否开。关闭红包任务，就不透出
        IAppStartManager manager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // A missing start manager counts as 1, so only an explicit 0 from getPacketTask skips the
        // request and closes the room.
        if ((manager != null ? manager.getPacketTask() : 1) == 0) {
            closeRoom();
        } else {
            // In-app and out-of-app use different config requests; an error from either closes the
            // room, and both successes share handleTaskLeftConfigSuccess.
            if (LiveConfig.get().isInApp()) {//app内
                TaskApi.requestTaskRedPacketLeftConfig(new RequestCallBack<List<TaskLeftBean>>() {
                    @Override
                    public void error(int code, String msg) {
                        //失败了直接退出
                        closeRoom();
                    }

                    @Override
                    public void success(List<TaskLeftBean> result) {
                        handleTaskLeftConfigSuccess(result);
                    }
                });
            } else {//app外
                TaskApi.requestTaskRedPacketLeftConfigV2(new RequestCallBack<List<TaskLeftBean>>() {
                    @Override
                    public void error(int code, String msg) {
                        closeRoom();
                    }

                    @Override
                    public void success(List<TaskLeftBean> result) {
                        handleTaskLeftConfigSuccess(result);
                    }
                });
            }
        }
    }

    private void handleTaskLeftConfigSuccess(List<TaskLeftBean> list) {
        // A null or empty config list closes the room.
        if (list == null || list.isEmpty()) {
            closeRoom();
            return;
        }
        // Only the first entry decides: if it is null or its shouldHide is false, the dialog
        // shows; otherwise the room closes.
        if (list.get(0) == null || !(list.get(0).shouldHide())) {
            showPacketLeftDialog(list);
        } else {
            closeRoom();
        }
    }

    //显示未领取红包弹窗
    private void showPacketLeftDialog(List<TaskLeftBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The finish dialog needs every entry to have isComplete equal to 1; for flags [1, 1, 0]
        // the loop stops at the third entry and the left dialog shows instead.
        boolean isAllComplete = true;
        for (int i = 0; i < list.size(); i++) {
            TaskLeftBean taskLeftBean = list.get(i);
            if (taskLeftBean.isComplete != 1) {
                isAllComplete = false;
                break;
            }
        }
        if (isAllComplete) {
            showPacketFinishDialog();
        } else {
            showNewPacketLeftDialog(list);
        }
    }

    //显示完成弹窗
    private void showPacketFinishDialog() {
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        //如果当日已经显示过就不显示了（全任务完成弹窗）
        if (QuAccountManager.getInstance().isLogin() && SPUtils.getSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "finishDialog")) {
            // Reached when this user's per-day flag, keyed by user id plus today's date plus
            // finishDialog, is already set; logged-out users skip this check and are not limited.
            closeRoom();
            return;
        }
        if (roomFragment != null) {
            // If the activity is gone, nothing is shown and the room is not closed here.
            if (!ActivityUtils.checkActivityExist(roomFragment.getActivity())) {
                return;
            }
            finishDialog = new TaskRedPacketFinishDialog(roomFragment.getActivity(), R.style.biz_live_AlphaDialog);
            finishDialog.show();
            // The show is reported with type 2 and the click with type 3; clicking the dialog is
            // what finishes the room.
            reportRedPacketLeftDialogShow("2");
            finishDialog.addListener(() -> {
                reportRedPacketLeftDialogClick("3");
                closeRoom();
            });

            //设置已经显示
            if (QuAccountManager.getInstance().isLogin())
                SPUtils.setSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "finishDialog", true);
        }
    }

    private void showNewPacketLeftDialog(List<TaskLeftBean> list) {
        if (leftDialog != null && leftDialog.isShowing()) {
            leftDialog.dismiss();
            leftDialog = null;
        }
        //如果当日已经显示过就不显示了（未完成全部弹窗）
        if (QuAccountManager.getInstance().isLogin() && SPUtils.getSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "leftDialog")) {
            // Same once-per-day rule as the finish dialog, keyed with the suffix leftDialog.
            closeRoom();
            return;
        }
        if (roomFragment != null) {
            if (!ActivityUtils.checkActivityExist(roomFragment.getActivity())) {
                return;
            }
            leftDialog = new TaskRedPacketLeftDialog(roomFragment.getActivity(), R.style.biz_live_AlphaDialog);
            // The config list is set on the dialog before show is called.
            leftDialog.setDataList(list);
            leftDialog.show();
            reportRedPacketLeftDialogShow("1");
            leftDialog.addListener(new TaskRedPacketLeftDialog.OnItemClickListener() {
                @Override
                public void onConfirmBtnClicked() {
                    // Confirm posts an OpenRedPacketEvent through EventBus and keeps the room
                    // open; only cancel closes it.
                    EventBusUtils.post(new OpenRedPacketEvent());
                    reportRedPacketLeftDialogClick("1");
                }

                @Override
                public void onCancelBtnClicked() {
                    reportRedPacketLeftDialogClick("2");
                    closeRoom();
                }
            });
            //设置已经显示
            if (QuAccountManager.getInstance().isLogin())
                SPUtils.setSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "leftDialog", true);
        }
    }

    /**
     * Finishes through LiveActivity.finishView, and does nothing once the fragment has no
     * activity.
     */
    private void closeRoom() {
        if (roomFragment != null && roomFragment.getActivity() != null) {
            ((LiveActivity) roomFragment.getActivity()).finishView();
        }
    }

    /**
     * Each report helper puts its type into a small extra map and sends a delayed event for
     * /page/live.
     */
    private void reportRedPacketLeftDialogShow(String type) {
        HashMap<String, String> extendInfo = new HashMap<>(1);
        extendInfo.put("redpacket_dialog_type", type);
        ReportUtils.reportEventDelay("/page/live", "redpacket_dialog_show", "show", extendInfo);
    }

    private void reportRedPacketLeftDialogClick(String type) {
        HashMap<String, String> extendInfo = new HashMap<>(1);
        extendInfo.put("redpacket_dialog_clicktype", type);
        ReportUtils.reportEventDelay("/page/live", "redpacket_dialog_click", "click", extendInfo);
    }

    private void reportRoomSaveShow(String type) {
        HashMap<String, String> extendInfo = new HashMap<>(1);
        extendInfo.put("type", type);
        ReportUtils.reportEventDelay("/page/live", "room_save_show", "show", extendInfo);
    }

    private void reportRoomSaveClick(String type, String clickType) {
        HashMap<String, String> extendInfo = new HashMap<>(1);
        extendInfo.put("type", type);
        extendInfo.put("click_type", clickType);
        ReportUtils.reportEventDelay("/page/live", "room_save_click", "click", extendInfo);
    }

    private void showLeaveLiveRoomDialog(TaskLeaveDialogState curState, int currProgress, int totalProgress, boolean hasServerGold) {
        // Replaces a leave dialog that is still showing rather than stacking a second one.
        if (durationAwardLeaveLiveRoomDialog != null && durationAwardLeaveLiveRoomDialog.isShowing()) {
            durationAwardLeaveLiveRoomDialog.dismiss();
            durationAwardLeaveLiveRoomDialog = null;
        }
        durationAwardLeaveLiveRoomDialog = new DurationAwardLeaveLiveRoomDialog(roomFragment.getActivity(), R.style.biz_live_AlphaDialog);
        durationAwardLeaveLiveRoomDialog.setHasGoldAward(hasServerGold);
        // Cancel reports click type 2 and closes the room. Confirm reports 1 and keeps the room
        // open, then posts an open-directly red-packet event or sets the task outside-guide sign.
        durationAwardLeaveLiveRoomDialog.setDialogCallback(new DurationAwardLeaveLiveRoomDialog.TaskLeaveDialogCallback() {
            @Override
            public void onCancelBtnClicked(TaskLeaveDialogState curState) {
                reportRoomSaveClick(getReportType(curState), "2");
                closeRoom();
            }

            @Override
            public void onConfirmBtnClicked(TaskLeaveDialogState curState) {
                reportRoomSaveClick(getReportType(curState), "1");
                switch (curState) {
                    case kTLDSRedPacketWatchDone: {
                        OpenRedPacketEvent redPacket = new OpenRedPacketEvent();
                        redPacket.setOpenDirectly(true);
                        EventBusUtils.post(redPacket);
                    }
                    break;
                    case kTLDSTaskWatchToOpen: {
                        UqTaskManager.getInstance().setOutsideGuideSign(true);
                    }
                    break;
                }
            }
        });
        // State and progress are applied before show; progress is the widget's left watch time
        // over its total watch time.
        durationAwardLeaveLiveRoomDialog.updateUIStatus(curState, currProgress, totalProgress);
        durationAwardLeaveLiveRoomDialog.show();
        reportRoomSaveShow(getReportType(curState));
    }

    /**
     * Maps the dialog state to a report type: kTLDSRedPacketWatchDone gives 2,
     * kTLDSTaskWatchToOpen 4 and kTLDSTaskWatchLoading 3; any other state, such as
     * kTLDSRedPacketWatchLoading, keeps the default 1.
     */
    private String getReportType(TaskLeaveDialogState curState) {
        String type = "1";
        switch (curState) {
            case kTLDSRedPacketWatchDone: {
                type = "2";
            }
            break;
            case kTLDSTaskWatchToOpen: {
                type = "4";
            }
            break;
            case kTLDSTaskWatchLoading: {
                type = "3";
            }
            break;
        }
        return type;
    }
}
