/*
 * Runs a vertically swiped live-room viewer. Static launch helpers leave the room list and start
 * index in static fields, and onViewCreated copies them into mRoomList, which backs the ViewPager
 * adapter. Each settled page passes through dealActualPageSelected and loadNewRoom, which make
 * that page's RoomPagerItem the main player and move the one shared RoomFragment container into
 * it. LiveRoomPresenter fetches more rooms and records stays, and it calls back through the
 * LiveRoomContract.View methods here. mHandler carries delayed work such as the retry button and
 * deferred fragment loads. Load-time, stall and error reports, frame-rate sampling and battery
 * temperature run alongside, and onDestroy and onViewDestroyed reset the static state.
 */
package com.valrotor.biz.liveroom.pages;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.dravarix.qttlivevideo.TurboPushStreamManager;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.enums.GuestRtcState;
import com.minoto.biz.base.enums.LiveRoomState;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.event.EnterRoomEvent;
import com.minoto.biz.base.event.HideHomeLoadingEvent;
import com.minoto.biz.base.event.InsertRoomsEvent;
import com.minoto.biz.base.event.LiveVideoEvent;
import com.minoto.biz.base.event.MuteEvent;
import com.minoto.biz.base.event.OnLivingStartEvent;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.event.OpenRedPacketEvent;
import com.minoto.biz.base.event.RequestAudioPermissionSuccessEvent;
import com.minoto.biz.base.event.RtcConnectionEvent;
import com.minoto.biz.base.interfaces.IUquShareProvider;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportConfig;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.PermissionUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ThreadInfo;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.viewpager.CustomViewPager;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.bar.LiveOverView;
import com.valrotor.biz.battle.ext.IPKApi;
import com.valrotor.biz.boss.v2.BossHelper;
import com.valrotor.biz.business.channel.task.HomeTaskViewManager;
import com.valrotor.biz.business.history.HistoryUtils;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcPresenter;
import com.valrotor.biz.business.real_time_connection.rtcwrapper.VideoPlayerWrapper;
import com.valrotor.biz.crash.CrashReportUtils;
import com.valrotor.biz.feedback.interfaces.IFeedbackManager;
import com.valrotor.biz.feedback.livequit.RoomStayManager;
import com.valrotor.biz.followback.FollowBackManager;
import com.valrotor.biz.functioncard.FunctionCardPlayManager;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.gift.widget.ExplosionRewardNumberView;
import com.valrotor.biz.im.IMDelayDisconnect;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.liveroom.BatInfoReceiver;
import com.valrotor.biz.liveroom.LiveLoadManager;
import com.valrotor.biz.liveroom.LiveRoomContract;
import com.valrotor.biz.liveroom.LiveRoomHandler;
import com.valrotor.biz.liveroom.LiveRoomPresenter;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.modulehelper.ModuleOfficialChannelUtils;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.biz.liveroom.uqplayer.ext.ModulePlayerEvent;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.noble.view.NobleGuideWidget;
import com.valrotor.biz.read_packet_v2.TaskRedPacketWidgetV2;
import com.valrotor.biz.redrocket.SuperRocketConfigManager;
import com.valrotor.biz.switchguide.SwitchGuideWidget;
import com.valrotor.biz.task_red_packet.TaskRedPacketWidget;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketFinishDialog;
import com.valrotor.biz.task_red_packet.dialog.TaskRedPacketLeftDialog;
import com.valrotor.biz.vote.VoteViewModel;
import com.valrotor.live.R;
import com.valrotor.live.receiver.NetworkConnectivityReceiver;
import com.valrotor.live.receiver.PhoneCallReceiver;
import com.valrotor.live.route.bean.RoomRouteBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.util.NetworkUtil;

/**
 * Live-room page reached by route or by the static start helpers below. A single RoomFragment
 * overlay is reused across all pages, so page switches move its container view instead of creating
 * new fragments.
 */
@Route(path = "/page/live")
public class LiveActivity extends BaseActivity implements LiveRoomContract.View {
    private static final String TAG = "LiveActivity";

    /**
     * Number of fpsTime ticks after which mMinFps is reset. With fpsTime at 1000 ms this gives the
     * five-second window that getMinFpsInLastFiveSeconds reports on.
     */
    private static final int FPS_DURATION = 5;
    /**
     * Initialised when the class is loaded. Here it is only read, in the load-time log, as the
     * base of clickToCreateViewTime.
     */
    public static long clickTime = System.currentTimeMillis();

    /**
     * Interval in milliseconds that performanceTrackInit passes to RxTimer.interval for each
     * frame-count sample.
     */
    public static int fpsTime = 1000;

    public static final int ENTER_TYPE_OFFICIAL_CHANNEL = 2001;
    public static final int ENTER_TYPE_OFFICIAL_CHANNEL_FIRST = 2002;

    //落地页通过服务启动时传入的数据
    public static List<RoomItem> datas;
    /**
     * Index of the room to show. The launchers set it, every onPageSelected updates it, and
     * onDestroy and onViewDestroyed reset it to 0. insertRooms uses it as its insertion anchor,
     * and loadMoreLiveSuccess reads it when it keeps the current room.
     */
    public static int curPosition;
    /**
     * enterType value that makes startLiveRoomActivityRandom set both autoSign and
     * autoSignFromHomePage.
     */
    public final static int ENTER_TYPE_SIGN_FROM_HOME_PAGE = 99;
    /**
     * Cleared in onPageSelected once fromOut is false, meaning the user has moved past the entry
     * room. onDestroy also clears it.
     */
    public static boolean autoSignFromHomePage = false;

    /**
     * Armed only by startLiveRoomActivityRandom. checkAutoShowRedPacket consumes it at most once,
     * and onStop and onDestroy clear it so a later normal entry does not auto-open a red packet.
     */
    private static boolean needCheckRedPacket = false;
    /**
     * Set for enterType 3 or ENTER_TYPE_SIGN_FROM_HOME_PAGE in startLiveRoomActivityRandom and
     * reset in onDestroy.
     */
    private static boolean autoSign = false;
    /**
     * Route argument read in enterRoomFromOut. finish() checks it again, and a RoomRouteBean whose
     * from is 6 reopens the home activity when this page closes.
     */
    Serializable bundleSerializable;
    private CustomViewPager customViewPager;
    private RoomsPagerAdapter roomsPagerAdapter;
    private NetworkConnectivityReceiver mReceiver;
    private BatInfoReceiver mBatReceiver;
    private LiveRoomCallBack mFrameCallback;
    private TaskRedPacketLeftDialog leftDialog;
    private TaskRedPacketFinishDialog finishDialog;
    private SwitchGuideWidget mSwitchGuideView;
    private TextView mTvRetry;

    /**
     * Room ids marked as closed through setCloseLiveRoomId. The next room_loadtime report for such
     * an id sends livestatus 0 and removes the id, so each mark affects exactly one report.
     */
    final TreeSet<String> closedIds = new TreeSet<>();

    /**
     * Room ids for which the exit-with-follow dialog has been shown. It lives only as long as this
     * activity instance.
     */
    private final Set<String> showedExitWithFollowDialogRoomIdSet = new HashSet<>();

    /**
     * Becomes true 300 ms after the current page's first frame is handled. Each loadRoomFragment
     * and onViewDestroyed set it back to false.
     */
    public static boolean sReceiveFirstRender = false;

    /**
     * Reset to false on view creation and destruction, so each visit starts with no dialog
     * recorded.
     */
    public static boolean sDisplayedDialog = false;

    /**
     * TextureView created by startVoiceConnection when the turbo engine type is on. setRemoteView
     * does nothing until it exists.
     */
    private TextureView remoteTurboView;
    /**
     * Page view currently treated as the main one. dealActualPageSelected and loadNewRoom compare
     * against it to skip repeat selections and to demote the previous page before promoting the
     * next.
     */
    protected View lastPager = null;
    /**
     * Child index at which the fragment container is inserted into a page view, so the overlay
     * sits above that page's first two children.
     */
    private static final int ROOM_FRAGMENT_VIEW_INDEX = 2;

    /**
     * Only read here, as the PK flag passed to RoomFragment.setHalfScreenMode.
     */
    public static boolean sInPk = false;

    public LiveRoomContract.Presenter mPresenter;

    /**
     * The first load-time report measures from onCreateTime, so activity start-up is included.
     * Later reports measure from onPageSelectTime.
     */
    boolean firstReportDelay = true;
    /**
     * One-shot gate for nextLive: a call consumes it, and setNeedRandom re-arms it.
     */
    boolean needRandom = true;
    private static final String FRAGMENT_TAG = "live_room_fragment";
    public RoomFragment mRoomFragment;
    private FrameLayout mFlRoomContainer;

    /**
     * Route origin code. Value 6 sets room source 6 and enterType 1, value 12 sets room source 5,
     * and value 32 stops load-more on the last page and makes enterRoomFromOut return false.
     */
    public int mFrom;

    /**
     * Taken from RoomRouteBean.isCard() and forwarded to the RoomFragment on every load.
     */
    boolean mIsCard = false;

    private PhoneCallReceiver mPhoneCallRec;
    /**
     * Six minutes in milliseconds. It replaces the player load time when the measured difference
     * comes out negative.
     */
    private final static long REPORT_TIME_MAX = 6 * 60 * 1000L; //最大上报直播间时间，6分钟

    /**
     * Starting value of mMinFps. The periodic reset writes the literal 60.
     */
    private static final int MAX_FPS = 60;

    /**
     * True while the last RtcConnectionEvent reported the connecting state. Swiping between rooms
     * is disabled during that time.
     */
    public boolean mVoiceConnecting;

    /**
     * Also registered as an IM message handler and handed to both receivers. onViewDestroyed nulls
     * it, which is why every use checks for null.
     */
    private LiveRoomHandler mHandler = new LiveRoomHandler(this);

    /**
     * hashCode of the last page view handled. Together with lastPager it filters the duplicate
     * calls that come from both onPageSelected and the page transformer.
     */
    private int lastTransformPageId = -1;

    /**
     * Guards unregistering mReceiver so it happens once and only after initOthers registered it.
     */
    private boolean mRegistered = false;
    /**
     * The same list instance is handed to RoomsPagerAdapter. Every change here is done in place
     * and followed by a notify call on the adapter.
     */
    private List<RoomItem> mRoomList = new ArrayList<>();

    /**
     * Frame-rate sampling timer. It is cancelled and nulled in onViewDestroyed.
     */
    private RxTimer rxTimer;

    /**
     * True between onStart and onStop. It decides whether the kick-off toast is shown.
     */
    private boolean isActivityShowing = false;
    /**
     * Room id of the last load-time report. A second report for the same room in a row is dropped.
     */
    private String lastReportRoomId = "";

