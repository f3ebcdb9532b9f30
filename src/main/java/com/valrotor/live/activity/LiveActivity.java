/*
 * Hosts a vertically swiped, in effect endless pager of live rooms in which one shared container
 * moves onto whichever page settles; it holds the video player, cover image, loading views and a
 * single reused RoomFragment. The room list, start index and paging parameters arrive through
 * ARouter injection. A page settling in the transformer drives loadVideoAndChatRoom, which posts
 * MESSAGE_START_PLAY to MyHandler to configure and start the player. Player info and error
 * callbacks update the loading UI and shared counters (state, flag, timestamps, per-room stay
 * seconds) that the periodic and one-off reports read. IM messages, network changes and phone-call
 * changes reach MyHandler, while battle and mic-link events come over two event buses.
 */
package com.valrotor.live.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvilin.presenter.HostBattlePresenter;
import com.galvilin.widget.PKContainLayout;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;
import com.valrotor.biz_basemodule.agora.AgoraManager;
import com.valrotor.biz_basemodule.im.UqIMManager;
import com.valrotor.biz_basemodule.im.msg.BattleEvent;
import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.EmptyCheckUtils;
import com.valrotor.biz_basemodule.utils.GsonUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.LongUtils;
import com.valrotor.biz_basemodule.utils.NetWorkUtil;
import com.valrotor.biz_basemodule.utils.OS;
import com.valrotor.biz_basemodule.utils.PermissionUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RxTimer;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.RoomListRequestParams;
import com.valrotor.common_define.beans.RoomRequestListBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.common_define.beans.pk.RoomBattleInfo;
import com.valrotor.common_define.enums.GuestRtcState;
import com.valrotor.common_define.event.AppFrontAndBackEvent;
import com.valrotor.common_define.event.ExitRoomInMicLinkEvent;
import com.valrotor.common_define.event.ExitRoomInWaitingMicLinkEvent;
import com.valrotor.common_define.event.MuteEvent;
import com.valrotor.common_define.event.RequestAudioPermissionSuccessEvent;
import com.valrotor.common_define.event.RtcConnectionEvent;
import com.valrotor.common_define.event.UpdatePkLayoutEvent;
import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.lib.imageloader.ImageUrlUtils;
import com.valrotor.live.R;
import com.valrotor.live.api.HttpRequestManager;
import com.valrotor.live.bean.event.CantJoinRoomEvent;
import com.valrotor.live.bean.event.JoinRoomErrorEvent;
import com.valrotor.live.liveroom.RoomViewModel;
import com.valrotor.live.liveroom.base.ControllerActivity;
import com.valrotor.live.receiver.NetworkConnectivityReceiver;
import com.valrotor.live.receiver.PhoneCallReceiver;
import com.valrotor.live.recharge.pay.PayService;
import com.valrotor.live.ui.fragment.RoomFragment;
import com.valrotor.live.voice.VoiceHelper;
import com.valrotor.live.widget.CustomViewPager;
import com.valrotor.live.widget.GuideView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.dialog.ErrorHintDialog;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.base.Log;

/**
 * The same path is used by startGuestLiveActivity and returned by getPage as the page name in
 * reports.
 */
@Route(path = "/page/live")
public class LiveActivity extends ControllerActivity {

    /**
     * Room ids for which the exit-with-follow dialog was already shown. It lives only as long as
     * this activity, and as a set it ignores repeated ids.
     */
    private final Set<String> showedExitWithFollowDialogRoomIdSet = new HashSet<>();


    /**
     * Static, so it is shared by every instance. showHostNetErrorLevel sets it, while a room load
     * and the MSG_ROOM_HOST_NET_ERROR_WHAT message clear it; showNetLoading reads it to pick the
     * tip text.
     */
    static public boolean isHostNetError = false;
    /**
     * Pager position of the room currently loaded, with -1 meaning none. transformPage compares it
     * with mCurrentItem so that a room loads once rather than on every transform callback.
     */
    int mRoomIndex = -1;
    @Autowired(name = "nav_arg_room_items")
    List<RoomItem> mRoomList;
    /**
     * Holds the raw list index until onViewCreated offsets it. After that it is a virtual pager
     * position, and the real index is mCurrentItem % mRoomList.size().
     */
    @Autowired(name = "nav_arg_room_index")
    int mCurrentItem;
    /**
     * Paging state for fetching more rooms: type selects the request, score is the next-page
     * cursor, and hasMore/isLastPage gate prefetching.
     */
    @Autowired(name = "nav_arg_room_request_list")
    RoomRequestListBean mRoomRequestListBean;

    CustomViewPager mViewPager;
    private FragmentManager mFragmentManager;
    /**
     * This is the inner PagerAdapter declared below, not the support-library base type.
     */
    PagerAdapter mPagerAdapter;
    private ViewGroup mRoomContainer;
    String TAG = "LiveActivity";

    /**
     * A single fragment instance is reused for every room; loadVideoAndChatRoom swaps its data
     * instead of creating new ones.
     */
    RoomFragment mFragment;
    private FrameLayout mFragmentContainer;
    PLVideoTextureView mVideoView;
    private ImageView mTagImg;
    LottieAnimationView mLoadingAnimationView;
    View mLoadingView;
    TextView mLoadingTips;
    private ImageView mLoadingImg;
    AnimationDrawable mLoaindAnimation;
    ImageView mCloseImg;
    ErrorHintDialog mErrorHintDialog;
    private GuideView mGuideView;
    private FrameLayout mVideoParentView;
    private FrameLayout mParterViewContainer;
    private FrameLayout mFlRemoteView;
    private RoomViewModel mRoomViewModel;
    private NetworkConnectivityReceiver mReceiver;
    private HttpRequestManager httpRequesNoHandle;

    /**
     * -1 means no peer; leaveChannel resets it.
     */
    private int peerUid2 = -1;

    boolean isHostLevel = false;


    /**
     * 每次进入房间第一次进入的时候要告知用户网络状态，后面就不再提示了，只在网络切换的时候提示
     */
    private boolean thisRoomFristJoin = true;
    /**
     * Numeric fps and bitrate from info code 20002, read by the 5-second tick report.
     */
    int curFps = 0;
    int curBitrate = 0;
    boolean getParam = false;
    /**
     * String forms of the same values, copied into buffering and stay reports.
     */
    String currentFPS = "0";
    String currentBitrate = "0";
    /**
     * True until the first playback start, so reportDelay measures the first frame from
     * onCreateTime and every later one from onPageSelectTime.
     */
    boolean firstReportDelay = true;
    /**
     * Room id of the page in view. Reports that go through roomHashMap are skipped while it is
     * empty.
     */
    String currentRoomId = "";
    String cdnIP = "";

