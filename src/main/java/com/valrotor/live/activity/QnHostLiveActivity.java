package com.valrotor.live.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.bean.DeviceConfigBean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.UserRequestHeaderBean;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.HourRankMessage;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrotor.biz.accelerator.AcceleratorCardViewModel;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.battle.presenter.HostBattlePresenter;
import com.valrotor.biz.battle.widget.dialog.RejoinBattleDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcPresenter;
import com.valrotor.biz.business.real_time_connection.host.HostRtcPresenter;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.biz.giftrecord.GiftProfitWidget;
import com.valrotor.biz.im.IMDelayDisconnect;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.sticker.widget.StickerLayout;
import com.valrotor.biz.usercard.OnlineUserListPopupWindow;
import com.valrotor.biz.usercard.UserInfoDialogV2;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.dialog.OpenLiveCheckPermissionDialog;
import com.valrotor.live.effects.utils.Accelerometer;
import com.valrotor.live.receiver.NetworkConnectivityReceiver;
import com.valrotor.live.task.HostTaskManager;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.DisconnectDialog;
import com.valrotor.live.widget.dialog.ExitRoomDialog;
import com.valrotor.live.widget.dialog.SoulCustomDialog;
import com.valrotor.live.widget.pop.RoomAdminListPopWindow;
import com.valrotor.stream.UqStreamReport;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import org.wlf.filedownloader.base.Log;