    private long onCreateTime;//记录 getLayout 时间
    private long onViewCreatedTime;//记录 onViewCreated 时间
    private long onPageSelectTime;//记录onPageSelectTime
    /**
     * Set each time a RoomPagerItem becomes the main page. It is the base for the player load time
     * and for the error dur in seconds.
     */
    private long startPlayTime = 0;//开始播放时间
    private long initViewTime = 0; //初始化view时间

    /**
     * True from onViewCreated until the first load-time report or entry into an official channel.
     * While true, the fragment load is deferred 500 ms, the report type is 1, and onPageSelected
     * does not count as a room switch.
     */
    private boolean fromOut = false;

    //性能埋点
    private int mFrameCnt = 0;
    private boolean mRoomLoaded = false;
    /**
     * Lowest per-second frame count in the current five-tick window. mFrameCnt holds the frames
     * counted since the last tick.
     */
    private int mMinFps = MAX_FPS;
    private int mCurFpsCnt = 0;

    //引导角标相关
    private boolean mHasSwitchRoom = false;
    /**
     * Set once the swipe guide has run. The next showGuideView call then closes the room instead,
     * and scrolling up from the guide clears it.
     */
    private boolean mGuideAnimationShowed = false;

    /**
     * Cap on the persisted count of swipe-guide showings across visits.
     */
    private static final int MAX_GUIDE_COUNT = 1;

    /**
     * Read by shouldInsertMsg and reset to false on every room switch.
     */
    private boolean mInsertFollowGuide = false;

    /**
     * True until a page other than firstPosition is selected. The isFirstRoom() override reports
     * it only in SDK mode.
     */
    private boolean isFirstRoom = true;
    private int firstPosition = 0;

    /**
     * Set when the pager starts settling after a fling. The next loadNewRoom consumes it to record
     * swipe as the room source (7).
     */
    private boolean scrollStatus = false;

    /**
     * Chooses presenter.getRandomList over loadMoreLive in loadMoreLiveRoom.
     * resetNeedLoadRandomList clears it.
     */
    private boolean needLoadRandomList = false;

    /**
     * Lower and upper bounds, in milliseconds, for the random delay of the newbie and daily task
     * tip messages.
     */
    private static final int MIN_INSET_TASK_GUIDE_MSG_TIME = 1 * 60 * 1000;
    private static final int MAX_INSET_TASK_GUIDE_MSG_TIME = 3 * 60 * 1000;

    boolean isInPK = false;

    /**
     * Refuses while the user is broadcasting, then delegates with a fresh EnterRoomParams.
     */
    public static void startLiveRoomActivity(Context context, List<RoomItem> datas) {
        if (LiveConfig.isLiving) {
            ToastUtils.showCenterToast("您当前正在直播，无法跳转他人直播间");
            return;
        }

        EnterRoomParams enterRoomParams = new EnterRoomParams();
        startLiveRoomActivity(context, datas, enterRoomParams);
    }

    /**
     * Also refuses without network. The channel id travels as an extra, and parseIntent copies it
     * into ReportConfig.HOME_CHANNEL_ID.
     */
    public static void startLiveRoomActivity(Context context, List<RoomItem> datas, EnterRoomParams enterRoomParams) {
        if (LiveConfig.isLiving) {
            ToastUtils.showCenterToast("您当前正在直播，无法跳转他人直播间");
            return;
        }
        QuLogUtils.d("startLiveRoomActivity context:" + context + ", datas:" + datas + ", params:" + enterRoomParams);

        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showCenterToast(R.string.biz_live_toast_net_error, 0);
            return;
        }
        List<RoomItem> temp = new ArrayList<>();
        // Copies the list, so the datas.clear() in onViewDestroyed empties only this copy and not
        // the caller's list.
        temp.addAll(datas);
        LiveActivity.datas = temp;
        LiveActivity.curPosition = enterRoomParams.getPosition();
        Intent intent = new Intent(context, LiveActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("home_channel_id", enterRoomParams.getChannelId());
        context.startActivity(intent);
    }