    private long onCreateTime;//首次渲染时间
    private long onPageSelectTime;//上下切换时间
    /**
     * One timer per buffering episode; it snapshots the buffering duration into preferences every
     * second until reportPlayerCarton or onViewDestroyed stops it.
     */
    RxTimer buffringTimer;
    /**
     * Zero means no buffering episode is open; reportPlayerCarton checks it and resets it to zero.
     */
    long onBufferingStartTime;
    /**
     * Last audio and video timestamps from info codes 10005 and 10004. avStampDiffMax keeps the
     * largest gap above 200 within the current 5-second tick window.
     */
    int aTimeStamp = 0;
    int vTimeStamp = 0;
    int avStampDiff = 0;
    int avStampCount = 0;
    int avStampDiffMax = 0;
    boolean isLogBuriedpoint = true;
    int state = 0;//0-正常，1-卡顿
    /**
     * The value the next tick reports. It is latched to 1 by a buffering timeout and then reset to
     * state after each tick, so a stall that ended mid-window is still reported once.
     */
    int flag = 0;//0-正常，1-卡顿
    private String strURL = "";
    private String sdkVer = "uqv1.2";
    Timer BuriedpointTimer;
    /**
     * New random id for each play start, copied into reports so events from one session can be
     * grouped.
     */
    private String strUUID = "";
    /**
     * Set on each play start; the reports compute their dur field in seconds from it.
     */
    long startPlayTime = 0;
    /**
     * Seconds watched per room id that are not yet merged into the "localMap" preference;
     * saveToLocal moves them out and clears the map.
     */
    private HashMap<String, Integer> integerHashMap = new HashMap<>(16);

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.d("heipin", "onError errorCode:" + errorCode);
            boolean isNeedReconnect = false;
            switch (errorCode) {
                // Code -3 is handled as an IO error: it returns false at once with no report,
                // dialog or stop.
                case -3:
                    // IO 错误不弹窗
                    return isNeedReconnect;
                default:
                    break;
            }
            // Every other code is reported, then shown in a dialog unless the activity is
            // finishing, and the stay counting is then stopped; the listener returns true for
            // these codes.
            reportPlayerError(errorCode);
            if (LiveActivity.this != null){
                if (!LiveActivity.this.isFinishing()){
                    Log.e("debug", "begin 播放错误,errorCode:" + errorCode);
                    mErrorHintDialog = new ErrorHintDialog(LiveActivity.this);
                    mErrorHintDialog.setContent("播放错误,errorCode:" + errorCode);
                    mErrorHintDialog.setConfirm("确定");
                    mErrorHintDialog.show();
                }
            }
            stopRecord();
            Log.e("debug", "end 播放错误,errorCode:" + errorCode);
            return true;
        }
    };
    /**
     * Created with the field initializers, so it exists before onViewCreated registers it with the
     * IM manager and the receivers.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Called from MESSAGE_START_PLAY before each new stream path, so the AVOptions and all
     * listeners are rebuilt on every room switch.
     */
    public void initPlayer() {
        options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 0);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        String[] announceConfig = {"publish.live.example", "rtmp.live.example"};
        options.setStringArray("domain-list", announceConfig);
        // The player's log level is set only when the "key_qiniu_log" preference is true.
        if(SPUtils.getInstance().getBoolean("key_qiniu_log",false)){
            options.setInteger("log-level", 0);
        }
        options.setInteger("fast-open", 1);
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setAVOptions(options);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtil.D(TAG, "onCompletion =========== mRoomIndex = " + mRoomIndex);
                stopRecord();
            }
        });
        mVideoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int w, int h) {
                mRatio = w + "X" + h;
                LogUtil.D("onVideoSizeChanged, width: "+ w + ", height:" + h);
                // A stream whose height/width ratio lies within 0.05 of 1.778 counts as full
                // screen. For example 1080x1920 gives 1.7778 and is full, while 640x480 gives 0.75
                // and takes the half-screen layout.
                final boolean isFullScreenMod = Math.abs(h *1.0f / w - 1.778) < 0.05;
                if (isFullScreenMod) {
                    mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    setFullScreenMod();
                    // Full-screen mode also clears the PK overlay and the battle flag.
                    hidePkLayout();
                    LogUtil.D("fullScreenMod w:" + w + " h:" + h);
                } else {
                    mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    setHalfScreenMod();
                    LogUtil.D("halfScreenMod w:" + w + " h:" + h);
                }
            }
        });
    }

    public static void startGuestLiveActivity(Context context, List<RoomItem> items, int current, RoomRequestListBean requestParams) {
        // Navigates only when the network is available; otherwise it shows a bottom toast.
        // withObject serializes the list and the bean, which is why the injector parses them back
        // from JSON strings.
        if (NetWorkUtil.isNetWorkAvailable(context)) {
            ARouter.getInstance().build("/page/live").withObject("nav_arg_room_items", items)
                    .withInt("nav_arg_room_index", current).withObject("nav_arg_room_request_list", requestParams).navigation(context);
        } else {
            ToastView.showBottomToast(context, "网络不给力", 0);
        }
    }

    public boolean isShowedExitWithFollowDialog(@NonNull String roomId) {
        // Lets the fragment show the exit-with-follow dialog at most once per room during this
        // activity's life.
        return showedExitWithFollowDialogRoomIdSet.contains(roomId);
    }

    public void saveShowedExitWithFollowDialog(@NonNull String roomId) {
        showedExitWithFollowDialogRoomIdSet.add(roomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected list can be null if its extra was missing or no SerializationService
        // exists, and later code calls size and isEmpty on it.
        if (mRoomList == null) {
            mRoomList = new ArrayList<>();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch through the same route delivers the list as a JSON string extra, parsed here
        // with GsonUtils; the index defaults to 0.
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            mCurrentItem = bundle.getInt("nav_arg_room_index", 0);
            String items = bundle.getString("nav_arg_room_items");
            List<RoomItem> roomItems = GsonUtils.jsonToList(items, RoomItem.class);
            // The list is replaced only when the new one is not empty; otherwise the old rooms
            // stay and only the index changes.
            if(!DataUtils.isEmpty(roomItems) && mRoomList!=null){
                mRoomList.clear();
                mRoomList.addAll(roomItems);
                // With one room, page 0 is already mRoomIndex 0, so transformPage would skip it.
                // Resetting mRoomIndex to -1 forces the new room to load.
                if(mCurrentItem == 0 && mRoomList!=null && mRoomList.size()==1){
                    mRoomIndex = -1;
                }
            }
        }
        mViewPager.setCurrentItem(mCurrentItem,false,true);
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        // Taken here, in the layout request, as the start time of the first-frame delay that
        // reportDelay measures.
        onCreateTime = System.currentTimeMillis();
        return R.layout.host_room_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Runs after the layout is set; mRoomList and mCurrentItem must be ready before initView
        // builds the pager.
        mViewPager = (CustomViewPager) this.findViewById(R.id.view_pager);
        UserManager.getInstance().setLive(false);
        if (mRoomList == null) {
            mRoomList = new ArrayList<>();
        }
        // A negative injected index is clamped to the first room.
        if (mCurrentItem < 0) {
            mCurrentItem = 0;
        }
        if (!EmptyCheckUtils.isListEmpty(mRoomList) && mRoomList.size() > mCurrentItem) {
            RoomItem item = mRoomList.get(mCurrentItem);
            if (item != null && item.getRoomData() != null) {
                currentRoomId = item.getRoomData().roomId;
            }
            // Moves the start far from position 0 so the user can swipe both ways. With 3 rooms
            // and index 1, mCurrentItem becomes 3001, and 3001 % 3 = 1 still selects the same
            // room.
            mCurrentItem += mRoomList.size()*1000;
        }
        // Keeps the screen on while the activity's window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        // Two buses are registered: the io.rong one and greenrobot's, whose handlers here are the
        // @Subscribe methods. Both are unregistered in onViewDestroyed.
        EventBus.getDefault().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CantJoinRoomEvent event) {
        // The failure is re-posted as a JoinRoomErrorEvent carrying the same message and code
        // before the room page closes.
        EventBus.getDefault().post(new JoinRoomErrorEvent(event.message, event.code));
        finish();
    }


    /**
     * Latest battle info from UpdatePkLayoutEvent; setPKLayout reads it whenever half-screen mode
     * or a new event redraws the overlay.
     */
    private RoomBattleInfo roomBattleInfo;
    private boolean mInBattleStatus = false;
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdatePkLayoutEvent event) {
        roomBattleInfo = event.roomBattleInfo;
        // Battle mode is entered only when the info names a fromUser; otherwise the event changes
        // nothing visible.
        if(roomBattleInfo!=null && roomBattleInfo.fromUser!= null){
            mInBattleStatus = true;
            setPKLayout();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BattleEvent event) {
        LogUtils.w("onEventMainThread BattleEvent, action is:" + event.action + ", mInBattleStatus:" + mInBattleStatus);
        switch (event.action) {
            // "battleReady" has no break: after hiding the H5 activity view it runs the same
            // status check as the cases below.
            case "battleReady":
                if (mFragment != null && mFragment.mVideoContenView != null) {
                    mFragment.mVideoContenView.hideH5RoomActivity();
                }
            case "battleStart":
            case "battleResult":
            case "battleScore":
            case "battleSyncTime":
                // The PK status is queried only while not in battle, so once an
                // UpdatePkLayoutEvent sets mInBattleStatus these actions stop triggering requests.
                if (!mInBattleStatus) {
                    checkPKStatus();
                }
                break;
            case "battleFinish":
                // A finish only clears the flag and shows the finish view; the PK layout itself is
                // hidden by hidePkLayout.
                mInBattleStatus = false;
                if (mFragment != null && mFragment.mVideoContenView != null) {
                    mFragment.mVideoContenView.ShowH5RoomPkFinish();
                }
                break;
            default:
                break;
        }
    }

    public void initView() {
        // The view model is scoped to this activity through ViewModelProviders.
        mRoomViewModel = ViewModelProviders.of(this)
                .get(RoomViewModel.class);
        // Lets the IM manager deliver messages such as MESSAGE_ARRIVED to MyHandler; it is removed
        // again in onViewDestroyed.
        UqIMManager.getInstance().addMessageHandler(mHandler);

        mFragmentManager = getSupportFragmentManager();
        mPagerAdapter = new PagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracks the position during scrolling, because transformPage compares each page's
                // id with mCurrentItem to find the page being settled on.
                mCurrentItem = position;
                LogUtil.D(TAG," onPageScrolled = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The stay time and stay counters of the room being left are flushed before
                // currentRoomId moves to the new room.
                stopRecord();
                saveToLocal();
                onPageSelectTime = System.currentTimeMillis();
                if (mRoomList == null || mRoomList.isEmpty()) {
                    return;
                }
                // Maps the virtual position back to a list index; for example, position 20015 with
                // 20 rooms gives room 15.
                int realPosition = position % mRoomList.size();
                if (mRoomList.size() > realPosition) {
                    RoomItem roomItem = mRoomList.get(realPosition);
                    if (roomItem != null && roomItem.roomData != null) {
                        currentRoomId = roomItem.roomData.roomId;
                        reportShow(roomItem.roomData.roomId);
                        LogUtil.D(TAG," onPageSelected = " + roomItem.roomData.roomId);
                    }
                }
            }
        });
        // Applies the offset start position chosen in onViewCreated.
        mViewPager.setCurrentItem(mCurrentItem);

        // The shared room container is inflated once without a parent, and loadVideoAndChatRoom
        // later attaches it to whichever page settles.
        mRoomContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_room_container, null);
        mFragmentContainer = (FrameLayout) mRoomContainer.findViewById(R.id.fragment_container);

        mVideoView = (PLVideoTextureView) mRoomContainer.findViewById(R.id.VideoView);
        mVideoParentView = (FrameLayout) mRoomContainer.findViewById(R.id.video_content_id);
        mFlRemoteView = (FrameLayout) mRoomContainer.findViewById(R.id.fl_remote_agora_view);
        halfHeadBgView = (ImageView) mRoomContainer.findViewById(R.id.video_content_half_head_bg);
        mParterViewContainer = (FrameLayout) mRoomContainer.findViewById(R.id.parter_view_container);
        mLoadingView = mRoomContainer.findViewById(R.id.room_loading_id);
        mLoadingImg = (ImageView) mRoomContainer.findViewById(R.id.loading_img);
        mLoadingTips = (TextView) mRoomContainer.findViewById(R.id.loading_text_id);//超时界面
        mTagImg = (ImageView) mRoomContainer.findViewById(R.id.img_bg_id);

        mLoadingImg.setImageResource(R.drawable.dialog_net_loading);
        mLoaindAnimation = (AnimationDrawable) mLoadingImg.getDrawable();
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);

        mCloseImg = (ImageView) mRoomContainer.findViewById(R.id.bt_close);

        mGuideView = (GuideView) mRoomContainer.findViewById(R.id.room_guide_id);
        mGuideView.setShowType(GuideView.ShowType.LIVE_RIGHT_FLIP);

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When setShowType returns 0 the click ends here, and playback and the activity
                // stay open.
                if (mGuideView.setShowType(GuideView.ShowType.LIVE_UPDOWN_FLIP) == 0) {
                    return;
                }
                mVideoView.stopPlayback();
                finish();
            }
        });

        mLoadingView.setVisibility(View.GONE);

        mLoadingAnimationView = (LottieAnimationView) mRoomContainer.findViewById(R.id.lottie_loading);
        // Lottie loading animation; setLottieAnimation swallows a failure to load the raw
        // resource.
        setLottieAnimation(mLoadingAnimationView, R.raw.loading);
        mLoadingAnimationView.setVisibility(View.GONE);
        mLoadingAnimationView.useHardwareAcceleration();


        mLoadingTips.setText(R.string.loading_tips);
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                LogUtil.D(TAG, "transformPage = " + position);
                ViewGroup viewGroup = (ViewGroup) view;
                // A page moving off screen (negative position) that is not the current one loses
                // its room container child, and playback stops with the stay time reported.
                if (position < 0 && viewGroup.getId() != mCurrentItem) {
                    View room = viewGroup.findViewById(R.id.room_container);
                    // The player is looked up inside the shared container, not inside the page
                    // being transformed.
                    PLVideoTextureView videoTextureView = (PLVideoTextureView) mRoomContainer.findViewById(R.id.VideoView);
                    if (room != null && room.getParent() != null && room.getParent() instanceof ViewGroup) {
                        ((ViewGroup) room.getParent()).removeView(room);
                        videoTextureView.stopPlayback();
                        liveEvent();
                    }
                }
                // Loads only when the current page is fully settled (position exactly 0) and is
                // not already the loaded one; mRoomIndex makes the repeated callbacks idempotent.
                if (viewGroup.getId() == mCurrentItem && position == 0 && mCurrentItem != mRoomIndex) {
                    if (mRoomContainer.getParent() != null && mRoomContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
                        mVideoView.stopPlayback();
                        liveEvent();
                    }
                    loadVideoAndChatRoom(viewGroup, mCurrentItem);

                    // Prefetches when the user reaches the fifth room from the end. For example,
                    // with 20 rooms this fires at real index 15, provided the bean still reports
                    // more pages.
                    if (!mRoomList.isEmpty()
                            && mCurrentItem%mRoomList.size() == mRoomList.size() - 5
                            && mRoomRequestListBean != null
                            && (mRoomRequestListBean.hasMore || !mRoomRequestListBean.isLastPage)) {
                        // Type 1 pages a tab list from its URL, type 3 pages the recommendation
                        // list; other types never fetch more.
                        if (mRoomRequestListBean.type == 1) {
                            requestMore();
                        } else if (mRoomRequestListBean.type == 3) {
                            requestRecommendMore();
                        }
                    }
                }
            }
        });
        initPlayer();
        // The receiver gets the handler so connectivity and call broadcasts arrive as handler
        // messages on the main thread.
        mReceiver = new NetworkConnectivityReceiver(mHandler);
        IntentFilter netWorkFilter = new IntentFilter();
        netWorkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        netWorkFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(mReceiver, netWorkFilter);
        registerCallReceiver();
        // A tick report every 5 s after an initial 5 s. It runs on the Timer's own thread and is
        // cancelled in closeVideo and onViewDestroyed.
        BuriedpointTimer = new Timer();//主定时器
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                reportCurState();
            }
        };
        BuriedpointTimer.schedule(timerTask, 5000, 5000);
    }

    private PhoneCallReceiver mCallReceiver;

    /**
     * 注册电话来电监听
     */
    public void registerCallReceiver() {
        // Registered as a call-state listener and kept in mCallReceiver so onViewDestroyed can
        // detach it with LISTEN_NONE.
        PhoneCallReceiver callReceiver = new PhoneCallReceiver(mHandler);
        mCallReceiver = callReceiver;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(callReceiver, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public boolean showGuideView() {
        // Reports whether setShowType returned 0, the same check the close button uses to stop
        // before closing.
        return mGuideView.setShowType(GuideView.ShowType.LIVE_UPDOWN_FLIP) == 0;
    }

    public void closeVideo() {
        // Stops the periodic tick reports before leaving.
        if(BuriedpointTimer!=null){
            BuriedpointTimer.cancel();
        }

        // During an active or pending mic link, closing only posts an event, so the activity is
        // not finished here; otherwise playback stops and the activity finishes.
        if (mVoiceConnecting) {
            EventBus.getDefault().post(new ExitRoomInMicLinkEvent());
        } else if (mWaitingVoiceConnection) {
            EventBus.getDefault().post(new ExitRoomInWaitingMicLinkEvent());
        } else {
            finishSelf();
        }
    }

    public void finishSelf() {
        if(mVideoView!=null){
            mVideoView.stopPlayback();
        }
        finish();
    }

    final void hideCoverImageWithAnimation() {
        if (mTagImg != null) {
            // Fades the cover from opaque to transparent over 300 ms, and setFillAfter keeps the
            // faded state after the animation ends.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f); //定义动画播放方式为淡出
            animation.setFillAfter(true); //动画结束后将图片停留在最后一帧
            animation.setDuration(300);
            mTagImg.startAnimation(animation);
        }
    }

    /**
     * Rebuilt by each initPlayer call.
     */
    private AVOptions options;

    /**
     * Last reported video size as "WxH", shown with fps and bitrate in the fragment's overlay.
     */
    String mRatio = "";

    /**
     * 房间切换逻辑
     */
    private void loadVideoAndChatRoom(ViewGroup roomItemContainer, int position) {
        //load videoView and chat room
        if (mRoomList.isEmpty()) {
            // With no rooms there is nothing to load.
            return;
        }
        // The fragment is created once, for the first room loaded.
        if (mFragment == null) {
            mFragment = RoomFragment.newInstance(mRoomList.get(position % mRoomList.size()));
        }
        // Once attached, the fragment leaves its old room before taking the new room's data; on
        // the first load it is added instead.
        if (mFragment.isAdded()) {
            mFragment.exitRoom();
            mFragment.setData(mRoomList.get(position % mRoomList.size()));
        } else {
            mFragmentManager.beginTransaction().add(mFragmentContainer.getId(), mFragment).commitAllowingStateLoss();
        }
        // Clears host state left from the previous room and cancels its pending timeouts, so a
        // late message cannot act on the new room.
        isHostNetError = false;
        isHostLevel = false;
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_HOST_LEVEL_WHAT);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_NET_ERROR_WHAT);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_LOADING_WHAT);
        // The spinner shows only if playback has not started within 500 ms; info code 3 removes
        // this message.
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MSG_ROOM_HOST_LOADING_WHAT, 500);

        mFragment.hideContenView();

        mLoadingTips.setText(R.string.loading_tips);

        // The previous room's background is dropped before the new cover is loaded.
        halfHeadBgView.setBackground(null);
        LogUtil.W("halfHeadBgView = " + halfHeadBgView + "setBackground: null");
        // Prefers the server's blurred anchor image, then a blurred form of the avatar, then the
        // default drawable. Both cover views get the image.
        RoomItem roomItem = mRoomList.get(mCurrentItem%mRoomList.size());
        String blurAnchorImage = roomItem.anchorData.formatBlurAnchorImage;
        if (!TextUtils.isEmpty(blurAnchorImage)) {
            ImageLoader.load(blurAnchorImage, R.drawable.lx_live_bg_default, mTagImg);
            // Multiplying by black with alpha 0xb3 darkens the half-screen background behind the
            // video.
            halfHeadBgView.setColorFilter(0xb3000000, PorterDuff.Mode.MULTIPLY);

            ImageLoader.load(blurAnchorImage, halfHeadBgView);
            LogUtil.W("halfHeadBgView = " + halfHeadBgView + "setBackground: " + blurAnchorImage);
        } else {
            String avatar = roomItem.anchorData.anchorImage;
            if (!TextUtils.isEmpty(avatar)) {
                String blurImg = ImageUrlUtils.formatImageUrlWithBlur(avatar);
                ImageLoader.load(blurImg, R.drawable.lx_live_bg_default, mTagImg);
                halfHeadBgView.setColorFilter(0xb3000000, PorterDuff.Mode.MULTIPLY);
                ImageLoader.load(blurImg, halfHeadBgView);
                LogUtil.W("halfHeadBgView = " + halfHeadBgView + "setBackground(anchorImg): " + blurImg);
            } else {
                mTagImg.setImageResource(R.drawable.lx_live_bg_default);
            }
        }
        mTagImg.setVisibility(View.VISIBLE);
        mCloseImg.setVisibility(View.VISIBLE);
        // Posts the start of playback to the handler rather than starting it directly.
        loadVideo(position);
        mVideoView.setVisibility(View.VISIBLE);
        // The single container is detached from its old page if needed, then added to the settled
        // page.
        if (mRoomContainer.getParent() == null) {
            roomItemContainer.addView(mRoomContainer);
        } else {
            ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
            roomItemContainer.addView(mRoomContainer);
        }
        // Marks this position as loaded so later transform callbacks do not reload it.
        mRoomIndex = position;
        // Restarts the stay clock that liveEvent measures from.
        start = System.currentTimeMillis();
        checkPKStatus();

    }

    private void checkPKStatus() {
        LogUtils.w("checkPKStatus, current room id:" + currentRoomId);
        // The request manager is created once, with null arguments, and then reused for every
        // status check.
        if (httpRequesNoHandle == null) {
            httpRequesNoHandle = new HttpRequestManager(null, null);
        }
        httpRequesNoHandle.checkPk(currentRoomId);
    }

    private void hidePkLayout() {
        if (mFragment != null && mFragment.mVideoContenView != null) {
            // Shows the finish view and hides the PK layout, then restores the guest RTC view that
            // setPKLayout hides.
            mFragment.mVideoContenView.ShowH5RoomPkFinish();
        }
        PKContainLayout pkLayout = (PKContainLayout) findViewById(R.id.pk_contain_layout);
        ViewUtils.setGone(pkLayout, true);
        mInBattleStatus = false;
        if (mFragment != null) {
            mFragment.updateGuestRtcViewVisibleStatus(true);
        }
    }

    private void setPKLayout() {
        LogUtil.W("setPKLayout");
        PKContainLayout pkContainLayout = (PKContainLayout) findViewById(R.id.pk_contain_layout);
        // Without battle info or a fromUser the PK layout is just hidden.
        if (roomBattleInfo == null || roomBattleInfo.fromUser == null) {
            ViewUtils.setGone(pkContainLayout, true);
            LogUtils.w("setPKLayout  roomBattleInfo == null or roomBattleInfo.fromUser == null");
            return;
        }

        LogUtils.w("setPKLayout  roomBattleInfo" + roomBattleInfo.toString());
        if (mVideoView == null) {
            LogUtils.w("setPKLayout  mVideoView == null ");
            return;
        }
        // Reads the player's current layout params, which the half or full mode set. In full mode
        // width and height are the MATCH_PARENT constant rather than pixels.
        ViewGroup.MarginLayoutParams mVideoViewlayoutParams = (ViewGroup.MarginLayoutParams) mVideoView.getLayoutParams();
        int videoWidth = mVideoViewlayoutParams.width;
        int videoHeight = mVideoViewlayoutParams.height;
        int topMargin = mVideoViewlayoutParams.topMargin;

        if (pkContainLayout == null) {
            LogUtils.w("setPKLayout  pkContainLayout == null ");
            return;
        }
        if (mFragment != null && mFragment.mVideoContenView != null) {
            mFragment.mVideoContenView.hideH5RoomActivity();
        }
        LogUtils.w("setPKLayout  mVideoView ==> width = " + videoWidth + "   height" + videoHeight + "   topMargin = " + topMargin);


        pkContainLayout.initData(LongUtils.getLong(roomBattleInfo.anchorId), false);
        // Resizing is posted so it runs after the layout pass has measured the PK layout.
        pkContainLayout.post(() -> pkContainLayout.resetLayout(videoWidth, videoHeight, topMargin));
        pkContainLayout.setBattleSituation(roomBattleInfo);
        pkContainLayout.setPKUserInfo(roomBattleInfo.fromUser, LongUtils.getLong(roomBattleInfo.anchorId));
        // Both sides of the battle are set, each against the anchor id.
        pkContainLayout.setPKUserInfo(roomBattleInfo.toUser, LongUtils.getLong(roomBattleInfo.anchorId));
        if (halfHeadBgView != null) {
            // 设置默认的背景图
            halfHeadBgView.setImageBitmap(null);
            // The blurred image is cleared and a fixed PK background is used while the battle
            // lasts.
            halfHeadBgView.setBackgroundResource(R.drawable.bg_pk_root);
        }

        if (mFragment != null) {
            // Hides the guest RTC view while the PK layout is shown.
            mFragment.updateGuestRtcViewVisibleStatus(false);
        }


        LogUtils.w("halfHeadBgView = " + halfHeadBgView + "setImageResource: bg_pk_root");


    }

    private void setHalfScreenMod() {
        FrameLayout.LayoutParams layoutParams = getHalfLayoutParams();
        // Returns early when the player has no parent to measure against.
        if (layoutParams == null) {
            return;
        }
        mVideoView.setLayoutParams(layoutParams);
        // In half-screen mode an ongoing battle is redrawn at the new video size.
        if(mInBattleStatus){
            setPKLayout();
        }
        FrameLayout mVideoParentView = (FrameLayout) mVideoView.getParent();
        if (mVideoParentView == null) {
            return;
        }
        // Space below the video. For example, a parent 1920 px tall with top margin 360 and height
        // 810 leaves 1920 - 1170 = 750 px, which goes to the fragment.
        int videoViewBottomHeight = layoutParams.topMargin + layoutParams.height;
        int topSpaceHeight = mVideoParentView.getHeight() - videoViewBottomHeight;
        if (mFragment != null) {
            mFragment.setHalfScreenMode(true, topSpaceHeight);
        }
    }

    private void setFullScreenMod() {
        mVideoView.setLayoutParams(getFullLayoutParams());
        if (mFragment != null) {
            // -1 tells the fragment there is no free-space height in full-screen mode.
            mFragment.setHalfScreenMode(false, -1);
        }
    }

    private FrameLayout.LayoutParams halfLayoutParams;
    private FrameLayout.LayoutParams fullLayoutParams;
    private ImageView halfHeadBgView;

    @Nullable
    private FrameLayout.LayoutParams getHalfLayoutParams() {
        // Computed once from the parent's size at the first call and then reused for every later
        // half-screen switch.
        if (halfLayoutParams != null) {
            return halfLayoutParams;
        }
        FrameLayout mVideoParentView = (FrameLayout) mVideoView.getParent();
        if (mVideoParentView == null) {
            return null;
        }
        int parentWidth = mVideoParentView.getWidth();
        // Half-screen video is 4:3 at full width. For example, a 1080 px wide parent gives 810 px.
        int layoutHeight = parentWidth * 3 / 4;
        int parentHeight = mVideoParentView.getHeight();
        int topSafeArea = getResources().getDimensionPixelSize(R.dimen.dip120);
        // The video is centred in the upper half below a top margin of dip120 when room allows.
        // For example, with a parent 720 wide and 2400 tall and a 240 px margin, the height is 540
        // and 1200 - 240 = 960 is free, so the margin becomes (960 - 540) / 2 + 240 = 450.
        int otherSpaceHeight = parentHeight / 2 - topSafeArea;
        if (otherSpaceHeight > layoutHeight) {
            topSafeArea = (otherSpaceHeight - layoutHeight) / 2 + topSafeArea;
        }
        halfLayoutParams = new FrameLayout.LayoutParams(parentWidth, layoutHeight);
        halfLayoutParams.topMargin = topSafeArea;
        halfLayoutParams.gravity = Gravity.TOP;
        return halfLayoutParams;
    }

    private FrameLayout.LayoutParams getFullLayoutParams() {
        if (fullLayoutParams != null) {
            return fullLayoutParams;
        }
        fullLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return fullLayoutParams;
    }

    private void loadVideo(int position) {
        if (!DataUtils.isEmpty(mRoomList)) {
            // The virtual position maps to a room by modulo; rooms with no data do not start
            // playback.
            int realPosition = position % mRoomList.size();
            if (mRoomList.get(realPosition) != null && mRoomList.get(realPosition).roomData != null) {
                strURL = mRoomList.get(realPosition).roomData.playUrl;

                if (mHandler != null) {
                    // The URL travels as the message object, and MESSAGE_START_PLAY stores it back
                    // into strURL.
                    Message message = mHandler.obtainMessage(HandlerWhats.MESSAGE_START_PLAY);
                    message.obj = strURL;
                    mHandler.sendMessage(message);
                }

            }
        }
    }

    public void leaveChannel() {
        // Restores the normal player after a mic link: the partner views are removed and hidden
        // and playback restarts.
        mVideoParentView.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        mParterViewContainer.removeAllViews();
        mVideoView.start();
        mParterViewContainer.setVisibility(View.GONE);
        mParterViewContainer.removeAllViews();
        if (peerUid2 != -1) {
            peerUid2 = -1;
        }
        // Assumes the fragment exists, as it does after any room has loaded.
        mFragment.hideLianMai();
    }

    public void stopPlay() {
        // Hides the close button and both pauses and stops the player.
        mCloseImg.setVisibility(View.GONE);
        mVideoView.pause();
        mVideoView.stopPlayback();
    }

    public void showHostLevel() {
        isHostNetError = false;
        // Re-shows the host-level tip only when the loading view is hidden or shows other text. A
        // repeat call within the same display does not reset the 5 s timer that clears
        // isHostLevel.
        if (mLoadingView.getVisibility() == View.GONE || !mLoadingTips.getText().equals(getResources().getString(R.string.loading_level_tips))) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoaindAnimation.start();
            isHostLevel = true;
            mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_HOST_LEVEL_WHAT);
            Message msg = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_HOST_HOST_LEVEL_WHAT);
            mHandler.sendMessageDelayed(msg, 5000);
            mLoadingTips.setText(getResources().getString(R.string.loading_level_tips));
        }
    }

    public void showHostNetErrorLevel() {
        // Runs once per error window: the static flag blocks repeats until MyHandler clears it 120
        // s later or a new room loads.
        if (!isHostNetError) {
            isHostNetError = true;
            mLoadingView.setVisibility(View.VISIBLE);
            mLoaindAnimation.start();
            mLoadingTips.setText(getResources().getString(R.string.loading_host_net_tips));
            mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_NET_ERROR_WHAT);
            Message msg402 = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_HOST_NET_ERROR_WHAT);
            mHandler.sendMessageDelayed(msg402, 120 * 1000);
        }
    }

    @Override
    protected void onViewDestroyed() {
        if (BuriedpointTimer != null) {
            BuriedpointTimer.cancel();
        }
        mVideoView.stopPlayback();
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        if (mCallReceiver != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(mCallReceiver, PhoneStateListener.LISTEN_NONE);
            }
            mCallReceiver = null;
        }
        stopBuffringTimer();
        // The player listener fields are nulled here after teardown.
        mOnInfoListener = null;
        mOnErrorListener = null;
        UqIMManager.getInstance().removeMessageHandler(mHandler);
        mHandler.removeMessages(HandlerWhats.MESSAGE_ARRIVED);
        // Drops every pending message, including the delayed loading, buffering and host timeouts.
        mHandler.removeCallbacksAndMessages(null);
        RongIM.setConversationListBehaviorListener(null);
        PayService.getInstance().release();
        liveEvent();
    }

    @Override
    public void onBackPressed() {
        // Back first closes any dialog or popup the fragment has open; it leaves the activity only
        // when none is showing.
        if (mFragment != null) {
            if (mFragment.isShowAttentionDialog()) return;
            if (mFragment.isShowDrawGift()) return;
            if (mFragment.isShowSuperDialog()) return;
            if (mFragment.isShowInfoDialog()) return;
            if (mFragment.isShowListPopWindow()) return;
        }
        super.onBackPressed();
    }

    public void showNetLoading() {
        // No network tip is shown while a mic link is connecting.
        if (mVoiceConnecting){
            return;
        }
        mLoaindAnimation.stop();
        mLoadingView.setVisibility(View.VISIBLE);
        // The static host-error flag decides whether the tip blames the host's network or the
        // viewer's.
        if (!isHostNetError) {
            mLoadingTips.setText(getResources().getString(R.string.net_error_tips));
        } else {
            mLoadingTips.setText(getResources().getString(R.string.loading_host_net_tips));
        }
        mLoaindAnimation.start();
    }

    public void showWaitLoading() {
        // Cancels any running animation first so the loading animation restarts from the
        // beginning.
        mLoadingAnimationView.cancelAnimation();
        mLoadingAnimationView.setVisibility(View.VISIBLE);
        mLoadingAnimationView.playAnimation();
    }

    public void hideWaitLoading() {
        mLoadingAnimationView.clearAnimation();
        mLoadingAnimationView.setVisibility(View.GONE);
    }

    private void setLottieAnimation(LottieAnimationView animationView, @RawRes int id) {
        // A missing view or a resource that fails to load leaves the animation unset instead of
        // throwing.
        if (animationView == null) {
            return;
        }
        try {
            animationView.setAnimation(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                // Code 3 is handled as playback start: the open delay is reported, per-second stay
                // counting begins, and all loading views and the cover fade away.
                case 3:
                    LogUtil.D(TAG, "\u5f00\u59cb\u64ad\u653e\uff1a" + mRoomIndex);
                    reportDelay();
                    recordStay();
                    state = 0;
                    isHostLevel = false;
                    mHandler.removeMessages(HandlerWhats.MSG_ROOM_HOST_LOADING_WHAT);
                    mLoaindAnimation.stop();
                    mLoadingView.setVisibility(View.GONE);
                    hideWaitLoading();
                    hideCoverImageWithAnimation();
                    mCloseImg.setVisibility(View.GONE);
                    //玩法内容显示
                    mFragment.showContenView();
                    break;
                // Code 701 starts buffering. A fresh timer writes a snapshot of the elapsed
                // buffering time to the "bufferTime" preference each second.
                case 701:
                    stopBuffringTimer();
                    buffringTimer = new RxTimer();
                    buffringTimer.interval(1000, number -> {
                        HashMap<String, String> linkedHashMap = new HashMap<>(5);
                        linkedHashMap.put("roomid", currentRoomId);
                        // The timer count times 1000 gives milliseconds; for example the third
                        // tick writes "3000" if the count starts at 1.
                        linkedHashMap.put("duration", "" + number * 1000L);
                        linkedHashMap.put("cdnid", "1");
                        linkedHashMap.put("framerate", currentFPS);
                        linkedHashMap.put("bitrate", currentBitrate);
                        SPUtils.getInstance().put("bufferTime", new GsonBuilder().create().toJson(linkedHashMap));
                    });
                    onBufferingStartTime = System.currentTimeMillis();
                    // If buffering has not ended within 500 ms, HANDLER_TIMEOUT_BUFFERING marks a
                    // stall and shows the network loading view.
                    Message msg = mHandler.obtainMessage(HandlerWhats.HANDLER_TIMEOUT_BUFFERING);
                    mHandler.sendMessageDelayed(msg, 500);
                    LogUtil.D(TAG, "MEDIA_INFO_BUFFERING_START");
                    break;
                // Code 702 ends buffering: the pending stall timeout is cancelled before it fires,
                // and an open episode is reported.
                case 702:
                    mHandler.removeMessages(HandlerWhats.HANDLER_TIMEOUT_BUFFERING);
                    mLoaindAnimation.stop();
                    mLoadingView.setVisibility(View.GONE);
                    hideWaitLoading();
                    mLoadingTips.setText(getResources().getString(R.string.loading_tips));
                    LogUtil.D(TAG, "MEDIA_INFO_BUFFERING_END");
                    state = 0;
                    if (onBufferingStartTime != 0) {
                        reportPlayerCarton(currentRoomId);
                    }
                    break;
                case 340:
                    // Code 340 carries stream metadata; the CDN ip is kept for later reports.
                    cdnIP = (String) mVideoView.getMetadata().get("cdn_ip");
                    reportPlayerMetaData(mVideoView.getMetadata().toString());
                    LogUtil.I(TAG, "cdnIP:" + cdnIP);
                    LogUtil.I(TAG, "Metadata:" + mVideoView.getMetadata().toString());
                    break;
                case 10004:
                    // Code 10004 gives the video timestamp, compared with the last audio one. A
                    // gap over 200 counts as drift; for example 5400 against 5100 gives 300.
                    vTimeStamp = extra;
                    avStampDiff = Math.abs(vTimeStamp - aTimeStamp);
                    if (avStampDiff > 200) {
                        if (avStampDiffMax < avStampDiff) {
                            avStampDiffMax = avStampDiff;
                        }
                        // The first drift in a window schedules a 5 s timeout; reportCurState
                        // resets the counter to zero each tick.
                        if (avStampCount == 0) {
                            mHandler.removeMessages(HandlerWhats.HANDLER_TIMEOUT_TIMESTAMP);
                            Message avStampDiffMessage = mHandler.obtainMessage(HandlerWhats.HANDLER_TIMEOUT_TIMESTAMP);
                            mHandler.sendMessageDelayed(avStampDiffMessage, 5_000);
                        }
                        avStampCount++;
                    }
                    // Frames still arriving while not in host-level mode hide a loading animation
                    // left showing.
                    if (!isHostLevel && mLoadingAnimationView.getVisibility() == View.VISIBLE) {
                        hideWaitLoading();
                    }
                    break;
                case 10005:
                    aTimeStamp = extra;
                    break;
                case 20001:
                    // Code 20001 only updates the bitrate string that later reports copy.
                    currentBitrate = "" + extra;
                    break;
                case 20002:
                    getParam = true;
                    // Code 20002 refreshes fps and bitrate, with the bitrate divided by 1024. For
                    // example 2,048,000 becomes 2000.
                    curBitrate = (int) (mVideoView.getVideoBitrate() / 1024);
                    curFps = mVideoView.getVideoFps();
                    currentFPS = "" + curFps;
                    currentBitrate = "" + curBitrate;
                    if (mFragment != null) {
                        // Assumes the fragment's content view is present whenever the fragment is.
                        mFragment.mVideoContenView.showCurrentFps(currentFPS, currentBitrate, mRatio);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Both restore and restart reset the stay clock, so background time is not counted in the
        // next liveEvent report.
        start = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        start = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reports the stay time when the state is saved, which happens as the activity goes to the
        // background.
        liveEvent();
    }

    /**
     * Start of the current stay; liveEvent reports the time elapsed since it.
     */
    private long start = System.currentTimeMillis();

    /**
     * 记录上下切换(LiveActivity 被压后台) 页面停留时间
     */
    private void liveEvent() {
        // Reports metric 114 with the milliseconds since start for the room at the current
        // position. It does nothing when the list is empty or that entry is null.
        if (mRoomList.isEmpty()) {
            return;
        }
        long time = System.currentTimeMillis() - start;
        int realPosition = mCurrentItem % mRoomList.size();
        RoomItem roomItem = mRoomList.get(realPosition);
        if (roomItem == null) {
            return;
        }

        LogUtil.D("roomStay", "time:" + time);
        ReportUtils.reportMetric(114, roomItem.roomData.roomId, time + "");
    }

    /**
     * Drives per-second stay counting; recordStay starts it and stopRecord cancels it.
     */
    RxTimer rxTimer = new RxTimer();

    private void requestMore() {
        // Asks for 20 rooms of the tab after the saved score cursor. The JSON body is encoded with
        // CodecUtils before it is sent.
        RoomListRequestParams params = new RoomListRequestParams(mRoomRequestListBean.mTabItem.tabId,
                mRoomRequestListBean.score, "default_bg", 20);
        String encrypt = CodecUtils.getEncodeData(new Gson().toJson(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt);

        ApiManager.getInstence().getApi(1).requestList(mRoomRequestListBean.mTabItem.url,
                body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<RoomListBean>(this, false) {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        // A result that arrives after the activity is gone is dropped.
                        if (LiveActivity.this.getActivity() == null) {
                            return;
                        }
                        if (roomListBean.contents == null || roomListBean.contents.size() == 0 || mRoomList.isEmpty()) {
                            return;
                        }
                        // Fewer than 20 results marks the list as having no more pages.
                        if (roomListBean.contents.size() != 20) {//后面没有了
                            mRoomRequestListBean.score = "-1";
                            mRoomRequestListBean.hasMore = false;
                        }
                        mRoomRequestListBean.score = roomListBean.contents
                                .get(roomListBean.contents.size() - 1).score;//刷新下一页index
                        // Re-centres the virtual position after the list grows. For example, at
                        // 20015 with 20 rooms the index is 15; with 40 rooms it becomes 40015, and
                        // 40015 % 40 = 15 still shows the same room.
                        int position = mCurrentItem % mRoomList.size();
                        mRoomList.addAll(roomListBean.contents);
                        mPagerAdapter.notifyDataSetChanged();
                        mCurrentItem = position + mRoomList.size()*1000;
                        mViewPager.setCurrentItem(mCurrentItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void requestRecommendMore() {
        // Same paging as requestMore, but against the recommendation list, with tab id "3".
        RoomListRequestParams params = new RoomListRequestParams("3",
                mRoomRequestListBean.score, "default_bg", 20);
        String encrypt = CodecUtils.getEncodeData(new Gson().toJson(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt);

        ApiManager.getInstence().getApi(1).recommendTabList(body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<RoomListBean>(this, false) {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        if (roomListBean.contents == null || roomListBean.contents.size() == 0 || mRoomList.isEmpty()) {
                            return;
                        }
                        if (roomListBean.contents.size() != 20) {//后面没有了
                            mRoomRequestListBean.score = "-1";
                            mRoomRequestListBean.hasMore = false;
                        }
                        int position = mCurrentItem % mRoomList.size();
                        mRoomList.addAll(roomListBean.contents);
                        mPagerAdapter.notifyDataSetChanged();
                        mCurrentItem = position + mRoomList.size()*1000;
                        mViewPager.setCurrentItem(mCurrentItem);
                        // The cursor for the next page is the score of the last room received.
                        mRoomRequestListBean.score = roomListBean.contents
                                .get(roomListBean.contents.size() - 1).score;//刷新下一页index
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    class PagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            // A single room gives one page with no wrapping; otherwise Integer.MAX_VALUE pages
            // make the list appear endless, and positions map to rooms by modulo.
            if(mRoomList.size()==1){
                return mRoomList.size();
            }else{
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pager = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_live_item, null);
            // The page's id is its pager position; transformPage compares it with mCurrentItem,
            // and destroyItem finds the page by it.
            pager.setId(position);

            ImageView coverImageView = (ImageView) pager.findViewById(R.id.anchor_img);
            // Each page shows only a cover image, chosen in the same order as in
            // loadVideoAndChatRoom; the live content is the shared container.
            if (!mRoomList.isEmpty()) {
                String blurAnchorImage = mRoomList
                        .get(position%mRoomList.size()).anchorData.formatBlurAnchorImage;
                if (!TextUtils.isEmpty(blurAnchorImage)) {
                    ImageLoader.load(blurAnchorImage, R.drawable.lx_live_bg_default, coverImageView);
                } else {
                    String anchorImage = mRoomList
                            .get(position%mRoomList.size()).anchorData.anchorImage;
                    if (!TextUtils.isEmpty(anchorImage)) {
                        String blurImg = ImageUrlUtils.formatImageUrlWithBlur(anchorImage);
                        ImageLoader.load(blurImg, R.drawable.lx_live_bg_default, coverImageView);
                    } else {
                        coverImageView.setImageResource(R.drawable.lx_live_bg_default);
                    }
                }

            }
            container.addView(pager);
            return pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container == null) {
                return;
            }
            // The page to remove is looked up by its position id rather than taken from the object
            // passed in.
            View dv = container.findViewById(position);
            if (dv == null) {
                return;
            }
            container.removeView(dv);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stay counting is stopped and reported only when the activity stops while the app is
        // still in the foreground.
        if (!OS.isAppInBackground()) {
            stopRecord();
        }
    }

    /**
     * True while the app is in the background; recordStay then also saves app-use time.
     */
    boolean sync2AppUseTime = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppFrontAndBackEvent event) {
        if (event != null) {
            sync2AppUseTime = !event.isFront();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent event) {
        if (event != null) {
            // Mute sets the player volume to 0, unmute sets it to 1.
            setMute(event.isMute);
        }
    }

    private void saveToLocal() {
        // Merges the unsaved per-room seconds into the "localMap" preference. For example, stored
        // {A:10} and memory {A:3, B:2} give {A:13, B:2}, and the memory map is then cleared.
        if (integerHashMap == null || integerHashMap.isEmpty()) {
            return;
        }
        HashMap<String, Integer> localStore = new HashMap<>(16);
        String localMapString = SPUtils.getInstance().getString("localMap");
        try {
            // A cast or JSON failure leaves the empty map created above, and a null result is
            // replaced next, so stored data that cannot be read is replaced on this save.
            localStore = GsonUtils.fromJson(localMapString, new TypeToken<HashMap<String, Integer>>() {
            });
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (localStore == null) {
            localStore = new HashMap<>(16);
        }
        for (String roomID : integerHashMap.keySet()) {
            Integer localTime = integerHashMap.get(roomID);
            if (localStore.containsKey(roomID)) {
                localStore.put(roomID, localStore.get(roomID) + localTime);
            } else {
                localStore.put(roomID, localTime);
            }
        }

        SPUtils.getInstance().put("localMap", com.norvarel.framework.core.utils.GsonUtils.buildGson().toJson(localStore));
        integerHashMap.clear();
    }

    private void reportLocalTime() {
        // Sends one room_stay event per stored room, then blanks the preference so the same
        // seconds are not sent again.
        HashMap<String, Integer> localStore = new HashMap<>(16);
        String localMapString = SPUtils.getInstance().getString("localMap");
        try {
            localStore = GsonUtils.fromJson(localMapString, new TypeToken<HashMap<String, Integer>>() {
            });
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (localStore != null && !localStore.isEmpty()) {
            for (String roomID : localStore.keySet()) {
                int localTime = localStore.get(roomID);
                HashMap<String, Object> entriesHashMap = new HashMap<>(5);
                entriesHashMap.put("roomid", roomID);
                // Stored values are seconds, so 13 becomes 13000 ms.
                entriesHashMap.put("duration", localTime * 1000);
                entriesHashMap.put("cdnid", "1");
                entriesHashMap.put("framerate", currentFPS);
                entriesHashMap.put("bitrate", currentBitrate);
                ReportUtils.reportEventImmediate("/page/live", "room_stay", "stay", entriesHashMap);
            }
            SPUtils.getInstance().put("localMap", "");
        }
    }

    @NonNull
    @Override
    public String getPage() {
        return "/page/live";
    }

    class MyHandler extends Handler {

        /**
         * Holds the activity weakly and ignores messages once it has been collected.
         */
        WeakReference<LiveActivity> mActivity;

        MyHandler(LiveActivity liveActivity) {
            mActivity = new WeakReference<LiveActivity>(liveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LiveActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case HandlerWhats.MSG_ROOM_HOST_HOST_LEVEL_WHAT:
                    activity.isHostLevel = false;
                    break;
                case HandlerWhats.MSG_PHONE_CALL_ON_WHAT://音频打断开始
                    // During a call the player is paused and muted; afterwards it resumes at half
                    // volume.
                    activity.mVideoView.pause();
                    activity.mVideoView.setVolume(0, 0);
                    break;
                case HandlerWhats.MSG_PHONE_CALL_OFF_WHAT://音频打断中结束
                    activity.mVideoView.start();
                    activity.mVideoView.setVolume(0.5f, 0.5f);
                    break;
                case HandlerWhats.MSG_ROOM_HOST_NET_ERROR_WHAT:
                    // Ends the 120 s window started by showHostNetErrorLevel so the tip can be
                    // shown again.
                    isHostNetError = false;
                    break;
                case HandlerWhats.MSG_ROOM_HOST_LOADING_WHAT:
                    // Fires 500 ms after a room load unless playback started first.
                    activity.showWaitLoading();
                    break;
                case HandlerWhats.MSG_ROOM_CLOSE:
                    activity.finish();
                    break;
                // IM messages: host mic-link messages are ignored here, and battle actions are
                // re-posted as BattleEvent for onEventMainThread(BattleEvent).
                case HandlerWhats.MESSAGE_ARRIVED:
                    MessageCustomContent content = null;
                    if (msg.obj instanceof MessageCustomContent) {
                        content = (MessageCustomContent) msg.obj;
                    }

                    if (content == null) {
                        return;
                    }

                    MessageCustomContent.FrameBody frameBody = content.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }

                    String action = frameBody.getAction();
                    LogUtil.D("receive Rongyun BattleEvent, action is(liveAct):" + action);
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    if (!action.equals(MessageActions.ACTION_LIANMAI_HOST_MESSAGE)) {
                        if (action.equals(MessageActions.ACTION_CLOASE_LIANMAI)) {
                            BaseMessage baseMessage = frameBody.getData();
                            if (baseMessage != null && baseMessage.getFromUser() != null) {
                                UserInfoBase userInfo = ((RoomShutUpMessage) baseMessage).toUser;
                                if (userInfo != null) {
                                    String.valueOf(userInfo.getUserId()).equals(UserManager.getInstance().getRequestHeader().getUserId());
                                }
                            }
                        } else if (HostBattlePresenter.isBattleAction(action)) {
                            EventBus.getDefault().post(new BattleEvent(action, frameBody));
                        }
                    }
                    break;
                case HandlerWhats.NETWORK_STAUS_MESSAGE:
                    // Only mobile-data connections produce a toast; no network or Wi-Fi ends here.
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        return;
                    }

                    if (NetWorkUtil.isWifiConnected(activity)) {
                        return;
                    }
                    // The very first join ever shows the 4G tip once. After that, the first
                    // message in this activity is swallowed and later ones show the not-Wi-Fi
                    // toast.
                    if (SettingManager.getInstance().isFirstJoinRoom()) {
                        ToastView.showBottomToast(activity, activity.getResources().getString(R.string.mobile_4g_connetet_tips), 2000);
                        SettingManager.getInstance().setFirstJoinRoom(false);
                    } else {
                        if (thisRoomFristJoin){
                            thisRoomFristJoin = false;
                            return;
                        }else {
                            ToastView.showBottomToast(activity, activity.getResources().getString(R.string.mobile_not_wifi), 2000);
                        }
                    }
                    break;
                case HandlerWhats.HANDLER_TIMEOUT_BUFFERING:
                    // Buffering lasted over 500 ms, so the state is a stall; flag stays 1 until
                    // the next tick has reported it.
                    state = 1;
                    flag = 1;
                    reportCartonTips(isHostNetError);
                    removeMessages(HandlerWhats.HANDLER_TIMEOUT_BUFFERING);
                    activity.showNetLoading();
                    break;
                case HandlerWhats.MESSAGE_START_PLAY:
                    LiveActivity.this.strURL = (String) msg.obj;
                    // The player is reconfigured, given the new path and started, and then
                    // initPlayer runs again.
                    activity.initPlayer();
                    activity.mVideoView.setVideoPath(LiveActivity.this.strURL);
                    startPlayTime = System.currentTimeMillis();
                    // Each play start gets a new session id and start time, which the later
                    // reports use.
                    strUUID = UUID.randomUUID() + "";
                    activity.mVideoView.start();
                    LiveActivity.this.initPlayer();
                    if (isLogBuriedpoint) {
                        Log.i("Buriedpoint", "start platy url:" + LiveActivity.this.strURL);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void reportShow(String id) {
        // One room_launch event per page selection.
        HashMap<String, String> entriesHashMap = new HashMap<>(1);
        entriesHashMap.put("roomid", id);
        ReportUtils.reportEventImmediate(getPage(), "room_launch", "pageLoad", entriesHashMap);
    }

    /**
     * 首帧渲染and切房时间
     */
    final void reportDelay() {
        // The first playback measures from onCreateTime with type "1"; later room switches measure
        // from onPageSelectTime with type "2".
        long startTime = firstReportDelay ? onCreateTime : onPageSelectTime;
        String type = firstReportDelay ? "1" : "2";
        long time = System.currentTimeMillis() - startTime;
        HashMap<String, String> entriesHashMap = new HashMap<>(11);
        entriesHashMap.put("roomid", currentRoomId);
        entriesHashMap.put("cdnip", cdnIP);
        entriesHashMap.put("cdnid", "1");
        entriesHashMap.put("dur", "" + time);
        entriesHashMap.put("type", type);
        entriesHashMap.put("url", strURL);
        // The stream id is the part of the URL after the last "/". For example ".../live/abc"
        // gives "abc", and a URL without "/" is used whole.
        String ip = strURL.trim();
        String streamName = ip.substring(
                ip.lastIndexOf("/") + 1, ip.length());
        entriesHashMap.put("host ", "0");
        entriesHashMap.put("sdk", sdkVer);
        entriesHashMap.put("streamid", streamName);
        entriesHashMap.put("key", "start");
        entriesHashMap.put("uuid", strUUID);
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportDelay first show time  data:", entriesHashMap.toString());
        }
        ReportUtils.reportEventImmediate(getPage(), "stream_client_open", "stay", entriesHashMap);
        firstReportDelay = false;
    }

    /**
     * 卡顿事件上报
     */
    final void reportPlayerCarton(String roomId) {
        // Runs at every buffering end: it stops the snapshot timer and blanks "bufferTime" even
        // when the report itself is skipped.
        stopBuffringTimer();
        SPUtils.getInstance().put("bufferTime", "");
        if (onBufferingStartTime <= 0 || TextUtils.isEmpty(roomId)) {
            return;
        }
        // Measured from the 701 event; for example buffering from 10:00:01.200 to 10:00:03.000
        // gives buftime 1800.
        long time = System.currentTimeMillis() - onBufferingStartTime;
        HashMap<String, String> entriesHashMap = new HashMap<>(11);
        String ip = strURL.trim();
        String streamName = ip.substring(
                ip.lastIndexOf("/") + 1, ip.length());
        // dur is whole seconds since play start, not the buffering length.
        entriesHashMap.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        entriesHashMap.put("host ", "0");
        entriesHashMap.put("sdk", sdkVer);
        entriesHashMap.put("streamid", streamName);
        entriesHashMap.put("roomid", currentRoomId);
        entriesHashMap.put("cdnip", cdnIP);
        entriesHashMap.put("cdnid", "1");
        entriesHashMap.put("key ", "ebuf");
        entriesHashMap.put("buftime", time + "");
        entriesHashMap.put("uuid", strUUID);
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportPlayerCarton data:", entriesHashMap.toString());
        }
        ReportUtils.reportEventImmediate(getPage(), "stream_client_buff_end", "stay", entriesHashMap);
        // Closes the episode so a second 702 without a new 701 is not reported.
        onBufferingStartTime = 0;
    }

    private HashMap roomHashMap(HashMap entriesHashMap) {
        // Returns null with no room id, and every report built on it is then skipped. Otherwise it
        // adds the common room, CDN, sdk, stream and session fields to the given map.
        if (TextUtils.isEmpty(currentRoomId)) {
            return null;
        }

        String ipStr = strURL.trim();
        String streamName = ipStr.substring(
                ipStr.lastIndexOf("/") + 1, ipStr.length());
        if (entriesHashMap != null) {
            entriesHashMap.put("roomid", currentRoomId);
            entriesHashMap.put("cdnip", cdnIP);
            entriesHashMap.put("cdnid", "1");
            entriesHashMap.put("host ", "0");
            entriesHashMap.put("sdk", sdkVer);
            entriesHashMap.put("streamid", streamName);
            entriesHashMap.put("uuid", strUUID);
        }
        return entriesHashMap;
    }

    private void reportEvent(String key, HashMap params) {
        ReportUtils.reportEventImmediate(getPage(), key, "stay", params);
    }

    /**
     * 播放器元数据上报
     */
    final void reportPlayerMetaData(String meta) {
        // Sent on info code 340 with the player's metadata text.
        HashMap entriesHashMap = roomHashMap(new HashMap<>(8));
        if (entriesHashMap == null) {
            return;
        }
        entriesHashMap.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        entriesHashMap.put("metadata", meta);
        entriesHashMap.put("key", "meta");
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportPlayerMetaData  data:", entriesHashMap.toString());
        }
        reportEvent("stream_client_meta", entriesHashMap);
    }

    /**
     * 播放器错误
     */
    private void reportPlayerError(int error) {
        // The raw player error code goes into the event.
        HashMap entriesHashMap = roomHashMap(new HashMap<>(8));
        if (entriesHashMap == null) {
            return;
        }
        entriesHashMap.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        entriesHashMap.put("error", error);
        entriesHashMap.put("key", "error");
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportPlayerError  data:", entriesHashMap.toString());
        }
        reportEvent("stream_client_error", entriesHashMap);
    }

    /**
     * 卡顿上报
     */
    private void reportCartonTips(boolean isNetWorkWeak) {
        // Sent when buffering passes 500 ms, noting whether the host's network was flagged.
        HashMap entriesHashMap = roomHashMap(new HashMap<>(10));
        if (entriesHashMap == null) {
            return;
        }
        entriesHashMap.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        entriesHashMap.put("host_net_error", isNetWorkWeak);
        entriesHashMap.put("key", "sbuf");
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportCartonTip  data:", entriesHashMap.toString());
        }
        reportEvent("stream_client_buff_tips", entriesHashMap);
    }

    /**
     * 音画同步上报
     */
    private void reportAVStamps(int av_stamps, int av_counts) {
        // Carries a timestamp gap and a count under the room_av_stamps key.
        HashMap entriesHashMap = roomHashMap(new HashMap<>(9));
        if (entriesHashMap == null) {
            return;
        }
        entriesHashMap.put("av_stamps", av_stamps);
        entriesHashMap.put("av_counts", av_counts);
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportAVStamps  data:", entriesHashMap.toString());
        }
        reportEvent("room_av_stamps", entriesHashMap);
    }

    /**
     * 记录停留时间
     */
    final void recordStay() {
        // Each second adds one to the current room's count in integerHashMap. Every fifth tick
        // flushes to preferences and, while the app is in the background, saves 5 s of app use.
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        rxTimer.interval(1000, number -> {
            if (integerHashMap.containsKey(currentRoomId)) {
                Integer i = integerHashMap.get(currentRoomId) + 1;
                integerHashMap.put(currentRoomId, i);
            } else {
                integerHashMap.put(currentRoomId, 1);
            }
            if (number % 5 == 0) {
                saveToLocal();
                if (sync2AppUseTime) {
                    ReportUtils.saveAppUseTimeToLocal(5);
                }
            }
        });
    }

    /**
     * 结束播放上报
     */
    void reportStayTime() {
        // A stream_client_close event with the whole seconds since play start; nothing is sent
        // before a room id is known.
        if (currentRoomId.length() == 0) {
            return;
        }
        int time = (int) ((System.currentTimeMillis() - startPlayTime) / 1000);
        HashMap<String, String> entriesHashMap = new HashMap<>(9);
        entriesHashMap.put("roomid", currentRoomId);
        entriesHashMap.put("dur", "" + time);
        entriesHashMap.put("cdnid", "1");
        entriesHashMap.put("cdnip", cdnIP);
        entriesHashMap.put("key", "end");
        String ip = strURL.trim();
        String streamName = ip.substring(
                ip.lastIndexOf("/") + 1, ip.length());
        entriesHashMap.put("host ", "0");
        entriesHashMap.put("sdk", sdkVer);
        entriesHashMap.put("streamid", streamName);
        entriesHashMap.put("uuid", strUUID);
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportLocalTime stay time data:", entriesHashMap.toString());
        }
        ReportUtils.reportEventImmediate("/page/live", "stream_client_close", "stay", entriesHashMap);
    }

    /**
     * 效率统计停留时间方法
     */
    private void stopRecord() {
        // Does nothing before the stay timer exists; otherwise it stops counting and sends the
        // close and stored stay reports.
        if (rxTimer == null) {
            return;
        }
        rxTimer.cancel();

        reportStayTime();
        reportLocalTime();
    }

    /**
     * 状态上报
     */
    private void reportCurState() {
        // The 5-second tick: it sends fps, bitrate, the largest A/V gap and the stall flag, then
        // resets the gap window and sets flag to state.
        HashMap entriesHashMap = roomHashMap(new HashMap<>(16));
        if (entriesHashMap == null) {
            return;
        }
        entriesHashMap.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        entriesHashMap.put("fps", "" + curFps);
        entriesHashMap.put("bps", "" + curBitrate);
        entriesHashMap.put("nbuf", "null");
        entriesHashMap.put("cbuf", "null");
        entriesHashMap.put("rbuf", "null");
        entriesHashMap.put("key", "tick");
        entriesHashMap.put("stamp", "" + avStampDiffMax);
        entriesHashMap.put("caton", "" + flag);
        // A stall still in progress keeps flag at 1 for the next tick; one that ended resets it to
        // 0 after this report.
        flag = state;
        avStampCount = 0;
        avStampDiffMax = 0;
        if (isLogBuriedpoint) {
            Log.i("Buriedpoint reportCurState data:", entriesHashMap.toString());
        }
        ReportUtils.reportEventDelay("/page/live", "stream_client_loop", "stay", entriesHashMap);
    }

    final void stopBuffringTimer() {
        // Nulled after cancel so a later buffering start creates a new timer.
        if (buffringTimer != null) {
            buffringTimer.cancel();
            buffringTimer = null;
        }
    }

    public void setMute(boolean isMute) {
        // Mute uses volume 0, unmute uses full volume 1.
        float volumn = isMute ? 0 : 1;
        if (mVideoView != null) {
            mVideoView.setVolume(volumn, volumn);
        }

    }


    public void resumePlay() {
        // Undoes pause: the player is shown again and started.
        if (mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.start();
        }
    }


    public void pause() {
        if (mVideoView != null) {
            mVideoView.setVisibility(View.GONE);
            mVideoView.pause();
        }
    }

    public void startVoiceConnection(int uid) {
        // Runs on the UI thread because it swaps views. The Agora remote view is taken out of any
        // old parent, set to fill the frame below other surfaces, bound to uid and added.
        runOnUiThread(() -> {
            if (mFlRemoteView == null) {
                return;
            }
            if (mFlRemoteView.getChildCount() > 0) {
                mFlRemoteView.removeAllViews();
            }
            SurfaceView videoSurfaceView = AgoraManager.getInstance().getRemoteView(this);
            if (videoSurfaceView.getParent() != null) {
                ((ViewGroup) videoSurfaceView.getParent()).removeAllViews();
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoSurfaceView.setZOrderOnTop(false);
            videoSurfaceView.setZOrderMediaOverlay(false);
            videoSurfaceView.setLayoutParams(layoutParams);
            AgoraManager.getInstance().setupRemoteVideo(videoSurfaceView, uid);
            mFlRemoteView.addView(videoSurfaceView);

        });
    }

    public void displayRemoteView() {
        runOnUiThread(() -> {
            // Shows the remote video and pauses and hides the local player.
            if (mFlRemoteView != null) {
                mFlRemoteView.setVisibility(View.VISIBLE);
            }
            pause();
        });
    }

    public void stopVoiceConnection() {
        runOnUiThread(() -> {

            // Restarts the local player and clears and hides the remote video frame.
            resumePlay();

            if (mFlRemoteView != null) {
                mFlRemoteView.removeAllViews();
                mFlRemoteView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Set by RtcConnectionEvent; closeVideo and showNetLoading read these to change how exit and
     * the network tip behave.
     */
    public boolean mVoiceConnecting = false;
    private boolean mWaitingVoiceConnection = false;

    public void onEventMainThread(RtcConnectionEvent event) {
        // Only the connecting state counts as an active link; the waiting state is tracked on its
        // own flag.
        if (event.curState == GuestRtcState.kGRSConnecting) {
            mVoiceConnecting = true;
        } else {
            mVoiceConnecting = false;
            if (event.curState == GuestRtcState.kGRSWaitingConnection) {
                mWaitingVoiceConnection = true;
            } else {
                mWaitingVoiceConnection = false;
            }
        }
        // 连麦期间关闭语音识别
        if (mVoiceConnecting) {
            // Speech recognition stops during a link and is re-initialised for every other state.
            VoiceHelper.getInstance().unInitSpeech();
        } else {
            VoiceHelper.getInstance().initSpeech(this);
        }
        // Swiping to other rooms is disabled while a mic link is connecting.
        mViewPager.setPagingEnabled(!mVoiceConnecting);
    }

    public void requestAudioPermission() {
        final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        // Posts success at once if recording audio is already allowed; otherwise it asks with
        // request code 11000.
        if (PermissionUtils.isPermissionGranted(LiveActivity.this, permissions)) {
            EventBus.getDefault().post(new RequestAudioPermissionSuccessEvent());
        } else {
            ActivityCompat.requestPermissions(LiveActivity.this, permissions, 11000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 11000 request is handled: a grant posts the success event, and a denial shows a
        // toast.
        if (requestCode == 11000) {
            PermissionUtils.onRequestPermissionsResult(true, grantResults,
                    () -> EventBus.getDefault().post(new RequestAudioPermissionSuccessEvent()),
                    () -> ToastView.showCenterToast(LiveActivity.this, R.string.request_permission_record_audio)
            );
        }
    }
}
