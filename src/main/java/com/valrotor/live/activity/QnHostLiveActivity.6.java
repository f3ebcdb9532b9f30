package com.valrotor.live.activity;

import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.event.ExitRoomInBattleEvent;
import com.minoto.biz.base.event.ExitRoomInMicLinkEvent;
import com.minoto.biz.base.event.FinishLiveRoomEvent;
import com.minoto.biz.base.event.IMLoginSuccess;
import com.minoto.biz.base.event.JoinChannelSuccessEvent;
import com.minoto.biz.base.event.PerformPKBtnClickEvent;
import com.minoto.biz.base.event.StartPkJoinChannelEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.presenter.HostBattlePresenter;
import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.sticker.widget.StickerLayout;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.troubleshooter.QuTroubleShooter;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.stream.Logs;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import java.util.concurrent.locks.Lock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, UqStreamingCallback,
        View.OnClickListener, SensorEventListener, CameraPreviewFrameView.Listener
        , HostLiveContract.View, IMessageNoticeView {

    private HttpRequestManager mHttpManager;
    private VideoHostContentView mVideoContenView;

    private CameraPreviewFrameView mGlSurfaceView;
    private TextureView mTextureView;
    private TextureView remoteTurboView;
    private SurfaceView remoteView;
    private UqStreamingManager mStreamingManager;

    private FrameLayout mFlSingleView;
    private View mBattleBg;
    private FrameLayout mFlPkContainer;
    private FrameLayout mFlPkViewLeft;
    private FrameLayout mFlPkViewRight;

    private StickerLayout mStickerLayout;

    private boolean mMicLinking = false;
    private boolean mInPk = false;
    private RoomBattleInfo mRoomBattleInfo;
    private RtcConnectingView mConnectingView;
    private String roomId;

    //断流重推次数
    private int mRePushNumber;

    private RelativeLayout mClearRootLayout;
    private HostLiveOverView mEndView;
    private Handler mHandler;
    private RelativeLayout mPrepareView;
    //是否退出
    private boolean isExit;
    private String mPushUrl;

    private boolean mIsReady = false;

    /**
     * This flag is static, so every instance of this activity shares it.
     */
    public static boolean oldPkPush = false;

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        // Only -1301 and -1302 show a toast. Other negative codes fall through to the checks
        // below.
        if (i < 0) {
            if (i == -1301) {
                showToast("打开摄像头失败");
            } else if (i == -1302) {
                showToast("录音失败");
            }
        }

        // 1002 resets the re-push count and cancels pending 370 and 372, so none of them fires
        // after this event.
        if (i == 1002) {
            mRePushNumber = 0;
            if (mHandler.hasMessages(370)) {
                mHandler.removeMessages(370);
            }
            if (mHandler.hasMessages(372)) {
                mHandler.removeMessages(372);
            }
        } else if (i == -1307 || i == -1313 || i == -2302) {
            // A zero delay still queues 515 behind messages already waiting, so it runs after the
            // current callback returns, not inside it.
            Message message = mHandler.obtainMessage(515);
            mHandler.sendMessageDelayed(message, 0);

            // Any pending 370 is dropped before a new one is queued, so at most one is ever
            // waiting. Each repeated error pushes it a full 6 seconds later again.
            if (mHandler.hasMessages(370)) {
                mHandler.removeMessages(370);
            }
            // 6 秒后再次发送
            Message message1 = mHandler.obtainMessage(370);
            mHandler.sendMessageDelayed(message1, 6 * 1000);
        }
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt) {
        // Frames are handed to AgoraManager only while the lock is held, so they never overlap
        // anything else that takes the same lock.
        lock.lock();
        AgoraManager.getInstance().consumeByteArrayFrame(data, width, height, rotation, fmt);
        lock.unlock();

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps are consumed only once the host is ready.
        return mIsReady;
    }

    Lock lock;

    /**
     * 声网连麦接口
     */
    public void startAgoraVoiceConnection() {
        // The flag is set before streaming stops, so a close request made meanwhile takes the mic
        // link exit path.
        mMicLinking = true;
        Logs.d("QnHostLiveActivity", "qs: startAgoraVoiceConnection");

        //停止直播推流
        asyncStopStreaming();
    }

    /**
     * 停止声网连麦--结束连麦
     */
    public void stopAgoraVoiceConnection() {
        Logs.d("QnHostLiveActivity", "qs: stopAgoraVoiceConnection");
        // The connecting view is hidden on the UI thread.
        runOnUiThread(() -> {
            if (mConnectingView != null) {
                mConnectingView.setVisibility(View.GONE);
            }

        });

        //重新开始直播推流
        mMicLinking = false;
        asyncStartStreaming();
    }

    public void updateConnectingView(UserInfoBase userInfo) {
        Logs.d("QnHostLiveActivity", "qs: updateConnectingView");
        // A null user leaves the avatar as it is.
        if (userInfo != null) {
            Logs.d("QnHostLiveActivity", "qs: updateConnectingView#1");
            mConnectingView.updateAvatar(userInfo.avatar);
        }
    }

    public void switchToConnectionStatus(RtcConnectType rtcConnectType) {
        Logs.d("QnHostLiveActivity", "qs: switchToConnectionStatus" + rtcConnectType);
        runOnUiThread(() -> {
            // Video connections switch to the PK layout with the local preview on the left. Any
            // other type only shows the connecting view.
            if (rtcConnectType == RtcConnectType.kRCTVideo) {
                changeViewToPkBroadcaster();
                setLocalPkLeftView();   //直接设置本地预览
            } else {
                mConnectingView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void displayRemoteView(int uid) {
        runOnUiThread(() -> {
            //  设置远端视图
            setRemotePkRightView(uid);
        });
    }

    public void changeViewToSingle() {
        // The PK container is hidden only in oldPkPush mode.
        if (oldPkPush) {
            mFlPkContainer.setVisibility(View.GONE);
        }

        mFlSingleView.setVisibility(View.VISIBLE);
        mFlSingleView.setBackgroundColor(Color.BLACK);
        // The PK overlay is looked up by id and may be absent, so it is null-checked.
        PKContainLayout pkContainLayout = findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        if (pkContainLayout != null) {
            pkContainLayout.setVisibility(View.GONE);
        }

        setEnterRoomView(false);
    }

    public void changeViewToPkBroadcaster() {
        // Nothing happens once the activity no longer exists.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        // The single view is hidden only in oldPkPush mode. Otherwise both stay visible.
        if (oldPkPush) {
            mFlSingleView.setVisibility(View.GONE);
        }

        mFlPkContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlPkContainer.getLayoutParams();
        if (lp != null) {
            //小窗口
            lp.height = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
            lp.width = ScreenUtil.getScreenWidth(getContext());
            mFlPkContainer.setLayoutParams(lp);

            this.setHalfScreenMod();
        }

        mFlPkViewRight.setVisibility(View.VISIBLE);
        mFlPkViewLeft.setVisibility(View.VISIBLE);
    }

    public void setLocalPreviewView() {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        // Index 0 is the single view. Outside turbo, rendering is paused while the GL view changes
        // parent and resumed only after it is added again.
        if (!mStreamingManager.isTurbo()) {
            mStreamingManager.pauseRender(0);
        }
        if (oldPkPush && mFlSingleView.getChildCount() > 0) {
            mFlSingleView.removeAllViews();
        }
        if (mStreamingManager.isTurbo()) {
            if (oldPkPush) {
                mStreamingManager.stopPreview();
                if (mTextureView.getParent() != null) {
                    ((ViewGroup) mTextureView.getParent()).removeAllViews();
                }
                // The TextureView is added only when the container is empty, so it is never added
                // twice.
                if (mFlSingleView.getChildCount() == 0) {
                    mFlSingleView.addView(mTextureView);
                }
            } else
                updateLeftView(false);

        } else {
            //设置本地预览视图
            if (mGlSurfaceView.getParent() != null) {
                ((ViewGroup) mGlSurfaceView.getParent()).removeAllViews();
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The surface stays below the window and media overlays, so the views around it stay
            // visible.
            mGlSurfaceView.setZOrderOnTop(false);
            mGlSurfaceView.setZOrderMediaOverlay(false);
            mGlSurfaceView.setLayoutParams(layoutParams);

            mFlSingleView.addView(mGlSurfaceView);

            mStreamingManager.resumeRender(0);
        }
        mConnectingView.setVisibility(View.GONE);
    }

    public void setLocalPkLeftView() {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        QuLogUtils.k("[PK] 设置本地预览View" + "==oldPkPush:" + oldPkPush + "==#setLocalPkLeftView");

        if (mFlPkViewLeft != null && mGlSurfaceView != null) {
            // Index 1 is the PK left view. It follows the same pause, move and resume order as the
            // single view.
            if (!mStreamingManager.isTurbo()) {
                mStreamingManager.pauseRender(1);
            }
            if (oldPkPush && mFlPkViewLeft.getChildCount() > 0) {
                mFlPkViewLeft.removeAllViews();
            }
            if (mStreamingManager.isTurbo()) {
                if (oldPkPush) {
                    mStreamingManager.stopPreview();
                    if (mTextureView.getParent() != null) {
                        ((ViewGroup) mTextureView.getParent()).removeAllViews();
                    }
                    mFlPkViewLeft.addView(mTextureView);
                } else
                    updateLeftView(true);
            } else {
                //设置本地预览视图
                if (mGlSurfaceView.getParent() != null) {
                    ((ViewGroup) mGlSurfaceView.getParent()).removeAllViews();
                }

                mFlPkViewLeft.addView(mGlSurfaceView);
                mStreamingManager.resumeRender(1);
            }
        }
    }

    /**
     * 设置PK布局
     */
    private void setPkLayout() {
        QuLogUtils.k("[PK] 设置PK布局" + "==#setPkLayout");

        PKContainLayout pkContainLayout = findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        View bgPkView = findViewById(R.id.view_pk_bg);

        if (pkContainLayout != null) {
            //显示PK结束入口
            pkContainLayout.showPkExitBtn();
            //显示本场PK小提示
            pkContainLayout.showBottomTips(true);
            //设置进入直播间 View
            setEnterRoomView(true);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mFlPkContainer.getLayoutParams();

            int width = mlp.width;
            int height = mlp.height;
            // The offset is measured below the status bar. A top margin of 300 with a 72-pixel
            // status bar gives 228.
            int marginTop = mlp.topMargin - BarUtils.getStatusBarHeight();

            String userId = QuAccountManager.getInstance().getUserId();

            // The uid stays 0 when the account id is null or not numeric, because the parse
            // exception is only printed.
            long uid = 0;
            try {
                uid = Long.parseLong(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            pkContainLayout.initData(uid, true);
            pkContainLayout.setPKBgView(bgPkView);
            // The width, height and margin are read now, but resetLayout runs once the layout's
            // queued work is done.
            pkContainLayout.post(() -> pkContainLayout.resetLayout(width, height, marginTop));

            if (mRoomBattleInfo != null) {
                pkContainLayout.setBattleSituation(mRoomBattleInfo);
                QuLogUtils.k("[PK] 设置PK布局" + "==PK信息");
                QuLogUtils.kJson(mRoomBattleInfo);
                //设置守护榜信息
                if (LongUtils.getLong(mRoomBattleInfo.anchorId)
                        == LongUtils.getLong(mRoomBattleInfo.fromUser.userId)) {//我是主动方
                    // Guard info is set only when both lists are non-empty, and only the first
                    // entry of each is used.
                    if (!EmptyCheckUtils.isListEmpty(mRoomBattleInfo.inviterGuards)
                            && !EmptyCheckUtils.isListEmpty(mRoomBattleInfo.inviteeGuards)) {
                        pkContainLayout.updateGuardInfo(mRoomBattleInfo.inviterGuards.get(0),
                                mRoomBattleInfo.inviteeGuards.get(0));
                    }
                    pkContainLayout.updateBattleLevel(mRoomBattleInfo.inviterBattleLevel,
                            mRoomBattleInfo.inviteeBattleLevel);
                } else {//我是被动方
                    if (!EmptyCheckUtils.isListEmpty(mRoomBattleInfo.inviterGuards)
                            && !EmptyCheckUtils.isListEmpty(mRoomBattleInfo.inviteeGuards)) {
                        pkContainLayout.updateGuardInfo(mRoomBattleInfo.inviteeGuards.get(0),
                                mRoomBattleInfo.inviterGuards.get(0));
                    }
                    pkContainLayout.updateBattleLevel(mRoomBattleInfo.inviteeBattleLevel,
                            mRoomBattleInfo.inviterBattleLevel);
                }

                // The battle info is applied once. Later calls leave the battle situation as it
                // is.
                mRoomBattleInfo = null;
            }

        }
    }

    public void setRemotePkRightView(int uid) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        QuLogUtils.k("[PK] 设置远端视频View" + "==#setRemotePkRightView");

        if (mFlPkViewRight != null) {
            // With the turbo RTC type, the remote side uses the TextureView that startPlay feeds,
            // so no uid is bound here.
            if (TurboRtcEngine.getInstance().getTurboRtcType()) {
                if (mFlPkViewRight.getChildCount() > 0) {
                    mFlPkViewRight.removeAllViews();
                }
                if (remoteTurboView.getParent() != null) {
                    ((ViewGroup) remoteTurboView.getParent()).removeAllViews();
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remoteTurboView.setLayoutParams(layoutParams);

                mFlPkViewRight.addView(remoteTurboView);
            } else {
                // The remote view is created once, from whichever engine matches isTurbo, and then
                // reused.
                if (remoteView == null) {
                    if (mStreamingManager.isTurbo()) {
                        remoteView = TurboRtcEngine.getInstance().getRemoteView(this);
                    } else {
                        remoteView = AgoraManager.getInstance().getRemoteView(this);
                    }
                }

                if (mFlPkViewRight.getChildCount() > 0) {
                    mFlPkViewRight.removeAllViews();
                }


                // A view can have only one parent. Its old parent is emptied entirely, not just of
                // this view, before it is added here.
                if (remoteView.getParent() != null) {
                    ((ViewGroup) remoteView.getParent()).removeAllViews();
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remoteView.setZOrderOnTop(false);
                remoteView.setZOrderMediaOverlay(false);
                remoteView.setLayoutParams(layoutParams);

                if (mStreamingManager.isTurbo())
                    TurboRtcEngine.getInstance().setupRemoteVideo(remoteView, uid);
                else
                    AgoraManager.getInstance().setupRemoteVideo(remoteView, uid);

                mFlPkViewRight.addView(remoteView);
            }
            // The PK layout is set after the remote view is attached, on both engine paths.
            setPkLayout();
        }
    }


    /**
     * Mic linking is checked before PK. Each case posts its own exit event and returns, and the
     * dialog shows only when neither is active.
     */
    private void tryToCloseRoom() {
        //连麦中退出
        if (mMicLinking) {
            EventBusUtils.post(new ExitRoomInMicLinkEvent());
            return;
        }

        if (mInPk) {
            EventBusUtils.post(new ExitRoomInBattleEvent(0));
            return;
        }
        showExitDialog();
    }

    public void switchToExitLiveStatus() {
        if (mPrepareView != null) {
            mPrepareView.setVisibility(View.GONE);
        }
        showLiveOverView();
    }

    /**
     * 显示直播结束页面
     */
    private void showLiveOverView() {
        //退出房间
        closeLive();
        //当前状态
        isExit = true;
        // isExit is set before the room close request goes out.
        mHttpManager.closeRoom();
        //显示退出页面
        mClearRootLayout.setVisibility(View.GONE);
        mEndView.setVisibility(View.VISIBLE);
        mStickerLayout.setVisibility(View.GONE);
        // The release call follows the engine in use. Turbo with the turbo RTC type releases
        // nothing here.
        if (mStreamingManager.isTurbo()) {
            if (!TurboRtcEngine.getInstance().getTurboRtcType())
                TurboRtcEngine.getInstance().releaseAgoraService(mPushUrl);
        } else
            AgoraManager.getInstance().releaseAgoraService(mPushUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMLoginSuccess event) {
        //加入IMRoom
        UqImManager.getUqIm().joinChatRoom(roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardClickEvent event) {

        mHttpManager.requestRoomInfo(roomId, event.userId);

        showUserDialog(event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartPkJoinChannelEvent event) {
        //加入pk房间
        QuLogUtils.k("[PK] PK开始加入频道Event==StartPkJoinChannelEvent");
        // Both PK flags are set before joining, so a close request goes through the battle exit
        // path even if the join fails.
        mInPk = true;
        BattleUtils.isPking = true;
        mStreamingManager.reportEvent("try_to_join_channel");
        mStreamingManager.setLkMicNo(event.micNo);
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (appStartManager != null && appStartManager.getPushConfig() != null && appStartManager.getPushConfig().isPkLogEnable())
            QuTroubleShooter.getInstance().beginCollectTroubles();
        if (mBattleBg != null) {
            mBattleBg.setVisibility(View.VISIBLE);
        }

        mStreamingManager.resetReportParam();
        TurboRtcEngine.getInstance().setTurboRtcType(event.rtcType);

        QuLogUtils.k(String.format("[PK] PK开始加入频道==isTurbo=%1s==isTurboRtcType==%2s"
                , mStreamingManager.isTurbo(), TurboRtcEngine.getInstance().getTurboRtcType()));

        if (mStreamingManager.isTurbo()) {
            // Stream 0 is stopped before the battle settings are applied, except with the turbo
            // RTC type.
            if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                if (mStreamingManager != null)
                    mStreamingManager.stopStreaming(0);
                remoteView = TurboRtcEngine.getInstance().updateBattleSettings(this, true);
            }
            boolean headphoned = TurboRtcEngine.getInstance().isHeadphonePlugged();
            String SP_ISHEADPHONEPLUGGED = SPUtils.getSharedStringData("SP_ISHEADPHONEPLUGGED");
            // The headphone tip shows at most once per day. It is skipped when headphones are
            // plugged in or today's date is already stored.
            if (!headphoned && !TextUtils.equals(SP_ISHEADPHONEPLUGGED, DateUtil.getTodayDate())) {
                //显示戴耳机的提示
                if (mVideoContenView != null)
                    mVideoContenView.getHostExceptionTipController().show("建议使用耳机进行直播，不然会产生回声影响效果哦!");
                SPUtils.setSharedStringData("SP_ISHEADPHONEPLUGGED", DateUtil.getTodayDate());
            }
        } else {
            if (mStreamingManager != null)
                mStreamingManager.stopStreaming(0);
            remoteView = AgoraManager.getInstance().updateBattleSettings(this);
        }
        int res = HostBattlePresenter.getInstance().joinAgroChannel(event.token, event.micNo);
        // Playback starts whenever the turbo RTC type is set, whatever res is.
        if (TurboRtcEngine.getInstance().getTurboRtcType()) {
            QuLogUtils.k("[PK] 自研推流==");
            HostBattlePresenter.getInstance().startPlay(remoteTurboView);
        }

        QuLogUtils.k("[PK] 加入PK频道结果==" + (res != 0 ? "失败" : "成功") + "==res:" + res);
        // A non-zero result is a failure. It only shows a toast, and the PK flags stay set.
        if (res != 0) {
            ToastUtils.showCenterToast("加入声网服务失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLiveRoomEvent event) {
        showLiveOverView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinChannelSuccessEvent event) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        changeViewToPkBroadcaster();
        setLocalPkLeftView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PerformPKBtnClickEvent event) {
        View pkBtn = findViewById(R.id.view_live_anchor_bottom_panel_pk);
        if (pkBtn != null) {
            pkBtn.performClick();
        }
    }

}
