/*
 * Runs the host side of a live room in one Android activity: a prepare panel where the host sets a
 * title, cover, mirror, camera and beauty, then a three-step countdown and the live session. The
 * start button asks HttpRequestManager to create the room. The MESSAGE_CREATE_ROOM case of
 * MyHandler takes the resulting RoomDataBean, sets the push URL, starts UqStreamingManager, joins
 * the IM chat room and starts the timer, heartbeat and PK rejoin check. IM frames, broadcast
 * receivers, HTTP results and child views are all given mHandler, so MyHandler's switch on
 * msg.what is the one place where chat, gifts, moderation, reconnects and closing are handled. PK
 * and mic-link sessions come in as EventBus events; they move the local preview between
 * mFlSingleView and the PK panes, and stop or restart the push around the RTC channel. Closing
 * runs through closeLive and showLiveOverView, which cancel timers, leave IM, destroy the
 * streaming manager and show HostLiveOverView.
 */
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
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.live.app.R;
import com.valrotor.live.presenter.HostLivePresenter;
import com.valrotor.sp.SPDataHelper;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import android.arch.lifecycle.Lifecycle;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Toast;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.bean.LiveTimeResult;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupManager;
import com.uq.uilib.popup.enums.LaunchModel;
import com.uq.uilib.popup.enums.PopupPosition;
import com.uq.uilib.popup.enums.PopupType;
import com.valrotor.biz.bar.AnchorBaseInfoView;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.test.im.FloatMenu;
import com.valrotor.live.dialog.FinishOfficialPopup;
import com.valrotor.live.dialog.SettingLiveTimeBottomDialog;
import com.valrotor.live.dialog.StartOfficialPopup;
import java.util.Arrays;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.animation.ScaleAnimation;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.event.CloseBeautyEvent;
import com.minoto.biz.base.event.GiftWeekRankEvent;
import com.minoto.biz.base.event.PipGuideEvent;
import com.minoto.biz.base.event.PipSayHelloEvent;
import com.minoto.biz.base.event.ShowInputBoardEvent;
import com.minoto.biz.base.event.WeekRankEvent;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.live.api.component.RoomEvent;
import com.minoto.live.api.component.RoomEventType;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.valrotor.biz.firstpay.PipGuideDialogFragment;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.test.im.TestEvent;
import com.valrotor.biz.utils.OS;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.hardware.SensorEvent;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import com.minoto.api.api_im.IMApi;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.live.guide.NewFeatureGuideHelper;
import com.valrotor.live.util.ExitLivingReport;
import com.valrotor.live.util.HeartBeatUtils;
import com.valrotor.stream.Logs;
import com.blankj.utilcode.util.BarUtils;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.event.ExitRoomInBattleEvent;
import com.minoto.biz.base.event.ExitRoomInMicLinkEvent;
import com.minoto.biz.base.event.FinishLiveRoomEvent;
import com.minoto.biz.base.event.IMLoginSuccess;
import com.minoto.biz.base.event.JoinChannelSuccessEvent;
import com.minoto.biz.base.event.PerformPKBtnClickEvent;
import com.minoto.biz.base.event.StartPkJoinChannelEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.live.troubleshooter.QuTroubleShooter;
import android.view.LayoutInflater;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.base.bean.pk.BattleAnchorExtra;
import com.minoto.biz.base.event.AtUserEvent;
import com.minoto.biz.base.event.CloseLiveEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.event.RemoteUserJoinChannel;
import com.minoto.biz.base.event.StopPkLeaveChannelEvent;
import com.minoto.biz.base.event.UpdateRoomBattleInfoEvent;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.live.dialog.SettingStartLiveTimeGuideDialog;
import com.valrotor.live.widget.notice.MessageNoticeManager;
import java.lang.ref.WeakReference;
import android.provider.Settings;
import com.google.gson.Gson;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.bean.AcceleratorCardStatusData;
import com.minoto.biz.base.bean.CloseRoomBean;
import com.minoto.biz.base.bean.JubaoContentBean;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.ShutUpParams;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.AcceleratorCardStatusMsg;
import com.minoto.biz.base.bean.im.AnchorTaskMsg;
import com.minoto.biz.base.bean.im.BannerListMessage;
import com.minoto.biz.base.bean.im.BigUserEquityNotifyMessage;
import com.minoto.biz.base.bean.im.HostTaskRewardMsg;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.biz.base.bean.im.LotteryLuckMessage;
import com.minoto.biz.base.bean.im.LotterySuperRocketMessage;
import com.minoto.biz.base.bean.im.LuckyLotteryGiftMessage;
import com.minoto.biz.base.bean.im.MemberNotifyMessage;
import com.minoto.biz.base.bean.im.OfficialChannelMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.minoto.biz.base.bean.im.RoomActivityMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomListMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.bean.im.SuperRocketPacketMessage;
import com.minoto.biz.base.bean.im.UseCardMessage;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.minoto.biz.base.bean.im.allstate.LotteryMessage;
import com.minoto.biz.base.bean.im.allstate.NobleNotifyMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.bean.pk.msg.BattleStartBean;
import com.minoto.biz.base.bean.pk.msg.BattleStartMessage;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.MicLinkEvent;
import com.minoto.biz.base.event.OnLivingStartEvent;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.firstpay.PipReportUtils;
import com.valrotor.biz.functioncard.FunctionCardPlayManager;
import com.valrotor.biz.im.msg.PacketGivenMessage;
import com.valrotor.biz.manager.SettingManager;
import com.valrotor.biz.noble.AbilityNotifyDialog;
import com.valrotor.biz.noble.HostOpenNotifyDialog;
import com.valrotor.biz.utils.NetWorkUtil;
import com.valrotor.biz.vote.VoteUtils;
import com.valrotor.live.effects.utils.FileUtils;
import com.valrotor.live.ui.fragment.RedPacketFragment;
import java.util.HashMap;
import okhttp3.RequestBody;

