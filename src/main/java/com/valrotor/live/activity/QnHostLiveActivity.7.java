package com.valrotor.live.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.base.bean.pk.BattleAnchorExtra;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.event.AtUserEvent;
import com.minoto.biz.base.event.CloseLiveEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.event.RemoteUserJoinChannel;
import com.minoto.biz.base.event.StopPkLeaveChannelEvent;
import com.minoto.biz.base.event.UpdateRoomBattleInfoEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.widget.dialog.RejoinBattleDialog;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.biz.sticker.widget.StickerLayout;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.dialog.SettingStartLiveTimeGuideDialog;
import com.valrotor.live.troubleshooter.QuTroubleShooter;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.notice.MessageNoticeManager;
import com.valrotor.stream.Logs;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, UqStreamingCallback,
        View.OnClickListener, SensorEventListener, CameraPreviewFrameView.Listener, HostLiveContract.View,
        IMessageNoticeView {

    private LiveRoomHostBottomBar mBottomView;
    private VideoHostContentView mVideoContenView;
    private Handler mHandler;
    private FansDialog mFansDialog;
    private Context mContext;
    private ViewGroup mParentViewGroup;
    private boolean mDelayImMsg = false;//延迟IM消息显示
    private RoomDataBean mRoomData;
    private FrameLayout mFlPkContainer;//pk占位View
    private FrameLayout mFlPkViewRight;//pk区域右边为主播PKView
    private StickerLayout mStickerLayout;
    private View mBattleBg;
    private RoomBattleInfo mRoomBattleInfo;
    private String roomId;
    private RejoinBattleDialog mRejoinDialog;

    private boolean mInPk;

    @Override
    protected int getLayout() {
        return R.layout.activity_qnhost_live_layout;
    }

    private static class MyHandler extends AbsOptHandler<QnHostLiveActivity> {
        public MyHandler(QnHostLiveActivity activity) {
            super(activity);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRoomBattleInfoEvent updateRoomBattleInfoEvent) {
        // A null event or null info keeps the previous battle info.
        if (updateRoomBattleInfoEvent != null && updateRoomBattleInfoEvent.roomBattleInfo != null) {
            mRoomBattleInfo = updateRoomBattleInfoEvent.roomBattleInfo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteUserJoinChannel remoteUserJoinChannel) {
        QuLogUtils.k("[PK] 远端用户加入进来==" + "uid=" + remoteUserJoinChannel.uid + "==" + "#RemoteUserJoinChannel");
        // The layout switch is skipped when the activity is gone, but the remote view is still
        // displayed for the uid.
        if (ActivityUtils.checkActivityExist(this)) {
            changeViewToPkBroadcaster();
            setLocalPkLeftView();
        }
        displayRemoteView(remoteUserJoinChannel.uid);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopPkLeaveChannelEvent stopPkLeaveChannelEvent) {
        Logs.d("QnHostLiveActivity", "qs: StopPkLeaveChannelEvent");
        QuLogUtils.d("StopPkLeaveChannelEvent");
        QuLogUtils.k("[PK] PK结束==清除远端视频==隐藏PKView==切换到单屏模式");
        // Teardown order: drop the remote video, switch to the single layout, restore the local
        // preview, then restart streaming and go back to full screen.
        removeRemoteView();
        changeViewToSingle();
        setLocalPreviewView();
        if (mBattleBg != null) {
            mBattleBg.setVisibility(View.GONE);
        }
        asyncStartStreaming();
        setFullScreenMod();
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // This must run before mInPk is cleared below, because the trouble report is sent only for
        // a PK this activity was in, and only when the push config enables PK logs.
        if (startManager != null && startManager.getPushConfig() != null && startManager.getPushConfig().isPkLogEnable() && mInPk) {
            QuTroubleShooter.getInstance().commitTroubles("PK", true);
        }
        if (UqStreamingManager.isTurbo()){
            QuLogUploadUtils.uploadLogs(Logs.dir(),"Turbo-PK",true);
        }
        // Both PK flags are reset last, after the log upload checks above have read them.
        mInPk = false;
        BattleUtils.isPking = false;
    }

    private void setHalfScreenMod() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlPkContainer.getLayoutParams();
        if (params == null) {
            return;
        }
        View parent = (View) mFlPkContainer.getParent();
        if (parent == null) {
            return;
        }
        // The half-screen height is the parent height left below the PK container. With a parent
        // of 1920, topMargin 200 and height 800, marginBottom is 1000 and halfScreenHeight is 920.
        int marginBottom = params.topMargin + params.height;
        int halfScreenHeight = parent.getHeight() - marginBottom;
        if (mVideoContenView != null) {
            mVideoContenView.setHalfScreenMode(true, halfScreenHeight);
        }
    }

    private void setFullScreenMod() {
        if (mVideoContenView == null) {
            return;
        }
        // -1 is passed as the height when half-screen mode is turned off.
        mVideoContenView.setHalfScreenMode(false, -1);
    }


    private void removeRemoteView() {
        // Views are cleared and hidden only when something was attached; an empty container is
        // left as it is.
        if (mFlPkViewRight != null && mFlPkViewRight.getChildCount() > 0) {
            mFlPkViewRight.removeAllViews();
            mFlPkViewRight.setVisibility(View.GONE);
        }
    }

    public void leaveChannel() {
    }

    public boolean onZoomValueChanged(float factor) {
        return false;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void showGuideTipsForFirstTime() {

    }

    @Override
    public void showOpenLiveTips(String openLiveTips) {

    }

    private void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            // The toast is posted to the UI thread and dropped if the activity is gone by then.
            // Empty text posts nothing.
            runOnUiThread(() -> {
                if (ActivityUtils.checkActivityExist(this)) {
                    ToastUtils.showCenterToast(text, Toast.LENGTH_SHORT);
                }
            });
        }
    }


    /**
     * Tag 100 clears the delayed-IM flag, tag 101 opens the chat input, and other tags do nothing.
     * A null activity ends the run early.
     */
    private static class MyRunnable extends AbsOptRunnable<QnHostLiveActivity> {

        public MyRunnable(QnHostLiveActivity activity, int tag) {
            super(activity, tag);
        }

        @Override
        public void run(QnHostLiveActivity activity, int tag) {
            if (activity == null) {
                return;
            }
            switch (tag) {
                case 100:
                    activity.mDelayImMsg = false;
                    break;
                case 101:
                    if (activity.mBottomView != null) {
                        activity.mBottomView.showChatInput();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void reportLivePreparePageShow() {
        QuLogUtils.d("Report", "reportLivePreparePageShow");
        ReportUtils.reportEventDelay("/page/live/broadcast", "live_liveconfig", "show");
    }

    private void reportStartLiveBtnClick() {
        QuLogUtils.d("Report", "reportStartLiveBtnClick");
        ReportUtils.reportEventDelay("/page/live/broadcast", "live_liveconfig_start", "click");
    }

    private void reportLivePageShow() {
        QuLogUtils.d("Report", "reportLivePageShow");
        ReportUtils.reportEventDelay("/page/live/broadcast", "live_liveload", "show");
    }

    public class BatInfoReceiver extends BroadcastReceiver {
        private float curTemp;

        public float getCurTemp() {
            return curTemp;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The battery broadcast reports temperature in tenths of a degree, so 375 becomes
            // 37.5. A missing extra gives 0.
            curTemp = (float) (intent.getIntExtra("temperature", 0) / 10.0);
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        if (this.getCurrentFocus() != null) {
            /**隐藏软键盘*/
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void showRejoinChannelDialog(final Context context, final RoomBattleInfo roomBattleInfo) {
        // Only one rejoin dialog is kept. An open one is dismissed before a new one is shown.
        if (mRejoinDialog != null && mRejoinDialog.isShowing()) {
            mRejoinDialog.dismiss();
            mRejoinDialog = null;
        }
        mRejoinDialog = new RejoinBattleDialog(context, com.valrotor.live.R.style.AlphaDialog);
        mRejoinDialog.setRoomBattleInfo(roomBattleInfo);
        mRejoinDialog.show();
        // The field is cleared on any dismissal, so the isShowing check above sees only a live
        // dialog.
        mRejoinDialog.setOnDismissListener(dialog -> mRejoinDialog = null);
    }

    /**
     * 进房间入场自定义高度
     * 若有pk，需要放于小视图下方
     */
    private void setEnterRoomView(boolean inPk) {
        if (mVideoContenView == null || mVideoContenView.mRoomAnimateContainView == null) {
            return;
        }
        EnterRoomAnimateContainView view = mVideoContenView.mRoomAnimateContainView;
        // Posted so that the layout params are read after the view is attached and laid out.
        view.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // In PK the entrance animation sits below the PK container; otherwise it sits above
            // the live view.
            int rule = inPk ? RelativeLayout.BELOW : RelativeLayout.ABOVE;
            int anchor = inPk ? com.valrotor.stream.R.id.pk_contain_layout : com.valrotor.stream.R.id.umv_live;
            // Both rules are reset first so that switching between PK and non-PK never leaves
            // BELOW and ABOVE set together.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            layoutParams.addRule(rule, anchor);
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFansDialogEvent openFansDialogEvent) {
        showFansDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotteryOpenEvent lotteryOpenEvent) {
        // The lottery dialog opens only on API 26 and above; older devices ignore the event.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        showLotteryDialog();
    }

    public void showLotteryDialog() {
        // Rapid repeat taps are dropped so the fragment is not added twice.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        TreasureBoxContainerFragment fragment = TreasureBoxContainerFragment.newInstance(roomId, QuAccountManager.getInstance().getUserId());
        // commitAllowingStateLoss avoids an exception if this runs after the activity state is
        // saved.
        getSupportFragmentManager().beginTransaction().add(fragment, "TreasureBoxContainerFragment").commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtUserEvent atUserEvent) {
        if (mBottomView != null) {
            mBottomView.showInputWindowWithContent(atUserEvent.toString());
        }
    }

    private void closeTableView() {

    }

    /**
     * 是否打开新美颜
     */
    private boolean isOpenNewMeiyan() {
        IAppStartManager iAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (iAppStartManager != null) {
            return iAppStartManager.isOpenNewMeiyan();
        }
        // When the start manager is not available, the new beauty mode is treated as on.
        return true;
    }

    private void showSettingLiveTimeGuide() {
        SettingStartLiveTimeGuideDialog guideDialog = new SettingStartLiveTimeGuideDialog(this);
        guideDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseLiveEvent event) {
        // Events that arrive before the handler exists are dropped.
        if (mHandler != null)
            mHandler.sendEmptyMessage(519);
    }

    private void joinRoomExt(String roomId) {
        ApiManager.getInstance().getService(ApiService.class)
                .enterExtRoom(roomId)
                .compose(QuScheduler.composeThread())
                .compose(this.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<RoomExtInfo>() {
                    @Override
                    public void onNext(RoomExtInfo roomExtInfo) {
                        // A non-null but empty list still reaches the guest info refresh in
                        // execHistoryRedReward.
                        if (roomExtInfo.rewardPacketList != null)//有未领取的红包,弹出红包item
                        {
                            execHistoryRedReward(roomExtInfo.rewardPacketList);
                        }
                        // The background is changed only when the server sends a non-empty image.
                        if (!TextUtils.isEmpty(roomExtInfo.backgroundImage)) {
                            mVideoContenView.setBackGround(roomExtInfo.backgroundImage);
                        }
                    }
                });
    }

    /**
     * 执行历史红包
     */
    private void execHistoryRedReward(ArrayList<RewardPacket> rewardPacketList) {
        for (final RewardPacket rewardPacket : rewardPacketList) {
            // Packets of any version other than 2 are shown as history red packet messages in the
            // chat list, with no time check.
            if (rewardPacket.version != 2) {

                UqImMessage imMessage = IMLocalMsgFactory.createHistoryRedPacketMsg(rewardPacket);
                mVideoContenView.addChartMessage(imMessage);

            } else {
                long currTime = System.currentTimeMillis();
                // Version 2 packets are added only while they have not ended and start less than
                // 90 s from now. With currTime at 0, a start of 60000 passes and 120000 is
                // skipped; a start already in the past gives a negative gap and passes.
                if (mVideoContenView != null && mVideoContenView.getRewardPacket() != null && rewardPacket.endTime > currTime && (rewardPacket.startTime - currTime) < 90000L) {//红包未结束,并且开始时间距现在不超过90s
                    mVideoContenView.getRewardPacket().addNewRewardPacket(rewardPacket, roomId);
                }
            }
        }
        // Runs after the loop even when the list is empty, so the room guest info is refreshed on
        // every non-null packet list.
        if (mVideoContenView != null && mVideoContenView.getRewardPacket() != null)
            mVideoContenView.getRewardPacket().notifyRoomGuestInfo(null, -1, mRoomData.getRoomId());
    }

    private String getPublishUrlFromIntent() {
        String result = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so the "" default holds only when
            // there is no intent.
            result = intent.getStringExtra("publishUrl");
        }
        return result;
    }

    private String getCoverTipsFromIntent() {
        String result = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            result = intent.getStringExtra("CoverTips");
        }
        String rankPercent = getRankPercentFromIntent();
        if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(rankPercent)) {
            // rankPercent is used as a regular expression, and only its first match in the tips is
            // wrapped in bold orange markup. Nothing changes when either string is null or empty.
            result = result.replaceFirst(rankPercent, "<b><font color=\"#FA9715\">" + rankPercent + "</font></b>");
        }
        return result;
    }

    private String getRankPercentFromIntent() {
        Intent intent = this.getIntent();
        // Yields null when the intent lacks the extra, and "" only when there is no intent.
        return intent != null ? intent.getStringExtra("RankPercent") : "";
    }

    private String getAnchorImageFromIntent() {
        String result = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            result = intent.getStringExtra("AnchorImage");
        }
        return result;
    }

    private void checkShowFansMessage(RoomDataBean mRoomDataBean) {
        // The notice is posted only when the flag is non-zero and both the title and the
        // description are non-empty.
        if (mRoomDataBean == null || mRoomDataBean.getIsShowEditFansName() == 0 || ObjectUtils.isEmpty(mRoomDataBean.getEditFansNameTitle()) || ObjectUtils.isEmpty(mRoomDataBean.getEditFansNameDesc())) {
            return;
        }
        CoverAuditMessage coverAuditMessage = new CoverAuditMessage();
        coverAuditMessage.setAnchorImage(mRoomDataBean.getAvatar());
        coverAuditMessage.setTitle(mRoomDataBean.getEditFansNameTitle());
        coverAuditMessage.setSubTitle(mRoomDataBean.getEditFansNameDesc());
        MessageNoticeManager.getInstance().receiveMessage(coverAuditMessage);
    }

    private static class MyOnTaskClickListener implements FansDialog.OnTaskClickListener {
        private WeakReference<QnHostLiveActivity> ref;

        public MyOnTaskClickListener(QnHostLiveActivity liveActivity) {
            ref = new WeakReference<>(liveActivity);
        }

        @Override
        public void onClickListener(String id) {
            QnHostLiveActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            if (activity.mFansDialog != null) {
                activity.mFansDialog.dismiss();
            }
            // Unknown ids leave what at -1, and Q10004 maps to 3, which has no case below. Both
            // end with only the dismissal above.
            int what = -1;
            switch (id) {
                case "Q10001":
                    what = 0;
                    break;
                case "Q10002":
                    what = 1;
                    break;
                case "Q10003":
                    what = 2;
                    break;
                case "Q10004":
                    what = 3;
                    break;
            }
            switch (what) {
                case 2:
                    // A logged-out user is sent to login, and the break skips opening the chat
                    // input.
                    if (!QuAccountManager.getInstance().isLogin()) {
                        LoginUiKit.toLogin(activity);
                        break;
                    }
                    // Tag 101 opens the chat input after 200 ms on the activity handler.
                    activity.mHandler.postDelayed(new QnHostLiveActivity.MyRunnable(activity, 101), 200);
                    if (activity.mFansDialog != null) {
                        activity.mFansDialog.dismiss();
                    }
                    break;
                case 0:
                case 1:
                    if (!QuAccountManager.getInstance().isLogin()) {
                        LoginUiKit.toLogin(activity);
                        break;
                    }
                    activity.mVideoContenView.showGiftPop();
                    if (activity.mFansDialog != null) {
                        activity.mFansDialog.dismiss();
                    }
                    break;
            }

        }
    }


    public void addSticker(StickerConfig stickerConfig) {
        if (stickerConfig != null && mStickerLayout != null && mVideoContenView != null) {
            // The sticker area bounds are set before the sticker is added, so it is placed within
            // the video view's region.
            mStickerLayout.setBorder(mVideoContenView.getStickerAreaTop(),
                    mVideoContenView.getStickerAreaBottom());
            mStickerLayout.setVisibility(View.VISIBLE);
            mStickerLayout.addSticker(stickerConfig);
        }
    }


    @Override
    public void setPresenter(HostLiveContract.Presenter presenter) {

    }

    /**
     * 直播美颜添加引导页
     */
    public void addPrettifyGuideShadow() {
        // The flag is saved when the guide is added, not when it is tapped away, so it appears at
        // most once even if it is never dismissed.
        if (mContext != null && mParentViewGroup != null && !SPUtils.getSharedBooleanData("host_show_prettify_guide", false)) {
            final View hostLivePrettifyGuide = LayoutInflater.from(mContext).inflate(R.layout.layout_prettify_guide, mParentViewGroup, false);
            hostLivePrettifyGuide.setOnClickListener((v) -> mParentViewGroup.removeView(hostLivePrettifyGuide));
            mParentViewGroup.addView(hostLivePrettifyGuide);
            SPUtils.setSharedBooleanData("host_show_prettify_guide", true);
        }
    }

    /**
     * 显示直播页UI精简设置引导
     */
    private void showUiRemoveLayoutGuide() {
        // The UI-remove guide comes first and chains to the beauty guide on tap. Once it has been
        // shown, the beauty guide is tried directly and checks its own flag.
        if (mContext != null && mParentViewGroup != null && !SPUtils.getSharedBooleanData("host_show_more_guide", false)) {
            final View hostLiveUiRemoveGuide = LayoutInflater.from(mContext).inflate(R.layout.guide_anchor_ui_remove_layout, mParentViewGroup, false);
            hostLiveUiRemoveGuide.setOnClickListener((v) -> {
                mParentViewGroup.removeView(hostLiveUiRemoveGuide);
                addPrettifyGuideShadow();
            });
            mParentViewGroup.addView(hostLiveUiRemoveGuide);
            SPUtils.setSharedBooleanData("host_show_more_guide", true);
        } else {
            addPrettifyGuideShadow();
        }
    }

    private void showBattleTips(BattleAnchorExtra battleAnchorExtra) {
    }

    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction());
        }
    }

    class HeadSetPlugListenner extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only state 0 and state 1 send message 529, with that state as obj. Any other value
            // is ignored.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 2) == 0) {
                    Message msg = mHandler.obtainMessage(529);
                    msg.obj = 0;
                    mHandler.sendMessage(msg);
                } else if (intent.getIntExtra("state", 2) == 1) {
                    Message msg = mHandler.obtainMessage(529);
                    msg.obj = 1;
                    mHandler.sendMessage(msg);
                }
            }

        }
    }
}
