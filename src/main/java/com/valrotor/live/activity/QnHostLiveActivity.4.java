package com.valrotor.live.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.event.CloseBeautyEvent;
import com.minoto.biz.base.event.GiftWeekRankEvent;
import com.minoto.biz.base.event.PipGuideEvent;
import com.minoto.biz.base.event.PipSayHelloEvent;
import com.minoto.biz.base.event.ShowInputBoardEvent;
import com.minoto.biz.base.event.WeekRankEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.live.api.component.RoomEvent;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.PopupManager;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.firstpay.PipGuideDialogFragment;
import com.valrotor.biz.giftrecord.GiftProfitWidget;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.test.im.TestEvent;
import com.valrotor.biz.usercard.UserInfoDialogV2;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.receiver.NetworkConnectivityReceiver;
import com.valrotor.live.task.HostTaskManager;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.DisconnectDialog;
import com.valrotor.live.widget.dialog.ExitRoomDialog;
import com.valrotor.live.widget.dialog.SoulCustomDialog;
import com.valrotor.stream.UqStreamReport;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.base.Log;

public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener,
        UqStreamingCallback, View.OnClickListener, SensorEventListener, CameraPreviewFrameView.Listener, HostLiveContract.View, IMessageNoticeView {

    private FrameLayout mFlSingleView;
    private FrameLayout mFlPkViewLeft;
    private FrameLayout mFlPkViewRight;
    private FrameLayout mFlPkContainer;
    private View mBattleBg;
    private VideoHostContentView mVideoContenView;
    private HttpRequestManager mHttpManager;
    private TextureView remoteTurboView;
    private LiveRoomHostBottomBar mBottomView;
    private RelativeLayout mPrepareView;
    private TextView mPrepareMeiyan;
    private TextView mPrepareStartLive;
    private LiveRoomTopBar mTopHostView;
    private HostLiveContract.Presenter mPresenter;
    private RtcConnectingView mConnectingView;
    private int mBeautySource;
    private CameraPreviewFrameView mGlSurfaceView;
    private TextureView mTextureView;
    private UqStreamingManager mStreamingManager;
    private View mCountDownView;
    private TextView mCountView;
    private ExitRoomDialog mExitRoomDialog;
    private CustomDialog mReconectDialog;
    private DisconnectDialog mDisconnectDialog;
    private NetworkConnectivityReceiver mReceiver;
    private UserInfoDialogV2 mUserDialog;
    private boolean needReshowFansRankDialog;
    private BatInfoReceiver mBatReceiver;
    private boolean mBatRegistered;
    private Handler mHandler;
    private String roomId;
    private SoulCustomDialog mGiftWeekRankTipDialog;
    private GiftProfitWidget mGiftProfitWidget;
    UqStreamReport.Callback reportCallback;

    private void CloseDialog() {
        // Nothing is dismissed once the activity is finishing. The fields are nulled so the next
        // request builds fresh dialogs.
        if (isFinishing()) {
            return;
        }
        if (mExitRoomDialog != null) {
            mExitRoomDialog.dismiss();
            mExitRoomDialog = null;
        }
        if (mDisconnectDialog != null) {
            mDisconnectDialog.dismiss();
            mDisconnectDialog = null;
        }
        if (mReconectDialog != null) {
            mReconectDialog.dismiss();
            mReconectDialog = null;
        }
        PopupManager.getPopupManager().dismissAllPopup(this);
        dismissOfficialPopup();
    }

    /**
     * The dialog is created lazily. This lets each update method below deliver its data even
     * before the card has been shown.
     */
    private void initUserInfoDialog() {
        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialogV2();
            mUserDialog.setSize(1, 0).setGravity(3);
            mUserDialog.registerHandler(mHandler);
        }
    }

    public void onShutUpResult(boolean success) {
        initUserInfoDialog();
        mUserDialog.updateShutUpResult(success);
    }

    public void updataInfo(RoomUserInfoBean bean) {
        initUserInfoDialog();
        mUserDialog.updateInfo(bean);
    }

    public void upBlackStaus(boolean isblacked) {
        initUserInfoDialog();
        mUserDialog.updateBlackStatus(isblacked);
    }

    public void upGuanzhuView(boolean followStatus) {
        initUserInfoDialog();
        mUserDialog.updateFollow(followStatus);
    }

    public void initStreamingView() {
        // Any exception is swallowed here. If initRtcView throws, the gift profit widget stays
        // uninitialised and its show report is not sent.
        try {
            initRtcView();
            initGiftProfitView();
        } catch (Exception e) {
        }
    }

    public void initGiftProfitView() {
        // 初始化右上利润
        mGiftProfitWidget = findViewById(R.id.giftProfitWidget);
        mGiftProfitWidget.setVisibility(View.VISIBLE);

        // 上报
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event("gift_receive_show")
                .report();
    }

    private void initRtcView() {
        mConnectingView = findViewById(com.valrotor.stream.R.id.rtc_connecting_view);
        // mBottomView must already be assigned before this runs, or this line throws.
        mBottomView.updateRelatedConnectingView(mConnectingView);

        mFlSingleView = this.findViewById(R.id.id_preview_layout);
        mFlPkViewLeft = this.findViewById(R.id.fl_chat_room_main_pk_board_left);
        mFlPkViewRight = this.findViewById(R.id.fl_chat_room_main_pk_board_right);
        mFlPkContainer = this.findViewById(R.id.fl_chat_room_main_pk_board);
        mBattleBg = this.findViewById(R.id.host_bg);
    }

    private void initFansRankTips() {
        if (mHandler == null) {
            return;
        }
        // Once this preference is true, no tip timer is started at all.
        if (SPUtils.getSharedBooleanData("sp_fansranks_tips", false)) {
            return;
        }
        // Both tip messages are cleared before rescheduling, so repeated calls leave at most one
        // pending timer.
        mHandler.removeMessages(592);
        mHandler.removeMessages(584);
        int firstDelay = 120;
        int intervalDelay = 4;
        IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
        if (startManager != null && startManager.getAppStartConfig() != null
                && startManager.getAppStartConfig().getRoom() != null) {
            firstDelay = startManager.getAppStartConfig().getRoom().getContributionTipsTime(true);
            intervalDelay = startManager.getAppStartConfig().getRoom().getContributionTipsTime(false);
        }
        // The interval is checked here even though only the first delay is scheduled. A
        // non-positive value in either one turns the tips off entirely.
        if (firstDelay <= 0 || intervalDelay <= 0) {
            return;
        }
        // The config values are in seconds and are turned into milliseconds here; the default 120
        // becomes 120000 ms. Only the first tip message 592 is posted from here.
        mHandler.sendEmptyMessageDelayed(592, firstDelay * 1000);
    }

    public void showFansRankTips(boolean show) {
        mTopHostView.showFansRankTips(show);
        if (mHandler == null) {
            return;
        }
        // Any pending tip message is cancelled first. Hiding the tip therefore also stops the
        // cycle.
        mHandler.removeMessages(592);
        mHandler.removeMessages(584);
        if (!show) {
            return;
        }
        int intervalDelay = 4;
        IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
        if (startManager != null && startManager.getAppStartConfig() != null
                && startManager.getAppStartConfig().getRoom() != null) {
            intervalDelay = startManager.getAppStartConfig().getRoom().getContributionTipsTime(false);
        }
        if (intervalDelay <= 0) {
            return;
        }
        // While tips are shown, message 584 is queued after the interval in seconds; the default 4
        // becomes 4000 ms.
        mHandler.sendEmptyMessageDelayed(584, intervalDelay * 1000);
    }

    //隐藏贡献榜弹窗
    public void hideFansRankDialog() {
        if (mTopHostView != null)
            mTopHostView.hideFansDialog();
        // The flag is set even when the top bar is null. The next showFansRankDialog then reopens
        // the dialog once.
        needReshowFansRankDialog = true;
    }

    //显示贡献榜弹窗
    public void showFansRankDialog() {
        // The dialog reopens only if hideFansRankDialog closed it. Clearing the flag limits it to
        // one reshow per hide.
        if (needReshowFansRankDialog && mTopHostView != null) {
            needReshowFansRankDialog = false;
            mTopHostView.showFansRankDialog();
        }
    }

    private void setBeautyParams() {
        YyBeautyManager.getInstance().restoreBeautyEffect();
    }

    public class BatInfoReceiver extends BroadcastReceiver {
        private float curTemp;

        public float getCurTemp() {
            return curTemp;
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The battery broadcast reports temperature in tenths of a degree Celsius, so 365
            // becomes 36.5. A missing extra reads as 0.
            curTemp = (float) intent.getIntExtra("temperature", 0) / 10;
        }
    }

    private Animation.AnimationListener animationListener;
    private int mCountDownIndex;

    public void startCountDown() {
        if (mCountDownView == null)
            return;
        // Values above 1 show the number and post message 401 one second later. Only 1 or 0 run
        // the final scale animation, and negative values do nothing.
        if (mCountDownIndex > 1) {
            ViewUtils.setVisible(mCountDownView, true);
            ViewUtils.setText(mCountView, mCountDownIndex+"");
            mHandler.sendMessageDelayed(mHandler.obtainMessage(401), 1000L);
        } else if (mCountDownIndex >= 0) {
            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ViewUtils.setText(mCountView, mCountDownIndex + "");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.setGone(mCountDownView, true);
                    if (mCountDownView != null) {
                        mCountDownView.clearAnimation();
                    }

                    // The index is read when the animation ends, not when it starts. The
                    // room-start work runs only if it is still 1 or below at that moment.
                    if (mCountDownIndex <= 1) {
                        showUiRemoveLayoutGuide();
                        HostTaskManager.init().checkShowTaskDialog();
                        RoomEvent roomEvent = new RoomEvent(2);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", roomId);
                        roomEvent.setParams(bundle);
                        UquCompManager.sendEvent(roomEvent);
                        if (mVideoContenView != null) {
                            mVideoContenView.showVideoRoomToastInit();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };

            // The view scales to 1.5x around its centre. The 200 ms offset plus the 800 ms
            // duration fill the same one second as a plain tick.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setAnimationListener(animationListener);
            scaleAnimation.setDuration(800);
            scaleAnimation.setStartOffset(200);
            mCountView.startAnimation(scaleAnimation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PipSayHelloEvent event) {
        if (mVideoContenView == null) return;
        if (mVideoContenView.getPipTopbarController() != null) {
            mVideoContenView.getPipTopbarController().sayHello();
        }
        mVideoContenView.notifyPip(event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestEvent event) {
        if (mVideoContenView.getPipTopbarController() != null) {
            mVideoContenView.getPipTopbarController().show(200314L, "demo_user", "");
            mVideoContenView.addChartMessage(IMLocalMsgFactory.createPipMsg());

            if (!SPUtils.getSharedBooleanData("SP_PIP_GUIDE"))
                EventBusUtils.post(new PipGuideEvent("demo_user", ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEventObject event) {
        if (event == null) return;
        String userId = String.valueOf(event.getUserId());
        // The card and the top bar change only when the event concerns the user shown in the open
        // card.
        if (!TextUtils.isEmpty(userId) && mUserDialog != null && userId.equals(mUserDialog.getUserId())) {
            if (event.isFollowed()) {
                upGuanzhuView(true);
                if (mTopHostView != null) {
                    mTopHostView.upGuanzhuView(true);
                }
            } else {
                upGuanzhuView(false);
                if (mTopHostView != null) {
                    mTopHostView.upGuanzhuView(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftWeekRankEvent event) {
        // The dialog is built once and reused for every later event.
        if (mGiftWeekRankTipDialog == null) {
            mGiftWeekRankTipDialog = (SoulCustomDialog) SoulCustomDialog.newInstance()
                    .setLayoutId(R.layout.dialog_week_star_bg)
                    .setConvertListener((holder, dialog) -> {
                        holder.setOnClickListener(com.valrotor.stream.R.id.week_start_close, view -> {
                            dialog.dismiss();
                        });
                    })
                    .setGravity(2).setSize(1, 410);
        }
        mGiftWeekRankTipDialog.show(getSupportFragmentManager(), "GiftWeekRankTipDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeekRankEvent event) {
        mTopHostView.hideFansDialog();
        RankTopActivity.startActivity(this, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PipGuideEvent event) {
        PipGuideDialogFragment dialogFragment = PipGuideDialogFragment.newInstance(event.nickname, event.url);
        // The dialog is shown only while the activity still exists.
        if(getFragmentManager() != null && ActivityUtils.checkActivityExist(getActivity())){
            dialogFragment.show(getSupportFragmentManager(), "PipGuideDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInputBoardEvent event) {
        if(mBottomView == null) return;
        mBottomView.showInputWhisperingsForDelay(event.nickName, event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseBeautyEvent event) {
        // In the prepare state the prepare buttons come back. Otherwise this undoes
        // showTexiaoMenu, which hid the bottom bar and set the chat list to 2.
        if (mPrepareView != null && mPrepareView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisible(mPrepareMeiyan);
            ViewUtils.setVisible(mPrepareStartLive);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mVideoContenView.setChatListShowOrHide(1);
        }
    }

    public void initHttp() {
        Log.d("QnHostLiveActivity", "qs: initHttp start");
        // mHandler must be set before this point, because both the receiver and the HTTP manager
        // are given it.
        mReceiver = new NetworkConnectivityReceiver(mHandler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
        mHttpManager = new HttpRequestManager(this, mHandler);
        // The gift list is requested only if no request is already recorded, so repeated entries
        // do not refetch it.
        if (GiftHelper.getInstance().hasGiftListRequest() == false) {
            mHttpManager.requestRoomGift();
        }
        mHttpManager.requestAdsBanner("5", roomId, new RequestCallBack<List<BannerItem>>() {
            @Override
            public void success(List<BannerItem> bannerItems) {
                if (bannerItems.size() > 3) {
                    bannerItems = bannerItems.subList(0, 2);
                }
                mVideoContenView.setBannerData(bannerItems);
            }

            @Override
            public void error() {
                mVideoContenView.setNullBanner();
            }
        });

        mHttpManager.requestAdsBanner("7", roomId, new RequestCallBack<List<BannerItem>>() {
            @Override
            public void success(List<BannerItem> bannerItems) {
                // This callback can arrive later, so the content view is checked before use.
                if (mVideoContenView != null) {
                    mVideoContenView.setFanFestival(bannerItems, true);
                }
            }

            @Override
            public void error() {
                if (mVideoContenView != null) {
                    mVideoContenView.setFanFestival(null, true);
                }
            }
        });
        Log.d("QnHostLiveActivity", "qs: initHttp end");
    }

    public void showTexiaoMenu() {
        if (mPresenter != null) {
            mPresenter.onBeautyBtnClicked();
        }
        // The presenter is notified first. During prepare the bottom bar and chat list are left
        // alone.
        if (mPrepareView.isShown())
            return;
        mBottomView.setVisibility(View.GONE);
        mVideoContenView.setChatListShowOrHide(2);
    }

    public void showExitDialog(){
        // Touching outside does not close this popup, so the host must answer it explicitly.
        new UPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).asConfirm("确定关闭直播间？", "", new SimplePopupListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                showLiveOverView();
                mPrepareView.setVisibility(View.GONE);
            }
        }).showPopup();
    }

    private void asyncStartStreaming() {
        // 切到主线程启动推流
        runOnUiThread(() -> {
            if (mStreamingManager != null) {
                Log.d("QnHostLiveActivity", "qs: asyncStartStreaming in another thread");
                mStreamingManager.startStreaming(3);
            }
        });
    }

    private void asyncStopStreaming() {
        // 切到主线程停止推流
        runOnUiThread(() -> {
            if (mStreamingManager != null) {
                // Stopping is skipped when getTurboRtcType is true. The report parameters are
                // reset in both cases.
                if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                    mStreamingManager.stopStreaming(2);
                }
                mStreamingManager.resetReportParam();
            }
        });
    }

    private void initStreamingManager() {
        mGlSurfaceView = findViewById(R.id.id_gl_sv);
        mTextureView = findViewById(R.id.id_gl_tv);
        remoteTurboView = new TextureView(this);
        mStreamingManager = new UqStreamingManager(this, reportCallback, this);
        // In turbo mode, preview is attached only once the texture surface exists, with its real
        // size.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (UqStreamingManager.isTurbo()) {
                    android.util.Log.e("TurboEngine", "setDisplayPreview i " + width + " i1 " + height);

                    // 按宽高比选择预览方式
                    float ratio = height * 1.0f / width;
                    // The ratio is height over width. A 1080x2340 surface gives 2.17 and takes the
                    // false branch. An exact 16:9 surface of 1080x1920 gives 1.7778, which is
                    // below 1.778, so it takes the true branch.
                    if (ratio >= 1.778) {
                        mStreamingManager.setDisplayPreview(mTextureView, width, height, false);

                    } else {
                        mStreamingManager.setDisplayPreview(mTextureView, width, height, true);
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (UqStreamingManager.isTurbo()) {
                    android.util.Log.e("TurboEngine", "onSurfaceTextureDestroyed");
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Only one preview view is used. The TextureView serves turbo mode and the GL view serves
        // the other mode.
        if (UqStreamingManager.isTurbo()) {
            mTextureView.setVisibility(View.VISIBLE);
        } else {
            mTextureView.setVisibility(View.GONE);
        }

        if (!UqStreamingManager.isTurbo()) {
            mStreamingManager.setDisplayPreview(mGlSurfaceView);
        }
        // 设置单独全局暂停推流时显示的图片
        mStreamingManager.setPauseImage(R.drawable.pause_publish);
        // 设置美颜的参数
        if (!OS.isBeautyOpen()) {
            // 美颜未开启时类型设为0
            mStreamingManager.setBeautyType(0);
        } else {
            // 切换美颜来源
            mStreamingManager.switchBeautySource(mBeautySource);
        }
        // 电池温度监听
        if (mBatReceiver == null) {
            mBatReceiver = new BatInfoReceiver();
            registerReceiver(mBatReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            mBatRegistered = true;
        }
    }
}