public class QnHostLiveActivity extends BaseActivity
        implements PopupMenu.OnMenuItemClickListener,
        UqStreamingCallback,
        View.OnClickListener,
        SensorEventListener,
        CameraPreviewFrameView.Listener,
        HostLiveContract.View,
        IMessageNoticeView {

    /**
     * Keeps the last battery temperature reported by the system, in degrees Celsius.
     */
    public class BatInfoReceiver extends BroadcastReceiver {
        /**
         * Stays 0 until the first battery broadcast arrives.
         */
        private float curTemp;

        public float getCurTemp() {
            return curTemp;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // the extra is given in tenths of a degree
            curTemp = (float) (intent.getIntExtra("temperature", 0) / 10.0);
        }
    }

    public static final boolean DEBUG = false;
    private static final int LIVE_BUGLY_TAG_DEBUG = 163628;
    private static final int LIVE_BUGLY_TAG_RELEASE = 164006;
    private static final int ONE_MINUTE = 60;

    public static final String SP_SETTING_LIVE_TIME_GUIDE = "sp_setting_live_time_guide";
    private final String TAG = "QnHostLiveActivity";
    public static final int permissionCode = 10000;
    public static final int MSG_SAVING_IMG = 1;
    public static final int MSG_NEED_SHOW_TOO_MUCH_STICKER_TIPS = 107;
    public int mMaxRePushNumber = 9;

    BroadcastReceiver BatteryChangeReceiver;
    BroadcastReceiver HeadSetPlugReceiver;
    private Animation.AnimationListener animationListener;
    private BatInfoReceiver mBatReceiver;
    private Context mContext;
    private RtcConnectingView mConnectingView;
    private ExitRoomDialog mExitRoomDialog;
    private HostLiveContract.Presenter mPresenter;
    private NetworkConnectivityReceiver mReceiver;
    private QuickChatViewModel quickChatViewModel;

    List<RoomUserBean> mAdminListData = new ArrayList<>();
    private List<UserInfoBase> mAdminList;
    private RoomAdminListPopWindow mAdminPop;
    private ViewGroup mParentViewGroup;
    public static boolean oldPkPush;
    private View mBattleBg;
    private FrameLayout mWebViewLayout;
    private BrowserFragment mBrowseFragment;

    private OpenLiveCheckPermissionDialog checkPermissionDialog;
    private ImageView mCloseImg;
    private LiveRoomTopBar mTopHostView;
    private LiveRoomHostBottomBar mBottomView;
    private VideoHostContentView mVideoContenView;
    private TextureView mTextureView;
    private CameraPreviewFrameView mGlSurfaceView;
    private RelativeLayout mClearRootLayout;
    private TextView mCountView;
    private View mCountDownView;
    private boolean mIsReady;
    private StickerLayout mStickerLayout;
    private BSRGiftLayout mGiftLayout;
    private GiftAnimManager mGiftAnManager;
    private GiftCardManager mGiftShowManger;
    private RoomRankListMessage mRankListMessage;
    private RelativeLayout mPrepareView;
    private RelativeLayout mSuperTipsView;
    private TextView mSuperTipsContentView;
    private NetworkImageView mCloseCoverTipsView;
    private View mCoverTipsLayout;
    private TextView mCoverTipsTextView;
    private EditText mTitleView;
    private TextView mPrepareStartLive;
    private ImageView mPrepareCoverImg;
    private ImageView mIvMirror;
    private ImageView mIvSwitchCamera;
    private FrameLayout mChangeCoverView;
    private TextView mPrepareMeiyan;
    private ImageView mPrepareCloseImg;
    private CustomDialog mDialog;
    private CustomDialog mReconectDialog;
    private OnlineUserListPopupWindow mListPop;
    private DisconnectDialog mDisconnectDialog;
    private UserInfoDialogV2 mUserDialog;
    private HostLiveOverView mEndView;
    private RecyclerView mMenuView;
    private WebViewDialog mSoulCustomDialog;
    private GiftProfitWidget mGiftProfitWidget;
    private FansDialog mFansDialog;
    private RoomFansViewModel mRoomViewModel;
    private FrameLayout mFlSingleView, mFlPkContainer, mFlPkViewLeft, mFlPkViewRight;
    private SurfaceView remoteView;
    private TextureView remoteTurboView;

    int nWarnningDlg = 0;
    int nExitRoomDlg = 0;
    int nDisconnectDlg = 0;
    int nConnectTimes = 0;
    Lock lock = new ReentrantLock();
    private Accelerometer mAccelerometer = null;

    private Sensor mRotation;
    private SensorManager mSensorManager;
    private UqStreamingManager mStreamingManager;

    private String mPushUrl = "rtmp://stream-publish.example/live/PUBLISH_KEY_PLACEHOLDER";

    private boolean thisRoomFristJoin;
    private boolean mBatRegistered = false;

    private UserInfoBean mUserBean;
    private UserInfoBean mUserInfoBean;
    private TextView mTimeTv;
    private String roomId = "";
    private UserRequestHeaderBean mHeaderBean;
    private int mTimeCount;
    /**
     * Starts true, so the activity counts as paused until something clears the flag.
     */
    private boolean isPaused = true;
    private boolean isPrivated = false;
    private boolean isFlashOn = false;
    private boolean isFrontCam = true;

    private int mCountDownIndex = 3;
    private int mRePushNumber = 0;
    private RoomBattleInfo mRoomBattleInfo;
    private RoomDataBean mRoomData;

    private SoulCustomDialog mGiftWeekRankTipDialog;

    private HttpRequestManager mHttpManager;
    private boolean isExit = false;
    private UserInfoBase mFansLevelUser;
    private int mReConect = 0;
    private int mCurrentFilterIndex = -1;
    private float[] mBeautifyParams = new float[]{
            0.36f, 0.74f, 0.35f, 0.15f, 0.14f, 0.15f, 0.09f, 0.21f, 0.03f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f
    };
    private int cfgVideoCodecW = 480;
    private int cfgVideoCodecH = 848;

    /**
     * Starts true, so IM messages are delayed until something clears the flag.
     */
    private boolean mDelayImMsg = true;
    private boolean bPreviewMirror = false;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    private int mBeautySource = 1;


    /**
     * ReportCallback holds this activity from construction onward, so reports can reach it as soon
     * as the field is set.
     */
    UqStreamReport.Callback reportCallback = new ReportCallback(this);


    private AcceleratorCardViewModel mAcceleratorViewModel;

    private boolean needReshowFansRankDialog = false;

    private AgoraEventHandler agoraEventHandler = new AgoraEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onLeaveChannel() {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
        }

        @Override
        public void onStreamPublished(String url, int error) {
        }

        @Override
        public void onStreamUnpublished(String url, int error) {
        }

        @Override
        public void onRtcStats(int videoWidth, int videoHeight, int fps, int avgLinkRate) {
            // Stats that arrive before the streaming manager exists are dropped, not queued.
            if (mStreamingManager != null) {
                mStreamingManager.setLkStats(videoWidth, videoHeight, fps, avgLinkRate);
            }
        }

        @Override
        public void onLocalVideoFps(int fps) {
            // Same rule as onRtcStats: frame rates are ignored until a streaming manager is set.
            if (mStreamingManager != null) {
                mStreamingManager.setLkFps(fps);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }
    };

    private boolean mMicLinking = false;
    private boolean mInPk = false;
    private RejoinBattleDialog mRejoinDialog = null;
    /**
     * The handler is created with the field initializers, before onCreate runs.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Distance between the first two pointers of a touch event.
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Needs at least two pointers in the event, because index 1 must exist. Pointers at (0,0)
        // and (3,4) give 5.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The living flag and the publish URL parsing run before super.onCreate. Whatever
        // super.onCreate starts therefore already sees the flag and the parsed URL in all four RTC
        // components.
        LiveConfig.isLiving = true;//主播开播，开始直播的时候，改为TRUE
        String publishUrl = getPublishUrlFromIntent();
        UqStreamingManager.parseUrlForRtc(publishUrl);
        HostRtcPresenter.parseUrlForRtc(publishUrl);
        GuestRtcPresenter.parseUrlForRtc(publishUrl);
        HostBattlePresenter.parseUrlForRtc(publishUrl);
        super.onCreate(savedInstanceState);
        IMDelayDisconnect.getInstance().onEnterLiveRoom();

        // 任务管理器初始化
        HostTaskManager.init().register(this);
        // The scene tag follows LiveConfig.DEBUG, not this class's DEBUG constant, which is always
        // false.
        CrashReport.setUserSceneTag(this, LiveConfig.DEBUG ? LIVE_BUGLY_TAG_DEBUG : LIVE_BUGLY_TAG_RELEASE);
    }

    /**
     * Only hour-rank payloads that carry an anchorUnionConfig change the panel; others leave it as
     * is.
     */
    private void disPlayHourPanel(UqImMessage message) {
        BaseMessage baseMessage = message.getFrameBody().getData();
        if (baseMessage instanceof HourRankMessage) {
            HourRankMessage hourRankMessage = (HourRankMessage) baseMessage;
            if (hourRankMessage.anchorUnionConfig != null) {
                mVideoContenView.displayHourRank(hourRankMessage.anchorUnionConfig);
            }
        }
    }


    /**
     * Only BaseAllStateMessage payloads are handled; any other payload is ignored.
     */
    private void allStateMessage(UqImMessage message) {
        BaseMessage baseMessage = message.getFrameBody().getData();
        if (baseMessage instanceof BaseAllStateMessage) {
            // The current account id is read once and used both for the toUser match and for the
            // uid given to daLaBa.
            String userId = QuAccountManager.getInstance().getUserId();
            BaseAllStateMessage message1 = (BaseAllStateMessage) baseMessage;
            if (message1.toUser != null) {
                // Both ids are turned into strings so a numeric id can be compared with the
                // account's string id. A null account id becomes "null", which matches no numeric
                // id.
                if (("" + message1.toUser.userId).equals("" + userId)) {
                    message1.isForHost = true;
                }
            }
            // Types 2 and 4 are handled the same way. If the account id is null or not an integer,
            // uid stays 0, so daLaBa only shows messages addressed to user id 0.
            if (message1.broadCastType == 2) {
                int uid = 0;
                try {
                    uid = Integer.parseInt(userId);
                } catch (Exception e) {
                }
                daLaBa(baseMessage, uid, roomId, null, mVideoContenView);
            }
            if (message1.broadCastType == 4) {
                int uid = 0;
                try {
                    uid = Integer.parseInt(userId);
                } catch (Exception e) {
                }
                daLaBa(baseMessage, uid, roomId, null, mVideoContenView);
            }
            // Type 1 returns early when the message is addressed to the host. That skips both the
            // noble animation and the addToAllStateListForHost call below. Every other type
            // reaches that call.
            if (message1.broadCastType == 1) {
                if (message1.isForHost) {
                    return;
                }
                NobleManager.getInstance().playNobleOpenAnimation(mGiftAnManager, message1.nobleAnimationConfig, baseMessage.fromUser, false);
            }
            // Type 6 shows the rank-1 banner inside the room and is also added to the all-state
            // list below.
            if (message1.broadCastType == 6) {
                if (mVideoContenView != null) {        //直播间内展示
                    mVideoContenView.displayRankNo1(message1);
                }
            }
            // isForHost is already set above, so the list receives the message with its final
            // flag.
            if (mVideoContenView != null) {

                mVideoContenView.addToAllStateListForHost(baseMessage);
            }


        }

    }

    /**
     * Reposts an all-state message as a danmu chat line, but only when its toUser id equals uid.
     * The caller must pass a BaseAllStateMessage, because the cast below is unchecked. data may be
     * null; callers in this class always pass null.
     */
    public void daLaBa(BaseMessage message, int uid, String roomId, AnchorUserGroup data, VideoHostContentView mChatListview) {
        if (message == null || mChatListview == null) {
            return;
        }
        BaseAllStateMessage message1 = (BaseAllStateMessage) message;
        UserInfoBase infoBase = message1.toUser;
        // A null toUser never matches, so such messages are not shown as chat lines.
        if (infoBase != null && infoBase.userId == uid) {
            DanMuMessage danMuMessage = new DanMuMessage();
            danMuMessage.setRoomId(roomId);
            danMuMessage.setContent(message1.content);
            danMuMessage.anchorUserGroup = data;
            danMuMessage.fromUser = message.fromUser;

            UqImMessage uqImMessage = new UqImMessage();
            FrameBody frame = new FrameBody();
            frame.roomId = roomId;
            frame.setData(danMuMessage);
            frame.setAction(MessageActions.ACTION_DANMU_MESSAGE);
            uqImMessage.setFrameBody(frame);
            // The rebuilt frame uses this room's id and the danmu action, whatever room and action
            // the incoming message had.
            mChatListview.addChartMessage(uqImMessage);

        }

    }

    /**
     * Without a bottom bar the equity update is dropped.
     */
    private void checkShowHostCallIcon(BigUserEquityBean equityBean) {
        if (mBottomView != null) {
            mBottomView.updateHostCallState(equityBean);
        }
    }


    /**
     * Returns 0 on success, -1 without a start manager, -2 without device config, and -4 when any
     * field is not an integer. A null field also gives -4. The do/while(false) lets each failure
     * break out to the shared result log.
     */
    private int initStreamConfig() {
        Log.d(TAG, "qs: initStreamConfig start");
        int result = 0;
        do {
            IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
            if (startManager == null) {
                // Each failure leaves the stream parameters and codec size unchanged from earlier
                // calls.
                result = -1;
                break;
            }

            DeviceConfigBean deviceConfigBean = startManager.getDeviceConfig();
            if (deviceConfigBean == null || deviceConfigBean.deviceConfig == null) {
                result = -2;
                break;
            }

            DeviceConfigBean.DeviceConfig config = deviceConfigBean.deviceConfig;
            try {
                int previewSizeW = Integer.parseInt(config.onPreviewSizeW);
                int previewSizeH = Integer.parseInt(config.onPreviewSizeH);
                int previewFps = Integer.parseInt(config.onPreviewFpsSelected);
                int maxKeyFrameInterval = Integer.parseInt(config.maxKeyFrameInterval);
                int videoProfile = Integer.parseInt(config.videoEndocerProfile);
                int yuvFilterMode = Integer.parseInt(config.yuvFilterMode);
                int videoEnderMode = Integer.parseInt(config.videoEnderMode);
                int videoBitrate = Integer.parseInt(config.videoBitrate);
                int videoFps = Integer.parseInt(config.videoFPS);
                // The codec size fields are overwritten even when mStreamingManager is null. If
                // the height fails to parse, the width has already been replaced.
                cfgVideoCodecW = Integer.parseInt(config.videoEncoderSizeW);
                cfgVideoCodecH = Integer.parseInt(config.videoEncoderSizeH);
                // All fields are parsed before this check. A bad value therefore yields -4 even
                // when there is no manager to configure.
                if (mStreamingManager != null) {
                    mStreamingManager.setStreamParams(previewSizeW, previewSizeH, previewFps,
                            cfgVideoCodecW, cfgVideoCodecH, videoFps, videoBitrate, videoEnderMode, videoProfile,
                            yuvFilterMode, config.configType, config.focusMode, maxKeyFrameInterval);
                }
            } catch (NumberFormatException e) {
                Log.d(TAG, "qs: init stream config Exception:" + e.getMessage());
                result = -4;
                break;
            }
        } while (false);
        Log.d(TAG, "qs: init stream config result:" + result);
        return result;
    }


    /**
     * 请求排行榜数据
     */
    private void requestRankList() {
        // Without an HTTP manager no request is made and the top bar keeps whatever it showed
        // before.
        if (mHttpManager != null) {
            mHttpManager.getRankingData(QuAccountManager.getInstance().getUserId(), new RequestCallBack() {
                @Override
                public void success(Object data) {
                    // The instanceof test also rejects a null payload. In that case the top bar is
                    // left unchanged, unlike error(), which falls back to the default week
                    // animation.
                    if (mTopHostView != null && data instanceof AnchorRankingBean) {
                        mTopHostView.setTopRankingData(((AnchorRankingBean) data));
                    }
                }

                @Override
                public void error() {
                    super.error();
                    if (mTopHostView != null) {
                        mTopHostView.setDefaultWeekAnim();
                    }
                }
            });
        }
    }

    public void showFansDialog() {
        // The dialog is built once and reused, so its size, dim and gravity are set only on the
        // first call.
        if (mFansDialog == null) {
            mFansDialog = (FansDialog) new FansDialog().setSize(1, 398).setDimAmout(0.0f).setGravity(3);
        }

        // The room type is reapplied on every call, including calls that end up dismissing the
        // dialog.
        mFansDialog.setCurrentRoomType(100002);

        // Calling this while the dialog is shown under the "fansdialogHost" tag dismisses it, so
        // repeated calls toggle it.
        if (mFansDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("fansdialogHost") != null) {
            mFansDialog.dismissAllowingStateLoss();
        } else {
            if (!mFansDialog.isAdded()) {
                FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
                trasaction.remove(mFansDialog).commitNowAllowingStateLoss();
                trasaction.add(mFansDialog, "fansdialogHost");
                trasaction.commitNowAllowingStateLoss();
            }
        }


        // The listener is replaced on every call, after the show or dismiss step.
        mFansDialog.setOnTaskClickListener(new MyOnTaskClickListener(this));
    }
}