/**
 * Host-side live room screen. It drives camera preview and stream push through UqStreamingManager
 * and handles the pre-live prepare panel, the chat room, sensors and the room's dialogs.
 * It owns the streaming manager and routes room setup, IM messages,
 * timers, dialogs and close handling through one handler keyed by message code.
 */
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
         * Written by onReceive on the main thread and read by ReportCallback.getBatteryTemp when
         * stream reports ask for the battery temperature. It stays 0 until the first
         * ACTION_BATTERY_CHANGED broadcast arrives after initStreamingManager registers the
         * receiver.
         */
        private float curTemp;

        public float getCurTemp() {
            return curTemp;
        }

        /**
         * Example: an extra of 385 becomes 38.5. A broadcast without the extra falls back to 0 and
         * sets the temperature to 0.0 rather than keeping the previous reading.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // the extra is given in tenths of a degree
            curTemp = (float) (intent.getIntExtra("temperature", 0) / 10.0);
        }
    }

    public static final boolean DEBUG = false;
    /**
     * Bugly scene tags given to CrashReport.setUserSceneTag in onCreate. The choice between them
     * follows LiveConfig.DEBUG, not the DEBUG constant of this class, so flipping DEBUG here does
     * not change which tag crash reports carry.
     */
    private static final int LIVE_BUGLY_TAG_DEBUG = 163628;
    private static final int LIVE_BUGLY_TAG_RELEASE = 164006;
    private static final int ONE_MINUTE = 60;

    /**
     * Same key string that requestLiveTimeSetting reads and writes as a literal. Once it holds 1,
     * the scheduled-live guide dialog is not shown again on later prepare screens.
     */
    public static final String SP_SETTING_LIVE_TIME_GUIDE = "sp_setting_live_time_guide";
    private final String TAG = "QnHostLiveActivity";
    public static final int permissionCode = 10000;
    /**
     * What code for a captured frame. msg.obj must be a ByteBuffer of ARGB_8888 pixels, and
     * msg.getData() must carry imageWidth and imageHeight; MyHandler turns it into a JPEG through
     * onPictureTaken.
     */
    public static final int MSG_SAVING_IMG = 1;
    /**
     * What code that only shows a short toast about too many stickers; the toast runs through
     * runOnUiThread in MyHandler.
     */
    public static final int MSG_NEED_SHOW_TOO_MUCH_STICKER_TIPS = 107;
    /**
     * Ceiling for MSG_ROOM_PUSH_ONERROE_MESSAGE retries. The counter is incremented before the
     * comparison, so with 9 the first eight error messages restart the push and the ninth ends the
     * live. Event 1002 in onPushEvent resets the counter to 0.
     */
    public int mMaxRePushNumber = 9;

    /**
     * Both receivers are created and registered in onViewCreated and unregistered in onDestroy.
     * They must stay non-null until then, or unregisterReceiver throws.
     */
    BroadcastReceiver BatteryChangeReceiver;
    BroadcastReceiver HeadSetPlugReceiver;
    private Animation.AnimationListener animationListener;
    /**
     * Battery temperature source for stream reports. initStreamingManager registers it once,
     * mBatRegistered records that, and onViewDestroyed unregisters it.
     */
    private BatInfoReceiver mBatReceiver;
    private Context mContext;
    /**
     * Shown by switchToConnectionStatus for a non-video link and hidden by
     * stopAgoraVoiceConnection and setLocalPreviewView. initRtcView hands it to the bottom bar.
     */
    private RtcConnectingView mConnectingView;
    /**
     * Exit-only dialog used when reconnects reach five. nExitRoomDlg counts how many are open so
     * publishLowBitrate does not stack a second one.
     */
    private ExitRoomDialog mExitRoomDialog;
    private HostLiveContract.Presenter mPresenter;
    //电量和耳机相关
    private NetworkConnectivityReceiver mReceiver;
    private QuickChatViewModel quickChatViewModel;

    /**
     * Rebuilt from scratch in MESSAGE_ADMIN_LIST_MESSAGE, one RoomUserBean per admin with the user
     * id converted to a string, then handed to mAdminPop.
     */
    List<RoomUserBean> mAdminListData = new ArrayList<>();
    private List<UserInfoBase> mAdminList;
    private RoomAdminListPopWindow mAdminPop;
    private ViewGroup mParentViewGroup;
    /**
     * Static copy of UqStreamingManager.isOldPkPush taken in onViewCreated. When true, entering or
     * leaving PK moves the preview view between containers and hides the other container. When
     * false on the turbo path, updateLeftView resizes mFlSingleView in place.
     */
    public static boolean oldPkPush = false;
    private View mBattleBg;
    private FrameLayout mWebViewLayout;
    /**
     * Created on the first showDetailRankPage call with the fans ranking URL, then reused; it
     * lives inside mWebViewLayout.
     */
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
    /**
     * Returned by onSingleTapUp as the result for taps on the camera preview.
     */
    private boolean mIsReady = false;
    private StickerLayout mStickerLayout;
    private BSRGiftLayout mGiftLayout;
    private GiftAnimManager mGiftAnManager;
    private GiftCardManager mGiftShowManger;
    /**
     * Last ranking list from IM. It is cached so a web dialog created later still receives it in
     * showWebDialog.
     */
    private RoomRankListMessage mRankListMessage;
    private RelativeLayout mPrepareView;
    private RelativeLayout mSuperTipsView;
    private TextView mSuperTipsContentView;
    private NetworkImageView mCloseCoverTipsView;
    //封面
    private View mCoverTipsLayout;
    private TextView mCoverTipsTextView;
    private EditText mTitleView;
    //开播按钮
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
    /**
     * One WebViewDialog reused for every H5 panel opened through showWebDialog. Later calls
     * dismiss it, swap its arguments and show it again, instead of building a new dialog.
     */
    private WebViewDialog mSoulCustomDialog;
    private GiftProfitWidget mGiftProfitWidget;
    private FansDialog mFansDialog;
    private RoomFansViewModel mRoomViewModel;
    /**
     * In this code mFlSingleView holds the full-screen local preview, mFlPkViewLeft takes the
     * local preview during PK, mFlPkViewRight takes the remote host's view, and mFlPkContainer is
     * the band that holds both panes.
     */
    private FrameLayout mFlSingleView, mFlPkContainer, mFlPkViewLeft, mFlPkViewRight;//mFlPkContainer: pk占位View; mFlPkViewRight: pk区域右边为主播PKView
    /**
     * remoteView is obtained lazily from TurboRtcEngine or AgoraManager and bound to the remote
     * uid. remoteTurboView is created in initStreamingManager and handed to
     * HostBattlePresenter.startPlay when the turbo RTC type is active.
     */
    private SurfaceView remoteView;
    private TextureView remoteTurboView;

    /**
     * Open-dialog counters: each is incremented when its dialog is created and, for the first two,
     * decremented by the confirm button. A value above 0 blocks another dialog of the same kind.
     */
    int nWarnningDlg = 0;
    int nExitRoomDlg = 0;
    int nDisconnectDlg = 0;
    //重连推流次数
    int nConnectTimes = 0;
    /**
     * Held around each onPreviewFrame hand-off so only one frame at a time is passed to
     * AgoraManager.
     */
    Lock lock = new ReentrantLock();
    /**
     * Built in initHostLiveView, started in onResume and stopped in onPause, alongside the
     * rotation-vector listener.
     */
    private Accelerometer mAccelerometer = null;

    private Sensor mRotation;
    private SensorManager mSensorManager;
    private UqStreamingManager mStreamingManager;

    /**
     * Replaced by the room's publish URL in MESSAGE_CREATE_ROOM. removePushStreamUrl and
     * releaseAgoraService receive whatever value the field holds at the moment they run.
     */
    private String mPushUrl = "rtmp://stream-publish.example/live/PUBLISH_KEY_PLACEHOLDER";

    /**
     * Read by NETWORK_STAUS_MESSAGE. When true it swallows one not-on-WiFi toast and then turns
     * false.
     */
    private boolean thisRoomFristJoin;
    private boolean mBatRegistered = false;

    private UserInfoBean mUserBean;
    private UserInfoBean mUserInfoBean;
    private TextView mTimeTv;
    private String roomId = "";
    private UserRequestHeaderBean mHeaderBean;
    /**
     * Live seconds shown in mTimeTv. MSG_ROOM_TIME_WHAT adds one per tick only while pushing, in
     * PK or in a mic link, so pauses in all three do not advance the clock.
     */
    private int mTimeCount;
    /**
     * Starts true so the first onResume removes any pending host-left message. onPause sets it
     * again each time it schedules that message.
     */
    private boolean isPaused = true;
    /**
     * onResume resets this to false. While it is false, onPause schedules the stepped-out notice
     * ten seconds later.
     */
    private boolean isPrivated = false; //跳转webview 调用了onPause 不暂停
    private boolean isFlashOn = false;
    private boolean isFrontCam = true;

    /**
     * Trace: 3 shows "3" and schedules a tick, the tick lowers it to 2 and shows "2", the next
     * lowers it to 1 and starts the scale animation, and the animation's end runs the room-created
     * steps.
     */
    private int mCountDownIndex = 3;//直播倒计时
    //断流重推次数
    private int mRePushNumber = 0;
    /**
     * PK state waiting to be drawn. It is set by the rejoin check in MESSAGE_CREATE_ROOM or by
     * UpdateRoomBattleInfoEvent, read once by setPkLayout and then cleared there.
     */
    private RoomBattleInfo mRoomBattleInfo;
    /**
     * Null until MESSAGE_CREATE_ROOM stores the created room. onBackPressed uses null to tell the
     * prepare screen apart and finishes directly instead of asking to close.
     */
    private RoomDataBean mRoomData;

    private SoulCustomDialog mGiftWeekRankTipDialog;

    private HttpRequestManager mHttpManager;
    //是否退出
    private boolean isExit = false;
    /**
     * Last gift recipient with its anchor money. Cached so a web dialog opened later receives it.
     */
    private UserInfoBase mFansLevelUser;
    /**
     * Compared with 5 in publishLowBitrate: at 5 or more the host only gets an exit dialog, below
     * 5 a warning with exit and reconnect buttons.
     */
    private int mReConect = 0;
    /**
     * Filter index and the eighteen beauty values are passed unchanged to reportCreateRoom and
     * reportBeautyParam; this class does not modify either.
     */
    private int mCurrentFilterIndex = -1;
    private float[] mBeautifyParams = new float[]{
            0.36f, 0.74f, 0.35f, 0.15f, 0.14f, 0.15f, 0.09f, 0.21f, 0.03f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f
    };
    /**
     * Encoder size defaults. initStreamConfig overwrites them from the device config, and
     * MESSAGE_CREATE_ROOM passes them to the bottom bar and to
     * HostBattlePresenter.updateHostRoomConfig.
     */
    private int cfgVideoCodecW = 480;
    private int cfgVideoCodecH = 848;

    /**
     * Cleared by MyRunnable tag 100 five seconds after room creation. Until then, battle actions
     * are not posted as BattleEvent and continue into the generic action checks in
     * MESSAGE_ARRIVED.
     */
    private boolean mDelayImMsg = true;//延迟IM消息显示; 是否延迟处理im消息
    /**
     * Tracks what was last sent to setMirror. switchCamera resets it to false without calling
     * setMirror.
     */
    private boolean bPreviewMirror = false;
    /**
     * Kept in a field so the listener can remove itself from the PK icon's tree observer after its
     * first layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    /**
     * Beauty source passed to switchBeautySource both when the manager is built and when the
     * prepare beauty button is pressed.
     */
    private int mBeautySource = 1;


    /**
     * Gives the streaming manager weak access to this activity for reports, push state and battery
     * temperature.
     */
    UqStreamReport.Callback reportCallback = new ReportCallback(this);


    private AcceleratorCardViewModel mAcceleratorViewModel;

    /**
     * Set when the fans rank dialog is hidden for another panel, so showFansRankDialog brings it
     * back once. showUserDialog clears it.
     */
    private boolean needReshowFansRankDialog = false;

    /**
     * Registered with AgoraManager in MESSAGE_CREATE_ROOM on the non-turbo path and removed in
     * onViewDestroyed. Only the two stats callbacks do anything: they copy link statistics into
     * the streaming manager for its reports.
     */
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
            // The manager can be null if a stats callback arrives before initHostLiveView has
            // built it.
            if (mStreamingManager != null) {
                mStreamingManager.setLkStats(videoWidth, videoHeight, fps, avgLinkRate);
            }
        }

        @Override
        public void onLocalVideoFps(int fps) {
            if (mStreamingManager != null) {
                mStreamingManager.setLkFps(fps);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }
    };

    /**
     * These two flags gate most closing and reconnect logic: tryToCloseRoom posts an event instead
     * of asking, MESSAGE_PUBLISH_RECONNECT shows no dialog, the timer keeps counting, and
     * ReportCallback.states reports 1 or 2.
     */
    private boolean mMicLinking = false;
    private boolean mInPk = false;
    /**
     * At most one rejoin dialog at a time. Its dismiss listener sets the field back to null.
     */
    private RejoinBattleDialog mRejoinDialog = null;
    /**
     * Created at construction so the receivers, views and IM manager registered during
     * onViewCreated already have it.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Distance between the first two pointers of a touch event.
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Example: pointers at (100,200) and (130,240) give dx −30 and dy −40, so the spacing is
        // 50. The event must carry at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isLiving is set and the publish URL is parsed by the streaming manager and the three RTC
        // presenters before super.onCreate runs. A missing "publishUrl" extra gives null here, not
        // the empty default of getPublishUrlFromIntent.
        LiveConfig.isLiving = true;//主播开播，开始直播的时候，改为TRUE
        String publishUrl = getPublishUrlFromIntent();
        UqStreamingManager.parseUrlForRtc(publishUrl);
        HostRtcPresenter.parseUrlForRtc(publishUrl);
        GuestRtcPresenter.parseUrlForRtc(publishUrl);
        HostBattlePresenter.parseUrlForRtc(publishUrl);
        super.onCreate(savedInstanceState);
        // Paired with onExitLiveRoom in onDestroy.
        IMDelayDisconnect.getInstance().onEnterLiveRoom();

        // 任务管理器初始化
        HostTaskManager.init().register(this);
        // The scene tag is chosen from LiveConfig.DEBUG, so debug and release crashes are grouped
        // under different tags.
        CrashReport.setUserSceneTag(this, LiveConfig.DEBUG ? LIVE_BUGLY_TAG_DEBUG : LIVE_BUGLY_TAG_RELEASE);
    }

    /**
     * Only HourRankMessage payloads with a non-null anchorUnionConfig reach the view; any other
     * payload is dropped without notice.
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
     * Handles "Broadcast" frames. It first marks the message as meant for the host, then branches
     * on broadCastType, and in every case for a BaseAllStateMessage finally adds it to the host's
     * all-state list.
     */
    private void allStateMessage(UqImMessage message) {
        BaseMessage baseMessage = message.getFrameBody().getData();
        if (baseMessage instanceof BaseAllStateMessage) {
            String userId = QuAccountManager.getInstance().getUserId();
            BaseAllStateMessage message1 = (BaseAllStateMessage) baseMessage;
            // The ids are compared as strings, so a numeric toUser.userId matches the account's
            // string id. Example: 1234 and "1234" both become "1234".
            if (message1.toUser != null) {
                if (("" + message1.toUser.userId).equals("" + userId)) {
                    message1.isForHost = true;
                }
            }
            // Types 2 and 4 are both turned into a local danmu line by daLaBa. If the account id
            // is not numeric, uid stays 0 and daLaBa only matches a toUser whose id is 0.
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
            // Type 1 plays the noble-open animation, except when the message targets the host,
            // which returns before the all-state list is updated.
            if (message1.broadCastType == 1) {
                if (message1.isForHost) {
                    return;
                }
                NobleManager.getInstance().playNobleOpenAnimation(mGiftAnManager, message1.nobleAnimationConfig, baseMessage.fromUser, false);
            }
            // Type 6 additionally shows the rank-first banner; the message still falls through to
            // the all-state list below.
            if (message1.broadCastType == 6) {
                if (mVideoContenView != null) {        //直播间内展示
                    mVideoContenView.displayRankNo1(message1);
                }
            }
            if (mVideoContenView != null) {

                mVideoContenView.addToAllStateListForHost(baseMessage);
            }


        }

    }

    public void daLaBa(BaseMessage message, int uid, String roomId, AnchorUserGroup data, VideoHostContentView mChatListview) {
        // Callers must pass a BaseAllStateMessage, since the cast below is unchecked. A null
        // message or a null chat view returns before the cast.
        if (message == null || mChatListview == null) {
            return;
        }
        BaseAllStateMessage message1 = (BaseAllStateMessage) message;
        UserInfoBase infoBase = message1.toUser;
        // Only a message whose toUser is the host becomes a danmu; others are ignored. data is the
        // AnchorUserGroup put on the danmu, and allStateMessage passes null.
        if (infoBase != null && infoBase.userId == uid) {
            DanMuMessage danMuMessage = new DanMuMessage();
            danMuMessage.setRoomId(roomId);
            danMuMessage.setContent(message1.content);
            danMuMessage.anchorUserGroup = data;
            danMuMessage.fromUser = message.fromUser;

            // The danmu is wrapped in a frame with ACTION_DANMU_MESSAGE and the room id, so the
            // chat list treats it like a received danmu frame.
            UqImMessage uqImMessage = new UqImMessage();
            FrameBody frame = new FrameBody();
            frame.roomId = roomId;
            frame.setData(danMuMessage);
            frame.setAction(MessageActions.ACTION_DANMU_MESSAGE);
            uqImMessage.setFrameBody(frame);
            mChatListview.addChartMessage(uqImMessage);

        }

    }

    /**
     * equityBean can be null; MESSAGE_CREATE_ROOM passes null when the room has no bigUserEquity,
     * and the bottom bar is still updated with it.
     */
    private void checkShowHostCallIcon(BigUserEquityBean equityBean) {
        if (mBottomView != null) {
            mBottomView.updateHostCallState(equityBean);
        }
    }


    /**
     * Reads the device config from the start manager and pushes it into the streaming manager.
     * Returns 0 on success, -1 without a start manager, -2 without a device config and -4 when any
     * field is not a whole number. It needs mStreamingManager, which is why onViewCreated calls it
     * after initHostLiveView; onInitConfig runs it again on request.
     */
    private int initStreamConfig() {
        Log.d(TAG, "qs: initStreamConfig start");
        int result = 0;
        // do/while(false) is used as a block that can be left with break, so each failure sets its
        // code and jumps straight to the log and return.
        do {
            IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
            if (startManager == null) {
                result = -1;
                break;
            }

            DeviceConfigBean deviceConfigBean = startManager.getDeviceConfig();
            if (deviceConfigBean == null || deviceConfigBean.deviceConfig == null) {
                result = -2;
                break;
            }

            DeviceConfigBean.DeviceConfig config = deviceConfigBean.deviceConfig;
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so an absent field also ends with -4 and no parameters are applied.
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
                // The encoder size is stored in fields before the manager call because
                // MESSAGE_CREATE_ROOM later sends the same size to the bottom bar and the battle
                // presenter.
                cfgVideoCodecW = Integer.parseInt(config.videoEncoderSizeW);
                cfgVideoCodecH = Integer.parseInt(config.videoEncoderSizeH);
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
        // Runs after the room is created, from MESSAGE_CREATE_ROOM. Success fills the top bar's
        // ranking; failure falls back to the default weekly animation.
        if (mHttpManager != null) {
            mHttpManager.getRankingData(QuAccountManager.getInstance().getUserId(), new RequestCallBack() {
                @Override
                public void success(Object data) {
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

    /**
     * Toggles the fans-group dialog: when it is already added under the tag fansdialogHost it is
     * dismissed, otherwise it is added.
     */
    public void showFansDialog() {
        if (mFansDialog == null) {
            // Built once and kept: full width, 398 high, no dim, anchored to the bottom.
            mFansDialog = (FansDialog) new FansDialog().setSize(FansDialog.MATCH_PARENT, 398).setDimAmout(0.0f).setGravity(FansDialog.BOTTOM);
        }

        mFansDialog.setCurrentRoomType(100002);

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


        // A new listener is set on every call. It holds the activity only through a WeakReference,
        // so the kept dialog does not keep a closed activity alive.
        mFansDialog.setOnTaskClickListener(new MyOnTaskClickListener(this));
    }

    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            }
        }
    }

    class HeadSetPlugListenner extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only states 0 and 1 are forwarded as MESSAGE_HEADSET_PLUG with obj 0 or 1. The
            // default 2 matches neither, so an unexpected value posts nothing.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 2) == 0) {
                    Message message = mHandler.obtainMessage(HandlerWhats.MESSAGE_HEADSET_PLUG);
                    message.obj = 0;
                    mHandler.sendMessage(message);
                } else if (intent.getIntExtra("state", 2) == 1) {
                    Message message = mHandler.obtainMessage(HandlerWhats.MESSAGE_HEADSET_PLUG);
                    message.obj = 1;
                    mHandler.sendMessage(message);
                }
            }
        }

    }

    /**
     * Chooses between two connection dialogs from mReConect. The counters nExitRoomDlg and
     * nWarnningDlg keep a second copy of either from being created while one is open.
     */
    private void publishLowBitrate() {
        // Example: mReConect 5 gives the exit-only dialog; mReConect 3 gives the warning with exit
        // and reconnect buttons.
        if (mReConect >= 5) {
            if (nExitRoomDlg <= 0) {
                mExitRoomDialog = new ExitRoomDialog(this);
                mExitRoomDialog.setContent("重连超过5次", "请尝试新的网络环境进行直播");
                mExitRoomDialog.setConfirm("退出直播");
                mExitRoomDialog.setHandler(mHandler);
                // Confirm ends the live through showLiveOverView, then drops the dialog and lowers
                // the counter so a later trigger can show it again.
                mExitRoomDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLiveOverView(); //退播
                        Log.e("debug", "************************************mReconectDialog dismiss");
                        mExitRoomDialog.dismiss();
                        mExitRoomDialog = null;
                        nExitRoomDlg--;
                    }
                });
                if (!getActivity().isFinishing()) {
                    mExitRoomDialog.show();
                }
                nExitRoomDlg++;
            }
        } else {
            if (nWarnningDlg <= 0) {
                mReconectDialog = new CustomDialog(this);
                mReconectDialog.setContent("当前网络环境较差，无法满足正常直播");
                mReconectDialog.setConfirm("退出直播");
                mReconectDialog.setCancel("网络重连");
                // Confirm ends the live the same way; the reconnect button gets no listener here.
                mReconectDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLiveOverView(); //退播
                        mReconectDialog.dismiss();
                        mReconectDialog = null;
                        nWarnningDlg--;
                    }
                });
                if (!getActivity().isFinishing()) {
                    mReconectDialog.show();
                }
                nWarnningDlg++;
            }
        }

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Log.d("QnHostLiveActivity", "qs: onViewCreated");
        // Snapshot of the static push mode. The preview-moving methods read this copy, not
        // UqStreamingManager directly.
        oldPkPush = UqStreamingManager.isOldPkPush;

        // Also subscribed again in each onResume; onViewDestroyed unsubscribes.
        HostBattlePresenter.getInstance().subscribe();

        // The presenter is created once per view lifetime and cleared in onViewDestroyed.
        if (mPresenter == null) {
            mPresenter = new HostLivePresenter(this);
            mPresenter.subscribe();
        }

        // If creating any ViewModel throws, the rest are skipped and stay null; later code
        // null-checks mRoomViewModel and mAcceleratorViewModel before use.
        try {
            mRoomViewModel = ViewModelProviders.of(this).get(RoomFansViewModel.class);
            // The observer is tied to this activity's lifecycle. Empty names are ignored, so the
            // top bar keeps its previous fans-group name.
            mRoomViewModel.getFansGroupName().observe(this, fansName -> {
                if (!TextUtils.isEmpty(fansName) && mTopHostView != null) {
                    mTopHostView.setFansName(fansName);
                }
            });
            mAcceleratorViewModel = ViewModelProviders.of(this).get(AcceleratorCardViewModel.class);
            quickChatViewModel = ViewModelProviders.of(this).get(QuickChatViewModel.class);
            // The expression list is requested only when ExpressionConfigManager has not requested
            // it yet in this process.
            if (!ExpressionConfigManager.getInstance().hasRequest()) {
                quickChatViewModel.requestExpressionList();
            }

        } catch (Exception ignored) {
        }

        // Downloads are paused for the whole live and resumed in onDestroy.
        FileManger.getInstance().pauseAllDownload();
        // The licence is set before initHostLiveView creates UqStreamingManager.
        UqStreamingManager.setLicence(this);
        // Order matters: initHostLiveView creates the streaming manager and views, initHttp needs
        // mHandler and mVideoContenView for its banner callbacks, and initStreamConfig needs the
        // manager to exist.
        initHostLiveView();
        initHttp();
        initStreamConfig();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BatteryChangeReceiver = new BatteryReceiver();
        registerReceiver(BatteryChangeReceiver, intentFilter);

        HeadSetPlugReceiver = new HeadSetPlugListenner();
        IntentFilter headsetplugFilter = new IntentFilter();
        headsetplugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(HeadSetPlugReceiver, headsetplugFilter);
    }


    /**
     * Flips the flag first, then tries the light. A failed call in either direction leaves the
     * flag false. Example: off to on with turnLightOn returning false ends with false.
     */
    private boolean switchFlash() {
        boolean ret;
        isFlashOn = !isFlashOn;
        if (isFlashOn) {
            ret = mStreamingManager.turnLightOn();
            if (ret) {
                isFlashOn = true;
            }
            Log.e("debug", "************************************turnLightOn ret:" + ret);
        } else {
            ret = mStreamingManager.turnLightOff();
            if (ret) {
                isFlashOn = false;
            }
            Log.e("debug", "************************************turnLightOff ret:" + ret);
        }
        if (!ret) {
            isFlashOn = false;
            Log.e("debug", "************************************isFlashOn 1:" + isFlashOn);
        }
        Log.e("debug", "************************************isFlashOn 2:" + isFlashOn);
        return isFlashOn;
    }


    /**
     * data must hold at least width × height × 4 bytes of ARGB_8888 pixels. Example: 720 × 1280
     * needs 3,686,400 bytes. A zero or negative size returns before any bitmap is made.
     */
    private void onPictureTaken(ByteBuffer data, File file, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer is rewound so copying starts at the first pixel even if a writer left the
        // position at the end.
        data.position(0);
        bitmap.copyPixelsFromBuffer(data);
        this.saveToSDCard(file, bitmap);
        // The bitmap is recycled right after saving, since it exists only to encode this one file.
        bitmap.recycle();
    }

    /**
     * Empty or null lists clear the banner. Longer lists are cut to a view of their first three
     * entries. Example: five banners show entries 0, 1 and 2.
     */
    public void setBannerMessage(List<BannerItem> bannerMessage) {
        if (bannerMessage == null || bannerMessage.size() == 0) {
            mVideoContenView.setNullBanner();
            return;
        }
        List<BannerItem> bannerSource = null;
        if (bannerMessage.size() > 3) {
            //处理超过3个的问题
            bannerSource = bannerMessage.subList(0, 3);
        } else {
            bannerSource = bannerMessage;
        }
        mVideoContenView.setBannerData(bannerSource);
    }

    /**
     * Writes the bitmap as JPEG at quality 90. Stream errors are only printed, and the stream is
     * closed in finally.
     */
    private void saveToSDCard(File file, Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Let the media scanner pick up the saved picture
        if (mHandler != null) {
            final String savedPath = file.getAbsolutePath();
            // Both the legacy scan broadcast and, from API 19, MediaScannerConnection.scanFile are
            // used so the picture appears in the gallery.
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            localIntent.setData(Uri.fromFile(file));
            sendBroadcast(localIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{savedPath}, null, null);
            }
            ToastUtils.showCenterToast("图片保存成功");
        }
    }

    /**
     * Short form that opens a web dialog with no dismiss listener and auto-dismiss off.
     */
    public void showWebDialog(String url, int size) {
        showWebDialog(url, size, null, false);
    }

    /**
     * Every call passes the URL together with the host's id as both anchor and user id, and the
     * current roomId, which is still empty before room creation.
     */
    public void showWebDialog(String url, int size, DialogInterface.OnDismissListener listener, boolean autoDismiss) {
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
        bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
        bundle.putString("url_room_id", roomId + "");
        // The first call builds the dialog. Later calls dismiss the old content, apply the new
        // height and arguments and refresh it.
        if (mSoulCustomDialog == null) {
            mSoulCustomDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(WebViewDialog.MATCH_PARENT, size).setDimAmout(0.0f).setGravity(WebViewDialog.BOTTOM);
        } else {
            mSoulCustomDialog.dismissAllowingStateLoss();
            mSoulCustomDialog.setSize(WebViewDialog.MATCH_PARENT, size);
            mSoulCustomDialog.setArguments(bundle);
            mSoulCustomDialog.refreshData();
        }
        // The handler, cached fans-level user and cached ranking are pushed on every show, so a
        // reused dialog gets the latest data even if it was closed when they arrived.
        mSoulCustomDialog.registerHandler(mHandler);
        if (mFansLevelUser != null) {
            mSoulCustomDialog.setUserInfo(mFansLevelUser);
        }

        if (mRankListMessage != null) {
            mSoulCustomDialog.setRankintListData(mRankListMessage);
        }

        // A dialog that is still added is removed first, so show can add it again.
        if (mSoulCustomDialog.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(mSoulCustomDialog);
            ft.commitNowAllowingStateLoss();
        }
        mSoulCustomDialog.setAutoDismiss(autoDismiss);
        mSoulCustomDialog.show(getSupportFragmentManager(), "SoulCustomDialog");
        // For the anchor task page with no listener given, dismissing notifies HostTaskManager.
        // Any other call replaces the previous listener with the given one, which may be null.
        if (QWebUtils.getWebUrl("anchor-task-v4/index.html").equals(url) && listener == null) {
            mSoulCustomDialog.setOnDismissListener(dialog -> {
                HostTaskManager.init().notifyDismiss();
            });
        } else {
            mSoulCustomDialog.setOnDismissListener(listener);
        }
    }

    public void hideH5WebView() {
        if (mSoulCustomDialog != null)
            mSoulCustomDialog.dismissAllowingStateLoss();
    }

    /**
     * The user is cached even when no dialog exists, so a dialog opened later still receives it.
     */
    public void refreshFansLevelH5Data(UserInfoBase userInfo) {
        mFansLevelUser = userInfo;
        if (mSoulCustomDialog == null) return;
        mSoulCustomDialog.setUserInfo(userInfo);
    }

    /**
     * Same caching as refreshFansLevelH5Data, for the ranking list.
     */
    public void refreshRankingListData(RoomRankListMessage top) {
        mRankListMessage = top;
        if (mSoulCustomDialog == null) return;
        mSoulCustomDialog.setRankintListData(top);
    }

    /**
     * 展示查看排行榜
     */
    public void showDetailRankPage() {
        // The fragment is built once; its URL and user id come from mHeaderBean, or are empty when
        // it is missing.
        if (mBrowseFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.FANS, mHeaderBean != null && !TextUtils.isEmpty(mHeaderBean.getUserId()) ? mHeaderBean.getUserId() + "" : ""));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.FANS));
            bundle.putString("url_user_id", mHeaderBean != null && !TextUtils.isEmpty(mHeaderBean.getUserId()) ? mHeaderBean.getUserId() + "" : "");
            mBrowseFragment = BrowserFragment.newInstance(bundle);
        }

        // The first call adds the fragment into room_web_fl; later calls make mWebViewLayout
        // visible again, and onBackPressed hides it.
        if (!mBrowseFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.room_web_fl, mBrowseFragment, "browserFragment").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(mBrowseFragment);
            mWebViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the PK button when the start config disables PK. Otherwise it shows the PK red dot
     * once per install, the first time the button is visible.
     */
    private void checkShowPKTips() {
        boolean isShowPKTips = SPDataHelper.isShowPKTips();
        final View view = findViewById(R.id.view_live_anchor_bottom_panel_pk);

        if (!((AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager)).isShowPK()) {
            ViewUtils.setGone(view, true);
            return;
        }

        final View tipsDotView = findViewById(R.id.pk_view_dot);
        QuLogUtils.w("PKIcon = " + view);
        QuLogUtils.w("tipsDotView = " + tipsDotView);
        // The dot shows only when the stored flag allows it and the PK button is on screen.
        if (isShowPKTips && view != null && view.getVisibility() == View.VISIBLE) {
            // The listener runs after a layout pass, reads the icon position for the log, shows
            // the dot and then removes itself so it fires once.
            onGlobalLayoutListener = () -> {
                int[] tempRect = new int[2];
                view.getLocationInWindow(tempRect);
                int pkIconX = tempRect[0]; // 左上角 x 坐标
                ViewUtils.setGone(tipsDotView, false);
                QuLogUtils.w("pkIconX = " + pkIconX);
                if (onGlobalLayoutListener != null) {
                    // API levels below 16 only have the older removal method name.
                    if (Build.VERSION.SDK_INT < 16) {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                    } else {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }
            };
            // Registration is posted so it happens after the current layout has been queued.
            view.post(() -> view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener));
            // The flag is stored right away. The next session takes the else branch and keeps the
            // dot hidden.
            SPDataHelper.showedPKTip();
        } else {
            ViewUtils.setGone(tipsDotView, true);
        }
    }

    /**
     * Undoes onViewCreated: unsubscribes the battle presenter and, outside turbo mode, removes the
     * Agora listener and push URL and leaves the channel.
     */
    @Override
    protected void onViewDestroyed() {
        HostBattlePresenter.getInstance().unsubscribe();
        if (!UqStreamingManager.isTurbo()) {
            AgoraManager.getInstance().removeAgoraEventListener(agoraEventHandler);
            AgoraManager.getInstance().removePushStreamUrl(mPushUrl);
            AgoraManager.getInstance().leaveChannel();
        }

        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }

        // The battery receiver is unregistered only if initStreamingManager registered it.
        if (mBatReceiver != null && mBatRegistered) {
            unregisterReceiver(mBatReceiver);
        }
    }

    /**
     * Builds the whole UI: finds views, wires the prepare panel, loads the cover, registers both
     * event buses, creates the streaming manager and its views, sets up sensors, and asks for the
     * live-time settings. It assumes onViewCreated has already made mRoomViewModel.
     */
    private void initHostLiveView(){
        // Keeps the screen awake for the whole activity, both during preparation and while live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Requests any missing permission at once. The return value is ignored here; the start
        // button checks again before creating the room.
        checkPermissionAndDownload();
        mParentViewGroup = findViewById(R.id.host_parent_view);
        mMenuView = findViewById(R.id.mMenuView);
        mMenuView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mWebViewLayout = (FrameLayout) findViewById(R.id.room_web_fl);
        //添加点击区域
        mClearRootLayout = (RelativeLayout) findViewById(R.id.above_video_swipe);
        // Tapping the clear overlay brings back the bottom bar and puts the chat list in mode 1,
        // reversing the mode 2 set by showTexiaoMenu.
        mClearRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTableView();
                mBottomView.setVisibility(View.VISIBLE);
                mVideoContenView.setChatListShowOrHide(1);
            }
        });

        mSuperTipsView = (RelativeLayout) findViewById(R.id.super_tips_rl_id);
        mSuperTipsContentView = (TextView) findViewById(com.valrotor.stream.R.id.super_warn_tips_id);
        mVideoContenView = (VideoHostContentView) findViewById(com.valrotor.stream.R.id.video_content_rl_id);
        // The content view posts its requests to mHandler, so MyHandler handles chat sends, user
        // cards and similar actions coming from inside it.
        mVideoContenView.registerHandler(mHandler);
        mVideoContenView.setLifecycle(getLifecycle());
        mTopHostView = (LiveRoomTopBar) mVideoContenView.findViewById(com.valrotor.stream.R.id.host_head_id);
        //显示直播时间
        mTimeTv = (TextView) mTopHostView.findViewById(com.valrotor.stream.R.id.room_live_time_tv_id);
        mTimeTv.setVisibility(View.VISIBLE);
        //主播端隐藏这个group view
        AnchorBaseInfoView anchorBaseInfoView = (AnchorBaseInfoView) mTopHostView.findViewById(com.valrotor.stream.R.id.ilvb_guest_top_host_group);
        anchorBaseInfoView.setVisibility(View.GONE);

        // Gift cards use the general and explosion-reward layouts of the content view. The card
        // layout observes the activity lifecycle.
        mGiftShowManger = new GiftCardManager(this,
                (GiftCardLayout) mVideoContenView.findViewById(com.valrotor.stream.R.id.gift_general_id),
                (ExplosionRewardsLayout) mVideoContenView.findViewById(com.valrotor.stream.R.id.gift_explosion_rewards));
        mGiftShowManger.registerHandler(mHandler);
        if (mGiftShowManger.getGiftCardLayout() != null) {
            getLifecycle().addObserver(mGiftShowManger.getGiftCardLayout());
        }
        mTopHostView.registerHandler(mHandler);
        mCloseImg = (ImageView) findViewById(R.id.ilvb_guest_not_swipe_btn_room_close);
        mEndView = (HostLiveOverView) findViewById(R.id.room_host_end_id);

        // The close button goes through tryToCloseRoom, so during PK or a mic link it posts an
        // event instead of asking to close.
        mCloseImg.setOnClickListener(v -> tryToCloseRoom());
        mGiftLayout = (BSRGiftLayout) findViewById(com.valrotor.stream.R.id.gift_layout);
        // Plays full-screen gift, noble and mount animations from MESSAGE_ARRIVED.
        mGiftAnManager = new GiftAnimManager(mGiftLayout, this);
        mAdminPop = new RoomAdminListPopWindow(this, 1);
        mAdminPop.setParentView(mParentViewGroup);
        mAdminPop.registerHandler(mHandler);
        mPrepareView = (RelativeLayout) findViewById(R.id.host_prepare_id);
        // Reports the prepare page as shown as soon as its view is found.
        reportLivePreparePageShow();
        mPrepareCloseImg = (ImageView) findViewById(R.id.host_prepare_close);
        mChangeCoverView = (FrameLayout) findViewById(R.id.flChangeCover);
        mIvMirror = findViewById(R.id.ivMirror);
        mIvSwitchCamera = findViewById(R.id.ivSwitchCamera);

        mIvMirror.setOnClickListener(v -> switchMirror());

        mIvSwitchCamera.setOnClickListener(v -> switchCamera());

        mPrepareStartLive = (TextView) findViewById(R.id.host_prepare_start);
        ClickUtils.applyPressedViewScale(mPrepareStartLive);
        mPrepareMeiyan = (TextView) findViewById(R.id.host_prepare_meiyan);
        mPrepareCoverImg = (ImageView) findViewById(R.id.hostCoverImg);
        mTitleView = (EditText) findViewById(R.id.host_prpare_title);
        mCountView = (TextView) findViewById(R.id.room_start_count);
        mCountDownView = findViewById(R.id.host_count_view_id);
        // Caps the room title at 15 characters. Pasting 20 characters keeps the first 15 and moves
        // the cursor to the end. Calling setText re-enters the watcher with exactly 15 characters,
        // which passes the length check, so it does not loop.
        mTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str) && str.length() > 15) {
                    int usedCount = 15;
                    String newStr = str.substring(0, usedCount);
                    mTitleView.setText(newStr);
                    mTitleView.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBottomView = (LiveRoomHostBottomBar) findViewById(com.valrotor.stream.R.id.video_bottom_id);
        // These five views share onClick, which tells them apart by identity.
        mPrepareCloseImg.setOnClickListener(this);
        mChangeCoverView.setOnClickListener(this);
        mPrepareView.setOnClickListener(this);
        mPrepareStartLive.setOnClickListener(this);
        mPrepareMeiyan.setOnClickListener(this);
        //加载封面图片
        mUserInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (mUserInfoBean != null) {
            ImageLoader.with(getContext())
                    .placeholderAndError(R.mipmap.ic_logo_uqu)
                    .setRoundingRadius(10)
                    .load(getAnchorImageFromIntent())
                    .into(mPrepareCoverImg);
            // The room model is given the host's nickname and numeric id. A non-numeric account id
            // posts 0.
            if (mRoomViewModel != null) {
                //设置房主昵称
                if (!TextUtils.isEmpty(mUserInfoBean.getNickname())) {
                    mRoomViewModel.getAnchorName().postValue(mUserInfoBean.getNickname());
                }
                //设置房主ID
                if (!TextUtils.isEmpty(mUserInfoBean.getUserId())) {
                    try {
                        int userId = Integer.parseInt(mUserInfoBean.getUserId());
                        mRoomViewModel.getAnchorId().postValue(userId);
                    } catch (NumberFormatException e) {
                        mRoomViewModel.getAnchorId().postValue(0);
                    }
                }
            }
        }
        // Both buses are registered here and unregistered in onDestroy; @Subscribe methods use
        // EventBus and addSticker uses BusUtils.
        EventBusUtils.register(this);
        BusUtils.register(this);

        mContext = this;
        // The manager comes before the streaming views, and mBottomView is found earlier because
        // initRtcView hands it the connecting view.
        initStreamingManager();
        initStreamingView();

        mAccelerometer = new Accelerometer(getApplicationContext());

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.getSensorList(Sensor.TYPE_ALL);
        // Only the rotation-vector sensor is used. onResume registers it at game rate and
        // onSensorChanged passes its events to the streaming manager.
        mRotation = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // Prefills the title with the saved room name, if there is one.
        if (!TextUtils.isEmpty(QuAccountManager.getInstance().getRoomName())) {
            mTitleView.setText(QuAccountManager.getInstance().getRoomName());
        }

        // Shows a floating debug menu only when LiveConfig allows it.
        if (LiveConfig.showMenuDialog()) {
            FloatMenu.show(this);
        }

        //请求获取设置定时开播的信息
        requestLiveTimeSetting();
        if (mPresenter != null) {
            // Tells the presenter the prepare screen is ready.
            mPresenter.onPrepareLive();
        }
        showCoverTips();
        // Found last, but used only after the live starts, by addSticker and showLiveOverView.
        mStickerLayout = findViewById(R.id.stickerLayout);
    }

    private void showCoverTips() {
        // Does nothing without a CoverTips extra. Otherwise the HTML tip, with its rank percent
        // highlighted, is shown with a close button handled in onClick.
        if (ObjectUtils.isEmpty(getCoverTipsFromIntent())) {
            return;
        }

        mCoverTipsLayout = findViewById(R.id.coverTipsLayout);
        mCoverTipsTextView = findViewById(R.id.coverTipsTextView);
        mCloseCoverTipsView = findViewById(R.id.ivCloseTips);
        mCloseCoverTipsView.setOnClickListener(this);

        mCoverTipsLayout.setVisibility(View.VISIBLE);
        mCoverTipsTextView.setText(Html.fromHtml(getCoverTipsFromIntent()));

    }

    /**
     * If the top popup is already a finish popup, only its remaining time is updated; otherwise a
     * new one is attached at the top right.
     */
    private void showFinishOfficialPopup(int time) {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if (popup instanceof FinishOfficialPopup) {
            ((FinishOfficialPopup) popup).updateLeftTime(time);
        } else {
            // The popup sits at the activity web view's window y. If that view is missing or not
            // yet laid out, y stays 0 and falls back to 137dp.
            int y = 0;
            View view = mVideoContenView == null ? null : mVideoContenView.getActivityWebView();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                y = location[1];
            }
            if (y <= 0) {
                y = ScreenUtil.dip2px(137f);
            }
            new UPopup.Builder(getContext())
                    .popupType(PopupType.AttachView)
                    .popupPosition(PopupPosition.Top_Right)
                    .hasShadowBg(false)
                    .launchModel(LaunchModel.LATEST)
                    .observeSoftKeyboard(false)
                    .offsetY(y)
                    .asCustom(new FinishOfficialPopup(getContext(), time))
                    .showPopup();
        }
    }

    /**
     * Same reuse-or-create logic as showFinishOfficialPopup, with a title and content shown in the
     * popup.
     */
    private void showStartOfficialPopup(int time, String title, String content) {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if (popup instanceof StartOfficialPopup) {
            ((StartOfficialPopup) popup).updateLeftTime(time);
        } else {
            int y = 0;
            View view = mVideoContenView == null ? null : mVideoContenView.getActivityWebView();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                y = location[1];
            }
            if (y <= 0) {
                y = ScreenUtil.dip2px(137f);
            }
            new UPopup.Builder(getContext())
                    .popupType(PopupType.AttachView)
                    .popupPosition(PopupPosition.Top_Right)
                    .launchModel(LaunchModel.LATEST)
                    .hasShadowBg(false)
                    .observeSoftKeyboard(false)
                    .offsetY(y)
                    .asCustom(new StartOfficialPopup(getContext(), time, title, content))
                    .showPopup();
        }
    }

    /**
     * Closes the top popup only when it is one of the two official popups, leaving other popups
     * open.
     */
    private void dismissOfficialPopup() {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if ((popup instanceof StartOfficialPopup) || (popup instanceof FinishOfficialPopup)) {
            popup.dismiss();
        }
    }

    /**
     * 请求获取设置定时开播的信息
     */
    final void requestLiveTimeSetting() {
        ApiManager.getInstance().getService(ApiService.class).getLiveTimeInfo()
                .compose(QuScheduler.composeThread())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<LiveTimeResult>() {
                    @Override
                    public void onNext(LiveTimeResult liveTimeResult) {
                        findViewById(R.id.setting_live_time_layout).setVisibility(View.VISIBLE);
                        // The guide dialog appears the first time only, then the preference is set
                        // to 1.
                        int isShownLiveTimeLayoutGuide = SPUtils.getSharedIntData("sp_setting_live_time_guide", 0);
                        if (isShownLiveTimeLayoutGuide == 0) {
                            showSettingLiveTimeGuide();
                            SPUtils.setSharedIntData("sp_setting_live_time_guide", 1);
                        }
                        initSettingLiveTimeLayout(liveTimeResult.liveTime);
                    }
                });
    }

    /**
     * 显示设置定时开播的布局
     *
     * @param list 设置的直播时间段
     */
    final void initSettingLiveTimeLayout(ArrayList<LiveTimeQuantum> list) {
        View liveTimeLayout = findViewById(R.id.live_time_layout);
        TextView editView = findViewById(R.id.edit_live_time);
        findViewById(R.id.setting_live_time_layout).setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            SettingLiveTimeBottomDialog bottomDialog = new SettingLiveTimeBottomDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", list);
            bottomDialog.setArguments(bundle);
            bottomDialog.setOnSettingLiveTimeListener(new SettingLiveTimeBottomDialog.OnSettingLiveTimeListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onConfirm(ArrayList<LiveTimeQuantum> liveTimeQuantumList) {
                    QnHostLiveActivity.this.initSettingLiveTimeLayout(liveTimeQuantumList);
                }
            });
            bottomDialog.show(getSupportFragmentManager(), "SettingLiveTimeBottomDialog");
        });
        // Empty or null lists hide the time rows and label the button "添加"; otherwise it reads
        // "编辑".
        if (list == null || list.size() <= 0) {
            liveTimeLayout.setVisibility(View.GONE);
            editView.setText("添加");
        } else {
            // Up to three slots are filled in order. Example: two periods fill slots one and two
            // in white and gray slot three with "未添加". Entries beyond the third are not shown.
            editView.setText("编辑");
            liveTimeLayout.setVisibility(View.VISIBLE);
            TextView liveTimeOne = liveTimeLayout.findViewById(R.id.live_time_one);
            TextView liveTimeTwo = liveTimeLayout.findViewById(R.id.live_time_two);
            TextView liveTimeThree = liveTimeLayout.findViewById(R.id.live_time_three);
            LiveTimeQuantum one = list.get(0);
            liveTimeOne.setText(one.startTime + "-" + one.endTime);
            liveTimeOne.setTextColor(Color.WHITE);
            if (list.size() > 1) {
                LiveTimeQuantum two = list.get(1);
                liveTimeTwo.setText(two.startTime + "-" + two.endTime);
                liveTimeTwo.setTextColor(Color.WHITE);
                if (list.size() > 2) {
                    LiveTimeQuantum three = list.get(2);
                    liveTimeThree.setText(three.startTime + "-" + three.endTime);
                    liveTimeThree.setTextColor(Color.WHITE);
                } else {
                    liveTimeThree.setText("未添加");
                    liveTimeThree.setTextColor(Color.parseColor("#D8D8D8"));
                }
            } else {
                liveTimeTwo.setTextColor(Color.parseColor("#D8D8D8"));
                liveTimeThree.setTextColor(Color.parseColor("#D8D8D8"));
                liveTimeTwo.setText("未添加");
                liveTimeThree.setText("未添加");
            }

        }
    }

    /**
     * Empty ids are ignored. An added dialog is dismissed first so show starts fresh for the new
     * user.
     */
    public void showUserDialog(String userID) {
        if (TextUtils.isEmpty(userID)) {
            return;
        }
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            mUserDialog.dismissAllowingStateLoss();
        }
        // Opening a user card cancels a pending re-show of the fans rank dialog.
        needReshowFansRankDialog = false;
        mUserDialog.setUserId(userID);
        mUserDialog.show(getSupportFragmentManager(), "UserInfoDialog");

        reportUserInfoDialogShow();
    }

    private void reportUserInfoDialogShow() {
        QuLogUtils.d("Report", "reportUserInfoDialogShow in HostLiveActivity");
        ReportUtils.reportEventDelay("/page/live/broadcast", "profile_card_show", "show");
    }

    /**
     * When QuPermissionUtils reports onGranted, the system request is made with code 10005, which
     * onRequestPermissionsResult checks. onDenied shows a toast and finishes the activity.
     */
    private void showRequestPermissionDialog() {

        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"};

        QuPermissionUtils.permission(getContext(), Arrays.asList(perms), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //请求权限
                ActivityCompat.requestPermissions(QnHostLiveActivity.this, perms, 10005);
            }

            @Override
            public void onDenied() {
                ToastUtils.showCenterToast("请允许相关权限才能正常直播", Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    /**
     * Returns true when any of storage, camera or microphone is missing, and then starts the
     * request. The start button treats true as "stop here". Example: camera granted but microphone
     * not gives true.
     */
    public boolean checkPermissionAndDownload() {//检查权限
        String[] perms = {
                "android.permission.WRITE_EXTERNAL_STORAGE",//存储
                "android.permission.CAMERA",//相机
                "android.permission.RECORD_AUDIO"//录音
        };
        List<String> reqPermissions = new ArrayList<String>();
        for (String per : perms) {
            int result = ContextCompat.checkSelfPermission(this, per);
            if (result != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(per);
            }
        }
        boolean needReqPermission = !reqPermissions.isEmpty();
        if (needReqPermission) {
            showRequestPermissionDialog();
        }
        return needReqPermission;
    }

    /**
     * Dismisses the three connection dialogs, every popup of this activity and any official popup.
     * Returns early once the activity is finishing.
     */
    private void CloseDialog() {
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
     * Created once with full width, wrap height and bottom gravity. The four update methods below
     * call this so results arriving before any card is shown still have a dialog to update.
     */
    private void initUserInfoDialog() {
        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialogV2();
            mUserDialog.setSize(UserInfoDialogV2.MATCH_PARENT, UserInfoDialogV2.WRAP_CONTENT).setGravity(UserInfoDialogV2.BOTTOM);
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

    /**
     * Any exception from these two setups is swallowed, so a missing view leaves its field null
     * without stopping the activity.
     */
    public void initStreamingView() {
        try {
            initRtcView();
            initGiftProfitView();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the gift profit widget and reports it as shown.
     */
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

    /**
     * The connecting view is handed to the bottom bar, and the single and PK containers are found
     * for later moves.
     */
    private void initRtcView() {
        mConnectingView = findViewById(com.valrotor.stream.R.id.rtc_connecting_view);
        mBottomView.updateRelatedConnectingView(mConnectingView);

        mFlSingleView = this.findViewById(R.id.id_preview_layout);
        mFlPkViewLeft = this.findViewById(R.id.fl_chat_room_main_pk_board_left);
        mFlPkViewRight = this.findViewById(R.id.fl_chat_room_main_pk_board_right);
        mFlPkContainer = this.findViewById(R.id.fl_chat_room_main_pk_board);
        mBattleBg = this.findViewById(R.id.host_bg);
    }

    /**
     * Schedules the contribution-rank tip unless the preference sp_fansranks_tips is already true.
     * Pending show and hide messages are removed first so the tip is not scheduled twice.
     */
    private void initFansRankTips() {
        if (mHandler == null) {
            return;
        }
        if (SPUtils.getSharedBooleanData("sp_fansranks_tips", false)) {
            return;
        }
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_RANK_TIPS);
        mHandler.removeMessages(HandlerWhats.MESSAGE_HIDE_FANS_RANK_TIPS);
        // Defaults are 120 seconds before the tip and 4 seconds of display, replaced by the room
        // config when it exists. Zero or negative values disable the tip.
        int firstDelay = 120;
        int intervalDelay = 4;
        IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
        if (startManager != null && startManager.getAppStartConfig() != null
                && startManager.getAppStartConfig().getRoom() != null) {
            firstDelay = startManager.getAppStartConfig().getRoom().getContributionTipsTime(true);
            intervalDelay = startManager.getAppStartConfig().getRoom().getContributionTipsTime(false);
        }
        if (firstDelay <= 0 || intervalDelay <= 0) {
            return;
        }
        // Example: 120 seconds gives MESSAGE_SHOW_FANS_RANK_TIPS after 120000 ms. That calls
        // showFansRankTips(true), which schedules the hide.
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_FANS_RANK_TIPS, firstDelay * 1000);
    }

    /**
     * Shows or hides the tip and clears pending tip messages. Showing schedules the hide after the
     * configured interval; hiding stops there, so the tip appears once per schedule.
     */
    public void showFansRankTips(boolean show) {
        mTopHostView.showFansRankTips(show);
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_RANK_TIPS);
        mHandler.removeMessages(HandlerWhats.MESSAGE_HIDE_FANS_RANK_TIPS);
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
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_HIDE_FANS_RANK_TIPS, intervalDelay * 1000);
    }

    //隐藏贡献榜弹窗
    public void hideFansRankDialog() {
        // Remembers that the dialog was hidden so showFansRankDialog can bring it back once.
        if (mTopHostView != null)
            mTopHostView.hideFansDialog();
        needReshowFansRankDialog = true;
    }

    //显示贡献榜弹窗
    public void showFansRankDialog() {
        // Brings the dialog back only if hideFansRankDialog hid it and no user card opened since.
        if (needReshowFansRankDialog && mTopHostView != null) {
            needReshowFansRankDialog = false;
            mTopHostView.showFansRankDialog();
        }
    }

    /**
     * Beauty settings are restored through YyBeautyManager; the streaming callback
     * onSetBeautyParams also comes here.
     */
    private void setBeautyParams() {
        YyBeautyManager.getInstance().restoreBeautyEffect();
    }

    /**
     * One step of the start countdown: above 1 it shows the digit and ticks again in one second,
     * at 1 or 0 it runs the scale animation, below 0 it does nothing.
     */
    public void startCountDown() {
        if (mCountDownView == null)
            return;
        if (mCountDownIndex > 1) {
            ViewUtils.setVisible(mCountDownView, true);
            ViewUtils.setText(mCountView, mCountDownIndex+"");
            mHandler.sendMessageDelayed(mHandler.obtainMessage(HandlerWhats.MSG_ROOM_START_PLAYER_COUNTDOWN_WHAT), 1000L);
        } else if (mCountDownIndex >= 0) {
            // At the end of the animation the countdown is hidden and the live is announced: UI
            // guides, task dialog, ON_ROOM_CREATE with the room id, and the room's opening toast.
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

                    if (mCountDownIndex <= 1) {
                        showUiRemoveLayoutGuide();
                        HostTaskManager.init().checkShowTaskDialog();
                        RoomEvent roomEvent = new RoomEvent(RoomEventType.ON_ROOM_CREATE);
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

            // Scales the digit from 1 to 1.5 around its center for 800 ms after a 200 ms delay.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setAnimationListener(animationListener);
            scaleAnimation.setDuration(800);
            scaleAnimation.setStartOffset(200);
            mCountView.startAnimation(scaleAnimation);
        }
    }

    /**
     * Greets through the pip top bar if it exists and tells the content view which user is
     * involved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PipSayHelloEvent event) {
        if (mVideoContenView == null) return;
        if (mVideoContenView.getPipTopbarController() != null) {
            mVideoContenView.getPipTopbarController().sayHello();
        }
        mVideoContenView.notifyPip(event.userId);
    }

    /**
     * Test hook: shows a demo pip top bar and chat message and, if the pip guide has not been
     * seen, posts the guide event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestEvent event) {
        if (mVideoContenView.getPipTopbarController() != null) {
            mVideoContenView.getPipTopbarController().show(200314L, "demo_user", "");
            mVideoContenView.addChartMessage(IMLocalMsgFactory.createPipMsg());

            if (!SPUtils.getSharedBooleanData("SP_PIP_GUIDE"))
                EventBusUtils.post(new PipGuideEvent("demo_user", ""));
        }
    }

    /**
     * Only acts when the followed or unfollowed user is the one whose card is open; the card and
     * the top bar are updated together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEventObject event) {
        if (event == null) return;
        String userId = String.valueOf(event.getUserId());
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

    /**
     * Built once, centered and 410 high, with a close button that dismisses it; later events show
     * the same dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftWeekRankEvent event) {
        if (mGiftWeekRankTipDialog == null) {
            mGiftWeekRankTipDialog = (SoulCustomDialog) SoulCustomDialog.newInstance()
                    .setLayoutId(R.layout.dialog_week_star_bg)
                    .setConvertListener((holder, dialog) -> {
                        holder.setOnClickListener(com.valrotor.stream.R.id.week_start_close, view -> {
                            dialog.dismiss();
                        });
                    })
                    .setGravity(SoulCustomDialog.CENTER).setSize(SoulCustomDialog.MATCH_PARENT, 410);
        }
        mGiftWeekRankTipDialog.show(getSupportFragmentManager(), "GiftWeekRankTipDialog");
    }

    /**
     * Closes the top bar's fans dialog before opening the ranking activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeekRankEvent event) {
        mTopHostView.hideFansDialog();
        RankTopActivity.startActivity(this, 2);
    }

    /**
     * Shown only while the activity still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PipGuideEvent event) {
        PipGuideDialogFragment dialogFragment = PipGuideDialogFragment.newInstance(event.nickname, event.url);
        if(getFragmentManager() != null && ActivityUtils.checkActivityExist(getActivity())){
            dialogFragment.show(getSupportFragmentManager(), "PipGuideDialogFragment");
        }
    }

    /**
     * Opens the whisper input for the named user after a delay handled by the bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInputBoardEvent event) {
        if(mBottomView == null) return;
        mBottomView.showInputWhisperingsForDelay(event.nickName, event.userId);
    }

    /**
     * Undoes the beauty button: on the prepare panel the beauty and start buttons return; while
     * live, the bottom bar and chat list mode 1 return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseBeautyEvent event) {
        if (mPrepareView != null && mPrepareView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisible(mPrepareMeiyan);
            ViewUtils.setVisible(mPrepareStartLive);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mVideoContenView.setChatListShowOrHide(1);
        }
    }

    /**
     * Registers the network receiver on mHandler and creates HttpRequestManager, which also
     * reports to mHandler. At this point roomId is still empty, so both banner requests are made
     * before the room exists.
     */
    public void initHttp() {
        Log.d("QnHostLiveActivity", "qs: initHttp start");
        mReceiver = new NetworkConnectivityReceiver(mHandler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
        mHttpManager = new HttpRequestManager(this, mHandler);
        // The gift list is fetched only when GiftHelper has not requested it before.
        if (GiftHelper.getInstance().hasGiftListRequest() == false) {
            mHttpManager.requestRoomGift();
        }
        // Two banner requests are made with codes 5 and 7: the first fills the banner strip, the
        // second goes to the fan-festival entry, with null on error.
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

    /**
     * Always tells the presenter the beauty button was pressed. On the prepare panel it stops
     * there; while live it hides the bottom bar and puts the chat list in mode 2.
     */
    public void showTexiaoMenu() {
        if (mPresenter != null) {
            mPresenter.onBeautyBtnClicked();
        }
        if (mPrepareView.isShown())
            return;
        mBottomView.setVisibility(View.GONE);
        mVideoContenView.setChatListShowOrHide(2);
    }

    /**
     * The confirmation cannot be closed by tapping outside. Confirming ends the live and hides the
     * prepare panel.
     */
    public void showExitDialog(){
        new UPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).asConfirm("确定关闭直播间？", "", new SimplePopupListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                showLiveOverView();
                mPrepareView.setVisibility(View.GONE);
            }
        }).showPopup();
    }

    /**
     * Posted to the UI thread so callers on other threads can restart the push. The manager is
     * checked again when the runnable runs.
     */
    private void asyncStartStreaming() {
        // 切到主线程启动推流
        runOnUiThread(() -> {
            if (mStreamingManager != null) {
                Log.d("QnHostLiveActivity", "qs: asyncStartStreaming in another thread");
                mStreamingManager.startStreaming(3);
            }
        });
    }

    /**
     * Stopping is skipped when TurboRtcEngine reports the turbo RTC type; the report parameters
     * are reset in both cases.
     */
    private void asyncStopStreaming() {
        // 切到主线程停止推流
        runOnUiThread(() -> {
            if (mStreamingManager != null) {
                if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                    mStreamingManager.stopStreaming(2);
                }
                mStreamingManager.resetReportParam();
            }
        });
    }

    /**
     * Creates the manager and picks the preview surface: a TextureView in turbo mode, the GL
     * surface otherwise. It also sets the pause image and beauty type and registers the battery
     * receiver once.
     */
    private void initStreamingManager() {
        mGlSurfaceView = findViewById(R.id.id_gl_sv);
        mTextureView = findViewById(R.id.id_gl_tv);
        remoteTurboView = new TextureView(this);
        mStreamingManager = new UqStreamingManager(this, reportCallback, this);
        // Only used in turbo mode, where the preview is attached when the texture is ready.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (UqStreamingManager.isTurbo()) {
                    android.util.Log.e("TurboEngine", "setDisplayPreview i " + width + " i1 " + height);

                    // 按宽高比选择预览方式
                    float ratio = height * 1.0f / width;
                    // Example: 1080×2400 gives 2.22 and passes false; 1080×1920 gives 1.7777, just
                    // under 1.778, and passes true.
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
                // Returning true lets the system release the SurfaceTexture when the view goes
                // away.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Only one preview surface is visible: the TextureView in turbo mode, and the GL surface
        // registered below otherwise.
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
            // Guarded so the receiver is registered once per activity; mBatRegistered tells
            // onViewDestroyed to unregister it.
            mBatReceiver = new BatInfoReceiver();
            registerReceiver(mBatReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            mBatRegistered = true;
        }
    }

    @Override
    public int onPushStates() {
        // Example: in PK while the push is also running, the streaming manager receives 1, because
        // ReportCallback.states checks PK first.
        return reportCallback.states();
    }

    @Override
    public void onInitConfig() {
        // The streaming manager can ask for the device config to be read again; the result code is
        // not returned to it.
        initStreamConfig();
    }

    @Override
    public void onUploadLogs() {
        // Log uploads are tagged by engine, Turbo or QS, so the two kinds can be told apart.
        if (UqStreamingManager.isTurbo()) {
            QuLogUploadUtils.uploadLogs(Logs.dir(), "Turbo", true);
        } else {
            QuLogUploadUtils.uploadLogs(Logs.dir(), "QS", true);
        }
    }

    @Override
    public void onSetBeautyParams() {
        setBeautyParams();
    }

    /**
     * Runs on a background thread started in MESSAGE_CREATE_ROOM. The handler is added before
     * joining, so frames from the room reach MESSAGE_ARRIVED.
     */
    private void initImSdk() {
        IUQIm uqIm = UqImManager.getUqIm();
        uqIm.addMessageHandler(mHandler);
        uqIm.joinChatRoom(roomId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Mirror and camera menu items reuse the same methods as the prepare panel icons.
        // Returning false does not mark the click as consumed.
        switch (item.getItemId()) {
            case R.id.camerasmirror:
                switchMirror();
                break;
            case R.id.cameraswitch:
                switchCamera();
                break;
        }
        return false;
    }

    /**
     * Switches the camera and flips isFrontCam; the mirror flag is reset to false without calling
     * setMirror.
     */
    public void switchCamera() {
        mStreamingManager.switchCamera();
        isFrontCam = !isFrontCam;
        bPreviewMirror = false;
    }

    /**
     * Flips the mirror and tells the host whether viewers now see the opposite image or the same
     * one.
     */
    public void switchMirror() {
        bPreviewMirror = !bPreviewMirror;
        mStreamingManager.setMirror(bPreviewMirror);
        if (bPreviewMirror) {
            ToastUtils.showCustomToastCenter("观众和你看到的是相反的哦", com.valrotor.stream.R.layout.biz_live_toast_mirror_tips);
        } else {
            ToastUtils.showCustomToastCenter("观众和你看到的是一样的哦", com.valrotor.stream.R.layout.biz_live_toast_mirror_tips);
        }
    }

    @Override
    public void onClick(View v) {

        // Closing from the prepare panel ends local state, sends the close request and finishes at
        // once, without the end view.
        if (v == mPrepareCloseImg) {
            closeLive();//关闭房间
            mHttpManager.closeRoom();
            finish();
        } else if (v == mCloseCoverTipsView) {
            mCoverTipsLayout.setVisibility(View.GONE);
        } else if (v == mChangeCoverView) {
            // Taps less than a second apart are ignored; the cover page opens in the in-app
            // browser.
            if (ViewUtils.isFastDoubleClick(v.getId(), 1000)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v == mPrepareStartLive) {
            if (ViewUtils.isFastDoubleClick(v.getId(), 1000)) {
                return;
            }

            // If any permission is still missing the request starts again and the live is not
            // created.
            if (checkPermissionAndDownload()) {
                return;
            }
            // Hides the keyboard, shows the countdown container and creates the room with the
            // title. The digits start only after MESSAGE_CREATE_ROOM calls initData.
            hideSoftKeyboard();
            mCountDownView.setVisibility(View.VISIBLE);

            String title = mTitleView.getText().toString();
            mHttpManager.createRoom(title);
            reportStartLiveBtnClick();
            if (null != mVideoContenView) {
                mVideoContenView.showNetWorkGuide();
            }
            // 检查是否弹出新功能提示
            NewFeatureGuideHelper.Companion.getInstance().checkShowNewFeatureDialog(QnHostLiveActivity.this);
        } else if (v == mPrepareView) {
            closeTableView();
            mPrepareStartLive.setVisibility(View.VISIBLE);
            if (OS.isBeautyOpen()) {
                mPrepareMeiyan.setVisibility(View.VISIBLE);
            }
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (QnHostLiveActivity.this.getCurrentFocus() != null && QnHostLiveActivity.this.getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(QnHostLiveActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }else if(v.getId() == R.id.host_prepare_meiyan){
            if (null != mStreamingManager) {
                mStreamingManager.switchBeautySource(mBeautySource);
            }
            if (mPresenter != null) {
                mPresenter.onBeautyBtnClicked();
            }
            ViewUtils.setGone(mPrepareMeiyan);
            ViewUtils.setGone(mPrepareStartLive);
        }
    }

    /**
     * Fills the live UI once the room exists; MESSAGE_CREATE_ROOM calls it after roomId is set. A
     * destroyed activity returns at once.
     */
    private void initData() {

        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        // Starts the countdown and the fans tip timer, shows the live overlay, checks the PK tip
        // and hides the prepare panel.
        startCountDown();
        initFansRankTips();
        ViewUtils.setVisible(mClearRootLayout, true);
        checkShowPKTips();
        ViewUtils.setGone(mPrepareView, true);

        mUserBean = QuAccountManager.getInstance().getUserInfo();

        // The header id is used if present; otherwise the account id below is used.
        String ids ="";
        if(mHeaderBean!=null){
            ids = mHeaderBean.getUserId();
        }

        // These locals shadow the roomId field and default to empty when there is no room data.
        String roomId = "";
        String roomNum = "";
        if (mRoomData != null) {
            mTopHostView.setHostImg(mRoomData.getAvatar());
            mEndView.setBackGround(mRoomData.getAvatar());
            mEndView.setHostUserId(""+ mRoomData.liveId);
            if(mRoomData.newUserList != null) {
                mTopHostView.updateUserList(mRoomData.newUserList, mRoomData.vipUser, mRoomData.newUserList.size());
            }
            roomId =mRoomData.getRoomId();
            roomNum = mRoomData.getRoomNum();
        }

        if(mUserBean != null) {
            mTopHostView.setHostName(mUserBean.getNickname());
            if (TextUtils.isEmpty(ids)) {
                ids = mUserBean.getUserId();
            }
            // A non-empty account avatar replaces the room avatar set above.
            if (!TextUtils.isEmpty(mUserBean.getAvatar())) {
                mTopHostView.setHostImg(mUserBean.getAvatar());
                mEndView.setBackGround(mUserBean.getAvatar());
                mEndView.setHostUserId(mUserBean.userId);
            }
        }

        mTopHostView.setHostId(ids,roomId,roomNum);
        if(mBottomView != null) {
            mBottomView.setHostData(mRoomData);
        }

        mVideoContenView.setRoomHostUserId(ids,roomId);

        // The live timer starts one second later and then reschedules itself in
        // MSG_ROOM_TIME_WHAT.
        Message message = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_TIME_WHAT);
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The battle presenter is subscribed on each resume as well as in onViewCreated.
        com.valrotor.biz.battle.presenter.HostBattlePresenter.getInstance().subscribe();
        if(mVideoContenView != null){
            mVideoContenView.onResume();
        }

        Log.d("QnHostLiveActivity", "qs: Activity onResume");

        // In turbo mode the preview is stopped and the TextureView is moved into whichever
        // container is visible, the single view first and the left PK pane second, before the
        // manager resumes.
        if (mStreamingManager != null) {
            if (UqStreamingManager.isTurbo()) {
                mStreamingManager.stopPreview();
                if (null != mGlSurfaceView) {
                    if (mGlSurfaceView.getParent() == mFlSingleView) {
                        mFlSingleView.removeView(mGlSurfaceView);
                    }
                }
                TextureView cachedView = mTextureView;
                // removeAllViews clears every child of the old parent, not only the texture view.
                if (cachedView.getParent() != null) {
                    ((ViewGroup) cachedView.getParent()).removeAllViews();
                }

                if (mFlSingleView.getVisibility() == View.VISIBLE) {
                    mFlSingleView.addView(cachedView);
                } else if (mFlPkViewLeft.getVisibility() == View.VISIBLE) {
                    mFlPkViewLeft.addView(cachedView);
                }
            }
            mStreamingManager.onResume();
        }
        if (!UqStreamingManager.isTurbo()) {
            setBeautyParams();
        } else {
            YyBeautyManager.getInstance().restoreBeautyEffect();
        }

        // Coming back within ten seconds cancels the stepped-out notice scheduled by onPause.
        if (isPaused) {
            mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_LEFTING_MESSAGE);
            isPaused = false;
        }
        isPrivated = false;

        // Sensor listening runs only while the activity is in the foreground; onPause stops both.
        mAccelerometer.start();
        mSensorManager.registerListener(this, mRotation, SensorManager.SENSOR_DELAY_GAME);
        ExitLivingReport.setLivingForeground(1);
        // Rejoins the chat room through IMApi on every resume with the current roomId, which is
        // empty before the room exists.
        doChatRoomCheck();
        Log.e("debug", "************************************onResume end");
    }

    /**
     * Sizes mFlSingleView for PK or full screen and, in turbo mode with a ready texture, rescales
     * the preview. Example on a 1080-wide screen: PK gives 540×810 with a 152dp top margin, and
     * 810/540 = 1.5 is below 1.778, so true is passed.
     */
    private void updateLeftView(boolean showPK) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFlSingleView.getLayoutParams();
        if (showPK) {
            params.topMargin = ScreenUtils.dip2px(152);
            params.width = ScreenUtils.getScreenWidth() / 2;
            params.height = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
        } else {
            params.topMargin = 0;
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight();
        }
        mFlSingleView.setLayoutParams(params);
        if (UqStreamingManager.isTurbo() && mTextureView.isAvailable()) {
            android.util.Log.e("TurboEngine", "setDisplayPreview i " + params.width + " i1 " + params.height);
            if ((params.height * 1.0f) / params.width >= 1.778) {
                mStreamingManager.scalePreview(mTextureView, params.width, params.height, false);
            } else {
                mStreamingManager.scalePreview(mTextureView, params.width, params.height, true);
            }
        }
    }

    /**
     * Passes a null callback, so the join result is not checked here.
     */
    private void doChatRoomCheck() {
        IMApi service = (IMApi) UquCompManager.getModule(IMApi.class, IRootApi.class);
        service.joinRoom(roomId, null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoContenView != null){
            mVideoContenView.onPause();
        }

        Log.d("QnHostLiveActivity", "qs: Activity onPause");
        if (mStreamingManager != null) {
            mStreamingManager.onPause();

        }
        Log.e("debug", "************************************onPause isPaused isPrivated:" + isPrivated);
        // Unless isPrivated is set, the server is told ten seconds later that the host stepped
        // out; onResume cancels it if the host returns first.
        if (isPrivated == false) {
            isPaused = true;
            Log.e("debug", "************************************onPause isPaused true");
            mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_LEFTING_MESSAGE);
            Message message = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_HOST_LEFTING_MESSAGE);
            mHandler.sendMessageDelayed(message, (10 * 1000));
        } else {
            Log.e("debug", "************************************onPause isPaused false");
            isPaused = false;
        }

        // Unregisters the rotation listener and stops the accelerometer started in onResume.
        mSensorManager.unregisterListener(this);
        mAccelerometer.stop();
        Log.e("debug", "************************************onPause end");
        ExitLivingReport.setLivingForeground(0);
    }

    /**
     * Ends local live state without finishing the activity: clears the global flags, cancels the
     * timer, stepped-out, retry and countdown messages, stops the heartbeat, leaves the chat room
     * and destroys the streaming manager.
     */
    public void closeLive() {
        LiveConfig.isInLiveRoom = false;
        LiveConfig.isLiving = false;
        ExitLivingReport.setLivingStartTime(0);
        Log.d("QnHostLiveActivity", "qs: room closeLive");
        closeTableView();
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_TIME_WHAT);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_LEFTING_MESSAGE);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_START_PLAYER_COUNTDOWN_WHAT);
        mCountDownView.setVisibility(View.GONE);
        mCountDownView.clearAnimation();
        HeartBeatUtils.stopLiveBroadcastHeartBeat();
        UqImManager.getUqIm().leaveChatRoom();
        if (mStreamingManager != null) {
            mStreamingManager.destroy();
        }
        if(mVideoContenView != null){
            mVideoContenView.onDestroy();
        }
        dismissOfficialPopup();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rotation vector events go straight to the streaming manager.
        mStreamingManager.setSensorEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.d("QnHostLiveActivity", "qs: HostActivity onTouchEvent");
        // Touches on the activity go to the camera through the manager; without a manager the
        // event is reported as handled.
        if (mStreamingManager != null)
            return mStreamingManager.onTouchEventForCamera(mGlSurfaceView, e);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logs.d("QnHostLiveActivity", "qs: onDestroy");
        super.onDestroy();
        LiveConfig.isLiving = false;
        IMDelayDisconnect.getInstance().onExitLiveRoom();
        CloseDialog();
        // All pending messages are removed so delayed timers, retries and countdown ticks do not
        // run after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.release();
        }
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);

        // Resumes the downloads paused in onViewCreated.
        FileManger.getInstance().resumeDownload();

        // These three receivers were registered in initHttp and onViewCreated; the
        // battery-temperature receiver is unregistered in onViewDestroyed.
        unregisterReceiver(mReceiver);
        unregisterReceiver(HeadSetPlugReceiver);
        unregisterReceiver(BatteryChangeReceiver);
        if(mSoulCustomDialog != null){
            mSoulCustomDialog.dismissAllowingStateLoss();
            mSoulCustomDialog = null;
        }

        if(mFansDialog != null){
            mFansDialog.dismissAllowingStateLoss();
            mFansDialog = null;
        }

        if (null !=  mGiftWeekRankTipDialog) {
            mGiftWeekRankTipDialog.dismissAllowingStateLoss();
            mGiftWeekRankTipDialog = null;
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.release();
        }
        if (mStreamingManager != null) {
            mStreamingManager.destroy();
        }
        if (null != mVideoContenView) {
            mVideoContenView.onDestroy();
        }
        if (null != mBottomView) {
            mBottomView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 10005, used by showRequestPermissionDialog, is handled; the denied callback
        // shows the camera and storage toast.
        if (requestCode == 10005) {
            boolean isSuccess = (requestCode == 10005);
            com.minoto.biz.base.utils.PermissionUtils.onRequestPermissionsResult(
                    isSuccess,
                    grantResults,
                    () -> {

                    },
                    () -> {
                        ToastUtils.showCenterToast(R.string.request_permission_camera_and_storage);
                    });
        }
    }

    /**
     * Back closes the top layer first: the content view's own handling, the admin popup, the web
     * layout and the online list. Without a room or after exit it finishes; otherwise it starts
     * the close flow.
     */
    @Override
    public void onBackPressed() {
        if (mVideoContenView != null &&  mVideoContenView.interruptBackPress()){
            return;
        }
        if (mAdminPop != null && mAdminPop.isShowing()) {
            mAdminPop.dismiss();
            return;
        }

        if (mWebViewLayout.getVisibility() == View.VISIBLE) {
            mWebViewLayout.setVisibility(View.GONE);
            return;
        }

        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
            mListPop = null;
            return;
        }

        if (mRoomData == null || isExit) {
            super.onBackPressed();
            return;
        } else {
            tryToCloseRoom();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        Log.e("debug", "************************************onUserLeaveHint");
        super.onUserLeaveHint();
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        // The two negative codes shown map to camera and recording toasts here; other negative
        // codes fall through to the checks below.
        if (i < 0) {
            if (i == -1301) {
                showToast("打开摄像头失败");
            } else if (i == -1302) {
                showToast("录音失败");
            }
        }

        // 1002 clears the retry count and cancels pending retry and network-error messages.
        if (i == 1002) {
            mRePushNumber = 0;
            if (mHandler.hasMessages(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE)) {
                mHandler.removeMessages(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE);
            }
            if (mHandler.hasMessages(HandlerWhats.MSG_ROOM_HOST_NET_ERROR_MESSAGE)) {
                mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_NET_ERROR_MESSAGE);
            }
        } else if (i == -1307 || i == -1313 || i == -2302) {
            Message message = mHandler.obtainMessage(HandlerWhats.MESSAGE_PUBLISH_RECONNECT);
            mHandler.sendMessageDelayed(message, 0);

            if (mHandler.hasMessages(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE)) {
                mHandler.removeMessages(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE);
            }
            // 6 秒后再次发送
            Message message1 = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE);
            mHandler.sendMessageDelayed(message1, 6 * 1000);
        }
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt) {
        // Each camera frame is passed to AgoraManager under the lock; returning true tells the
        // caller the frame was taken.
        lock.lock();
        AgoraManager.getInstance().consumeByteArrayFrame(data, width, height, rotation, fmt);
        lock.unlock();

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap result follows mIsReady.
        return mIsReady;
    }

    /**
     * 声网连麦接口
     */
    public void startAgoraVoiceConnection() {
        // The flag is set before the push stops, so retries, reconnect dialogs and the close
        // button treat the mic link as active.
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
        // The connecting view is hidden on the UI thread; the flag is cleared before the push
        // restarts so the timer and states() see the normal live again.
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
        // A null user leaves the connecting view's avatar as it is.
        if (userInfo != null) {
            Logs.d("QnHostLiveActivity", "qs: updateConnectingView#1");
            mConnectingView.updateAvatar(userInfo.avatar);
        }
    }

    public void switchToConnectionStatus(RtcConnectType rtcConnectType) {
        Logs.d("QnHostLiveActivity", "qs: switchToConnectionStatus" + rtcConnectType);
        runOnUiThread(() -> {
            // A video link switches to the PK layout with the local preview on the left; any other
            // type shows the connecting view.
            if (rtcConnectType == RtcConnectType.kRCTVideo) {
                changeViewToPkBroadcaster();
                setLocalPkLeftView();   //直接设置本地预览
            } else {
                mConnectingView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void displayRemoteView(int uid) {
        // Posted to the UI thread because RTC callbacks may call this from another thread.
        runOnUiThread(() -> {
            //  设置远端视图
            setRemotePkRightView(uid);
        });
    }

    public void changeViewToSingle() {
        // Restores the full-screen single view on black, hides the PK layout and moves entry
        // animations back above the bottom area.
        if (oldPkPush) {
            mFlPkContainer.setVisibility(View.GONE);
        }

        mFlSingleView.setVisibility(View.VISIBLE);
        mFlSingleView.setBackgroundColor(Color.BLACK);
        PKContainLayout pkContainLayout = findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        if (pkContainLayout != null) {
            pkContainLayout.setVisibility(View.GONE);
        }

        setEnterRoomView(false);
    }

    /**
     * Shows the PK band at full width and 3/4 of that width in height, then tells the chat how
     * much space is left. Example: 1080 wide gives a 1080×810 band.
     */
    public void changeViewToPkBroadcaster() {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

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
        // Non-turbo: rendering for index 0 is paused while the GL surface moves back into
        // mFlSingleView at full size, then resumed.
        if (!mStreamingManager.isTurbo()) {
            mStreamingManager.pauseRender(0);
        }
        if (oldPkPush && mFlSingleView.getChildCount() > 0) {
            mFlSingleView.removeAllViews();
        }
        // Turbo: with old PK push the texture view is moved back; otherwise mFlSingleView is just
        // resized to full screen.
        if (mStreamingManager.isTurbo()) {
            if (oldPkPush) {
                mStreamingManager.stopPreview();
                if (mTextureView.getParent() != null) {
                    ((ViewGroup) mTextureView.getParent()).removeAllViews();
                }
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
            mGlSurfaceView.setZOrderOnTop(false);
            mGlSurfaceView.setZOrderMediaOverlay(false);
            mGlSurfaceView.setLayoutParams(layoutParams);

            mFlSingleView.addView(mGlSurfaceView);

            mStreamingManager.resumeRender(0);
        }
        mConnectingView.setVisibility(View.GONE);
    }

    /**
     * Mirror of setLocalPreviewView for PK: the preview goes to the left pane, render index 1 is
     * paused during the move, and in turbo without old push mFlSingleView is resized to the left
     * half.
     */
    public void setLocalPkLeftView() {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        QuLogUtils.k("[PK] 设置本地预览View" + "==oldPkPush:" + oldPkPush + "==#setLocalPkLeftView");

        if (mFlPkViewLeft != null && mGlSurfaceView != null) {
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
        // Draws the PK overlay over mFlPkContainer and fills it from mRoomBattleInfo when a battle
        // was in progress, then clears that info.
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
            // The top margin is reduced by the status bar height before resetLayout is posted, so
            // the overlay lines up inside its own window area.
            int marginTop = mlp.topMargin - BarUtils.getStatusBarHeight();

            String userId = QuAccountManager.getInstance().getUserId();

            // A non-numeric account id leaves uid at 0.
            long uid = 0;
            try {
                uid = Long.parseLong(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            pkContainLayout.initData(uid, true);
            pkContainLayout.setPKBgView(bgPkView);
            pkContainLayout.post(() -> pkContainLayout.resetLayout(width, height, marginTop));

            if (mRoomBattleInfo != null) {
                pkContainLayout.setBattleSituation(mRoomBattleInfo);
                QuLogUtils.k("[PK] 设置PK布局" + "==PK信息");
                QuLogUtils.kJson(mRoomBattleInfo);
                //设置守护榜信息
                if (LongUtils.getLong(mRoomBattleInfo.anchorId)
                        == LongUtils.getLong(mRoomBattleInfo.fromUser.userId)) {//我是主动方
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

                mRoomBattleInfo = null;
            }

        }
    }

    /**
     * With the turbo RTC type the prepared remoteTurboView fills the right pane; otherwise a
     * SurfaceView from TurboRtcEngine or AgoraManager is created once, bound to uid, and added.
     * The PK overlay is drawn afterwards.
     */
    public void setRemotePkRightView(int uid) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        QuLogUtils.k("[PK] 设置远端视频View" + "==#setRemotePkRightView");

        if (mFlPkViewRight != null) {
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


                // The remote view is detached from any old parent first, since a view can have
                // only one parent.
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
            setPkLayout();
        }
    }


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

    /**
     * Used when the server closes the room: hides the prepare panel and shows the end view.
     */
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
        mHttpManager.closeRoom();
        //显示退出页面
        mClearRootLayout.setVisibility(View.GONE);
        mEndView.setVisibility(View.VISIBLE);
        mStickerLayout.setVisibility(View.GONE);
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

        // Requests the user's room info before showing the card; the reply reaches the card
        // through MESSAGE_ROOM_USERINFO_MESSAGE.
        mHttpManager.requestRoomInfo(roomId, event.userId);

        showUserDialog(event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartPkJoinChannelEvent event) {
        //加入pk房间
        QuLogUtils.k("[PK] PK开始加入频道Event==StartPkJoinChannelEvent");
        // The PK flags are set first so timers, retries and the close button treat the host as in
        // PK.
        mInPk = true;
        BattleUtils.isPking = true;
        mStreamingManager.reportEvent("try_to_join_channel");
        mStreamingManager.setLkMicNo(event.micNo);
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // Trouble collection starts only when the push config enables PK logs.
        if (appStartManager != null && appStartManager.getPushConfig() != null && appStartManager.getPushConfig().isPkLogEnable())
            QuTroubleShooter.getInstance().beginCollectTroubles();
        if (mBattleBg != null) {
            mBattleBg.setVisibility(View.VISIBLE);
        }

        mStreamingManager.resetReportParam();
        // The RTC type from the event decides below whether the RTMP push stops and how the remote
        // view is made.
        TurboRtcEngine.getInstance().setTurboRtcType(event.rtcType);

        QuLogUtils.k(String.format("[PK] PK开始加入频道==isTurbo=%1s==isTurboRtcType==%2s"
                , mStreamingManager.isTurbo(), TurboRtcEngine.getInstance().getTurboRtcType()));

        // Turbo without the turbo RTC type stops the push and gets the remote view from
        // updateBattleSettings. Turbo with it keeps the push running.
        if (mStreamingManager.isTurbo()) {
            if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                if (mStreamingManager != null)
                    mStreamingManager.stopStreaming(0);
                remoteView = TurboRtcEngine.getInstance().updateBattleSettings(this, true);
            }
            boolean headphoned = TurboRtcEngine.getInstance().isHeadphonePlugged();
            String SP_ISHEADPHONEPLUGGED = SPUtils.getSharedStringData("SP_ISHEADPHONEPLUGGED");
            // The headphone tip shows at most once per day: the stored date is compared with today
            // and then overwritten.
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
        // A non-zero join result shows a failure toast; PK flags stay set.
        int res = HostBattlePresenter.getInstance().joinAgroChannel(event.token, event.micNo);
        // With the turbo RTC type the remote stream is played into remoteTurboView, which
        // setRemotePkRightView adds to the right pane.
        if (TurboRtcEngine.getInstance().getTurboRtcType()) {
            QuLogUtils.k("[PK] 自研推流==");
            HostBattlePresenter.getInstance().startPlay(remoteTurboView);
        }

        QuLogUtils.k("[PK] 加入PK频道结果==" + (res != 0 ? "失败" : "成功") + "==res:" + res);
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
        // Clicks the PK button as if the host had tapped it.
        View pkBtn = findViewById(R.id.view_live_anchor_bottom_panel_pk);
        if (pkBtn != null) {
            pkBtn.performClick();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qnhost_live_layout;
    }

    private static class MyHandler extends AbsOptHandler<QnHostLiveActivity> {
        public MyHandler(QnHostLiveActivity activity) {
            super(activity);
        }

        /**
         * Messages for a null or finishing activity are dropped, so late results after close do
         * nothing.
         */
        @Override
        public void handleMessage(QnHostLiveActivity activity, Message msg) {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Room-created handling: stores the room, marks the live as started, sets the push
                // URL, starts the push, joins IM and checks for an open PK.
                case HandlerWhats.MESSAGE_CREATE_ROOM: {
                    activity.mRoomData = (RoomDataBean) msg.obj;
                    activity.joinRoomExt(activity.mRoomData.getRoomId());

                    LiveConfig.isInLiveRoom = true;
                    if (activity.mAcceleratorViewModel != null) {
                        activity.mAcceleratorViewModel.checkAcceleratorCardStatus();
                    }
                    // Live start time and a sticky OnLivingStartEvent are published so subscribers
                    // registered later still see that the live began.
                    ExitLivingReport.setLivingStartTime(System.currentTimeMillis());
                    EventBusUtils.postSticky(new OnLivingStartEvent());
                    activity.requestRankList();
                    if (activity.mPresenter != null) {
                        activity.mPresenter.onCreateRoomSuccess();
                    }
                    if (activity.mRoomData != null) {
                        BigUserEquityBean bigUserEquityBean = activity.mRoomData == null ? null : activity.mRoomData.bigUserEquity;
                        activity.checkShowHostCallIcon(bigUserEquityBean);
                        AbilityNotifyDialog.show(activity, bigUserEquityBean);
                        if (activity.mBottomView != null) {
                            activity.mBottomView.notifyRoomData(activity.mRoomData, activity.cfgVideoCodecW, activity.cfgVideoCodecH);
                        }
                        if (activity.mVideoContenView != null && activity.mVideoContenView.getRewardPacket() != null) {
                            int status = -1;
                            activity.mVideoContenView.getRewardPacket().notifyRoomGuestInfo(null, status, activity.mRoomData.getRoomId());
                        }
                        // Stores whether PK is enabled for this room.
                        SPDataHelper.setEnablePK(activity.mRoomData.getIsEnablePk());
                        // The push URL from the room replaces the field's initial value and is
                        // passed to the battle presenter with the encoder size.
                        activity.mPushUrl = activity.mRoomData.getPublishUrl();
                        HostBattlePresenter.getInstance().updateHostRoomConfig(activity.cfgVideoCodecW, activity.cfgVideoCodecH,
                                activity.mPushUrl, activity.mRoomData.getRoomId(), activity.mRoomData.liveId);
                        if (!UqStreamingManager.isTurbo()) {
                            AgoraManager.getInstance().addAgoraEventListener(activity.agoraEventHandler);
                        }

                        //设置房间ID
                        activity.roomId = activity.mRoomData.getRoomId();
                        if (activity.mTopHostView != null) {
                            activity.mTopHostView.setFansNum(activity.mRoomData.memberNum);
                            activity.mTopHostView.setFansName(TextUtils.isEmpty(activity.mRoomData.groupName) ? "粉丝团" : activity.mRoomData.groupName);
                        }
                        HeartBeatUtils.startLiveBroadcastHeartBeat(activity.roomId);
                        activity.initData();
                        if (activity.mRoomViewModel != null) {
                            activity.mRoomViewModel.getRoomId().postValue(activity.roomId);
                        }
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.initRedRocketStatus(activity.mRoomData.redEnvelopeRocketsIconModel);
                            activity.mVideoContenView.refreshRoomActivity();
                        }
                        activity.reportLivePageShow();
                        if (activity.mVideoContenView != null) {
                            // Five seconds later MyRunnable tag 100 clears mDelayImMsg and battle
                            // actions start being forwarded.
                            activity.mVideoContenView.postDelayed(new MyRunnable(activity, 100), 5000);
                        }
                        // 设置推流地址
                        if (!TextUtils.isEmpty(activity.mPushUrl)) {
                            activity.mStreamingManager.setPublishUrl(activity.mPushUrl);
                        }
                        activity.mStreamingManager.reportCreateRoom(activity.roomId, activity.mPushUrl, activity.mBeautifyParams, activity.mCurrentFilterIndex);

                        activity.mStreamingManager.startStreaming(4);
                        // IM setup runs on a new thread; afterwards message 514 adds the local
                        // room notice to chat.
                        new Thread(()->{
                            activity.initImSdk();
                            activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(514), 0);
                        }).start();
                        //进入房间尝试重新拉取PK
                        QuLogUtils.k("[PK] 开播成功后检查是否可以重新进入PK");
                        // If the room is still in a battle, its info is kept for setPkLayout and
                        // the rejoin dialog is shown.
                        BattleUtils.checkBattleStatus(activity.roomId, activity.mRoomData.liveId, (inBattle, roomBattleInfo) -> {
                            QuLogUtils.k("[PK] 开播成功后检查是否可以重新进入PK==inBattle==" + inBattle);
                            QuLogUtils.kJson(roomBattleInfo);
                            if (inBattle && roomBattleInfo != null) {
                                activity.mRoomBattleInfo = roomBattleInfo;
                                activity.showRejoinChannelDialog(activity, roomBattleInfo);
                            }
                        });
                        PreloadUtils.getInstance().preloadLottie("http://cdn.example/biz_live_random_battle_match.zip");
                        //任务系统更新开播数据
                        HostTaskManager.init().starTask(activity.mRoomData, activity);
                        activity.checkShowFansMessage(activity.mRoomData);
                    }
                }
                break;
                case HandlerWhats.MESSAGE_CLOSE_LIANMAI:
                    activity.leaveChannel();
                    break;
                case HandlerWhats.MESSAGE_DANMU_ROOM: {
                    // Puts an incoming danmu on the danmu view.
                    DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
                    activity.mVideoContenView.upDataDanmuView(danMuMessage);
                }
                break;
                case HandlerWhats.MESSAGE_GIFT_LIST_ROOM:
                    activity.mHttpManager.requestRoomGift();
                    break;
                case HandlerWhats.MSG_HOST_JUBAO_MESSAGE: {
                    //举报
                    JubaoContentBean jubaoContentBean = (JubaoContentBean) msg.obj;
                    // Sends a report with the room id, content and content id, with type 2.
                    activity.mHttpManager.sendJubaoMessage(activity.roomId, jubaoContentBean.getContent(),
                            Long.valueOf(jubaoContentBean.getId()), 2);
                }
                break;
                case HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT:
                    activity.upGuanzhuView(false);
                    break;
                case HandlerWhats.MESSAGE_CREATE_ROOM_ERROR:
                    // Room creation failed: shows a centered error dialog with a confirm button
                    // that dismisses it.
                    SoulCustomDialog.newInstance()
                            .setLayoutId(R.layout.dialog_open_live_error_text_layout)
                            .setConvertListener((holder, dialog) -> holder.setOnClickListener(com.valrotor.stream.R.id.dialog_confirm_id,
                                    view -> dialog.dismiss())).setGravity(SoulCustomDialog.CENTER)
                            .show(activity.getSupportFragmentManager(), "SoulCustomDialog");
                    break;
                // Literal what code 409 opens the hourly ranking page in the web dialog at height
                // 430.
                case 409:
                    activity.showWebDialog(WebUtils.getDomain() + "hourranks/index.html", 430);
                    break;
                case MSG_SAVING_IMG: {
                    //截图
                    ByteBuffer byteBuffer = (ByteBuffer) msg.obj;
                    Bundle bundle = msg.getData();
                    int imageWidth = bundle.getInt("imageWidth");
                    int imageHeight = bundle.getInt("imageHeight");
                    // From API 23 the frame is saved only if the app may write system settings;
                    // otherwise the settings page opens and the frame is dropped.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.System.canWrite(activity)) {
                            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            break;
                        }
                        activity.onPictureTaken(byteBuffer, FileUtils.getOutputMediaFile(), imageWidth, imageHeight);
                    }
                }
                break;
                case MSG_NEED_SHOW_TOO_MUCH_STICKER_TIPS:
                    activity.runOnUiThread(() -> ToastUtils.showCenterToast("添加太多贴纸了", 0));
                    break;
                // No toast offline or on WiFi. The first room of the process shows the mobile-data
                // toast once, thisRoomFristJoin swallows one more, and later changes show the
                // not-on-WiFi toast.
                case HandlerWhats.NETWORK_STAUS_MESSAGE:
                    //非wifi网络提示
                    if (!NetWorkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                        return;
                    }
                    if (NetWorkUtil.isWifiConnected(activity.getApplicationContext())) {
                        return;
                    }
                    if (GiftHelper.getInstance().isFirstJoinRoom()) {
                        ToastUtils.showBottomToast(activity.getApplicationContext(),
                                activity.getApplicationContext().getResources().getString(com.valrotor.stream.R.string.biz_live_mobile_4g_connetet_tips),
                                2000);
                        GiftHelper.getInstance().setFirstJoinRoom(false);
                        return;
                    }
                    if (activity.thisRoomFristJoin) {
                        activity.thisRoomFristJoin = false;
                        return;
                    }
                    ToastUtils.showBottomToast(activity.getApplicationContext(),
                            activity.getApplicationContext().getResources().getString(R.string.biz_live_mobile_not_wifi), 2000);
                    break;
                case HandlerWhats.MESSAGE_ARRIVED: {
                    // Drops anything that is not a UqImMessage with a frame and a non-empty
                    // action; the action string decides the branch below.
                    UqImMessage imMessage = null;
                    if (msg.obj instanceof UqImMessage) {
                        imMessage = (UqImMessage) msg.obj;
                    }
                    if (imMessage == null) {
                        return;
                    }
                    FrameBody frameBody = imMessage.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    String action = frameBody.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }

                    QuLogUtils.d("host action is:" + action);

                    // Cover audit results go to the notice manager only during a live.
                    if (action.equals("CoverAuditFinish")) {
                        if (LiveConfig.isInLiveRoom) {
                            BaseMessage data = frameBody.getData();
                            if (data instanceof CoverAuditMessage) {
                                MessageNoticeManager.getInstance().receiveMessage((CoverAuditMessage) data);
                            }
                        }
                        return;
                    }
                    //主播端聊天消息
                    if (action.equals("FlowAnchorChat")) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    }

                    if (action.equals("FlowAnchorInfo")) {
                        BaseMessage data = frameBody.getData();
                        if (data instanceof AcceleratorCardStatusMsg) {
                            if (activity.mAcceleratorViewModel != null) {
                                AcceleratorCardStatusData statusData = AcceleratorCardStatusData.createFrom((AcceleratorCardStatusMsg) data);
                                activity.mAcceleratorViewModel.getStatusData().postValue(statusData);
                            }
                        }
                        return;
                    }

                    if (action.equals("FlowAnchorPao")) {
                        BaseMessage data = frameBody.getData();
                        if (data instanceof AcceleratorCardContentMsg) {
                            if (activity.mVideoContenView != null && activity.mVideoContenView.mAcceleratorCardAnimLayout != null) {
                                activity.mVideoContenView.mAcceleratorCardAnimLayout.tipsAnimation(data);
                            }
                        }
                        return;
                    }
                    //幸运礼物
                    if (action.equals("LuckLotteryFive")) {
                        LuckyLotteryGiftMessage luckyLotteryGiftMessage = (LuckyLotteryGiftMessage) frameBody.getData();
                        activity.mVideoContenView.showLuckyGiftFloatView(luckyLotteryGiftMessage);
                        return;
                    }
                    // After the delay, battle actions are posted as BattleEvent. battleReady hides
                    // the H5 activity, battleFinish shows the PK finish H5, and battleStart copies
                    // invitee and inviter ids into the streaming manager's reports.
                    if (HostBattlePresenter.isBattleAction(action) && !activity.mDelayImMsg) {
                        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
                        if (startManager != null) {
                            if (startManager != null && startManager.getPushConfig() != null && startManager.getPushConfig().isPkLogEnable()) {
                                QuTroubleShooter.getInstance().beginCollectTroubles();
                            }
                        }
                        EventBusUtils.post(new BattleEvent(action, frameBody));
                        if ("battleReady".equals(action)) {
                            if (activity.mVideoContenView != null) {
                                activity.mVideoContenView.hideH5RoomActivity();
                            }
                            return;
                        }
                        if ("battleFinish".equals(action)) {
                            if (activity.mVideoContenView != null) {
                                activity.mVideoContenView.ShowH5RoomPkFinish();
                            }
                            return;
                        }
                        if ("battleStart".equals(action)) {
                            BattleStartMessage startMessage = (BattleStartMessage) frameBody.getData();
                            if (startMessage != null && startMessage.battle != null) {
                                BattleStartBean data = startMessage.battle;
                                if (activity.mStreamingManager != null) {
                                    activity.mStreamingManager.setLkInvitee(data.inviteeId);
                                    activity.mStreamingManager.setLkInviter(data.inviterId);
                                }
                            }

                        }

                        return;
                    }
                    //微连麦
                    if (HostRtcPresenter.isMicLinkAction(action)) {
                        // Success and invite frames are also shown in chat. Each MicLinkMessage is
                        // posted as MicLinkEvent and its mic number and ids go to the streaming
                        // manager.
                        boolean errorToBusy = action.equals("linkMicSuccess")
                                || action.equals("linkMicInvite");
                        if (errorToBusy && activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        if (frameBody.getData() != null && frameBody.getData() instanceof MicLinkMessage) {
                            MicLinkMessage micLinkMessage = (MicLinkMessage) frameBody.getData();
                            if (micLinkMessage != null) {
                                QuLogUtils.d("IMMsgUtils QnHostActivity post event:" + frameBody.getData());
                                EventBusUtils.post(new MicLinkEvent(action, micLinkMessage));
                                MicLinkBean bean = micLinkMessage.linkMic;
                                if (bean != null) {
                                    if (activity.mStreamingManager != null) {
                                        activity.mStreamingManager.setLkMicNo(bean.micNo);
                                        activity.mStreamingManager.setLkInvitee(bean.inviteeId);
                                        activity.mStreamingManager.setLkInviter(bean.inviterId);
                                    }
                                }
                            }
                        }
                        return;
                    }


                    if (action.equals(MessageActions.ACTION_PUBLIC_CHART_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    }

                    if (action.equals(MessageActions.ACTION_PRIVATE_CHART_MESSAGE)) {

                        return;
                    }
                    //关注消息
                    if (action.equals(MessageActions.ACTION_FOLLOW_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    }
                    //任务消息
                    if (action.equals(MessageActions.ACTION_PACKET_TASK)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    }

                    // The red packet page opens only when the lottery winner is the current
                    // account.
                    if (action.equals(MessageActions.ACTION_LOTTERY_LUCK)) {
                        LotteryLuckMessage lotteryLuckMessage = (LotteryLuckMessage) imMessage.getFrameBody().getData();
                        if (lotteryLuckMessage == null) {
                            return;
                        }
                        if (lotteryLuckMessage.toUser != null) {
                            if (TextUtils.equals(QuAccountManager.getInstance().getUserId(), "" + lotteryLuckMessage.toUser.userId)) {
                                //当前用户则调起领取红包页面
                                RedPacketFragment.newInstance(lotteryLuckMessage.gold).show(activity.getSupportFragmentManager(), "RedPacketFragment");
                            }
                        }
                        return;
                    }
                    //结算消息
                    if (action.equals(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    }

                    //  礼物消息
                    if (action.equals(MessageActions.ACTION_SENDGIFT_MESSAGE) || action.equals(MessageActions.ACTION_FREESENDGIFT_MESSAGE)) {

                        RoomGiftMessage data = (RoomGiftMessage) imMessage.getFrameBody().getData();
                        if ((activity.mPresenter != null) && (data != null)) {
                            activity.mPresenter.onGiftArrived(GiftHelper.getInstance().getGiftByGiftSn(data.giftSn));
                        }

                        if (data != null && data.toUser != null) {
                            UserInfoBase userInfo = data.toUser;
                            userInfo.setAnchorMoney(data.anchorMoney);
                            activity.refreshFansLevelH5Data(userInfo);
                        }
                        if (action.equals(MessageActions.ACTION_FREESENDGIFT_MESSAGE)) {
                            data.isSocialGift = true;
                        }
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }

                        // Graffiti gifts and gift types 2 and 4 get both a card and a full-screen
                        // animation plus a report; other gifts get only a card.
                        if (data.isGraffiti() || data.giftType == 2 || data.giftType == 4) {
                            QuLogUtils.k("[Gift]收到特效礼物");
                            QuLogUtils.kJson(data);
                            activity.mGiftShowManger.showGiftCard(data);
                            activity.mGiftAnManager.addAnimation(data, 0);
                            HashMap map = new HashMap(3);
                            map.put("giftid",data.giftSn);
                            map.put("gift_name",data.giftName);
                            map.put("room_id",data.roomId);
                            ReportUtils.reportEventDelay("/page/live","gifteffects_receive","show",map);
                        } else {
                            activity.mGiftShowManger.showGiftCard(data);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_SENDGIFTBOARD_MESSAGE)) {
                        //礼物在房间动画上方显示
                        RoomGiftMessage giftMessage = (RoomGiftMessage) imMessage.getFrameBody().getData();
                        if (activity.mVideoContenView != null && giftMessage != null) {
                            giftMessage.isForHost = true;
                            activity.mVideoContenView.addToAllStateListForHost(giftMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_WASHGOLD)) {
                        //福袋抽奖中奖消息
                        LotteryMessage mData = (LotteryMessage) imMessage.getFrameBody().getData();
                        // Only lottery type 3 is shown in the host's all-state list.
                        if (activity.mVideoContenView != null && mData != null && mData.type == 3) {
                            mData.isForHost = true;
                            activity.mVideoContenView.addToAllStateListForHost(mData);
                        }
                        return;
                    } else if (action.equals("CliOpenRoom")) { //网关端消息
                        BaseMessage mData = imMessage.getFrameBody().getData();
                        if (activity.mVideoContenView != null && mData != null) {
                            activity.mVideoContenView.addToAllStateListForHost(mData);
                        }
                        return;
                    } else if (action.equals("PreviousGift")) {//网关端消息
                        BaseMessage mData = imMessage.getFrameBody().getData();
                        if (activity.mVideoContenView != null && mData != null) {
                            activity.mVideoContenView.addToAllStateListForHost(mData);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_DANMU_MESSAGE)) {

                        Message message = activity.mHandler.obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_DANMU);
                        message.obj = imMessage.getFrameBody().getData();
                        activity.mHandler.sendMessage(message);
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_LB_MESSAGE)) {

                        Message message = activity.mHandler.obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU);
                        message.obj = imMessage.getFrameBody().getData();
                        activity.mHandler.sendMessage(message);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SHUTUP_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        // A mute confirmation toast follows the chat line.
                        ToastUtils.showCenterToast(R.string.room_shut_up_success_tip, 1);
                        return;
                    } else if (action.equals(MessageActions.ACTION_KICKOUT_MESSAGE)) {
                        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) frameBody.getData();
                        if (roomShutUpMessage != null && activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_RMMINADD_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_LIANMAI_REPLY_MESSAGE)) {//连麦自动回复
                        RoomShutUpMessage roomUpMessage = (RoomShutUpMessage) frameBody.getData();
                        return;
                    } else if (action.equals(MessageActions.ACTION_PUSH_ROOM_LIST)) {//用户列表

                        RoomListMessage roomListMessage = (RoomListMessage) frameBody.getData();
                        activity.mTopHostView.updateUserList(roomListMessage.newUserList, roomListMessage.vipUser, roomListMessage.newAudienceNum);
                        return;
                    } else if (action.equals(MessageActions.ACTION_ENTER_ROOM_LIST)) {//进场用户列表
                        if (!(frameBody.getData() instanceof RoomEnterMessage)) {
                            return;
                        }
                        RoomEnterMessage roomEnterMessage = (RoomEnterMessage) frameBody.getData();
                        activity.mVideoContenView.addChartMessage(imMessage);//进入房间聊天界面添加文本信息
                        activity.mTopHostView.addEnterRoomNumber();//显示入场人数
                        if (SPUtils.getSharedBooleanData("host_show_grayuser_join_room" + QuAccountManager.getInstance().getUserId())) {
                            if (roomEnterMessage.anchorUserGroup != null) {
                                SPUtils.setSharedBooleanData("host_show_grayuser_join_room" + QuAccountManager.getInstance().getUserId(), true);
                            }
                        }
                        //进场播放动画
                        if (activity.mVideoContenView != null && activity.mVideoContenView.mRoomAnimateContainView != null) {
                            activity.mVideoContenView.mRoomAnimateContainView.enterRoomAnimation(roomEnterMessage);
                            if (activity.mVideoContenView.enterRoomFrameAnimationView != null) {
                                activity.mVideoContenView.enterRoomFrameAnimationView.nobleAnimationEnterRoom(roomEnterMessage.nobleAnimationConfig);
                            }
                        }
                        String largeEntryAnime = roomEnterMessage.nobleAnimationConfig != null ? roomEnterMessage.nobleAnimationConfig.payUrl : "";
                        if (!TextUtils.isEmpty(largeEntryAnime)) {
                            //如果有大型动画，在礼物特效上层播放
                            RoomGiftMessage giftMessage = new RoomGiftMessage();
                            // The animation url is appended to a fixed giftSn prefix, so the gift
                            // animator plays it as a special gift.
                            giftMessage.giftSn = "noble_open_animation" + largeEntryAnime;
                            giftMessage.fromUser = roomEnterMessage.fromUser;
                            giftMessage.isForHost = true;
                            if (activity.mGiftAnManager != null) {
                                activity.mGiftAnManager.addAnimation(giftMessage, 0);
                            }
                        }
                        //坐骑入场动画，自己进场不播放
                        if (activity.mGiftAnManager != null && !TextUtils.isEmpty(roomEnterMessage.mountAnimationUrl)) {
                            // The host's own entry does not play its mount animation.
                            if (roomEnterMessage.fromUser != null && ("" + roomEnterMessage.fromUser.userId).equals(QuAccountManager.getInstance().getUserId())) {
                                return;
                            }
                            RoomGiftMessage giftMessage = new RoomGiftMessage();
                            giftMessage.giftSn = "noble_in_animation" + roomEnterMessage.mountAnimationUrl;
                            giftMessage.fromUser = roomEnterMessage.fromUser;
                            activity.mGiftAnManager.addAnimation(giftMessage, 0);
                        }
                        return;
                    } else if (MessageActions.ACTION_USER_LIGHT_LIST.equals(action)) {
                        UserLightListMessage lightMessage = (UserLightListMessage) frameBody.getData();
                        if (lightMessage != null) {
                            activity.mVideoContenView.addUserLight(lightMessage);
                        }

                    } else if (MessageActions.ACTION_LIGHT.equals(action)) {
                        activity.mVideoContenView.addChartMessage(imMessage);
                    } else if (action.equals(MessageActions.ACTION_SUPER_ALARM_ROOM)) { //后台警告
                        BaseMessage data = frameBody.getData();
                        String message = ApplicationUtils.getResources().getString(R.string.super_warn_tips);
                        if (data instanceof RoomShutUpMessage) {
                            RoomShutUpMessage shutUpMessage = (RoomShutUpMessage) data;
                            if (!TextUtils.isEmpty(shutUpMessage.message)) {
                                message = shutUpMessage.message;
                            }
                        }
                        ViewUtils.setGone(activity.mSuperTipsView, false);
                        ViewUtils.setText(activity.mSuperTipsContentView, message);
                        activity.mVideoContenView.addChartMessage(imMessage);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SUPER_UNALARM_ROOM)) {
                        activity.mSuperTipsView.setVisibility(View.GONE);
                        activity.mVideoContenView.addChartMessage(imMessage);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM)) {
                        activity.mVideoContenView.addChartMessage(imMessage);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM)) {
                        //banner帐号异常
                        activity.mVideoContenView.addChartMessage(imMessage);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SUPER_CLOSE_ROOM)) {
                        //超管关播
                        BaseMessage data = frameBody.getData();
                        String message = activity.getResources().getString(R.string.room_was_closed_by_administrator_tip);
                        if (data instanceof RoomShutUpMessage) {
                            RoomShutUpMessage shutUpMessage = (RoomShutUpMessage) data;
                            if (!TextUtils.isEmpty(shutUpMessage.closeMsg)) {
                                message = shutUpMessage.closeMsg;
                            }
                        }
                        ToastUtils.showCenterToast(message, 1);
                        //跳转结束直播
                        activity.isExit = true;
                        activity.mHttpManager.closeRoom();
                        activity.switchToExitLiveStatus();
                        return;
                    } else if (action.equals(MessageActions.ACTION_SUPER_BANNER_OPEN_ROOM)) {
                        //禁止直播
                        ToastUtils.showCenterToast(R.string.room_prohibit_live_tip, 1);
                        activity.mHttpManager.closeRoom();
                        activity.closeLive();
                        activity.isExit = true;
                        activity.finish();
                        return;
                    } else if (action.equals(MessageActions.ACTION_CLOSEROOM_MESSAGE)) {
                        // Ignored after exit so the end view is not rebuilt.
                        if (!activity.isExit) {
                            activity.showLiveOverView();
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_ANCHOR_LEVEL_UPDATE)) {
                        return;
                    } else if (action.equals(MessageActions.ACTION_RANKING_LIST)) {
                        // Caches the ranking for web dialogs and sends it to the top bar.
                        RoomRankListMessage rankListMessage = (RoomRankListMessage) imMessage.getFrameBody().getData();
                        activity.refreshRankingListData(rankListMessage);
                        if (activity.mTopHostView != null && rankListMessage instanceof RoomRankListMessage) {
                            activity.mTopHostView.setRankData(rankListMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_BANNER_LIST)) {
                        BannerListMessage bannerListMessage = (BannerListMessage) imMessage.getFrameBody().getData();
                        activity.setBannerMessage(bannerListMessage.getBannerList());
                        return;
                    } else if (action.equals(MessageActions.ACTION_JOIN_FANS)) {
                        JoinFansMessage fansMessage = (JoinFansMessage) imMessage.getFrameBody().getData();
                        RoomActivityH5Bean bean = new RoomActivityH5Bean();
                        bean.data = new Gson().toJson(fansMessage);
                        bean.type = "joinFans";
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                            activity.mVideoContenView.sendH5Activity(bean);
                            UserInfoBase userInfoBase = fansMessage.fromUser;
                            if (userInfoBase != null && !TextUtils.isEmpty(userInfoBase.getNickname())) {
                                String danMuText = "恭喜" + userInfoBase.getNickname() + "开通了粉丝团";
                                DanMuMessage danMuMessage = IMLocalMsgFactory.getJoinFansDanmuMessage(activity.roomId, danMuText, fansMessage.anchorUserGroup);
                                activity.mVideoContenView.upDataDanmuView(danMuMessage);
                            }
                        }
                        activity.mTopHostView.setFansNum(fansMessage.memberNum);
                        return;
                    } else if (action.equals(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addHeightFansJoinRoom(imMessage);
                        }
                        return;
                    } else if (action.equals("RoomActivity")) {
                        RoomActivityMessage activityMessage = (RoomActivityMessage) imMessage.getFrameBody().getData();
                        RoomActivityH5Bean bean = new RoomActivityH5Bean();
                        bean.data = new Gson().toJson(activityMessage);
                        bean.type = "fansFestival";

                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.sendH5Activity(bean);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_WHISPER_ROOM)) {
                        WhisperMessage m = (WhisperMessage) imMessage.getFrameBody().getData();
                        // Whispers are marked displayable and shown only when they belong to this
                        // room.
                        m.setCanShowWhisper(true);//主播端可以显示
                        if (!TextUtils.isEmpty(activity.roomId) && activity.roomId.equals(m.roomId)) {
                            if (activity.mVideoContenView != null) {
                                activity.mVideoContenView.addChartMessage(imMessage);
                            }
                        }
                        return;
                    } else if (action.equals("MemberNotify")) {
                        //主播端侧入场特效
                        BaseMessage baseMessage = frameBody.getData();
                        if (baseMessage instanceof MemberNotifyMessage) {
                            MemberNotifyMessage memberNotify = (MemberNotifyMessage) baseMessage;
                            String nobleLarge = "";
                            if (memberNotify.nobleAnimationConfig != null) {
                                nobleLarge = memberNotify.nobleAnimationConfig.payUrl;
                            }
                            // Only members with a large noble animation url get one; otherwise the
                            // frame is dropped.
                            if (TextUtils.isEmpty(nobleLarge)) {
                                return;
                            }
                            RoomGiftMessage roomGiftMessage = new RoomGiftMessage();
                            roomGiftMessage.giftSn = "noble_open_animation" + nobleLarge;
                            roomGiftMessage.fromUser = baseMessage.fromUser;
                            roomGiftMessage.isForHost = true;
                            roomGiftMessage.nobleAnimationConfig = memberNotify.nobleAnimationConfig;
                            if(activity.mGiftAnManager != null){
                                activity.mGiftAnManager.addAnimation(roomGiftMessage,0);
                            }
                        }
                        return;
                    } else if (action.equals("MemberNotifyOpen")) {
                        //贵族开通消息
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        BaseMessage baseMessage = frameBody.getData();
                        // memberType 1 opens the host notification dialog after the chat line.
                        if (baseMessage instanceof NobleNotifyMessage
                                && ((NobleNotifyMessage) baseMessage).memberType == 1) {
                            //如果是新开通 就显示弹窗
                            HostOpenNotifyDialog.showDialog(activity, (BaseAllStateMessage) baseMessage);
                        }
                        return;
                    } else if (action.equals("Broadcast")) { //广播
                        activity.allStateMessage(imMessage);
                        return;
                    } else if (action.equals("HourRankSettle")) {
                        activity.disPlayHourPanel(imMessage);
                        return;
                    } else if(action.equals("BigUserEquityNotify")){
                        BaseMessage baseMessage = frameBody.getData();
                        if(baseMessage instanceof BigUserEquityNotifyMessage){
                            BigUserEquityNotifyMessage equityNotifyMessage = (BigUserEquityNotifyMessage) baseMessage;
                            AbilityNotifyDialog.show(activity,equityNotifyMessage.bigUserEquity);
                            activity.checkShowHostCallIcon(equityNotifyMessage.bigUserEquity);
                        }
                        return;
                    } else if (action.equals("LotteryRedGiftSend")
                            || action.equals("LotteryRedGiftGet")
                            || action.equals("LotteryRedGiftOver")) { //全局红包状态
                        BaseMessage base = imMessage.getFrameBody().getData();
                        if(base instanceof SuperRocketPacketMessage){
                            SuperRocketPacketMessage message = (SuperRocketPacketMessage) base;
                            SuperRocketStatus status = new SuperRocketStatus();
                            if (action.equals("LotteryRedGiftSend")) {
                                status.status = 1;
                                status.leftNum = message.num;
                            } else if (action.equals("LotteryRedGiftGet")) {
                                status.status = 2;
                                status.leftNum = message.num;
                            } else {
                                status.status = 0;
                                status.leftNum = 0;
                            }
                            if(activity.mVideoContenView != null){
                                activity.mVideoContenView.initRedRocketStatus(status);
                            }

                        }
                        return;
                    } else if(action.equals("LotteryRedGift")){
                        //宝箱中奖推送
                        BaseMessage baseMessage = imMessage.getFrameBody().getData();
                        if(baseMessage instanceof LotterySuperRocketMessage){
                            LotterySuperRocketMessage superRocketMessage = (LotterySuperRocketMessage) baseMessage;
                            RoomGiftMessage lightGiftMessage = new RoomGiftMessage();
                            lightGiftMessage.fromUser = superRocketMessage.fromUser;
                            lightGiftMessage.toUser = superRocketMessage.toUser;
                            // The winning box name is appended to a fixed giftSn prefix so the
                            // animator picks the matching animation.
                            lightGiftMessage.giftSn = "lottery_super_rocket_animation" + superRocketMessage.name;
                            activity.mGiftAnManager.addAnimation(lightGiftMessage,0);
                        }
                        return;
                    } else if(action.equals("AnchorTaskMsg")){
                        BaseMessage baseMessage = imMessage.getFrameBody().getData();
                        if(baseMessage instanceof AnchorTaskMsg){
                            AnchorTaskMsg anchorTaskMsg = (AnchorTaskMsg) baseMessage;
                            HostTaskManager.init().updateFragmentNumber(anchorTaskMsg.num);
                        }
                    } else if(action.equals("OfficialAnchor")){
                        BaseMessage base = imMessage.getFrameBody().getData();
                        if(base instanceof OfficialChannelMessage){
                            OfficialChannelMessage channelMessage = (OfficialChannelMessage) base;
                            // roomType 1 shows the finish popup with seconds left. roomType 2
                            // shows the start popup with startTime and endTime as its two texts,
                            // and is skipped when either is empty.
                            if(channelMessage.roomType == 1){
                                activity.showFinishOfficialPopup(channelMessage.surplusSecond);
                            } else if(channelMessage.roomType == 2){
                                if(TextUtils.isEmpty(channelMessage.startTime)
                                   || TextUtils.isEmpty(channelMessage.endTime))
                                    return;
                                activity.showStartOfficialPopup(channelMessage.surplusSecond,
                                        channelMessage.startTime,channelMessage.endTime);
                            }
                        }
                        return;
                    }else if(action.equals("FunctionCard")){
                        BaseMessage mData = imMessage.getFrameBody().getData();
                        if(mData instanceof UseCardMessage){
                            // The animation stub is inflated on first use; function cards play
                            // only for this room and need an animation url.
                            final View includeView = ViewUtils.getViewStubView(activity, com.valrotor.stream.R.id.vsAnimationView, com.valrotor.stream.R.id.flAnimationView);
                            if (includeView == null) {
                                return;
                            }
                            UseCardMessage cardMessage = (UseCardMessage) mData;
                            if (cardMessage.animationUrl == null) {
                                return;
                            }
                            QuLottieAnimationView lottieAnimationView
                                    = (QuLottieAnimationView) includeView.findViewById(com.valrotor.stream.R.id.ltRoomAnimation);
                            if (("" + activity.roomId).equals(cardMessage.roomId)) {
                                FunctionCardPlayManager.getInstance().add(cardMessage, lottieAnimationView);
                            } else {
                                return;
                            }
                        }
                        return;
                    }else if(action.equals("AnchorTaskSettle")){
                        if (imMessage.getFrameBody() != null
                                && imMessage.getFrameBody().getData() instanceof HostTaskRewardMsg) {
                            HostTaskManager.init().onTaskReward((HostTaskRewardMsg) imMessage.getFrameBody().getData());
                        }
                        return;
                    }else if(action.equals("CastVoteInfo")){
                        VoteUtils.handleVoteMessage(imMessage);
                        return;
                    }else if(action.equals("FirstPaymentPaiPai")){
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                            PipReportUtils.anchorPipShow("1");
                            BaseMessage baseMessage = imMessage.getFrameBody().getData();
                            if(baseMessage instanceof PipMessage){
                                PipMessage pipMessage = (PipMessage) baseMessage;
                                if(activity.mVideoContenView.getPipTopbarController()!=null
                                        && pipMessage.fromUser!=null){
                                    // 显示 顶部信息栏
                                    activity.mVideoContenView.getPipTopbarController().show(pipMessage.fromUser.userId,
                                            pipMessage.fromUser.nickname,
                                            pipMessage.fromUser.avatar);
                                    if(!SPUtils.getSharedBooleanData("SP_PIP_GUIDE")){
                                        //发射事件通知开启Pip引导
                                        EventBusUtils.post(new PipGuideEvent(pipMessage.fromUser.nickname,
                                                pipMessage.fromUser.avatar));
                                    }
                                }
                            }
                        }
                        return;
                    }else if(action.equals("PacketGiven")){
                        if(activity.mVideoContenView == null) return;
                        activity.mVideoContenView.addChartMessage(imMessage);
                        BaseMessage baseMessage = imMessage.getFrameBody().getData();
                        if(baseMessage instanceof PacketGivenMessage){
                            PacketGivenMessage packetGivenMessage = (PacketGivenMessage) baseMessage;
                            if(packetGivenMessage.packetGivenInfo == null) return;
                            String roomId = activity.roomId;
                            if(TextUtils.isEmpty(roomId)) return;
                            if(!roomId.equals(packetGivenMessage.packetGivenInfo.getRoomId())) return;
                            IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class,IRootApi.class);
                            redPacketApi.updateRedPacket(packetGivenMessage.packetGivenInfo);
                        }
                    }
                }
                break;
                case HandlerWhats.MESSAGE_SHUTUP_MESSAGE: {
                    //禁言
                    ShutUpParams shutUpParams = (ShutUpParams) msg.obj;
                    // The current room id is added to the mute parameters before sending.
                    shutUpParams.setRoomId(activity.roomId);
                    activity.mHttpManager.sendShutUpMessage(shutUpParams);
                }
                break;
                case HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE: {
                    String uid2 = (String) msg.obj;
                    activity.mHttpManager.sendCancelShutUpMessage(activity.roomId, uid2);
                }
                break;
                case HandlerWhats.MESSAGE_ROOMADMIN_MESSAGE: {//设置管理员
                    String uid3 = (String) msg.obj;

                    activity.mHttpManager.sendRoomAdminMessage(activity.roomId, uid3);
                }
                break;
                case HandlerWhats.MESSAGE_ROOMADMIN_CANCEL_MESSAGE: {//取消管理员
                    String uid4 = (String) msg.obj;
                    // arg1 1 passes false to the cancel-admin request; any other arg1 passes true.
                    if (msg.arg1 == 1) {
                        activity.mHttpManager.sendRoomCancelAdminMessage(activity.roomId, uid4, false);
                    } else {
                        activity.mHttpManager.sendRoomCancelAdminMessage(activity.roomId, uid4, true);
                    }
                }
                break;
                // The admin list from the server replaces the popup data.
                case HandlerWhats.MESSAGE_ADMIN_LIST_MESSAGE:
                    activity.mAdminList = (List<UserInfoBase>) msg.obj;
                    activity.mAdminListData.clear();
                    for (UserInfoBase info : activity.mAdminList) {
                        RoomUserBean bean3 = new RoomUserBean("" + info.userId, info.nickname, info.consumerLevel, info.anchorLevel, info.avatar);
                        activity.mAdminListData.add(bean3);
                    }
                    activity.mAdminPop.setData(activity.mAdminListData);
                    break;
                case HandlerWhats.MESSAGE_ADMIN_LIST_REQUEST_MESSAGE:
                    // Resets the card's admin view, asks for the admin list and opens the popup if
                    // it is closed.
                    if (activity.mUserDialog != null)
                        activity.mUserDialog.upAdminView(false);
                    activity.mHttpManager.sendRoomAdminListMessage(activity.roomId);
                    if (activity.mAdminPop != null && !activity.mAdminPop.isShowing())
                        activity.mAdminPop.show();
                    break;
                case HandlerWhats.MESSAGE_ROOM_USERINFO_MESSAGE:
                    activity.updataInfo((RoomUserInfoBean) msg.obj);
                    break;
                case HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE: {
                    String userId = (String) msg.obj;
                    activity.showUserDialog(userId);
                    activity.mHttpManager.requestRoomInfo(activity.roomId, userId);
                }
                break;
                // Hides the web layout and gift animations, then starts the normal close flow.
                case HandlerWhats.MSG_ROOM_CLOSE:
                    activity.mWebViewLayout.setVisibility(View.GONE);
                    //隐藏直播间展示的动画
                    activity.mVideoContenView.hideGift();
                    activity.tryToCloseRoom();
                    break;
                case HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT:
                    activity.upBlackStaus((Boolean) msg.obj);
                    break;
                // Live timer. Removing pending ticks first keeps only one running. Example: 5
                // gives "00:05", 42 gives "00:42", 125 gives "02:05" and 3725 gives "62:05", since
                // minutes are not turned into hours.
                case HandlerWhats.MSG_ROOM_TIME_WHAT: {
                    //直播计时
                    activity.mHandler.removeMessages(HandlerWhats.MSG_ROOM_TIME_WHAT);
                    if ((activity.mStreamingManager != null && activity.mStreamingManager.isStreaming()) || activity.mInPk
                            || activity.mMicLinking) {
                        activity.mTimeCount++;
                    }

                    int second = activity.mTimeCount;
                    String time = "";
                    if (second < 10) {
                        time = "00:0" + second;
                    } else if (second < 60) {
                        time = "00:" + second;
                    } else {
                        int m = second / 60;
                        int s = second % 60;
                        if (m < 10) {
                            if (s < 10) {
                                time = "0" + m + ":0" + s;
                            } else {
                                time = "0" + m + ":" + s;
                            }
                        } else {
                            if (s < 10) {
                                time = m + ":0" + s;
                            } else {
                                time = m + ":" + s;
                            }
                        }
                    }
                    // Each time the count is a multiple of 60, a stopped heartbeat is restarted.
                    if(activity.mTimeCount % 60 == 0){
                        if(!HeartBeatUtils.isHeartBeatKeepAlive()){
                            HeartBeatUtils.startLiveBroadcastHeartBeat(activity.roomId);
                        }
                    }
                    activity.mTimeTv.setText(time);
                    activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(HandlerWhats.MSG_ROOM_TIME_WHAT), 1000);
                }
                break;
                // Each tick lowers the countdown by one and redraws it.
                case HandlerWhats.MSG_ROOM_START_PLAYER_COUNTDOWN_WHAT:
                    activity.mCountDownIndex--;
                    activity.startCountDown();
                    break;
                // Literal what code 406 opens the detailed ranking page.
                case 406:
                    activity.showDetailRankPage();
                    break;
                // Local room notice added to chat after the IM join thread finishes.
                case 514: {
                    UqImMessage advocacyMsg = IMLocalMsgFactory.createRoomAdvocacyMsg(activity.getContext());
                    if (activity.mVideoContenView != null) {
                        activity.mVideoContenView.addChartMessage(advocacyMsg);
                    }
                }
                break;
                // The reconnect dialog shows only during a normal live, not after exit, in a mic
                // link or PK, and only if none was shown yet.
                case HandlerWhats.MESSAGE_PUBLISH_RECONNECT:
                    //断网重连弹窗
                    if (!activity.isExit && !activity.mMicLinking && !activity.mInPk
                            && activity.nDisconnectDlg <= 0) {
                        activity.mDisconnectDialog = new DisconnectDialog(activity);
                        activity.mDisconnectDialog.setContent("网络中断，重连中...");
                        activity.mDisconnectDialog.setHandler(activity.mHandler);
                        activity.mDisconnectDialog.show();
                        activity.nDisconnectDlg++;
                    }
                    break;
                case HandlerWhats.MESSAGE_PUBLISH_LOW_BITRATE:
                    activity.publishLowBitrate();
                    break;
                // Full close from CloseLiveEvent: exit flag, close request, local teardown, end
                // view, dismissing dialogs and then showLiveOverView.
                case HandlerWhats.MESSAGE_CLOSE_ROOM:
                    Log.e("debug", "************************************handle MESSAGE_CLOSE_ROOM msg");
                    activity.isExit = true;
                    activity.mHttpManager.closeRoom();
                    activity.closeLive();
                    activity.mClearRootLayout.setVisibility(View.GONE);
                    activity.mEndView.setVisibility(View.VISIBLE);
                    activity.CloseDialog();
                    activity.showLiveOverView();
                    break;
                case HandlerWhats.MESSAGE_REPORT_FILTER:
                    activity.mStreamingManager.reportBeautyParam(activity.mBeautifyParams, activity.mCurrentFilterIndex);
                    break;
                case HandlerWhats.MESSAGE_FANS_DIALOG:
                    activity.showFansDialog();
                    break;
                // The last argument, 3 here, 4 for the VIP broadcast and 2 for MESSAGE_SEND_DANMU,
                // is the only difference between the three send paths.
                case HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "3");
                }
                break;
                case HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST_VIP: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "4");
                }
                break;
                case HandlerWhats.MESSAGE_HIDE_FANS_RANK_TIPS:
                    activity.showFansRankTips(false);
                    break;
                case HandlerWhats.MESSAGE_SHOW_FANS_RANK_DIALOG:
                    activity.showFansRankDialog();
                    break;
                case HandlerWhats.MESSAGE_SHOW_FANS_RANK_TIPS:
                    activity.showFansRankTips(true);
                    break;
                case HandlerWhats.MESSAGE_HIDE_FANS_RANK_DIALOG:
                    activity.hideFansRankDialog();
                    break;
                // Loads and shows a user card and closes any H5 dialog over it.
                case HandlerWhats.MSG_HOST_DIALIG: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.requestRoomInfo(activity.roomId, userId);
                    activity.showUserDialog(userId);
                    activity.hideH5WebView();
                }
                break;
                // Follow requests are sent only for a numeric user id; other ids are logged.
                case HandlerWhats.MSG_HOST_ATTENTION_MESS: {
                    //关注主播
                    if (msg.obj instanceof FollowInfoMsg) {
                        FollowInfoMsg folowInfo = (FollowInfoMsg) msg.obj;
                        if (!TextUtils.isEmpty(folowInfo.userId)) {
                            try {
                                long uid = Long.valueOf(folowInfo.userId);
                                activity.mHttpManager.followHost("", uid, folowInfo.eventType);
                            } catch (Exception e) {
                                Log.e("hostlive", "QnHostLiveActivity Follow userId 异常:" + folowInfo.userId);
                            }
                        }
                    }
                }
                break;
                case HandlerWhats.MSG_HOST_CANCE_ATTENTION_MESS: {
                    String userId2 = (String) msg.obj;
                    activity.mHttpManager.cancelfollowHost("", Long.valueOf(userId2));
                }
                break;
                case HandlerWhats.MSG_HOST_ATTENTION_RESULT:
                    activity.upGuanzhuView(true);
                    break;
                case HandlerWhats.MSG_PUBLIC_MESSAGE:
                    if (msg.obj instanceof PublicChatMsg) {
                        PublicChatMsg chatMsg = (PublicChatMsg) msg.obj;
                        activity.mHttpManager.sendChartMessage(activity.roomId, chatMsg, null);
                    }
                    break;
                case HandlerWhats.MESSAGE_SEND_DANMU: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "2");
                }
                break;
                case HandlerWhats.MESSAGE_ARRIVAL_DANMU: {
                    DanMuMessage sentDanMuMessage = (DanMuMessage) msg.obj;
                    activity.mVideoContenView.upDataDanmuView(sentDanMuMessage);
                }
                break;
                case HandlerWhats.MESSAGE_SEND_WHISPERINGS: {
                    WhisperingsBean whisperingsBean = (WhisperingsBean) msg.obj;
                    activity.mHttpManager.sendWhisperingMessage(whisperingsBean, activity.roomId);
                }
                break;
                case HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU: {
                    DanMuMessage sentDanMuMessage2 = (DanMuMessage) msg.obj;
                    if (activity.mVideoContenView != null) {
                        activity.mVideoContenView.upDataDanmuLabaView(sentDanMuMessage2);
                    }
                }
                break;
                case HandlerWhats.MESSAGE_lIANMAI_HOST: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.sendInviteLianmaiMessage(activity.roomId, userId);
                }
                break;
                case HandlerWhats.MESSAGE_lIANMAI_CANCEL:
                    //退出频道
                    activity.leaveChannel();
                    break;
                case HandlerWhats.MSG_ROOM_BLACK_WHAT: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.requestBlackData(Long.valueOf(userId),"");
                }
                break;
                // Any open online list is closed and a new one built for this room.
                case HandlerWhats.MSG_ROOM_SHOW_LIST_WHAT:
                    //在线用户列表
                    if (activity.mListPop != null && activity.mListPop.isShowing()) {
                        activity.mListPop.dismiss();
                    }
                    activity.mListPop = new OnlineUserListPopupWindow(activity);
                    activity.mListPop.registerHandler(activity.mHandler);
                    activity.mListPop.setRoomId(activity.roomId);
                    activity.mListPop.show();
                    break;
                case HandlerWhats.MSG_ROOM_SHOW_INPUTPOP_WHAT:
                    activity.mBottomView.showInputWindowWithContent((String) msg.obj);
                    break;
                // Unblocking is attempted only for a numeric id; other ids do nothing.
                case HandlerWhats.MSG_ROOM_CANCEL_BLACK_WHAT: {
                    String userId = (String) msg.obj;
                    try {
                        activity.mHttpManager.requestCancelBlackData(Long.valueOf(userId));
                    } catch (Exception e) {
                    }
                }
                break;
                // Close succeeded: clears the global flags, shows the end view with the close data
                // and tells the presenter.
                case HandlerWhats.MSG_ROOM_SHOW_CLOSE_WHAT: {
                    //关播成功
                    LiveConfig.isInLiveRoom = false;
                    LiveConfig.isLiving = false;
                    ExitLivingReport.setLivingStartTime(0L);
                    CloseRoomBean closeRoomBean = (CloseRoomBean) msg.obj;
                    activity.mClearRootLayout.setVisibility(View.GONE);
                    activity.mEndView.setVisibility(View.VISIBLE);
                    activity.mEndView.setCloseRoomData(closeRoomBean);
                    if (activity.mPresenter != null) {
                        activity.mPresenter.onCloseRoomSuccess();
                    }
                }
                break;
                // Push retry: reaching the limit ends the live with a network toast; otherwise the
                // push restarts unless the live ended or PK runs.
                case HandlerWhats.MSG_ROOM_PUSH_ONERROE_MESSAGE:
                    //重新推流，次数太多跳到断播页面
                    activity.mRePushNumber++;
                    if (activity.mRePushNumber >= activity.mMaxRePushNumber) {
                        activity.showLiveOverView();
                        ToastUtils.showCenterToast(R.string.toast_net_error, 1);
                        break;
                    }
                    if (activity.mStreamingManager != null && !activity.isExit && !activity.mInPk) {
                        activity.mStreamingManager.startStreaming(2);
                        activity.nConnectTimes++;
                    }
                    break;
                // Tells the server the host stepped out, with code 1 and a text; nothing is sent
                // without room data.
                case HandlerWhats.MSG_ROOM_HOST_LEFTING_MESSAGE: {
                    if (activity.mRoomData == null) {
                        return;
                    }
                    RequestParams.RequestMapInfo info = new RequestParams.RequestMapInfo();
                    info.put("roomId", activity.mRoomData.getRoomId());
                    info.put("code", 1);
                    info.put("content", activity.getString(R.string.host_step_out));
                    RequestBody body = RequestParams.getCanSendRequestParams(info);
                    activity.mHttpManager.requestPushInfoData(body);
                }
                break;
                // Same request with code 2 and the poor-network text.
                case HandlerWhats.MSG_ROOM_HOST_NET_ERROR_MESSAGE: {
                    if (activity.mRoomData == null) {
                        return;
                    }
                    RequestParams.RequestMapInfo info = new RequestParams.RequestMapInfo();
                    info.put("roomId", activity.mRoomData.getRoomId());
                    info.put("code", 2);
                    info.put("content", activity.getString(R.string.host_network_not_good));
                    QuLogUtils.e("QnHostLiveActivity", "主播当前网络不好---->");
                    RequestBody body = RequestParams.getCanSendRequestParams(info);
                    activity.mHttpManager.requestPushInfoData(body);
                }
                break;
                case HandlerWhats.MSG_ROOM_ADMIN_UPDATA_MESSAGE: {
                    boolean admin = (Boolean) msg.obj;
                    if (activity.mUserDialog != null)
                        activity.mUserDialog.upAdminView(admin);
                }
                break;
                // Pending duplicates are removed before the kick request is sent.
                case HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE: {
                    activity.mHandler.removeMessages(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                    //踢人完成后上传服务端
                    String uid = (String) msg.obj;
                    activity.mHttpManager.sendKickOutMessage(activity.roomId, uid);
                }
                break;
                case HandlerWhats.MSG_HOST_SHUTUP_RESULT:
                    activity.onShutUpResult((Boolean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRoomBattleInfoEvent updateRoomBattleInfoEvent) {
        // Stores only events with info, for setPkLayout.
        if (updateRoomBattleInfoEvent != null && updateRoomBattleInfoEvent.roomBattleInfo != null) {
            mRoomBattleInfo = updateRoomBattleInfoEvent.roomBattleInfo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteUserJoinChannel remoteUserJoinChannel) {
        // Layout moves happen only while the activity exists; displayRemoteView checks that
        // itself.
        QuLogUtils.k("[PK] 远端用户加入进来==" + "uid=" + remoteUserJoinChannel.uid + "==" + "#RemoteUserJoinChannel");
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
        // PK teardown order: remote view removed, single layout, local preview back, push
        // restarted and chat back to full screen.
        removeRemoteView();
        changeViewToSingle();
        setLocalPreviewView();
        if (mBattleBg != null) {
            mBattleBg.setVisibility(View.GONE);
        }
        asyncStartStreaming();
        setFullScreenMod();
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // mInPk is still true here, so collected troubles are committed before the flags are
        // cleared.
        if (startManager != null && startManager.getPushConfig() != null && startManager.getPushConfig().isPkLogEnable() && mInPk) {
            QuTroubleShooter.getInstance().commitTroubles("PK", true);
        }
        if (UqStreamingManager.isTurbo()){
            QuLogUploadUtils.uploadLogs(Logs.dir(),"Turbo-PK",true);
        }
        mInPk = false;
        BattleUtils.isPking = false;
    }

    /**
     * Gives the chat the height below the PK band. Example: a 2000-pixel parent with a 300 margin
     * and 810 height leaves 890.
     */
    private void setHalfScreenMod() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlPkContainer.getLayoutParams();
        if (params == null) {
            return;
        }
        View parent = (View) mFlPkContainer.getParent();
        if (parent == null) {
            return;
        }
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
        mVideoContenView.setHalfScreenMode(false, -1);
    }


    /**
     * The right pane is hidden only if it had children.
     */
    private void removeRemoteView() {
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

    /**
     * Empty text is ignored. The toast runs on the UI thread and is skipped if the activity is
     * gone.
     */
    private void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(() -> {
                if (ActivityUtils.checkActivityExist(this)) {
                    ToastUtils.showCenterToast(text, Toast.LENGTH_SHORT);
                }
            });
        }
    }


    /**
     * Delayed actions by tag: 100 ends the IM delay and 101 opens the chat input; other tags do
     * nothing.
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

    /**
     * The three reports share the broadcast page path and differ only in event and action.
     */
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

    /**
     * Works only when a view has focus, since its window token is needed.
     */
    public void hideSoftKeyboard() {
        if (this.getCurrentFocus() != null) {
            /**隐藏软键盘*/
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Any open rejoin dialog is closed first so only one exists. The dismiss listener clears the
     * field.
     */
    private void showRejoinChannelDialog(final Context context, final RoomBattleInfo roomBattleInfo) {
        if (mRejoinDialog != null && mRejoinDialog.isShowing()) {
            mRejoinDialog.dismiss();
            mRejoinDialog = null;
        }
        mRejoinDialog = new RejoinBattleDialog(context, com.valrotor.live.R.style.AlphaDialog);
        mRejoinDialog.setRoomBattleInfo(roomBattleInfo);
        mRejoinDialog.show();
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
        view.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int rule = inPk ? RelativeLayout.BELOW : RelativeLayout.ABOVE;
            int anchor = inPk ? com.valrotor.stream.R.id.pk_contain_layout : com.valrotor.stream.R.id.umv_live;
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
        // Below API 26 the lottery event is ignored.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        showLotteryDialog();
    }

    public void showLotteryDialog() {
        // Quick double taps are ignored; the treasure box is added as a fragment for this room and
        // host.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        TreasureBoxContainerFragment fragment = TreasureBoxContainerFragment.newInstance(roomId, QuAccountManager.getInstance().getUserId());
        getSupportFragmentManager().beginTransaction().add(fragment, "TreasureBoxContainerFragment").commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtUserEvent atUserEvent) {
        // The event's toString is used as the input text.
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
        // Without a start manager the new beauty is treated as on.
        IAppStartManager iAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (iAppStartManager != null) {
            return iAppStartManager.isOpenNewMeiyan();
        }
        return true;
    }

    private void showSettingLiveTimeGuide() {
        SettingStartLiveTimeGuideDialog guideDialog = new SettingStartLiveTimeGuideDialog(this);
        guideDialog.show();
    }

    /**
     * Routes the event through MESSAGE_CLOSE_ROOM so closing runs on the handler with its
     * finishing check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseLiveEvent event) {
        if (mHandler != null)
            mHandler.sendEmptyMessage(HandlerWhats.MESSAGE_CLOSE_ROOM);
    }

    /**
     * After room creation, loads extra room data: unclaimed red packets and the background image.
     */
    private void joinRoomExt(String roomId) {
        ApiManager.getInstance().getService(ApiService.class)
                .enterExtRoom(roomId)
                .compose(QuScheduler.composeThread())
                .compose(this.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<RoomExtInfo>() {
                    @Override
                    public void onNext(RoomExtInfo roomExtInfo) {
                        if (roomExtInfo.rewardPacketList != null)//有未领取的红包,弹出红包item
                        {
                            execHistoryRedReward(roomExtInfo.rewardPacketList);
                        }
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
        // Version 2 packets are added only while active and starting within 90 s. Example: now
        // 1,000,000, start 1,060,000, end 1,200,000 gives 60,000 and is added. Other versions
        // become chat messages.
        for (final RewardPacket rewardPacket : rewardPacketList) {
            if (rewardPacket.version != 2) {

                UqImMessage imMessage = IMLocalMsgFactory.createHistoryRedPacketMsg(rewardPacket);
                mVideoContenView.addChartMessage(imMessage);

            } else {
                long currTime = System.currentTimeMillis();
                if (mVideoContenView != null && mVideoContenView.getRewardPacket() != null && rewardPacket.endTime > currTime && (rewardPacket.startTime - currTime) < 90000L) {//红包未结束,并且开始时间距现在不超过90s
                    mVideoContenView.getRewardPacket().addNewRewardPacket(rewardPacket, roomId);
                }
            }
        }
        // Guest info is refreshed once after all packets, with status -1.
        if (mVideoContenView != null && mVideoContenView.getRewardPacket() != null)
            mVideoContenView.getRewardPacket().notifyRoomGuestInfo(null, -1, mRoomData.getRoomId());
    }

    /**
     * A missing extra gives null, not the empty default.
     */
    private String getPublishUrlFromIntent() {
        String result = "";
        Intent intent = this.getIntent();
        if (intent != null) {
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
        // The first match of the rank percent is wrapped in bold colored font for Html.fromHtml.
        // Example: "80%" becomes <b><font color="#FA9715">80%</font></b>.
        if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(rankPercent)) {
            result = result.replaceFirst(rankPercent, "<b><font color=\"#FA9715\">" + rankPercent + "</font></b>");
        }
        return result;
    }

    private String getRankPercentFromIntent() {
        Intent intent = this.getIntent();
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

    /**
     * The notice needs the edit flag and both title and description; the room avatar goes into a
     * CoverAuditMessage used as the notice.
     */
    private void checkShowFansMessage(RoomDataBean mRoomDataBean) {
        if (mRoomDataBean == null || mRoomDataBean.getIsShowEditFansName() == 0 || ObjectUtils.isEmpty(mRoomDataBean.getEditFansNameTitle()) || ObjectUtils.isEmpty(mRoomDataBean.getEditFansNameDesc())) {
            return;
        }
        CoverAuditMessage coverAuditMessage = new CoverAuditMessage();
        coverAuditMessage.setAnchorImage(mRoomDataBean.getAvatar());
        coverAuditMessage.setTitle(mRoomDataBean.getEditFansNameTitle());
        coverAuditMessage.setSubTitle(mRoomDataBean.getEditFansNameDesc());
        MessageNoticeManager.getInstance().receiveMessage(coverAuditMessage);
    }

    /**
     * Maps task ids to actions for the fans dialog, holding the activity weakly; unknown ids map
     * to -1 and do nothing.
     */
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
            // Ids Q10001 and Q10002 open the gift panel and Q10003 opens the chat input 200 ms
            // later. Each needs login first, otherwise the login page opens.
            switch (what) {
                case 2:
                    if (!QuAccountManager.getInstance().isLogin()) {
                        LoginUiKit.toLogin(activity);
                        break;
                    }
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


    /**
     * Stickers are bounded by the content view's sticker area, and the layout becomes visible on
     * the first sticker.
     */
    @BusUtils.Bus(tag = "ADD_STICKER", threadMode = BusUtils.ThreadMode.MAIN)
    public void addSticker(StickerConfig stickerConfig) {
        if (stickerConfig != null && mStickerLayout != null && mVideoContenView != null) {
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
        // Shown once per install; a tap removes it.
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
        // The first time, the UI guide shows, and tapping it opens the beauty guide. Later the
        // beauty guide is tried directly, and it too shows only once.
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

    /**
     * Holds the activity weakly, so the streaming manager's callback does not keep a closed
     * activity alive.
     */
    private static class ReportCallback implements UqStreamReport.Callback {
        private WeakReference<QnHostLiveActivity> activityRef;

        public ReportCallback(QnHostLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public QnHostLiveActivity getQnHostActivity() {
            return activityRef.get();
        }

        @Override
        public void report(String eventId, HashMap detail) {
            QnHostLiveActivity activity = getQnHostActivity();
            if (null != detail && null != activity) {
                // Each report is tagged with the engine flags; the event is sent even when detail
                // or the activity is null.
                detail.put("isTurbo", UqStreamingManager.isTurbo() ? "1" : "0");
                if (null != activity.mStreamingManager) {
                    detail.put("isTurboRtc", UqStreamingManager.getTurboRtcType() ? "1" : "0");
                }
            }
            ReportUtils.reportEventDelay("/page/live/broadcast", eventId, "show", detail);
        }

        /**
         * Priority is PK 1, then mic link 2, then pushing 0, and -1 otherwise. Example: PK while
         * pushing gives 1.
         */
        @Override
        public int states() {
            QnHostLiveActivity activity = getQnHostActivity();
            if (null != activity) {
                if (activity.mInPk) {
                    return 1;
                }
                if (activity.mMicLinking) {
                    return 2;
                }
                if (null != activity.mStreamingManager && activity.mStreamingManager.isStreaming()) {
                    return 0;
                }
            }
            return -1;
        }

        /**
         * 0 is returned when the activity or receiver is gone.
         */
        @Override
        public float getBatteryTemp() {
            QnHostLiveActivity activity = getQnHostActivity();
            if (activity != null && activity.mBatReceiver != null) {
                return activity.mBatReceiver.getCurTemp();
            }
            return 0;
        }
    }
}