    /**
     * Stores the caller's list reference itself and arms the red-packet auto-open check.
     * curPosition is left as it is, which is 0 after a previous teardown.
     */
    public static void startLiveRoomActivityRandom(Context context, List<RoomItem> datas, int enterType) {
        if (LiveConfig.isLiving) {
            ToastUtils.showCenterToast("您当前正在直播，无法跳转他人直播间");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showBottomToast(context, "网络不给力", 0);
            return;
        }
        LiveActivity.datas = datas;
        needCheckRedPacket = true;
        // enterType 3 only turns on autoSign. The home-page sign type also marks
        // autoSignFromHomePage.
        if (enterType == 3) {
            autoSign = true;
        } else if (enterType == ENTER_TYPE_SIGN_FROM_HOME_PAGE) {
            autoSign = true;
            autoSignFromHomePage = true;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A scene transition is only possible from an Activity on Lollipop or later. It pairs with
        // the content transitions requested in getLayout and the short fade set in onViewCreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context instanceof Activity) {
            context.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Layout callback from a page's player. It only acts when the page's room id equals the
     * current room id, so updates from neighbouring pages that are still preloading are ignored.
     */
    public void onVideoSizeChange(boolean isHalfScreen, int marginBottom, RoomPagerItem item) {
        QuLogUtils.d("onVideoSizeChange halfScreen:" + isHalfScreen + ", bottom:" + marginBottom + ", item:" +
                item + ", current item is:" + getCurrentPager());
        if (!isCurrentPageItem(item)) {
            QuLogUtils.d("onVideoSizeChange return of different pager");
            return;
        }
        if (mRoomFragment != null) {
            mRoomFragment.setHalfScreenMode(isHalfScreen, marginBottom, sInPk);
        } else if (mHandler != null) {//fragment 还没加载完，延迟 500ms 再更新
            // The delayed retry calls updateChatListPos, which reads the current page's own
            // full-screen state rather than the values passed in here.
            mHandler.postDelayed(() -> updateChatListPos(), 500L);
        }
        // Broadcasts player event 2 with the halfScreen flag, reusing the event's existing bundle
        // when it has one.
        ModulePlayerEvent playerEvent = new ModulePlayerEvent(2);
        Bundle bundle = playerEvent.getParams();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("halfScreen", isHalfScreen);
        playerEvent.setParams(bundle);
        UquCompManager.sendEvent(playerEvent);
    }


    /**
     * 播放器卡顿上报
     */
    public void onPlayerCarton(long dur, RoomPagerItem item) {
        // Drops stalls from pages with no room item before building the report.
        if (item == null || item.getRoomItem() == null) {
            return;
        }

        reportPlayerCarton(dur, item);
    }

    private void reportPlayerCarton(long dur, RoomPagerItem item) {
        if (item == null) {
            return;
        }
        RoomItem roomItem = item.getRoomItem();
        String roomId = null;
        String streamID = null;
        int cdnFrom = 0;
        HashMap<String, String> map = new HashMap<>(8);
        // Without a play URL the stream id and room id go out as empty strings and cdnFrom stays
        // 0.
        if (roomItem != null && roomItem.roomData != null && !TextUtils.isEmpty(roomItem.roomData.playUrl)) {
            final String playUrl = roomItem.roomData.playUrl.trim();
            // The stream id is the last path segment of the trimmed URL. For example,
            // "a/live/abc123" gives "abc123", and a URL with no slash gives the whole string.
            streamID = playUrl.substring(playUrl.lastIndexOf("/") + 1);
            roomId = roomItem.roomData.roomId;
            // CDN code 1 for URLs containing "ali-play", 2 for "tx-play", 0 otherwise. Only the
            // first match counts.
            if (roomItem.roomData.playUrl.contains("ali-play")) {
                cdnFrom = 1;
            } else if (roomItem.roomData.playUrl.contains("tx-play")) {
                cdnFrom = 2;
            }
        }

        map.put("dur", dur + "");
        map.put("streamid", streamID == null ? "" : streamID);
        map.put("roomid", roomId == null ? "" : roomId);
        map.put("buftime", dur + "");
        map.put("uuid", UUID.randomUUID() + "");
        map.put("cdnFrom", cdnFrom + "");
        map.put("playerAb", item.getPlayerAb() + "");
        QuLogUtils.d("[ReportCarton]", "current live room carton dur:" + dur + ", roomId:" + getCurrentRoomId());
        final String playerEventName = "stream_client_buff_end";
        // Sent 1500 ms later, and the CDN IP is read only at that moment.
        reportDelayWithServerIp(item, 1500, "/page/live", playerEventName, "stay", map);
    }

    /**
     * 延时上报
     */
    private void reportDelayWithServerIp(RoomPagerItem item, long delay, String page, String event, String action, HashMap map) {
        // A delay of zero or less reports at once. Any other delay is posted on a fresh
        // main-looper Handler, so clearing mHandler does not cancel it.
        if (delay <= 0) {
            reportEventImmediate(item, page, event, action, map);
        } else {
            // The lambda keeps the page and map, and the server IP is fetched only when the report
            // fires.
            new Handler(getMainLooper()).postDelayed(() -> reportEventImmediate(item, page, event, action, map), delay);
        }
    }

    private void reportEventImmediate(RoomPagerItem item, String page, String event, String action, HashMap map) {
        String ip = "";
        if (item != null) {
            ip = item.getServerIp();
        }
        map.put("cdnip", ip == null ? "" : ip);
        // Fills in cdnip and livestatus in the caller's map itself, not in a copy.
        String liveStatus = "1";
        // Only room_loadtime reports check closedIds. Every other event always sends livestatus 1.
        if (TextUtils.equals(event, "room_loadtime")
                && map.containsKey("roomid") && map.get("roomid") instanceof String) {
            String roomId = (String) map.get("roomid");
            if (closedIds.contains(roomId)) {
                closedIds.remove(roomId);
                liveStatus = "0";
            }
        }
        map.put("livestatus", liveStatus);
        ReportUtils.createBuild().event(event).page(page).action(action).extendInfo(map).isDelay(false).report();
    }

    public void onFirstFrameTriggered(RoomPagerItem item, boolean success, long costTime) {
        // Called by a page's player with the first-frame result and the cost in milliseconds.
        QuLogUtils.d(TAG, "[time] live room onFirstFrameTriggered, success:" + success);
        //视频加载成功上报
        if (item != null && item.getRoomItem() != null && item.getRoomItem().roomData != null) {
            reportLoadTime(item, success, costTime);
            RoomData roomData = item.getRoomItem().roomData;
            // A stay is recorded only when the first frame succeeded, using the room id, the nid
            // as a string and the recommend type.
            if (mPresenter != null && success) {
                mPresenter.recordStay(roomData.roomId, roomData.roomNid + "", item.getRoomItem().recommendType); //请求接口
            }
        }
        if (mFlRoomContainer != null) {
            // Waits 300 ms and then acts only if the page is still current. A quick swipe
            // therefore keeps a stale first frame from marking the new room as rendered or
            // cancelling its retry timer.
            mFlRoomContainer.postDelayed(() -> {
                if (mPresenter != null && getCurrentPager() == item) {
                    mPresenter.onVideoFirstRenderTriggered(item);
                    sReceiveFirstRender = true;
                    if (mHandler != null) {
                        QuLogUtils.d("remove messages to show retry btn!");
                        //首帧加载成功，取消重试按钮展示
                        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_RETRY_BTN);
                    }
                }
            }, 300);
        }
    }

    /**
     * 获取房间对应的推荐流类型
     */
    public int getRecommendTypeByRoomId(String roomId) {
        // Linear scan of mRoomList, returning the first match. It returns 0 when no room matches
        // or the list is empty.
        int recommendType = 0;
        for (RoomItem roomItem : mRoomList) {
            if (roomItem.roomData != null && TextUtils.equals(roomId, roomItem.roomData.roomId)) {
                recommendType = roomItem.recommendType;
                QuLogUtils.d("alex", "recommendType-》" + recommendType);
                return recommendType;
            }
        }
        return recommendType;
    }

    public long getRoomNidByRoomId(String roomId) {
        // Same scan as getRecommendTypeByRoomId. A null roomNid or no match gives 0.
        long roomNid = 0;
        for (RoomItem roomItem : mRoomList) {
            if (roomItem.roomData != null && TextUtils.equals(roomId, roomItem.roomData.roomId)) {
                roomNid = roomItem.roomData.roomNid == null ? 0 : roomItem.roomData.roomNid;
                QuLogUtils.d("alex", "roomId-》" + roomId);
                return roomNid;
            }
        }
        return roomNid;
    }

    /**
     * Auto-opens the watch-task red packet after a random launch. In-app mode uses
     * TaskRedPacketWidget with the WATCH code, and other modes use the V2 widget with WATCH_L1.
     */
    @Override
    public void checkAutoShowRedPacket() {
        if (LiveConfig.get().isInApp()) {
            TaskRedPacketWidget taskRedPacketWidget = findViewById(R.id.task_red_packet);
            if (taskRedPacketWidget != null) {
                boolean show = taskRedPacketWidget.getVisibility() == View.VISIBLE;
                String taskMid = taskRedPacketWidget.getTaskMid();
                boolean watchType = TaskRedPacketType.WATCH.getCode().equals(taskMid);
                // All three conditions must hold. The event is posted 800 ms later and the flag is
                // cleared at once, so a launch opens at most one packet.
                if (needCheckRedPacket && show && watchType) {
                    mHandler.postDelayed(() -> {
                        EventBus.getDefault().post(new OpenRedPacketEvent(true));
                    }, 800);
                    needCheckRedPacket = false;
                }
            }
        } else {
            TaskRedPacketWidgetV2 taskRedPacketWidgetV2 = findViewById(R.id.task_red_packet_v2);
            if (taskRedPacketWidgetV2 != null) {
                boolean show = taskRedPacketWidgetV2.getVisibility() == View.VISIBLE;
                String taskMid = taskRedPacketWidgetV2.getTaskMid();
                boolean watchType = TaskRedPacketType.WATCH_L1.getCode().equals(taskMid);
                if (needCheckRedPacket && show && watchType) {
                    mHandler.postDelayed(() -> {
                        EventBus.getDefault().post(new OpenRedPacketEvent(true));
                    }, 800);
                    needCheckRedPacket = false;
                }
            }
        }
    }


    /**
     * 播放器错误上报
     */
    public void onVideoError(int errorCode, RoomPagerItem item) {
        // The stay record stops only when the failing page is the current one. The error report
        // goes out for any page.
        QuLogUtils.d("onVideoError errorCode:" + errorCode);
        if (getCurrentPager() == item) {
            stopRoomStayRecord();
        }
        reportPlayerError(errorCode, item);
    }

    public void updateVideoFps(String fps) {
        if (mPresenter != null) {
            mPresenter.updateVideoFps(fps);
        }
    }

    public void updateVideoBitrate(String bitrate) {
        if (mPresenter != null) {
            mPresenter.updateVideoBitrate(bitrate);
        }
    }

    /**
     * Stops only the current page's player, then closes the stay record.
     */
    public void stopPlay() {
        if (getCurrentPager() != null) {
            getCurrentPager().stop();
        }
        stopRoomStayRecord();
    }

    public boolean isShowedExitWithFollowDialog(String roomId) {
        return showedExitWithFollowDialogRoomIdSet.contains(roomId);
    }

    public void saveShowedExitWithFollowDialog(String roomId) {
        showedExitWithFollowDialogRoomIdSet.add(roomId);
    }

    /**
     * Mutes the current page while a call is active and unmutes it when the call ends.
     */
    public void handleTelephoneCall(boolean isON) {
        QuLogUtils.d("handleTelephoneCall callON:" + isON);
        RoomPagerItem item = getCurrentPager();
        if (item != null) {
            item.mute(isON);
        }
    }

    /**
     * requestFeature must run before content is added, otherwise it throws, which is why it is
     * wrapped. onCreateTime taken here is the start point for initViewTime and for the first
     * load-time report.
     */
    @Override
    protected int getLayout() {
        try {
            //开启内容转场
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        } catch (Exception e) {
        }
        onCreateTime = System.currentTimeMillis();
        QuLogUtils.d(TAG, "[time] getLayout!");
        return R.layout.biz_live_app_live_room;
    }

    /**
     * Order matters here: the buses and the presenter are set up before entry, because
     * enterRoomFromOut returns true at once when there is no presenter. The entry path then
     * depends on whether a launcher filled datas.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d(TAG, "[time] live room onViewCreated!");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(10);
            getWindow().setEnterTransition(fade);
        }
        fromOut = true;
        isFirstRoom = true;
        sDisplayedDialog = false;
        firstPosition = curPosition;
        // Score is the last index of datas. For example, 5 rooms give 4, and a null list gives -1.
        LiveLoadManager.getInstance().setScore(datas == null ? -1 : datas.size() - 1);
        EventBus.getDefault().post(new OnRoomStayShortQuitEvent(false));
        EventBusUtils.register(this);
        BusUtils.register(this);
        initPresenter();
        boolean enterRoomResult = true;
        // With no launch list the entry comes from the route extras. Otherwise the pager is built
        // straight from datas.
        if (EmptyCheckUtils.isListEmpty(datas)) {
            enterRoomResult = enterRoomFromOut();
        } else {
            initStart();
        }
        // enterRoomResult is false when the room is fetched by id or the route is the from-32
        // case. More rooms are loaded only for a successful entry with at most one room.
        if (mRoomList == null) {
            mRoomList = new ArrayList<>();
        }
        //mRoomList初始只有一项的时候，加载更多数据
        if (enterRoomResult && mRoomList.size() <= 1) {
            loadMoreLiveRoom();
        }

        if (mHandler != null) {
            //一分钟-3分钟弹提示气泡消息
            int time = MIN_INSET_TASK_GUIDE_MSG_TIME + new Random().nextInt(MAX_INSET_TASK_GUIDE_MSG_TIME - MIN_INSET_TASK_GUIDE_MSG_TIME);
            mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_INSERT_NEWBIE_TASK_TIPS, time);
            int followTime = MIN_INSET_TASK_GUIDE_MSG_TIME + new Random().nextInt(MAX_INSET_TASK_GUIDE_MSG_TIME - MIN_INSET_TASK_GUIDE_MSG_TIME);
            mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_INSERT_DAILY_TASK_TIPS, followTime);
        }
        if (mPresenter != null) {
            mPresenter.onLiveRoomCreated();
        }

        performanceTrackInit();
        final IAppStartManager startManager = ApplicationUtils.getStartManager();
        // enterRoomFromOut may already have stored mFrom as the enter-plugin source before this
        // check runs.
        if (startManager != null && startManager.getEnterPluginFrom() == 4) {
            EventBus.getDefault().post(new EnterRoomEvent());
        }

        if (startManager != null) {
            Log.d("alex", "getEnterPluginFrom->" + startManager.getEnterPluginFrom());
        }
        NobleManager.getInstance().updateNobleFloatConfig();
        EventBusUtils.postSticky(new OnLivingStartEvent());

        HomeTaskViewManager.getInstance().startWatchTaskTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityShowing = true;
        CrashReportUtils.setPlayerFlag(1);
    }

    /**
     * The home loading cover is hidden 100 ms after resume, and only once the pager exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (customViewPager != null) {
            customViewPager.postDelayed(() -> {
                EventBus.getDefault().post(new HideHomeLoadingEvent());
            }, 100);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityShowing = false;
        needCheckRedPacket = false;
        CrashReportUtils.setPlayerFlag(0);
    }

    /**
     * A missing extra resets the home channel id to 0.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ReportConfig.HOME_CHANNEL_ID = intent.getIntExtra("home_channel_id", 0);
    }

    /**
     * The theme must be set before super.onCreate builds the window. The live check here repeats
     * the launcher guard for route entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);

        if (LiveConfig.isLiving) {
            ToastUtils.showCenterToast("您当前正在直播，无法跳转他人直播间");
            finish();
            return;
        }

        // Lottery config learns the user is in a room. onDestroy sets this back to false.
        LotteryConfigManager.getInstance().setInRoom(true);
        final IPKApi api = UquCompManager.getModule(IPKApi.class, IRootApi.class);
        if (api != null)
            api.initContext(this);
        final IPassiveDialogApi passiveDialogApi = UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (passiveDialogApi != null) {
            passiveDialogApi.initContext(this);
        }
        final IActivityBarApi activityBarApi = UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
        if (activityBarApi != null) {
            activityBarApi.initContext(this, getCurrentAnchorId());
        }
        ModuleOfficialChannelUtils.init(this);
        // Parses only the intent that started the activity.
        parseIntent(getIntent());
    }

    @Override
    public BaseActivity.ENScreenMode getScreenMode() {
        return BaseActivity.ENScreenMode.kSMFull;
    }

    /**
     * Re-entry while the activity already exists. An empty datas list closes the page. Otherwise
     * the room list is replaced from datas and the pager jumps to curPosition without animation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (DataUtils.isEmpty(datas)) {
            finishView();
            return;
        }
        // The old room's stay is closed and the status set to "other" before the list is swapped.
        stopRoomStayRecord();
        //记录直播间状态
        LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSOther);
        parseIntent(getIntent());
        //初始化
        isFirstRoom = true;
        firstPosition = curPosition;
        mRoomList.clear(); //清空数据
        mRoomList.addAll(datas); //重新设置
        if (customViewPager != null) {
            // The adapter is created here only if initView never ran.
            customViewPager.setCurrentItem(curPosition, false, true);

            if (roomsPagerAdapter == null) {
                roomsPagerAdapter = new RoomsPagerAdapter(mRoomList, getContext());
                customViewPager.setAdapter(roomsPagerAdapter);
            } else {
                roomsPagerAdapter.notifyDataSetChanged();
            }
        }
        //只有1个直播间，去加载更多，方便刷新
        if (datas.size() <= 1 && mPresenter != null) {
            // A single-room re-entry loads more rooms with the follow source turned off.
            LiveLoadManager.getInstance().setFromFollow(false);
            loadMoreLiveRoom();
        }

        if (mRoomFragment != null) {
            mRoomFragment.hideH5WebView();
        }
    }


    /**
     * Resets the static launch state (position, channel id, red-packet and sign flags) so the next
     * launch starts clean. Also stops watch-history tracking for the anchor on screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoomSourceUtils.getInstance().clean();
        FollowBackManager.getInstance().onDestroy();
        LiveLoadManager.getInstance().reset();
        LotteryConfigManager.getInstance().setInRoom(false);
        curPosition = 0;
        ReportConfig.HOME_CHANNEL_ID = 0;
        needCheckRedPacket = false;
        autoSign = false;
        autoSignFromHomePage = false;
        ExplosionRewardNumberView.release();
        FunctionCardPlayManager.getInstance().clear();
        HistoryUtils.stopAndReportWatch(getCurrentAnchorId() + "");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A route from code 6 reopens the home activity before finishing. The players are stopped
     * after super.finish().
     */
    @Override
    public void finish() {
        if (bundleSerializable instanceof RoomRouteBean
                && 6 == ((RoomRouteBean) bundleSerializable).from) {
            Intent intent = new Intent(this, UqHomeActivity.class);
            startActivity(intent);
        }
        super.finish();
        clearAllPlayer();
    }

    /**
     * Teardown order matters. The stay record is closed and the short-quit check runs while
     * mPresenter and the current page still exist. Only then are the presenter, the receivers and
     * the handler released.
     */
    @Override
    protected void onViewDestroyed() {
        stopRoomStayRecord();
        clearAllPlayer();
        checkAndResetShortQuit();
        HomeTaskViewManager.getInstance().stopWatchTaskTimer();
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        LiveConfig.isInLiveRoom = false;
        IMDelayDisconnect.getInstance().onExitLiveRoom();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mFrameCallback != null) {
                Choreographer.getInstance().removeFrameCallback(mFrameCallback);
            }
        }

        if (mBatReceiver != null) {
            unregisterReceiver(mBatReceiver);
        }
        if (mReceiver != null && mRegistered) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
            mRegistered = false;
        }
        unRegisterCallReceiver();
        curPosition = 0;
        // Clears the shared static list, which is the caller's own list when the random launcher
        // was used.
        if (datas != null) {
            datas.clear();
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
        // After this mHandler is null, so every later use goes through a null check.
        if (mHandler != null) {
            UqImManager.getUqIm().removeMessageHandler(mHandler);
            mHandler.removeMessages(HandlerWhats.MESSAGE_ARRIVED);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        PayService.getInstance().release();
        sReceiveFirstRender = false;
        sDisplayedDialog = false;
        // Persists that the user has entered a live room at least once.
        SPUtils.setSharedBooleanData("enter_live_room", true);
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
        LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSOther);
    }

    /**
     * Pages are looked up by view id equal to their adapter position, as both the listener and the
     * transformer assume.
     */
    private void setViewPagerListener() {
        customViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // curPosition follows the visible page, so insertRooms and loadMoreLiveSuccess
                // work relative to it.
                curPosition = position;
                View nextPagerItem = findViewByIdInViewPager(position);
                dealActualPageSelected(nextPagerItem, position);
                updateChatListPos();
                // Selections before fromOut is cleared are the entry room's own. Only later ones
                // count as a switch, which disables the guide and the auto-sign flag.
                if (!fromOut) {
                    mHasSwitchRoom = true;
                    mInsertFollowGuide = false;
                    autoSignFromHomePage = false;
                }
                if (firstPosition != position) {
                    isFirstRoom = false;
                }
                if (mFrom == 32) return;
                // Reaching the last page requests the next batch, except for route code 32.
                if (position == roomsPagerAdapter.getCount() - 1) {
                    loadMoreLiveRoom();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging marks the adapter as touched. Settling sets scrollStatus for
                // loadNewRoom.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //手动滑动的时候
                    if (roomsPagerAdapter != null) {
                        roomsPagerAdapter.setHasTouched(true);
                    }
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    scrollStatus = true;
                }
            }
        });
        // Catches the page once it sits fully centred (offset 0) at the current index. This covers
        // cases where onPageSelected does not fire, such as the first page shown.
        // dealActualPageSelected drops the duplicate when both paths fire.
        customViewPager.setPageTransformer(false, (page, position) -> {
            if (customViewPager == null) {
                return;
            }
            final int currIndex = customViewPager.getCurrentItem();
            if (page.getId() == currIndex && position == 0f && roomsPagerAdapter.getData(currIndex) != null) {
                dealActualPageSelected(page, currIndex);
            }
        });
    }


    /**
     * Official-channel switch: leaves the current channel room, swaps the room inside the same
     * page view and reloads it. It returns early when no page has been selected yet.
     */
    @Override
    public void innerSwitchRoom(RoomItem roomItem) {
        if (lastPager == null) return;
        ModuleOfficialChannelUtils.exitRoom(getCurrentRoomId());
        ((RoomPagerItem) lastPager).switchRoomItem(roomItem);
        loadNewRoom(lastPager);
    }

    /**
     * Called once the channel module resolves the real room for the page parked in
     * dealActualPageSelected.
     */
    @Override
    public void innerStartRoom(RoomItem roomItem) {
        ((RoomPagerItem) lastPager).setRealChannelRoom(roomItem);
        loadNewRoom(lastPager);
    }

    /**
     * Single entry point for a newly visible page. It dedups, arms the 20 s retry timer, and
     * either parks the page for an official channel or loads it as a room.
     */
    private void dealActualPageSelected(View nextPagerItem, int position) {
        if (nextPagerItem == null) {
            return;
        }
        final int nextPagerHashCode = nextPagerItem.hashCode();
        // Both the same hash and the same view are needed to skip, so a recycled view holding
        // another room still loads.
        if (nextPagerHashCode == lastTransformPageId && lastPager == nextPagerItem) {
            return;
        }

        //20s后没有首帧，展示重试按钮
        if (mHandler != null) {
            QuLogUtils.d("show retry btn after 20 seconds");
            hideRetryBtn();
            // MESSAGE_SHOW_RETRY_BTN fires 20 s later unless onFirstFrameTriggered removes it for
            // the current page first.
            mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_RETRY_BTN, 20 * 1000);
        }

        lastTransformPageId = nextPagerHashCode;
        //拦截官频主页，取子主播直播间
        final boolean isOfficialChannel = nextPagerItem instanceof RoomPagerItem;
        // Holds for any RoomPagerItem whose official channel room ModuleOfficialChannelUtils
        // reports as entered. Such a page waits for innerStartRoom or innerSwitchRoom instead of
        // loading now.
        final boolean enterMuliChannel = isOfficialChannel&&ModuleOfficialChannelUtils.isEnterOfficialChannel(((RoomPagerItem) nextPagerItem).getOfficialChannelRoom());
        if (enterMuliChannel) {
            fromOut = false;
            QuLogUtils.d("OfficialChannel","当前官频直播间，等待官频组件返回真实房间");
            // The previous page is demoted and its stay closed here, because loadNewRoom will
            // later see this page as lastPager.
            if (lastPager instanceof RoomPagerItem){
                ((RoomPagerItem) lastPager).switchFromMain();
                stopRoomStayRecord();
            }
            lastPager = nextPagerItem;
            return;
        }
        loadNewRoom(nextPagerItem);
    }

    /**
     * 加载真实房间
     */
    private void loadNewRoom(View nextPagerItem) {
        // Loads the room in a page view. The previous main page is demoted only when it differs,
        // so reloading the same page (an official channel switch) keeps its player role.
        long currentTimeMillis = System.currentTimeMillis();
        // 过滤掉切到同一个直播间的情况
        if (lastPager instanceof RoomPagerItem && lastPager != nextPagerItem) {
            ((RoomPagerItem) lastPager).switchFromMain();
            LiveRoomContract.Presenter presenter = mPresenter;
            if (presenter != null) {
                stopRoomStayRecord();
            }
        }
        // Consumes the settle flag from the scroll listener, so only fling-driven selections are
        // recorded as swipe entries.
        if (scrollStatus) {
            //记录直播产生来源
            LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSSwipeUpOrDown);
            RoomSourceUtils.getInstance().setRoomSource(7);
            scrollStatus = false;
        }
        lastPager = nextPagerItem;
        onPageSelectTime = currentTimeMillis;
        QuLogUtils.d(TAG, "[time] live room actual page selected!");
        // Pages that are not RoomPagerItem only become lastPager, with no player or fragment work.
        if (nextPagerItem instanceof RoomPagerItem) {
            //记录上次视频播放开始时间，用于记录自然卡顿
            startPlayTime = System.currentTimeMillis();
            final RoomPagerItem currentItem = (RoomPagerItem) nextPagerItem;
            // Promotes this page's player to main before the presenter and the fragment are told
            // about the room.
            currentItem.switchToMain();

            final RoomItem roomItem = currentItem.getRoomItem();
            final RoomItem officalItem = currentItem.getOfficialChannelRoom();
            if (mPresenter != null && currentItem.getRoomItem() != null) {
                if (roomItem != null && roomItem.roomData != null) {
                    mPresenter.onPageSelected(roomItem.roomData.roomId, mFrom, roomItem.roomData.roomNid + "", roomItem,
                            officalItem == null ? false : officalItem.isOfficialChannelRoom());
                }
            }

            // On the first entry the fragment load is deferred 500 ms through
            // MESSAGE_DELAY_LOAD_ROOM_FRAGMENT, with the page carried as msg.obj.
            if (fromOut) {
                //从外部进入时延时一下
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(HandlerWhats.MESSAGE_DELAY_LOAD_ROOM_FRAGMENT);
                    msg.obj = currentItem;
                    mHandler.sendMessageDelayed(msg, 500);
                }
            } else {
                loadRoomFragment(currentItem);
            }
        }
    }

    /**
     * Null before the pager exists, or when the view at the current index is not a RoomPagerItem
     * or is not attached.
     */
    public RoomPagerItem getCurrentPager() {
        if (customViewPager == null){
            return null;
        }
        return getPagerById(getCurrentId());
    }

    /**
     * 获取当前页面的id
     */
    private int getCurrentId() {
        return customViewPager.getCurrentItem();
    }

    /**
     * Returns an empty string, never null, when no page or room data is present.
     */
    public String getCurrentRoomId() {
        RoomPagerItem curPager = getCurrentPager();
        if (curPager == null) {
            return "";
        }
        RoomItem roomItem = curPager.getRoomItem();
        return roomItem != null && roomItem.roomData != null ? roomItem.roomData.roomId : "";
    }


    /**
     * The anchor's userId, or 0 when the page, the room item or the anchor data is missing.
     */
    public int getCurrentAnchorId() {
        if (getCurrentPager() != null && getCurrentPager().getRoomItem() != null &&
                getCurrentPager().getRoomItem().anchorData != null) {
            return getCurrentPager().getRoomItem().anchorData.userId;
        }
        return 0;
    }

    public RoomItem getCurrentRoomItem() {
        if (getCurrentPager() != null && getCurrentPager().getRoomItem() != null) {
            return getCurrentPager().getRoomItem();
        }
        return null;
    }

    /**
     * 当前页面的上一个页面
     */
    private RoomPagerItem getPrePager() {
        // Page before the current one. At index 0 the id is -1, which finds no view and gives
        // null.
        if (customViewPager == null){
            return null;
        }
        return getPagerById(getCurrentId() - 1);
    }

    /**
     * 当前页面的下一个页面
     */
    private RoomPagerItem getNextPager() {
        if (customViewPager == null){
            return null;
        }
        return getPagerById(getCurrentId() + 1);
    }

    /**
     * 获取对应Id所在页面的Pager
     */
    private RoomPagerItem getPagerById(int id) {
        // Any id with no matching child, including out-of-range positions, gives null.
        RoomPagerItem item = null;
        if (customViewPager == null){
            return null;
        }
        View tmp = findViewByIdInViewPager(id);
        if (tmp instanceof RoomPagerItem) {
            item = (RoomPagerItem) tmp;
        }
        return item;
    }

    /**
     * 通过id在ViewPager中查找View
     */
    private View findViewByIdInViewPager(int id) {
        // Any exception from the lookup is swallowed and treated as not found.
        View tmp = null;
        try {
            tmp = customViewPager.findViewById(id);
        } catch (Exception e) {
        }
        return tmp;
    }

    /**
     * Marks the user as inside a live room and registers the call listener plus a receiver for
     * connectivity, outgoing-call and phone-state broadcasts, all reporting to mHandler.
     */
    private void initOthers() {
        QuAccountManager.getInstance().setIsLive(false);
        LiveConfig.isInLiveRoom = true;
        IMDelayDisconnect.getInstance().onEnterLiveRoom();
        registerCallReceiver();

        mReceiver = new NetworkConnectivityReceiver(mHandler);
        IntentFilter f = new IntentFilter();
        f.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        f.addAction("android.intent.action.NEW_OUTGOING_CALL");
        f.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(mReceiver, f);
        mRegistered = true;
    }

    /**
     * Idempotent. A second call keeps the first listener, and unRegisterCallReceiver stops it with
     * LISTEN_NONE.
     */
    private void registerCallReceiver() {
        if (mPhoneCallRec != null) {
            return;
        }
        mPhoneCallRec = new PhoneCallReceiver(mHandler);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(mPhoneCallRec, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unRegisterCallReceiver() {
        if (mPhoneCallRec == null) {
            return;
        }

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(mPhoneCallRec, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneCallRec = null;
    }

    /**
     * Moves the one shared RoomFragment onto the given page and binds it to the page's room. Pages
     * with no room item are ignored.
     */
    public void loadRoomFragment(RoomPagerItem itemParam) {

        if (itemParam == null || itemParam.getRoomItem() == null) {
            return;
        }

        final boolean needReAddContainner;
        final RoomItem roomItem = itemParam.getRoomItem();
        FunctionCardPlayManager.getInstance().clear();
        // Only when the container is not already a child of this page. A container that already
        // sits on this page is left in place and only its data is refreshed.
        if (mFlRoomContainer == null || mFlRoomContainer.getParent() == null || mFlRoomContainer.getParent() != itemParam) {
            if (mRoomFragment == null) mRoomFragment = RoomFragment.newInstance(itemParam.getRoomItem());
            // enterType 0 or below falls back to 7.
            mRoomFragment.setEnterType(roomItem.enterType > 0?roomItem.enterType:7);
            // A fragment already attached is reused: it leaves its old room and hides its content,
            // and then its container is moved to this page.
            if (mRoomFragment.isAdded()) {
                needReAddContainner = false;
                mRoomFragment.exitRoom();
                mRoomFragment.setFrom(mFrom);
                mRoomFragment.isCard(mIsCard);
                mRoomFragment.hideContentView();
                QuLogUtils.d("loadRoomFragment lastPager remove");
            } else {
                mRoomFragment.setFrom(mFrom);
                mRoomFragment.isCard(mIsCard);

                // When the container is not in this activity's views, the fragment manager could
                // not find its id. So the container is attached to this page before the fragment
                // is added.
                if (findViewById(mFlRoomContainer.getId()) == null) {
                    if (mFlRoomContainer.getParent() != null) {
                        ((ViewGroup) mFlRoomContainer.getParent()).removeView(mFlRoomContainer);
                    }
                    itemParam.addView(mFlRoomContainer, ROOM_FRAGMENT_VIEW_INDEX);
                    needReAddContainner = true;
                } else {
                    needReAddContainner = false;
                }
                try {
                    // commitNowAllowingStateLoss adds the fragment synchronously, so its views
                    // exist before setData below, and it does not throw after state is saved.
                    getSupportFragmentManager().beginTransaction().add(mFlRoomContainer.getId(), mRoomFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Covers the reuse branch and the case where the container was already in the window:
            // in both it is detached from its old parent and inserted into this page.
            if (!needReAddContainner) {
                if (mFlRoomContainer != null && mFlRoomContainer.getParent() != null) {
                    ((ViewGroup) mFlRoomContainer.getParent()).removeView(mFlRoomContainer);
                }
                itemParam.addView(mFlRoomContainer, ROOM_FRAGMENT_VIEW_INDEX);
            }
        } else {
            QuLogUtils.d("parent view is current pager, don't remove and add again!");
        }
        // Cleared so the upcoming first frame is attributed to this room.
        sReceiveFirstRender = false;
        mRoomLoaded = true;
        QuLogUtils.d("loadRoomFragment curPager : " + itemParam + ", roomItem:" + itemParam.getRoomItem());
        mRoomFragment.setData(roomItem);
        mRoomFragment.showContentView();
        ILiveRoomControllerApi liveRoomControllerApi = UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
        if (liveRoomControllerApi != null){
            liveRoomControllerApi.changeLiveRoom(roomItem,0);
        }
        if (mHandler == null) {
            return;
        }
        // The pending super-rocket animation is played once, 1.5 s after load, if the fragment and
        // its gift manager still exist.
        if (SuperRocketConfigManager.getInstance().isNeedShowSuperRocket()) {
            SuperRocketConfigManager.getInstance().setNeedShowSuperRocket(false);
            mHandler.postDelayed(() -> {
                if (mRoomFragment != null && getActivity() != null && mRoomFragment.mGiftAnManager != null) {
                    mRoomFragment.mGiftAnManager.addAnimation(SuperRocketConfigManager.getInstance().getGiftMessage(), 0);
                }
            }, 1500);
        }

        //校验任务红包
        if (mFlRoomContainer != null) {
            // The task check runs 1 s after load and is skipped if the presenter has been released
            // by then.
            mFlRoomContainer.postDelayed(() -> {
                if (mPresenter != null) {
                    mPresenter.checkTask();
                }
            }, 1000);
        }
        if (mPresenter != null) {
            mPresenter.checkCommonImgDialog();
        }
        final IFeedbackManager manager = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
        if (manager != null) {
            manager.onRoomChange();
        }

        // Starts watch history for the new anchor and refreshes vote data through the
        // activity-scoped VoteViewModel.
        HistoryUtils.startRecordWatch(getCurrentAnchorId()+"");
        //vote功能初始化
        ViewModelProviders.of((FragmentActivity) getContext()).get(VoteViewModel.class)
                .refreshVoteInfo(getCurrentAnchorId() + "");
        BossHelper.INSTANCE.requestDragonTaskInfo();
    }

    /**
     * Creates and subscribes the presenter only once. The controller module receives the context
     * on every call, including the repeat call from initStart.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new LiveRoomPresenter(this);
            mPresenter.subscribe();
        }
        final ILiveRoomControllerApi liveRoomControllerApi = UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
        if (liveRoomControllerApi != null) {
            liveRoomControllerApi.initContext(this, mPresenter);
        }
    }

    /**
     * Builds the pager from datas. The listener is installed before setCurrentItem so the initial
     * jump reaches it, and the jump is skipped when curPosition is past the list end.
     */
    private void initView() {
        mRoomList.clear();
        if (datas != null) {
            mRoomList.addAll(datas);
        }
        roomsPagerAdapter = new RoomsPagerAdapter(mRoomList, getContext());
        roomsPagerAdapter.setInitPos(curPosition);
        customViewPager = findViewById(R.id.vp_rooms);
        customViewPager.setAdapter(roomsPagerAdapter);
        setViewPagerListener();
        roomsPagerAdapter.notifyDataSetChanged();
        if (curPosition < mRoomList.size()) {
            customViewPager.setCurrentItem(curPosition);
        }

        //切换角标，点击隐藏
        mSwitchGuideView = findViewById(R.id.switch_guide);
        mSwitchGuideView.setOnClickListener((v) -> {
            mSwitchGuideView.setVisibility(View.GONE);
        });
        mSwitchGuideView.setScrollUpListener(new SwitchGuideWidget.OnScrollUpListener() {
            @Override
            public void onScrollUp() {
                mSwitchGuideView.setVisibility(View.GONE);
                mGuideAnimationShowed = false;
                if (customViewPager != null) {
                    customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                }
            }

            @Override
            public void onClick() {
                mSwitchGuideView.setVisibility(View.GONE);
            }
        });
        UqImManager.getUqIm().addMessageHandler(mHandler);

        mFlRoomContainer = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.biz_live_room_fragment_container, null);
        // A RoomFragment restored by the fragment manager after recreation is removed
        // synchronously, so the later add with the same tag does not find a stale instance.
        mRoomFragment = (RoomFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mRoomFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mRoomFragment).commitNowAllowingStateLoss(); //此处必须同步结束
            mRoomFragment = null;
        }
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mTvRetry = findViewById(R.id.tvRetry);
        Drawable tvDrawable = getResources().getDrawable(R.drawable.biz_live_refresh);
        // Bounds in pixels: the refresh icon is drawn at 40 by 40 to the right of the text.
        tvDrawable.setBounds(0, 0, 40, 40);
        mTvRetry.setCompoundDrawables(null, null, tvDrawable, null);
        ViewUtils.setGone(mTvRetry);
        // Retry relaunches the page with a one-room list holding the current room and hides the
        // button.
        mTvRetry.setOnClickListener(view -> {
            ArrayList<RoomItem> list = new ArrayList<>(1);
            list.add(getCurrentRoomItem());
            startLiveRoomActivity(getContext(), list);
            ViewUtils.setGone(mTvRetry);
        });

        // Logs the thread count 10 s after entry: full thread info in debug builds, otherwise only
        // the active count.
        mSwitchGuideView.postDelayed(() -> QuLogUtils.k("进入直播间10s 后的线程数--" + (LiveConfig.DEBUG ? ThreadInfo.getThreadInfo() : Thread.activeCount() + "")), 10000);
    }

    @Override
    public boolean finishView() {
        stopRoomStayRecord();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mRoomFragment != null) {
            if (mRoomFragment.interruptBackPress()) {
                return;
            } else if (mRoomFragment.mHandler != null) {
                mRoomFragment.mHandler.sendEmptyMessage(HandlerWhats.MSG_ROOM_CLOSE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Places the enter-room animation below the PK layout during PK and above the umv_live view
     * otherwise.
     */
    public void updateEnterRoomView() {
        if (mRoomFragment != null && mRoomFragment.mVideoContenView != null) {
            final EnterRoomAnimateContainView animateContainView = mRoomFragment.mVideoContenView.mRoomAnimateContainView;
            if (animateContainView != null) {
                final IPKApi api = UquCompManager.getModule(IPKApi.class, IRootApi.class);
                if (api != null) {
                    isInPK = api.isInPk();
                }
                animateContainView.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animateContainView.getLayoutParams();
                    int verb = isInPK ? RelativeLayout.BELOW : RelativeLayout.ABOVE;
                    int anchorId = isInPK ? R.id.pk_contain_layout : R.id.umv_live;
                    // An anchor of 0 removes a rule, so both rules are cleared before the one for
                    // the current state is added.
                    layoutParams.addRule(RelativeLayout.BELOW, 0);
                    layoutParams.addRule(RelativeLayout.ABOVE, 0);
                    layoutParams.addRule(verb, anchorId);
                });
            }
        }
    }

    /**
     * Order: the pager and views first, then the receivers (which need mHandler), then the
     * presenter.
     */
    @Override
    public void initStart() {
        QuLogUtils.d(TAG, "[time] initStart begin!");
        initView();
        initOthers();
        initPresenter();
        QuLogUtils.d(TAG, "[time] initStart end!");
    }

    @Override
    public void loadMoreLiveSuccess(RoomListBean obj, boolean clear) {
        // Results that arrive after the activity is gone, or before the pager exists, are dropped.
        // So are empty results.
        if (!ActivityUtil.checkActivityExist(this) || customViewPager == null || roomsPagerAdapter == null) {
            return;
        }
        if (obj == null || obj.contents == null || obj.contents.isEmpty()) {
            return;
        }
        // A refresh keeps the room at curPosition as the new first item, when the pager index is
        // in range, and then appends the new batch.
        if (clear) {
            //重置数据，先把前面的清空一下，保留当前页面的数据
            RoomItem currentItem = null;
            int current = customViewPager.getCurrentItem();
            if (current >= 0 && current < mRoomList.size()) {
                currentItem = mRoomList.get(curPosition);
            }
            mRoomList.clear();
            if (currentItem != null) {
                mRoomList.add(currentItem);
            }
            mRoomList.addAll(obj.contents);
        } else {
            // Append mode drops incoming rooms that match the recent tail of the list before
            // adding them.
            List<RoomItem> distList = deduplicateRoomList(mRoomList, obj.contents);
            mRoomList.addAll(distList);
        }
        roomsPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 去除重复的直播间
     */
    public List<RoomItem> deduplicateRoomList(List<RoomItem> roomList, List<RoomItem> recommendRoomList) {
        // Checks only the last 20 rooms. For example, with 35 rooms, indices 15 to 34 are
        // compared. An empty current list returns the input untouched, and an empty input returns
        // an immutable empty list.
        if (DataUtils.isEmpty(roomList)) {
            return recommendRoomList;
        }

        if (DataUtils.isEmpty(recommendRoomList)) {
            return Collections.emptyList();
        }

        List<RoomItem> usedRoomList = new ArrayList<>();

        if (roomList.size() < 20) {
            usedRoomList.addAll(roomList);
        } else {
            usedRoomList.addAll(roomList.subList(roomList.size() - 20, roomList.size()));
        }

        // List.remove(Object) uses RoomItem.equals and deletes only the first match for each tail
        // item, working on the caller's list itself.
        for (RoomItem itemTag : usedRoomList) {
            recommendRoomList.remove(itemTag);
        }

        return recommendRoomList;
    }

    /**
     * Shows the lottery dialog after a task completes, unless the end-of-live overview is on
     * screen.
     */
    @Override
    public void completeTask(boolean refreshUser) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        if (mRoomFragment != null && mRoomFragment.mVideoContenView != null) {
            final LiveOverView liveOverView = mRoomFragment.mEndView;
            boolean isShowEndOverView = liveOverView != null && liveOverView.isShown();
            if (!isShowEndOverView) {
                mRoomFragment.showLotteryDialog();
            }
        } else {
            QuLogUtils.w("completeTask mFragment or mVideoContentView = null");
        }
    }


    /**
     * The toast appears only while the page is visible, but the room is always closed.
     */
    @Override
    public void onIMKickOff() {
        if (isActivityShowing) {
            ToastUtils.showCenterToast(R.string.biz_live_forced_logout_due_to_other_devices_tip, Toast.LENGTH_LONG);
        }
        finishView();
    }

    /**
     * 0 until performanceTrackInit registers the battery receiver.
     */
    @Override
    public float getBatteryTemp() {
        return mBatReceiver != null ? mBatReceiver.getCurTemp() : 0;
    }

    @Override
    public int getMinFpsInLastFiveSeconds() {
        return mMinFps;
    }

    @Override
    public String getServerIp() {
        RoomPagerItem pagerItem = getCurrentPager();
        if (pagerItem != null) {
            return pagerItem.getServerIp();
        }
        return "";
    }

    /**
     * Relies on mPresenter being the LiveRoomPresenter that initPresenter creates, because the
     * stop-and-report call is only on that class.
     */
    private void stopRoomStayRecord() {
        LiveRoomContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            LiveRoomPresenter liveRoomPresenter = (LiveRoomPresenter) presenter;
            liveRoomPresenter.stopRoomStayRecordAndReport();
        }
    }

    /**
     * Shown once per user per day. The preference key is the user id, today's date and
     * "finishDialog", and if it is already set the room closes straight away. Logged-out users see
     * it every time and nothing is stored.
     */
    @Override
    public void showPacketFinishDialog() {

        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismiss();
            finishDialog = null;
        }

        if (QuAccountManager.getInstance().isLogin()) {
            boolean isShownView = SPUtils.getSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "finishDialog");
            if (isShownView) {
                finishView();

                return;
            }
        }
        finishDialog = new TaskRedPacketFinishDialog(this, R.style.biz_live_AlphaDialog);
        finishDialog.show();
        reportRedPacketLeftDialogShow("2");
        // Closing from this dialog reports click type 3 and exits the room.
        finishDialog.addListener(() -> {
            reportRedPacketLeftDialogClick("3");
            finishView();
        });
        if (QuAccountManager.getInstance().isLogin()) {
            SPUtils.setSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "finishDialog", true);
        }
    }

    /**
     * Same once-per-user-per-day rule under the "leftDialog" key. Confirm opens the red packet and
     * stays in the room, and cancel exits.
     */
    @Override
    public void showPacketLeftDialog(List<TaskLeftBean> dataList) {

        if (leftDialog != null && leftDialog.isShowing()) {
            leftDialog.dismiss();
            leftDialog = null;
        }
        if (QuAccountManager.getInstance().isLogin()) {
            boolean shownView = SPUtils.getSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "leftDialog");
            if (shownView) {
                finishView();
                return;
            }
        }
        leftDialog = new TaskRedPacketLeftDialog(this, R.style.biz_live_AlphaDialog);
        leftDialog.setDataList(dataList);
        leftDialog.show();
        reportRedPacketLeftDialogShow("1");
        leftDialog.addListener(new TaskRedPacketLeftDialog.OnItemClickListener() {
            @Override
            public void onConfirmBtnClicked() {
                EventBus.getDefault().post(new OpenRedPacketEvent());
                reportRedPacketLeftDialogClick("1");
            }

            @Override
            public void onCancelBtnClicked() {
                reportRedPacketLeftDialogClick("2");
                finishView();
            }
        });

        if (QuAccountManager.getInstance().isLogin()) {
            SPUtils.setSharedBooleanData(QuAccountManager.getInstance().getUserId() + DateUtil.getTodayDate() + "leftDialog", true);
        }

    }

    /**
     * 离开直播间红包弹窗展示上报
     *
     * @param type 弹窗类型
     */
    private void reportRedPacketLeftDialogShow(String type) {
        // Type 1 is the left-packet dialog and 2 the finish dialog, as passed by the callers
        // above.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("redpacket_dialog_type", type);
        ReportUtils.reportEventDelay("/page/live", "redpacket_dialog_show", "show", map);
    }

    /**
     * 离开直播间红包弹窗点击上报
     *
     * @param type 点击类型
     */
    private void reportRedPacketLeftDialogClick(String type) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("redpacket_dialog_clicktype", type);
        ReportUtils.reportEventDelay("/page/live", "redpacket_dialog_click", "click", map);
    }

    /**
     * Reports first-frame timing once per distinct room in a row, then clears fromOut and
     * firstReportDelay, so later reports become swipe reports timed from page selection.
     */
    private void reportLoadTime(RoomPagerItem item, boolean isSuccess, long costTime) {
        if (item == null || item.getRoomItem() == null || item.getRoomItem().roomData == null) {
            return;
        }
        String roomId = item.getRoomItem().roomData.roomId;
        if (lastReportRoomId != null && lastReportRoomId.equals(roomId)) {
            QuLogUtils.w("重复上报：上次上报的直播间跟当前上报的直播间一致");
            return;
        }
        lastReportRoomId = roomId;
        // Player load time since the page became main. A negative value, for example after a clock
        // change, becomes REPORT_TIME_MAX.
        long time = System.currentTimeMillis() - startPlayTime;
        if (time < 0) {
            time = REPORT_TIME_MAX;
        }
        // Total duration: for example, with onPageSelectTime at 10000 and now at 11200, btime is
        // 1200 ms.
        long duration = firstReportDelay ? onCreateTime : onPageSelectTime;
        long btime = System.currentTimeMillis() - duration;
        long bitime = startPlayTime - onViewCreatedTime;

        QuLogUtils.w("[ReportTime]", "RoomId = " + roomId + ", clickToCreateViewTime: " + (onCreateTime - clickTime) + ", initViewTime:" + initViewTime + ", viewCreatedToStartPlayTime:" + bitime + ", playerLoadTime:" + time + ", TotalDuration:" + btime + ", , load success:" + isSuccess);
        HashMap<String, String> map = new HashMap<>(3);
        map.put("roomid", roomId);
        // On success loadTime is the player's own costTime. On failure it falls back to the total
        // duration.
        map.put("loadTime", "" + (isSuccess ? costTime : btime));
        map.put("dur", "" + btime);
        map.put("type", fromOut ? "1" : "2");
        map.put("load_status", isSuccess ? "1" : "2");
        map.put("httpdns", PlayerHelper.getInstance().isHttpdnsOpen() ? "1" : "0");
        map.put("httpdnssuccess", PlayerHelper.getInstance().isHttpdnsSuccess() ? "1" : "0");
        map.put("playerAb", item.getPlayerAb() + "");
        fromOut = false;
        map.put("url", item.getRoomItem().roomData.playUrl);
        // Successful loads wait 3 s and failures 1.5 s, and the CDN IP is read when the report
        // fires.
        reportDelayWithServerIp(item, isSuccess ? 3000 : 1500, "/page/live", "room_loadtime", "stay", map);
        firstReportDelay = false;
    }

    private void reportPlayerError(int code, RoomPagerItem item) {
        HashMap map = new HashMap<>(3);
        // Whole seconds since play start, truncated: 4500 ms gives 4.
        map.put("dur", "" + (int) ((System.currentTimeMillis() - startPlayTime) / 1000));
        map.put("error", code);
        map.put("key", "error");
        map.put("playerAb", item.getPlayerAb() + "");
        reportDelayWithServerIp(item, 0, "/page/live", "stream_client_error", "stay", map);
    }

    /**
     * 判断是否为当前内容
     *
     * @param item
     * @return true or false
     */
    private boolean isCurrentPageItem(RoomPagerItem item) {
        // Matches by room id, not by view, so any page showing the current room's id counts as
        // current.
        if (item != null && item.getRoomItem() != null) {
            RoomData roomData = item.getRoomItem().roomData;
            if (roomData != null) {
                return TextUtils.equals(roomData.roomId, getCurrentRoomId());
            }
        }
        return false;
    }

    /**
     * Marks a room as closed for its next load-time report.
     */
    public void setCloseLiveRoomId(String roomId) {
        closedIds.add(roomId);
    }

    public void setNeedRandom(boolean needRandom) {
        this.needRandom = needRandom;
    }

    /**
     * Only meaningful in SDK mode. In-app mode always reports false.
     */
    @Override
    public boolean isFirstRoom() {
        return isFirstRoom && LiveConfig.get().isInSdk();
    }

    /**
     * Once the first room closes, further loads come from the random list.
     */
    @Override
    public void onFirstRoomClosed() {
        needLoadRandomList = true;
        loadMoreLiveRoom();
    }

    /**
     * Does nothing without a presenter, for example after onViewDestroyed.
     */
    private void loadMoreLiveRoom() {
        if (mPresenter == null) {
            return;
        }
        if (needLoadRandomList) {
            mPresenter.getRandomList(false);
        } else {
            mPresenter.loadMoreLive();
        }
    }

    /**
     * 切换随机直播间
     *
     * @param fromOnLiveClose 是否移除当前直播间
     */
    @Override
    public void nextLive(boolean fromOnLiveClose) {
        // One-shot switch to another room. needRandom is consumed before the other checks, so a
        // call that returns early still disarms it.
        if (!needRandom) {
            return;
        }
        needRandom = false;

        if (!ActivityUtils.checkActivityExist(this) || mPresenter == null) {
            return;
        }

        //先移除不合理的直播间
        if (EmptyCheckUtils.isListEmpty(mRoomList)) {
            return;
        }
        // Closing removes the room at the pager's index. Otherwise the initial room at index 0 is
        // dropped.
        if (fromOnLiveClose) {//移除当前直播间
            int current = customViewPager.getCurrentItem();
            if (current >= 0 && current < mRoomList.size()) {
                mRoomList.remove(current);
            }
        } else {
            if (mRoomList.size() > 0) {
                //移除初始房间
                mRoomList.remove(0);
            }
        }
        if (mRoomList.size() <= 0) {
            roomsPagerAdapter.notifyDataSetChanged();
        } else {
            if (customViewPager == null || EmptyCheckUtils.isListEmpty(mRoomList)) {
                roomsPagerAdapter.notifyDataSetChanged();
                return;
            }
            // Without a close the pager lands on index 0.
            int pos = 0;
            if (fromOnLiveClose) {
                int randomMax = mRoomList.size() - 1;
                if (randomMax > 0) {
                    // nextInt(randomMax) excludes the last index. For example, 4 rooms left give
                    // randomMax 3 and pos 0 to 2, and a single room stays at 0.
                    pos = new Random().nextInt(randomMax);
                }
            }
            // The forced notify after the jump makes the adapter rebuild the pages for the
            // shortened list.
            customViewPager.setCurrentItem(pos, false, true);
            roomsPagerAdapter.notifyDataSetChangedForced();
            if (mRoomList.size() == 1) {
                //如果只有一个房间，再去加载下列表
                loadMoreLiveRoom();
            }
        }
    }

    @Override
    public void showUserInfoDialog(String userId) {
        if (mRoomFragment != null) {
            mRoomFragment.showUserDialog(userId);
        }
    }

    /**
     * True only when exactly one room is loaded.
     */
    public boolean singleItem() {
        return mRoomList != null && mRoomList.size() == 1;
    }

    @Override
    public void resetNeedLoadRandomList() {
        needLoadRandomList = false;
    }

    @Override
    public void createFollowGuideLocalMessage(int time) {
    }

    @Override
    public void createOpenRedPacketLocalMessage(String roomId, String taskMid) {
    }

    /**
     * Resolves the entry room from the route extras and returns whether onViewCreated should still
     * load more rooms.
     */
    private boolean enterRoomFromOut() {
        LiveRoomContract.Presenter presenter = mPresenter;
        if (presenter == null) {
            return true;
        }
        mIsCard = false;
        needLoadRandomList = true;
        // With no extras, or extras without a route argument, the presenter looks up a room by an
        // empty id with type 6, and no load-more follows.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundleSerializable = getIntent().getExtras().getSerializable("nav_arg_route_key");
            if (bundleSerializable != null) {
                // Any other Serializable type falls through and returns true without building the
                // pager.
                if (bundleSerializable instanceof RoomRouteBean) {
                    //从分享点进来的参数类型
                    RoomRouteBean roomRouteBean = (RoomRouteBean) bundleSerializable;
                    mIsCard = ((RoomRouteBean) bundleSerializable).isCard();
                    mFrom = ((RoomRouteBean) bundleSerializable).from;
                    if (mFrom == 6) {
                        RoomSourceUtils.getInstance().setRoomSource(6);
                    } else if (mFrom == 12) {
                        RoomSourceUtils.getInstance().setRoomSource(5);
                    }
                    int pushType = ((RoomRouteBean) bundleSerializable).pushType;
                    IAppStartManager startManager = ApplicationUtils.getStartManager();
                    if (startManager != null) {
                        startManager.setEnterPluginFrom(mFrom);
                        startManager.setPushType(pushType);
                    }
                    if (roomRouteBean.roomItem != null) {
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // Shared entries (from 6) are enterType 1 and all others 7. The room goes
                        // first in datas so the pager opens on it.
                        roomRouteBean.roomItem.enterType = mFrom == 6 ? 1 : 7;
                        datas.add(0, roomRouteBean.roomItem); //将分享的房间第一个展示出来
                        needLoadRandomList = false;
                        initStart();

                        if (mFrom == 32) {
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(roomRouteBean.roomId)) {
                        // A route with only a room id enters through the presenter, and the pager
                        // is built later from that result.
                        presenter.enterLiveRoomByRoomId(roomRouteBean.roomId, 6);
                        return false;
                    }
                }
            } else {
                presenter.enterLiveRoomByRoomId("", 6);
                return false;
            }
        } else {
            presenter.enterLiveRoomByRoomId("", 6);
            return false;
        }
        return true;
    }

    /**
     * Shows the short-stay feedback prompt at most once per configured interval, then clears the
     * stay status on every path.
     */
    private void checkAndResetShortQuit() {
        RoomStayManager.getInstance().checkAndSetShortQuit();
        if (!RoomStayManager.getInstance().isShortQuitInRoom()) {
            RoomStayManager.getInstance().clearStatus();
            return;
        }
        IAppStartManager iAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // Interval in hours from the start manager, or 0 when it is missing, which lets the prompt
        // show again at once.
        int intervalHour = iAppStartManager == null ? 0 : iAppStartManager.getFeedbackExitRoomHour();
        long currentTime = System.currentTimeMillis();
        long lastShowTime = SPUtils.getSharedlongData("SP_last_show_room_stay_short_quit_view_time");
        // For example, an interval of 24 hours needs more than 86,400,000 ms since the last
        // showing.
        if (currentTime > lastShowTime + intervalHour * 60 * 60 * 1000) {
            RoomItem roomItem = getCurrentRoomItem();
            String roomNid = "";
            if (roomItem != null && roomItem.anchorData != null) {
                roomNid = roomItem.anchorData.userId + "";
            }
            // The event carries the anchor's userId as a string, or an empty string when the room
            // or anchor is unknown.
            EventBus.getDefault().post(new OnRoomStayShortQuitEvent(true, roomNid));
            SPUtils.setSharedlongData("SP_last_show_room_stay_short_quit_view_time", currentTime);
        }
        RoomStayManager.getInstance().clearStatus();
    }

    /**
     * Stops the current page and both neighbours, the pages the pager keeps laid out next to the
     * visible one.
     */
    private void clearAllPlayer() {
        if (getCurrentPager() != null) {
            getCurrentPager().stop();
        }
        if (getPrePager() != null) {
            getPrePager().stop();
        }
        if (getNextPager() != null) {
            getNextPager().stop();
        }
    }

    public void showNobleGuideWidget(int type) {
        showNobleGuideWidget(type, null);
    }

    /**
     * A null openurl is passed through as is, from the one-argument overload.
     */
    public void showNobleGuideWidget(int type, String openurl) {
        NobleGuideWidget guideWidget = findViewById(R.id.nobleGuideWidget);
        if (guideWidget != null) {
            guideWidget.setOpenJumpUrl(openurl);
            guideWidget.showGuide(type);
        }
    }

    /**
     * Set on the first loadRoomFragment and never cleared afterwards.
     */
    public boolean hasRoomFragmentLoaded() {
        return mRoomLoaded;
    }

    /**
     * Re-posts itself on every frame, so mFrameCnt counts the frames drawn between timer ticks.
     * onViewDestroyed removes it.
     */
    public class LiveRoomCallBack implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            ++mFrameCnt;
            Choreographer.getInstance().postFrameCallback(mFrameCallback);
        }
    }

    /**
     * Frame counting starts 1 s after creation. The battery receiver is registered only once, and
     * the view-created timestamp fixes initViewTime.
     */
    private void performanceTrackInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (null == mFrameCallback) {
                        mFrameCallback = new LiveRoomCallBack();
                    }
                    Choreographer.getInstance().postFrameCallback(mFrameCallback);
                }, 1000);
            }
        }

        if (mBatReceiver == null) {
            mBatReceiver = new BatInfoReceiver();
            registerReceiver(mBatReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        onViewCreatedTime = System.currentTimeMillis();
        initViewTime = onViewCreatedTime - onCreateTime;
        // Each tick stores the lowest frame count seen and restarts the count. For example, counts
        // 58, 60, 45, 59 and 60 give a minimum of 45, and after the fifth tick it is reset to 60.
        rxTimer = RxTimer.interval(fpsTime, (timer) -> {//统计最低帧率
            if (mFrameCnt < mMinFps) {
                mMinFps = mFrameCnt;
            }
            ++mCurFpsCnt;
            mFrameCnt = 0;
            if (mCurFpsCnt >= FPS_DURATION) {//每5秒重置最低帧率
                mCurFpsCnt = 0;
                mMinFps = 60;
            }
        });
    }

    public void checkHalfScreenMode() {
        updateChatListPos();
    }

    /**
     * A page that is not full screen means half-screen mode for the chat list.
     */
    private void updateChatListPos() {
        if (getCurrentPager() != null && mRoomFragment != null) {
            mRoomFragment.setHalfScreenMode(!getCurrentPager().isFullScreen(),
                    getCurrentPager().getChatLsitMarinBottom(), sInPk);
        }
    }

    /**
     * Returns true when it showed the guide or closed the room, and false when the guide is
     * skipped.
     */
    public boolean showGuideView() {
        // A second call after the guide has run closes the room.
        if (mGuideAnimationShowed) {//点击关闭
            finishView();
            return true;
        }
        if (mHasSwitchRoom) {
            return false;
        }
        int count = SPUtils.getSharedIntData("key_guide_switch_show_count");
        QuLogUtils.d("current show times:" + count);
        // The persisted count limits the guide to MAX_GUIDE_COUNT showings across visits, and any
        // room switch in this visit also skips it.
        if (count >= MAX_GUIDE_COUNT) {// 最多显示MAX_GUIDE_COUNT次
            return false;
        }
        if (mSwitchGuideView != null) {
            mSwitchGuideView.showSwitchGuideAnimation();
            mSwitchGuideView.setClickable(false);
        }
        if (customViewPager != null && !customViewPager.isFakeDragging()) {
            if (customViewPager.beginFakeDrag()) {
                try {
                    // Drags the pager 200 px towards the next room for 1.1 s to show that it can
                    // be swiped. The guide view stays unclickable until the drag ends.
                    customViewPager.fakeDragBy(-200);
                    customViewPager.postDelayed(() -> {
                        if (customViewPager != null) {
                            customViewPager.endFakeDrag();
                            mSwitchGuideView.setClickable(true);
                        }
                    }, 1100);
                } catch (Exception e) {
                }
            }
        }
        mGuideAnimationShowed = true;
        SPUtils.setSharedIntData("key_guide_switch_show_count", count + 1);
        return true;
    }

    /**
     * In-app mode forwards results to the share provider.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LiveConfig.get().isInApp()) {
            final IUquShareProvider uquShareProvider = QKServiceManager.get(IUquShareProvider.class);
            if (uquShareProvider != null) {
                uquShareProvider.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 是否需要插入关注引导消息，已关注主播则不再插入
     */
    @Override
    public boolean shouldInsertMsg() {
        // Only while the fragment's host info says the anchor is not followed.
        return !mInsertFollowGuide && mRoomFragment != null && mRoomFragment.mHostRoomVo != null && mRoomFragment.mHostRoomVo.getIsFollow() == 0;
    }

    /**
     * Builds the remote video view on the UI thread. With the turbo engine type a new TextureView
     * is added and fed later by setRemoteView. Otherwise a SurfaceView from the Turbo or Agora
     * engine is detached, bound to uid and added.
     */
    public void startVoiceConnection(int uid) {
        runOnUiThread(() -> {

            SurfaceView remoteUrtcView = null;
            if (TurboRtcEngine.getInstance().getTurboRtcType()) {
                remoteTurboView = new TextureView(this);

                if (remoteTurboView.getParent() != null) {
                    ((ViewGroup) remoteTurboView.getParent()).removeAllViews();
                }
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remoteTurboView.setLayoutParams(params);

                if (getCurrentPager() != null) {
                    getCurrentPager().addRemoteView(remoteTurboView);
                }
            } else {
                if (GuestRtcPresenter.isTurbo()) {
                    remoteUrtcView = TurboRtcEngine.getInstance().getRemoteView(this);
                } else {
                    remoteUrtcView = AgoraManager.getInstance().getRemoteView(this);
                }
                // Removing all views from the old parent detaches this surface, along with any
                // siblings it had.
                if (remoteUrtcView.getParent() != null) {
                    ((ViewGroup) remoteUrtcView.getParent()).removeAllViews();
                }
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Both z-order flags off keep the video surface below the room's UI layers.
                remoteUrtcView.setZOrderOnTop(false);
                remoteUrtcView.setZOrderMediaOverlay(false);
                remoteUrtcView.setLayoutParams(params);

                if (GuestRtcPresenter.isTurbo()) {
                    TurboRtcEngine.getInstance().setupRemoteVideo(remoteUrtcView, uid);
                } else {
                    AgoraManager.getInstance().setupRemoteVideo(remoteUrtcView, uid);
                }

                if (getCurrentPager() != null) {
                    getCurrentPager().addRemoteView(remoteUrtcView);
                }
            }
        });
    }

    public void displayRemoteView() {
        runOnUiThread(() -> {
            if (getCurrentPager() != null) {
                getCurrentPager().showRemoteView();
            }
        });
    }

    /**
     * Connects the player to the TextureView once its surface exists. It does nothing if
     * startVoiceConnection has not created the view.
     */
    public void setRemoteView(VideoPlayerWrapper videoPlayer) {

        runOnUiThread(() -> {
            if (remoteTurboView == null) return;

            remoteTurboView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Wraps the new texture in a Surface for the player and starts playback of the
                    // player's URL.
                    Surface surface = new Surface(surfaceTexture);
                    videoPlayer.setSurface(surface);
                    TurboPushStreamManager.getInstance().startPlay(videoPlayer.getPlayUrl(), videoPlayer);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // When the texture goes away, playback is stopped and the player is destroyed.
                    TurboPushStreamManager.getInstance().stopPlay();
                    videoPlayer.destory();
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        });
    }

    /**
     * Shows the swipe guide view and its animation without the fake drag in showGuideView.
     */
    public void showGuideMask() {
        if (mSwitchGuideView != null) {
            mSwitchGuideView.setVisibility(View.VISIBLE);
            mSwitchGuideView.showSwitchGuideAnimation();
        }
    }

    /**
     * Removes the remote view from the current page on the UI thread.
     */
    public void stopVoiceConnection() {
        runOnUiThread(() -> {
            if (getCurrentPager() != null) {
                getCurrentPager().removeRemoteView();
            }
        });
    }

    /**
     * Swiping is disabled while connecting, and any other state enables it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RtcConnectionEvent event) {
        mVoiceConnecting = event.curState == GuestRtcState.kGRSConnecting;
        if (customViewPager != null) {
            customViewPager.setPagingEnabled(!mVoiceConnecting);
        }
    }

    /**
     * If recording is already allowed, the success event is posted at once. Otherwise
     * QuPermissionUtils asks and shows a toast on denial.
     */
    public void requestAudioPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (PermissionUtils.isPermissionGranted(this, perms)) {
            EventBus.getDefault().post(new RequestAudioPermissionSuccessEvent());
        } else {
            QuPermissionUtils.permission(getContext(), Arrays.asList(perms), new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    ToastUtils.showCenterToast("请打开麦克风权限", 0);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 11000 is handled here, posting the success event on grant and a toast
        // otherwise.
        if (requestCode == 11000) {
            PermissionUtils.onRequestPermissionsResult(true, grantResults, () -> {
                EventBus.getDefault().post(new RequestAudioPermissionSuccessEvent());
            }, () -> {
                ToastUtils.showCenterToast(R.string.biz_live_request_permission_record_audio);
            });
        }
    }


    /**
     * Mute events are applied to the current page only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void muteEvent(MuteEvent muteEvent) {
        if (muteEvent != null && getCurrentPager() != null) {
            getCurrentPager().mute(muteEvent.isMute);
        }
    }

    /**
     * Video events are mapped onto the same mute call as MuteEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(LiveVideoEvent liveVideoEvent) {
        if (liveVideoEvent != null && getCurrentPager() != null) {
            getCurrentPager().mute(liveVideoEvent.isMute);
        }
    }

    /**
     * Inserts the rooms right after curPosition in mRoomList; ignored when datas is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertRooms(InsertRoomsEvent insertRoomsEvent) {
        if (insertRoomsEvent == null || EmptyCheckUtils.isListEmpty(insertRoomsEvent.roomItems)) {
            return;
        }
        // Also ignored without a presenter.
        if (mPresenter == null) return;
        if (EmptyCheckUtils.isListEmpty(datas)) return;

        if (customViewPager != null && roomsPagerAdapter != null && mRoomList != null) {
            // Rooms are inserted at curPosition + 1. For example, with curPosition 2 and 5 rooms,
            // they start at index 3 and the old rooms 3 and 4 shift after them. List.add requires
            // the index to be at most the list size.
            mRoomList.addAll(curPosition + 1, insertRoomsEvent.roomItems);
            if (customViewPager != null) {
                roomsPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the retry button with a network toast and hides the current page's loading indicator.
     */
    public void showRetryBtn() {
        ViewUtils.setVisible(mTvRetry);
        ToastUtils.showCenterToast("网络不可用，请稍后重试");
        if (getCurrentPager() != null) {
            getCurrentPager().hideWaitLoading();
        }
    }

    /**
     * Cancels any pending retry message before hiding the button, so it cannot reappear for the
     * old page.
     */
    private void hideRetryBtn() {
        if (mHandler != null) {
            mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_RETRY_BTN);
        }
        ViewUtils.setGone(mTvRetry);
    }

    /**
     * BusUtils entry under tag SHOW_SLIDE_GUIDE_ANIM, run on the main thread.
     */
    @BusUtils.Bus(tag = "SHOW_SLIDE_GUIDE_ANIM", threadMode = BusUtils.ThreadMode.MAIN)
    public void showSlideGuideAnim() {
        showGuideMask();
    }

    @Override
    public void setPresenter(LiveRoomContract.Presenter presenter) {

    }
}
