/*
 * Builds the overlay that sits above the host's live video: chat list, danmu lines, top bar, ad
 * banner, activity web view, gift panel, PK layout, red rocket, lucky-gift float and several
 * dialogs, all reached through one view binding. The constructor inflates everything and wires the
 * controllers, and it casts its context to QnHostLiveActivity, so it must be created inside that
 * activity. The activity then calls registerHandler, and clicks such as user-info requests travel
 * back to it as Handler messages. Room data from setHostInfo and setRoomHostUserId feeds the chat
 * list, the gift panel and the love controller. Gift panel, consumption dialog and lucky-gift
 * float are ViewStubs inflated on first use. Bus subscriptions live only between attach and
 * detach, and the activity forwards onPause, onResume, onStop and onDestroy to release the web
 * view and controllers.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.gyf.immersionbar.NotchUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.AnchorUnionConfig;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.LuckyLotteryGiftMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.BottomPkContainVisibleEvent;
import com.minoto.biz.base.event.ConfirmExitMicLinkEvent;
import com.minoto.biz.base.event.HostExceptionTipsEvent;
import com.minoto.biz.base.event.LotteryDialogShowEvent;
import com.minoto.biz.base.event.PKendTipEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.biz.base.utils.QTTCuLogHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.account.dialog.SuperAdminDialog;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.biz.equity.BackgroundEquityController;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.dialog.ConsumptionGuideGiftDialog;
import com.valrotor.biz.gift.widget.AcceleratorCardAnimLayout;
import com.valrotor.biz.gift.widget.DialogParentLayout;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.widget.banner.AdsBannerHolder;
import com.valrotor.biz.love.LoveController;
import com.valrotor.biz.love.LoveLayout;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.biz.redrocket.ISuperRocketReset;
import com.valrotor.biz.reward.packet.RewardPacketWidget;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.vote.interfaces.IVideoContentView;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.databinding.HostLiveContentLayoutBinding;
import com.valrotor.live.liveroom.HostExceptionTipController;
import com.valrotor.live.liveroom.HostUpHotToastController;
import com.valrotor.live.liveroom.NetWorkStatusController;
import com.valrotor.live.liveroom.PipTopbarController;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.stream.R;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two interfaces are met by resetRedPacketView, which brings the ad banner back after a rocket
 * packet hides it, and getCurrentAnchorId.
 */
public class VideoHostContentView extends RelativeLayout implements ISuperRocketReset, IVideoContentView {

    /**
     * Generated binding created in initView; every child view is reached through it, and several
     * methods still null-check its fields before use.
     */
    HostLiveContentLayoutBinding binding;

    private static final String TAG = "VideoHostContentView";

    Context mContext;

    LayoutInflater mInflater;

    /**
     * Held weakly so this view does not keep the activity's Handler alive; it stays null until
     * registerHandler, and getActivityHandler also returns null after clear() or once the referent
     * is collected.
     */
    private WeakReference<Handler> mRefHandler;

    /**
     * Handed to the chat list in initView as its message list; it is cleared once there before
     * being handed over.
     */
    private ArrayList<UqImMessage> msgList = new ArrayList<>();
    private RoomItem mHostInfo;
    private View ugcWaterMackView;//水印
    private LoveLayout loveLayout;
    private LoveController loveController;

    private BackgroundEquityController backgroundEquityController;

    private ConvenientBanner<BannerItem> mAdsBanner;
    private List<BannerItem> mBannerItems = new ArrayList<BannerItem>();
    /**
     * When false, webviewAddRule ignores mOrigin and always places the web view top-left.
     */
    private boolean mOriginWebView = false;
    private boolean mWebHideBottom;
    /**
     * Corner code for webviewAddRule: 0 and 1 top-left, 2 top-right, 3 bottom-left, 4
     * bottom-right; any other value applies no rule.
     */
    private int mOrigin;
    private int mBottom;

    /**
     * Last mode applied by setHalfScreenMode; together with bottom it lets repeated identical
     * calls return early, and it decides whether the equity background shows.
     */
    private boolean halfScreenMode = false;

    /**
     * Pixel sizes read lazily from dimension resources; 0 means not yet read, so each getter loads
     * its resource once and then returns the cached value.
     */
    private int halfScreenChatListMargin;
    private int halfScreenChatListHeight;

    private int fullScreenChatListHeight;

    public EnterRoomFrameAnimationView enterRoomFrameAnimationView;

    public EnterRoomAnimateContainView mRoomAnimateContainView;

    public AcceleratorCardAnimLayout mAcceleratorCardAnimLayout;

    /**
     * Last bottom value passed to setHalfScreenMode, compared along with halfScreenMode to skip
     * unchanged calls.
     */
    private int bottom = 0;//记录上一次的底部位置

    private DialogParentLayout dialogParent;

    /**
     * All three constructors end in initView, so inflation from code or from XML gives the same
     * wiring.
     */
    public VideoHostContentView(Context context) {
        super(context);
        initView(context);
    }

    public VideoHostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoHostContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BackgroundEquityController getBackgroundEquityController() {
        return backgroundEquityController;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    private Lifecycle lifecycle;

    /**
     * Returns null both before registerHandler and after the weak reference is cleared, so callers
     * must null-check each use.
     */
    public Handler getActivityHandler() {
        if (this.mRefHandler != null) {
            return this.mRefHandler.get();
        }
        return null;
    }

    /**
     * Clears only the weak reference; afterwards getActivityHandler returns null, so chat-item
     * clicks stop sending user-info requests.
     */
    public void clear() {
        if (this.mRefHandler != null) {
            this.mRefHandler.clear();
        }
    }

    /**
     * Must run after construction: initView handed the danmu view getActivityHandler(), which was
     * still null then, so the danmu view gets the real handler only here, while the web view
     * receives the weak reference itself.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<Handler>(handler);
        binding.liveDanmuId.setActivityHandler(handler);
        binding.videoBottomId.setParentView(this);
        if (binding.liveWebview != null) {
            binding.liveWebview.setHandler(mRefHandler);
        }
    }

    /**
     * Picks whose profile to open for a tapped chat line and asks the activity to load it through
     * MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE, with the user id as a string; for example, tapping a
     * kick notice about user 42 sends obj "42". Visitors and taps with no registered handler send
     * nothing.
     */
    private void onItemClick(UqImMessage message) {
        BaseMessage data = message.getFrameBody().getData();
        String action = message.getFrameBody().getAction();
        UserInfoBase contentUser = null;
        //禁言、踢出、管理员变更消息取被操作的用户
        if (action.equals(MessageActions.ACTION_SHUTUP_MESSAGE) || action.equals(MessageActions.ACTION_KICKOUT_MESSAGE) || action.equals(MessageActions.ACTION_RMMINADD_MESSAGE) || action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)){
            // Shut-up, kick and admin-change actions must carry a RoomShutUpMessage, since the
            // cast fails on any other data type; for these the affected user (toUser) is chosen
            // rather than the sender.
            RoomShutUpMessage msg0 = (RoomShutUpMessage)data;
            contentUser = msg0.toUser;
        }else {
            contentUser = data.getFromUser();
        }

        if (contentUser != null && getActivityHandler() != null) {
            // Users whose userType is "visitor" get no profile request.
            if (TextUtils.equals("visitor", contentUser.userType)) {
                return;
            }
            Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
            msg.obj = contentUser.getUserId() + "";
            getActivityHandler().sendMessage(msg);
        }
    }

    /**
     * Runs once per construction; the binding must be inflated before any controller below, since
     * each takes one of its views or stubs.
     */
    public void initView(Context context) {
        if (context instanceof Activity){
            // Top padding is the larger of status-bar height and notch height, so with a 24 px bar
            // and a 32 px notch the content starts 32 px down; non-Activity contexts get no
            // padding.
            this.setPadding(0, Math.max(LiveUtils.getStatusBarHeight(context), NotchUtils.getNotchHeight((Activity) context)),0,0);
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Passing this as parent attaches the inflated layout directly inside this RelativeLayout.
        binding = HostLiveContentLayoutBinding.inflate(mInflater,this);
        msgList.clear();
        loveLayout = binding.videoContentLoveLayout;
        loveController = new LoveController(context, loveLayout);

        // Cast requires the context to be a QnHostLiveActivity; any other context throws here.
        backgroundEquityController = new BackgroundEquityController((QnHostLiveActivity) context, binding.vsBackgroundEquity);

        // Tap-to-add-love on the whole overlay is installed only when the context is a
        // LiveActivity.
        if (mContext instanceof LiveActivity) {
            setOnClickListener(v -> loveController.addLove());
        }

        // Still null at this point; registerHandler sets the danmu handler again once the activity
        // supplies it.
        binding.liveDanmuId.setActivityHandler(getActivityHandler());
        binding.umvLive.setNoticeView(binding.tvUnread);
        // The unread counter view is linked first so the chat list can update it as messages
        // arrive.
        binding.umvLive.setMessageList(msgList);
        binding.umvLive.setOnItemClickListener(message -> onItemClick(message));

        //快速发言入口
        ViewStub quickSendMsgStub = (ViewStub) findViewById(R.id.video_content_quick_send_msg_stub);
        // The quick-send stub is owned by HostUpHotToastController, which inflates and releases
        // it.
        hostUpHotToastController = new HostUpHotToastController(quickSendMsgStub);

        //超级管理员弹窗
        mSuperDialog = binding.superAdminDialog;

        liveRoomTopBar = binding.hostHeadId;

        hostExceptionTipController = new HostExceptionTipController(getContext(), binding.exceptionTipViewStub);
        pipTopbarController = new PipTopbarController(getContext(), binding.vsPip);
        // Network status hints are anchored on the live-time text inside the top bar plus a
        // separate guide image.
        netWorkStatusController = new NetWorkStatusController(getContext(), liveRoomTopBar.findViewById(R.id.room_live_time_tv_id), binding.ivGuideNetwork);
        mAdsBanner = binding.liveAdsBanner;

        dialogParent = binding.dialogParent;

        vsGift = binding.vsGift;
        vsConsumptionGuideDialog = binding.vsConsumptionGuideDialog;
        mRoomAnimateContainView = binding.enterRoomView;
        enterRoomFrameAnimationView = binding.bizLiveEnterRoomFrameAnimation;
        // Needs mAdsBanner, assigned a few lines above; the banner starts with the empty
        // mBannerItems list.
        initAdsBanner();
        showOrHideFpsView();

        binding.grayFansJoinRoomClose.setOnClickListener(v -> {
            binding.grayFansJoinRoomLayout.setVisibility(GONE);
        });
        binding.redRocket.setParentView(this);
        mAcceleratorCardAnimLayout = binding.acceleratorCardAnimLayout;
        // Three taps on the live-time text, each within 1000 ms of the previous, upload the stream
        // log and show a toast; fewer taps do nothing.
        liveRoomTopBar.findViewById(R.id.room_live_time_tv_id).setOnClickListener(new ClickUtils.OnMultiClickListener(3, 1000) {
            @Override
            public void onTriggerClick(View v) {
                QuLogUtils.k("主播连续点击开播日志3次,开始上报日志");
                QTTCuLogHelper.reportLog(QTTCuLogHelper.FROM_FEED_BACK);
                ToastUtils.showCenterToast("开播日志已上传");
            }

            @Override
            public void onBeforeTriggerClick(View v, int triggerPosition) {

            }
        });

        ViewStub redPacketViewViewStub = binding.redPacketViewViewStub;
        IRedPacketApi module = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        // The inflated id is set before the stub goes to the red-packet module, so the widget it
        // inflates carries R.id.redpacket_widget_id.
        redPacketViewViewStub.setInflatedId(R.id.redpacket_widget_id);
        module.insertRedPacketViewStub(redPacketViewViewStub);

        pkView = binding.pkContainLayout;
        //PK 面板显示状态切换底部 PK 图标
        pkView.setOnPkViewShowListener(visible -> {
            if (visible) {
                binding.videoBottomId.pkIcon.setImageResource(com.valrotor.live.app.R.drawable.btn_live_pk_stop);
                binding.videoBottomId.pkIcon.setTag(true);
            } else {
                binding.videoBottomId.pkIcon.setImageResource(com.valrotor.live.app.R.drawable.btn_live_pk);
                binding.videoBottomId.pkIcon.setTag(false);
            }
        });
    }

    private HostUpHotToastController hostUpHotToastController;

    /**
     * Hides the toast view and then re-applies its click handling; does nothing if the controller
     * was never built.
     */
    public void dismissHostUpHotToastViewIfNeed() {
        if (hostUpHotToastController != null) {
            hostUpHotToastController.dismissHostUpHotToastView();
            hostUpHotToastController.setHostUpHotToastViewClick();
        }
    }

    PipTopbarController pipTopbarController;

    public PipTopbarController getPipTopbarController() {
        return pipTopbarController;
    }

    HostExceptionTipController hostExceptionTipController;

    public HostExceptionTipController getHostExceptionTipController() {
        return hostExceptionTipController;
    }

    /**
     * Sizes the chat list for half or full screen. In half screen the height is bottom minus the
     * margin dimension: with bottom 900 px and a margin of 294 px it becomes 606 px, and if bottom
     * is at or below the margin the fixed half-screen height is used. Full screen always uses the
     * fixed full-screen height. The new mode is stored before the layout-params check, so a call
     * that finds no params still records the mode and a later identical call returns early.
     */
    public void setHalfScreenMode(boolean isHalfScreen, int bottom) {
        if(binding.umvLive == null){
            return;
        }

        if (this.halfScreenMode == isHalfScreen && this.bottom == bottom) {
            return;
        }

        this.halfScreenMode = isHalfScreen;
        this.bottom = bottom;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.umvLive.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (isHalfScreen) {
            int chatListHeight = bottom - getHalfScreenChatListMargin();
            layoutParams.height = chatListHeight <= 0 ? getHalfScreenChatListHeight() : chatListHeight;
        } else {
            layoutParams.height = getFullScreenChatListHeight();
        }
        binding.umvLive.setLayoutParams(layoutParams);
        // Equity background follows the mode: shown in half screen, hidden in full screen.
        showYearBackground();
    }

    private void showYearBackground() {
        if (halfScreenMode) {
            if (getBackgroundEquityController() != null) {
                getBackgroundEquityController().showBackGround();
            }
        } else {
            if (getBackgroundEquityController() != null) {
                getBackgroundEquityController().hideBackGround();
            }
        }
    }

    /**
     * Only passes the URL on; whether it appears depends on the current half or full screen mode.
     */
    public void setBackGround(String url) {
        if (getBackgroundEquityController() != null) {
            getBackgroundEquityController().setBackGround(url);
        }
    }

    private int getHalfScreenChatListMargin() {
        if (halfScreenChatListMargin > 0) {
            return halfScreenChatListMargin;
        }

        return halfScreenChatListMargin = getResources().getDimensionPixelSize(R.dimen.biz_live_dip98);
    }

    private int getHalfScreenChatListHeight() {
        if (halfScreenChatListHeight > 0) {
            return halfScreenChatListHeight;
        }

        return halfScreenChatListHeight = getResources().getDimensionPixelSize(com.valrotor.live.app.R.dimen.dip206);
    }

    private int getFullScreenChatListHeight() {
        if (fullScreenChatListHeight > 0) {
            return fullScreenChatListHeight;
        }

        return fullScreenChatListHeight = getResources().getDimensionPixelSize(R.dimen.biz_live_dip210);
    }

    public void notifyPip(long duration) {
        if (binding.umvLive != null) {
            binding.umvLive.notifyPip(duration);
        }
    }

    /**
     * 是否显示fps
     */
    public void showOrHideFpsView() {
        boolean sharedBooleanData = SPUtils.getSharedBooleanData("key_live_switch", false);
        binding.liveDevVideoLayout.setVisibility(sharedBooleanData ? VISIBLE : GONE);
    }


    /**
     * Sets up the banner once: each page holder sends clicks to handleAdItemClick, the two
     * drawables are the normal and selected indicator dots, and page-change callbacks are left
     * empty. After that, each indicator dot present at this moment gets 2.5 dp of padding on both
     * sides.
     */
    private void initAdsBanner() {
        mAdsBanner.setPages(() -> new AdsBannerHolder().setOnItemClick(item -> {//点击事件处理
                    handleAdItemClick(item);
                }), mBannerItems)
                .setPageIndicator(new int[] {com.valrotor.live.app.R.drawable.shape_ads_banner_default, com.valrotor.live.app.R.drawable.shape_ads_banner_select})
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {}
                });

        ViewGroup pointLayout = (ViewGroup) mAdsBanner.findViewById(R.id.loPageTurningPoint);
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            int paddingLeft = ScreenUtil.dip2px(getContext(), 2.5f);
            int paddingRight = ScreenUtil.dip2px(getContext(), 2.5f);

            pointLayout.getChildAt(i).setPadding(paddingLeft, 0, paddingRight, 0);
        }
    }

    /**
     * 设置轮播图数据
     * @param bannerData 数据
     */
    public void setBannerData(List<BannerItem> bannerData) {
        mBannerItems.clear();
        mBannerItems.addAll(bannerData);
        mAdsBanner.notifyDataSetChanged();
        if (bannerData.size() > 1) {
            mAdsBanner.startTurning(5000);
            mAdsBanner.setCanLoop(true);
            mAdsBanner.setPointViewVisible(true);
        }
        // Shown first; in a LiveActivity the check below may hide it again while a task red packet
        // is displayed.
        mAdsBanner.setVisibility(VISIBLE);

        if (mBannerItems.size() == 1) {
            mAdsBanner.stopTurning();
            mAdsBanner.setPointViewVisible(false);
            mAdsBanner.setCanLoop(false);
        }


        if (getContext() instanceof LiveActivity) {
            ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
            if (taskRedPacketManager != null && taskRedPacketManager.displayRedPacket()) {
                mAdsBanner.setVisibility(View.GONE);
            } else {
                mAdsBanner.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Empties the data and hides the banner, unlike setBannerData with an empty list, which leaves
     * it visible.
     */
    public void setNullBanner() {
        mBannerItems.clear();
        if (mAdsBanner != null) {
            mAdsBanner.notifyDataSetChanged();
            mAdsBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 展示或隐藏主播头顶View
     * @param visibility
     * VISIBLE: 可见, 其他值: 不展示
     */
    public void setShowHostTopView(int visibility, int giftLinkStatus) {
        if (visibility == VISIBLE) {
            liveRoomTopBar.setVisibility(View.VISIBLE);
        } else {
            liveRoomTopBar.setVisibility(View.GONE);
        }
    }

    LiveRoomTopBar liveRoomTopBar;

    private SuperAdminDialog mSuperDialog;
    /**
     * roomHostUserId and hostRoomId come only from setRoomHostUserId; hostRoomId gates the rank
     * dialogs, and roomHostUserId is the id handleAdItemClick uses in the host activity.
     */
    private String roomHostUserId;
    private String hostRoomId;
    /**
     * Set from the anchor in setHostInfo; handleAdItemClick uses it outside the host activity.
     */
    private String anchorUserId;
    public ConsumptionGuideGiftDialog consumptionGuideGiftDialog;
    private PKContainLayout pkView;

    /**
     * 保存主播信息
     * @param hostInfo
     */
    public void setHostInfo(RoomItem hostInfo) {
        String roomId = null;
        int hostUserId = -1;

        if (null != hostInfo && null != hostInfo.roomData) {
            roomId = hostInfo.roomData.roomId;
        }

        if (null != hostInfo && null != hostInfo.anchorData) {
            hostUserId = hostInfo.anchorData.userId;
            anchorUserId = String.valueOf(hostUserId);
        }

        mHostInfo = hostInfo;
        // Before the panel is first inflated, giftView is null; showGiftPop then reads mHostInfo
        // itself when it inflates.
        if (giftView != null) {
            giftView.setRoomId(roomId);
            giftView.setSendToUserId(hostUserId);
        }

        //设置房间和房主信息
        binding.umvLive.setRoomHostUserId(anchorUserId, roomId);
        if (roomId != null && hostUserId > 0){
            loveController.init(roomId,hostUserId);
        }
    }

    /**
     * Also feeds the chat list, so whichever of this and setHostInfo runs last sets the chat
     * list's ids.
     */
    public void setRoomHostUserId(String hostUserId, String roomId){
        roomHostUserId = hostUserId;
        hostRoomId = roomId;
        binding.umvLive.setRoomHostUserId(hostUserId, roomId);
    }

    /**
     * 非ugc房间隐藏水印
     */
    private void hideUgcWatermark(){
        if (ugcWaterMackView != null){
            ugcWaterMackView.setVisibility(GONE);
        }
    }


    /**
     * Hands the message to the chat list, which decides how to show it.
     */
    public void addChartMessage(UqImMessage msg) {
        if(binding.umvLive != null){
            binding.umvLive.dealMessage(msg);
        }
    }

    /**
     * Plays the high-level fan entrance animation only when the action is
     * ACTION_HEIGHT_FANS_JOIN_ROOM, data and sender exist, the visitor's userLevel is at least 7
     * and show equals 1; level 6, or show 0, plays nothing. The data must be a
     * RoomVisitFlowMessage for the cast.
     */
    public void addHeightFansJoinRoom(UqImMessage msg){
        if (mRoomAnimateContainView != null && msg.getFrameBody().getAction() != null &&
                msg.getFrameBody().getAction().equals(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM)
                && msg.getFrameBody() != null &&  msg.getFrameBody().getData() != null &&
                msg.getFrameBody().getData().getFromUser() != null){
            RoomVisitFlowMessage visitor = (RoomVisitFlowMessage)msg.getFrameBody().getData();
            if (visitor.anchorUserGroup != null &&
                    visitor.anchorUserGroup.userLevel >= 7 &&
                    visitor.show == 1){
                mRoomAnimateContainView.enterRoomAnimation(visitor);
            }
        }
    }

    /**
     * Chat list and danmu are cleared together, then any running big-gift animation is cancelled.
     */
    private void clearMessage() {
        if(binding.umvLive != null){
            binding.umvLive.clearMessage();
            binding.liveDanmuId.clearDanMu();
        }
        if(binding.liveBigGiftId != null){
            binding.liveBigGiftId.cancel();
        }
    }

    /**
     * giftView stays null until the first showGiftPop inflates vsGift.
     */
    private ViewStub vsGift;
    private GiftPanelView giftView;

    public void showGiftPop() {
        showGiftPop(0, "");
    }

    public void showGiftPop(int index) {
        showGiftPop(index, "");
    }

    /**
     * Marks that the one-time inflation was attempted; it is set true even when the stub was
     * already gone, so inflation is never retried.
     */
    boolean isGiftShow = false;

    /**
     * The first call inflates the panel, makes its placeholder close it, registers the activity
     * handler, sets room and recipient and runs create with activityInfo; later calls ignore
     * activityInfo. Every call then hides the bottom bar, shows the panel, refreshes anchor data,
     * selects tab index, queries the balance and lifts the gift card above the panel.
     * registerHandler should run before the first call, or the panel is registered with null.
     */
    public void showGiftPop(int index, String activityInfo) {
        if (!isGiftShow) { //第一次加载
            isGiftShow = true;
            // A ViewStub leaves its parent once inflated, so a non-null parent means it has not
            // been inflated yet.
            if (vsGift.getParent() != null) {
                giftView = (GiftPanelView) vsGift.inflate().findViewById(R.id.gift_panel_view);
                giftView.findViewById(R.id.view_placeholder).setOnClickListener(giftViewClickListener);

                giftView.registerHandler(getActivityHandler());
                if (mHostInfo != null && mHostInfo.roomData != null) giftView.setRoomId(mHostInfo.roomData.roomId);
                if (mHostInfo != null && mHostInfo.anchorData != null) giftView.setSendToUserId(mHostInfo.anchorData.userId);
                giftView.create(activityInfo);
            }
        }
        // INVISIBLE keeps the bottom bar's space so the layout does not shift while the panel is
        // up; it is hidden even if no panel exists.
        binding.videoBottomId.setVisibility(INVISIBLE);

        if (giftView != null) {
            giftView.show();
            giftView.setAnchorData(mHostInfo);
            giftView.setCurrentItem(index);
            giftView.queryBalance();
            giftView.onShow();
            setGiftCardLayoutTrans();
        }
    }

    /**
     * Tapping the empty area closes the panel, puts the gift card and PK bar back and shows the
     * bottom bar. If "sp_lottery_to_gift" is set, it is cleared before the event is posted, so the
     * lottery dialog reopens just once per flag.
     */
    View.OnClickListener giftViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            giftView.dismissByUser();
            restoreGiftCardLayoutTrans();
            binding.videoBottomId.setVisibility(VISIBLE);
            //回到礼物去完成抽奖
            if (SPUtils.getSharedBooleanData("sp_lottery_to_gift")) {
                SPUtils.setSharedBooleanData("sp_lottery_to_gift", false);
                EventBusUtils.post(new LotteryDialogShowEvent().setLotteryFrom(1003));
            }
        }
    };

    /**
     * Programmatic close: uses dismiss instead of dismissByUser and skips the lottery check done
     * by the placeholder click.
     */
    public void hideGift() {
        binding.videoBottomId.setVisibility(VISIBLE);
        if(giftView!= null){
            giftView.dismiss();
        }
        restoreGiftCardLayoutTrans();
    }

    /**
     * Lifts the gift card above the panel. The gap is this view's height minus the card's visible
     * bottom, and the lift is 10 plus the panel height minus that gap: height 2000, card bottom
     * 1700 and panel 800 give a gap of 300 and a lift of 510. The card moves up 510 px and the PK
     * progress bar gets a 510 px bottom margin.
     */
    private void setGiftCardLayoutTrans() {
        View giftGeneralId = binding.giftGeneralId;
        if (giftGeneralId == null) {
            return;
        }
        Rect bounds = new Rect();
        giftGeneralId.getGlobalVisibleRect(bounds);
        int margin = getHeight() - bounds.bottom;
        margin = 10 + (int) getResources().getDimension(R.dimen.biz_live_gift_panel_height) - margin;

        giftGeneralId.setTranslationY(-margin);
        //PK 进度条随礼物面板上移
        if (pkView != null) {
            View pk_progress_bar = pkView.findViewById(R.id.pk_progress_bar);
            // The progress bar's parent must be a ConstraintLayout for this cast.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pk_progress_bar.getLayoutParams();
            layoutParams.bottomMargin = margin;
            pk_progress_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reverses setGiftCardLayoutTrans by zeroing both the translation and the PK bar margin; each
     * close path must call it.
     */
    private void restoreGiftCardLayoutTrans() {
        View giftGeneralId = binding.giftGeneralId;
        if (giftGeneralId == null) {
            return;
        }
        giftGeneralId.setTranslationY(0);
        if(pkView != null){
            //恢复 PK 进度条位置
            View pk_progress_bar = pkView.findViewById(R.id.pk_progress_bar);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pk_progress_bar.getLayoutParams();
            layoutParams.bottomMargin = 0;
            pk_progress_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 1 shows the chat list, 2 hides it while keeping its space; any other value leaves it as it
     * is.
     */
    public void setChatListShowOrHide(int active) {
        if (active == 1) {
            binding.umvLive.setVisibility(VISIBLE);
        } else if (active == 2) {
            binding.umvLive.setVisibility(INVISIBLE);
        }
    }

    public void upDataDanmuView(DanMuMessage msg) {
        binding.liveDanmuId.refreshDanMu(msg);
    }


    /**
     * Sets isForHost on the message itself before queueing it in the big-gift view; messages that
     * are not BaseAllStateMessage are dropped.
     */
    public void addToAllStateListForHost(BaseMessage message) {
        if (message instanceof BaseAllStateMessage) {
            ((BaseAllStateMessage) message).isForHost = true;
            binding.liveBigGiftId.addToAllStateList(message);
        }
    }

    /**
     * Danmu from this path goes to its own view, separate from upDataDanmuView.
     */
    public void upDataDanmuLabaView(DanMuMessage msg) {
        binding.liveDanmuLabaId.refreshDanMu(msg);
    }

    public void addUserLight(UserLightListMessage msg) {
        loveController.addUserLight(msg);
    }

    private void resetLoveAnim() {
        loveController.reset();
    }

    private void resetQuick() {
    }

    public void onEnterRoom() {

    }

    public View getActivityWebView() {
        return binding.liveWebview;
    }

    /**
     * 加载活动网页，并附带主播id
     * @param bannerItems 活动数据，取第一项的链接
     * @param mWebHideBottom true 时取当前登录用户id，否则取房间主播id
     */
    public void setFanFestival(final List<BannerItem> bannerItems, final boolean mWebHideBottom) {
        if (bannerItems == null || bannerItems.size() == 0 || bannerItems.get(0) == null || TextUtils.isEmpty(bannerItems.get(0).linkUrl)) {
            binding.liveWebview.setVisibility(GONE);
            return;
        }
        BannerItem webViewItem = bannerItems.get(0);
        String url = webViewItem.linkUrl;
        QuLogUtils.w("setFanFestival linkUrl=" + url);


        binding.liveWebview.setVisibility(VISIBLE);
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        String anchor_id = mWebHideBottom ? QuAccountManager.getInstance().getUserId() : "";
        if (!mWebHideBottom) {//跳转主播端，取主播id
            anchor_id = mHostInfo == null ? "" : mHostInfo.anchorData == null ? "" : mHostInfo.anchorData.userId + "";
        }

        if (!TextUtils.isEmpty(anchor_id)) {
            builder.appendQueryParameter("anchorId", anchor_id);
            binding.liveWebview.setAnchorId(anchor_id);
        }
        binding.liveWebview.loadUrl(builder.toString());
        Log.d("jdoe", "url:" + builder.toString());
    }



    /**
     * addRule adds to whatever rules the params already carry, so the params passed in should not
     * already hold the opposite alignment.
     */
    private void webviewAddRule(RelativeLayout.LayoutParams layoutParams) {
        if(binding.liveWebview == null){
            return;
        }
        if (!mOriginWebView) {
            defaultWebviewOrigin(layoutParams);
            return;
        }

        if (mOrigin == 0) {
            defaultWebviewOrigin(layoutParams);
        } else if (mOrigin == 1) {
            defaultWebviewOrigin(layoutParams);
        } else if (mOrigin == 2) {
            rightTopWebviewOrigin(layoutParams);
        } else if (mOrigin == 3) {
            leftBottomWebviewOrigin(layoutParams);
        } else if (mOrigin == 4) {
            rightBottomWebviewOrigin(layoutParams);
        }

    }

    /**
     * Top-left placement: parent-left and parent-top alignment plus left and top margins, applied
     * to the web view.
     */
    private void defaultWebviewOrigin(RelativeLayout.LayoutParams layoutParams){
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        initWebviewLeftMargin(layoutParams);
        initWebviewTopMargin(layoutParams);

        if(binding.liveWebview != null){
            binding.liveWebview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bottom-right counterpart of defaultWebviewOrigin, using right and bottom margins.
     */
    private void rightBottomWebviewOrigin(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        initWebviewRightMargin(layoutParams);
        initWebviewBottomMargin(layoutParams);

        if(binding.liveWebview != null){
            binding.liveWebview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bottom-left placement, using left and bottom margins.
     */
    private void leftBottomWebviewOrigin(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        initWebviewLeftMargin(layoutParams);
        initWebviewBottomMargin(layoutParams);

        if(binding.liveWebview != null){
            binding.liveWebview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Top-right placement, using right and top margins.
     */
    private void rightTopWebviewOrigin(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        initWebviewRightMargin(layoutParams);
        initWebviewTopMargin(layoutParams);

        if(binding.liveWebview != null){
            binding.liveWebview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Offsets in dp for the web view; 0 means use the default margin for that side.
     */
    private int mXDistance;
    private int mYDistance;
    private void initWebviewRightMargin(RelativeLayout.LayoutParams layoutParams){
        if(mXDistance != 0){
            layoutParams.rightMargin = ScreenUtil.dip2px(getContext(), mXDistance);
        }else {//默认位置
            layoutParams.rightMargin = ScreenUtil.dip2px(getContext(), 7);
        }
    }

    /**
     * The top margin adds 12 dp to mYDistance, so an offset of 100 gives 112 dp, the same as the
     * default when the offset is 0.
     */
    private void initWebviewTopMargin(RelativeLayout.LayoutParams layoutParams){
        if(mYDistance != 0){
            layoutParams.topMargin = ScreenUtil.dip2px(getContext(), mYDistance + 12);
        }else {//默认位置
            layoutParams.topMargin = ScreenUtil.dip2px(getContext(), 112);
        }
    }

    /**
     * Left and right both fall back to 7 dp; bottom falls back to 200 dp with no added 12.
     */
    private void initWebviewLeftMargin(RelativeLayout.LayoutParams layoutParams){
        if(mXDistance != 0){
            layoutParams.leftMargin = ScreenUtil.dip2px(getContext(), mXDistance);
        }else {//默认位置
            layoutParams.leftMargin = ScreenUtil.dip2px(getContext(), 7);
        }
    }

    private void initWebviewBottomMargin(RelativeLayout.LayoutParams layoutParams){
        if(mYDistance != 0){
            layoutParams.bottomMargin = ScreenUtil.dip2px(getContext(), mYDistance);
        }else {//默认位置
            layoutParams.bottomMargin = ScreenUtil.dip2px(getContext(), 200);
        }
    }

    public void onStart() {
    }

    /**
     * WebView.pauseTimers stops JavaScript timers for every web view in the process, so onResume
     * must call resumeTimers to restart them.
     */
    public void onPause() {
        // 到后台暂停h5
        if(binding.liveWebview != null) {
            binding.liveWebview.onPause();
            binding.liveWebview.pauseTimers();
        }
    }

    public void onResume() {
        if(binding.liveWebview != null) {
            binding.liveWebview.onResume();
            binding.liveWebview.resumeTimers();
        }
    }

    /**
     * Only stops a page still loading; the web view stays usable until onDestroy.
     */
    public void onStop() {
        if(binding.liveWebview != null) {
            binding.liveWebview.stopLoading();
        }
    }

    /**
     * Final teardown. Web view children are removed before destroy, then the chat list, entrance
     * animation, toast controller, lucky-gift timer and the two controllers are released. The last
     * step removes every pending callback and message on the activity's handler, not only the ones
     * this view posted, including a pending QaPopupRunnable.
     */
    public void onDestroy() {
        if(binding.liveWebview != null) {
            binding.liveWebview.removeAllViews();
            binding.liveWebview.destroy();
        }
        if(binding.umvLive != null){
            binding.umvLive.onDestroy();
        }
        if(enterRoomFrameAnimationView != null){
            enterRoomFrameAnimationView.cleanAnimation();
        }

        if (hostUpHotToastController != null) {
            hostUpHotToastController.release();
        }

        cancelLuckyGiftFloatTimer();

        if (getPipTopbarController() != null) {
            getPipTopbarController().onViewDestroyed();
        }
        if (getHostExceptionTipController() != null) {
            getHostExceptionTipController().onViewDestroyed();
        }
        if (getActivityHandler() != null) {
            getActivityHandler().removeCallbacksAndMessages(null);
        }
    }

    public void sendH5Activity(RoomActivityH5Bean activity) {
        if(binding.liveWebview != null){
            binding.liveWebview.setActivityMessage(activity);
        }
    }


    //隐藏h5 活动
    public void hideH5RoomActivity() {
        if(binding.liveWebview == null){
            return;
        }
        // Hiding passes (false, false); ShowH5RoomPkFinish passes (true, false) and
        // refreshRoomActivity passes (true, true).
        binding.liveWebview.showActivityBoard(false, false);

    }

    public void ShowH5RoomPkFinish() {
        if(binding.liveWebview == null){
            return;
        }
        binding.liveWebview.showActivityBoard(true, false);
    }

    //刷新活动
    public void refreshRoomActivity() {
        if(binding.liveWebview != null){
            binding.liveWebview.showActivityBoard(true, true);
        }
    }

    /**
     * 处理广告条ItemClick
     * @param item
     */
    private void handleAdItemClick(BannerItem item){
        reportAdItemGiftClick(item.id + "");

        if(item == null){
            return;
        }
        if (item.bannerType == 3) {//跳转到H5
            String _linkUrl = item.linkUrl;
            if (TextUtils.isEmpty(_linkUrl)) {
                return;
            }
            String lLinkUrl = item.linkUrl;
            String anchor_id = mContext instanceof QnHostLiveActivity ? roomHostUserId : anchorUserId;

            Uri raw = Uri.parse(_linkUrl);
            String id = "anchorId";
            String idValue = raw.getQueryParameter(id); //取URL中的ID

            Uri.Builder builder = raw.buildUpon();
            // No anchorId parameter means it is appended; an empty one is filled in; an existing
            // value is left as is. With id 1001, a link containing anchorId=&t=1 becomes
            // anchorId=1001&t=1.
            if (!TextUtils.isEmpty(anchor_id)) {//传id，处理构造url，
                if (idValue == null) {//没有此参数，则添加
                    builder.appendQueryParameter(id, anchor_id);
                    lLinkUrl = builder.toString();
                } else if (idValue.length() == 0) {
                    if (!TextUtils.isEmpty(anchor_id)) {//但id为空，则更新
                        // The pattern matches from anchorId= up to the next &, and replaceAll
                        // rewrites every such occurrence.
                        lLinkUrl = _linkUrl.replaceAll("(" + id + "=[^&]*)", id + "=" + anchor_id);
                    }
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("webview_url", lLinkUrl);
            bundle.putString("webview_title", item.title);
            UqBrowserActivity.startActivity(getContext(), bundle);
        } else if (item.bannerType == 1 || item.bannerType == 2) {//跳转其他直播间
            if (mContext instanceof QnHostLiveActivity) {
                ToastUtils.showCenterToast("您当前正在直播，无法跳转他人直播间");
                return;
            }
            if (item.roomData == null || item.anchorData == null) {
                return;
            }
            // Assumes mHostInfo, when set, has roomData; clicking a banner for the room already
            // open does nothing.
            if (mHostInfo != null && !TextUtils.isEmpty(mHostInfo.roomData.roomId) && item.roomData.roomId.equals(mHostInfo.roomData.roomId)) {
                return;
            }
            if (getContext() != null && getContext() instanceof LiveActivity && ((LiveActivity) getContext()).mVoiceConnecting) {//连麦中，弹窗提示断开连麦跳转直播间
                showCloseMicLinkDialog(item);
            } else {
                goToAnotherLivingRoom(item);
            }
        }
    }

    /**
     * The report page depends on the top activity: "/page/live/broadcast" for the host activity,
     * "/page/live" otherwise, with the banner id as "bannerid".
     */
    private void reportAdItemGiftClick(String id) {
        Activity activity = ApplicationUtils.getTaskTop();
        boolean isForHost = activity != null && activity instanceof QnHostLiveActivity;
        QuLogUtils.d("Report", "reportAdItemGiftClick, is in host activity:" + isForHost);
        HashMap extend = new HashMap<>(1);
        extend.put("bannerid", id);
        ReportUtils.reportEventDelay(
                isForHost ? "/page/live/broadcast" : "/page/live",
                "roomactivebannerclick", "click", extend);
    }

    /**
     * 显示断开连麦的弹窗
     */
    private void showCloseMicLinkDialog(BannerItem item) {
        if (getContext() == null) {
            return;
        }
        CustomDialog micLinkDialog = new CustomDialog(getContext());
        micLinkDialog.setContent("确认结束连线?");
        micLinkDialog.setConfirm(com.valrotor.live.app.R.string.confirm);
        micLinkDialog.setCancel(com.valrotor.live.R.string.cancel);
        micLinkDialog.setOnConfirmClickListener(v -> {
            EventBusUtils.post(new ConfirmExitMicLinkEvent());  //通知关闭
            goToAnotherLivingRoom(item);
            micLinkDialog.dismiss();
        });
        micLinkDialog.show();
    }

    /**
     * 跳到直播间
     * @param item
     */
    private void goToAnotherLivingRoom(BannerItem item) {
        String playUrl = item.roomData.playUrl;
        String room_id = item.roomData.roomId;
        String anchor_id = item.anchorData.userId+"";
        String avatar = item.anchorData.avatar;
        String nickName = item.anchorData.nickname;
        List<RoomItem> roomList = new ArrayList<>();
        RoomItem roomItem = new RoomItem();
        AnchorData anchorData = new AnchorData();
        anchorData.avatar = avatar;
        anchorData.nickname = nickName;
        anchorData.userId  = Integer.valueOf(anchor_id);

        RoomData roomData = new RoomData();
        roomData.playUrl = playUrl;
        roomData.roomId = room_id;
        roomData.roomNum = item.roomData.roomNum;

        roomItem.anchorData = anchorData;
        roomItem.roomData = roomData;

        roomList.add(roomItem);
        LiveActivity.startLiveRoomActivity(getContext(), roomList);
    }

    /**
     * Set once the guide has been shown by either path; nothing resets it, so each view instance
     * shows the guide at most once.
     */
    private boolean hasConsumptionGuideDialogShowed = false;

    /**
     * Set when the view is created, so the 5000 ms wait counts from construction.
     */
    private long joinRoomBeginTime = System.currentTimeMillis();

    private final static String LOG_TAG = "VideoHostContentView";

    /**
     * All five must hold: not yet shown, at least 5000 ms since creation, gift panel not visible,
     * no dialog tracked by DialogShowManager, and a logged-in user. Four seconds after creation it
     * returns false even if the rest pass.
     */
    private boolean canShowConsumptionGuideDialog() {
        if (!hasConsumptionGuideDialogShowed && System.currentTimeMillis() - joinRoomBeginTime >= 5000 &&
                !(giftView != null && giftView.getVisibility() == VISIBLE) &&
                !DialogShowManager.getInstance().hasDialogShow() &&
                QuAccountManager.getInstance().isLogin()) {
            return true;
        }

        return false;
    }

    //消费引导弹窗
    public void displayHitMessage(RoomGiftMessage msg) {
        QuLogUtils.d(LOG_TAG, "RoomGiftMessage roomId=" + msg.roomId +
                " giftNum=" + msg.giftNum + " newHitNum=" + msg.newHitNum
        );
        if (mHostInfo == null || mHostInfo.roomData == null) {
            return;
        }

        if (!msg.roomId.equals(mHostInfo.roomData.roomId)) {
            return;
        }

        Gift gift = GiftHelper.getInstance().getGift(msg.giftSn);

        if (gift == null) {
            return;
        }

        if (GiftHelper.getInstance().isJbGift(gift.categoryId)) {
            return;
        }

        //不是普通礼物
        if (!GiftHelper.getInstance().isGiftTab(gift.categoryId)) {
            return;
        }

        if (!canShowConsumptionGuideDialog()) {
            return;
        }
        // Flag is set before inflating, so a failed inflation still counts as shown and is not
        // retried.
        hasConsumptionGuideDialogShowed = true;

        if (consumptionGuideGiftDialog == null && vsConsumptionGuideDialog.getParent() != null) {
            consumptionGuideGiftDialog = (ConsumptionGuideGiftDialog)vsConsumptionGuideDialog.inflate();
        }

        if (consumptionGuideGiftDialog != null) {
            consumptionGuideGiftDialog.showHit(msg.roomId, gift, msg.toUser.userId);
        }
    }

    private ViewStub vsConsumptionGuideDialog;

    /**
     * Runs on the main thread; the gate is checked here to skip the network call and again in
     * getPKGift, since conditions can change while the request runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PKendTipEvent event) {
        QuLogUtils.d(LOG_TAG, "PKendTipEvent");
        if (!canShowConsumptionGuideDialog()) {
            return;
        }
        getPKGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HostExceptionTipsEvent event) {
        if (getHostExceptionTipController() != null) {
            getHostExceptionTipController().show(event.getTips());
        }
    }

    /**
     * Fetches the PK gift on the io scheduler and handles it on the main thread. A view that has
     * been detached from a parent, incomplete host data or a failed gate drops the result;
     * otherwise the dialog is inflated if needed and shown with the anchor's avatar and id.
     */
    private void getPKGift() {
        GiftApi.getPkGift().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Gift>() {
                    @Override
                    public void onNext(Gift gift) {
                        QuLogUtils.d(LOG_TAG, "onSuccess" + gift);

                        if (getParent() == null) {
                            return;
                        }

                        if (mHostInfo == null || mHostInfo.roomData == null || mHostInfo.anchorData == null) {
                            return;
                        }

                        if (!canShowConsumptionGuideDialog()) {
                            return;
                        }
                        hasConsumptionGuideDialogShowed = true;

                        if (consumptionGuideGiftDialog == null && vsConsumptionGuideDialog.getParent() != null) {
                            consumptionGuideGiftDialog = (ConsumptionGuideGiftDialog)vsConsumptionGuideDialog.inflate();
                        }

                        if (consumptionGuideGiftDialog != null) {
                            consumptionGuideGiftDialog.showPK(mHostInfo.roomData.roomId, gift, mHostInfo.anchorData.avatar, mHostInfo.anchorData.userId);
                        }
                    }
                });
    }

    /**
     * Event subscriptions exist only while attached, so events posted while detached are not
     * received.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
        BusUtils.register(this);
    }

    private NetWorkStatusController netWorkStatusController;
    public void showNetWorkGuide() {
        if (netWorkStatusController != null) {
            netWorkStatusController.onViewCreated();
        }
    }

    /**
     * Unregisters both buses before the super call, then releases the network controller and the
     * gift panel.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
        super.onDetachedFromWindow();
        if (netWorkStatusController != null) {
            netWorkStatusController.onViewDestroyed();
        }


        if (giftView != null) {
            giftView.onDestroy();
        }
    }

    /**
     * Hides chat list, love layout and gift card while a large dialog is showing.
     */
    public void onHeavyDialogStart() {
        ViewUtils.setVisibility(binding.umvLive, GONE);
        ViewUtils.setVisibility(loveLayout, GONE);
        ViewUtils.setVisibility(binding.giftGeneralId, GONE);
    }

    /**
     * Sets all three to VISIBLE whatever they were before, so a chat list made invisible through
     * setChatListShowOrHide(2) reappears.
     */
    public void onHeavyDialogDismiss() {
        ViewUtils.setVisibility(binding.umvLive, VISIBLE);
        ViewUtils.setVisibility(loveLayout, VISIBLE);
        ViewUtils.setVisibility(binding.giftGeneralId, VISIBLE);
    }

    /**
     * Returns the room id from setRoomHostUserId only; setHostInfo does not change it.
     */
    private String getRoomId() {
        return this.hostRoomId;
    }

    //展示头部榜1-房主弹窗
    public void displayRankNo1(BaseAllStateMessage message) {//排行榜第一，房主弹窗
        if (TextUtils.isEmpty(getRoomId())) {
            return;
        }
        if (dialogParent == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        String uid = QuAccountManager.getInstance().getUserId();
        if (uid.equals(message.toUser.userId + "")) {
            if (message.anchorUnionConfig != null) {
                dialogParent.showHourRankHostDialog(message.anchorUnionConfig);
            } else {
                dialogParent.showHourRankNo1HostDialog();
            }
        }
    }

    /**
     * 展示小时榜房主弹窗
     * @param unionConfig
     */
    public void displayHourRank(final AnchorUnionConfig unionConfig) {
        if (TextUtils.isEmpty(getRoomId())) {
            return;
        }
        if (dialogParent != null) {
            dialogParent.showHourRankHostDialog(unionConfig);
        }
    }

    /**
     * True means a dialog was open and has been closed, so the back press should go no further.
     */
    public boolean interruptBackPress() {
        return dialogParent != null  && dialogParent.dismissDialog();
    }

    /**
     * Status 0 shows the rocket with the packet flag off and leaves the banner alone. Statuses 1
     * and 2 set the flag, hide the banner and report is_able_get "1" or "0". Null or any other
     * status changes nothing.
     */
    public void initRedRocketStatus(SuperRocketStatus rocketStatus) {
        if(rocketStatus== null){
            return;
        }
        if (rocketStatus.status == 0) {
            binding.redRocket.setRocketPacketStatus(rocketStatus);
            RedPacketManager.getInstance().setRocketPacketVisible(false);
        } else if (rocketStatus.status == 1) {
            binding.redRocket.setRocketPacketStatus(rocketStatus);
            RedPacketManager.getInstance().setRocketPacketVisible(true);
            mAdsBanner.setVisibility(View.GONE);
            reportSuperRocketPacketShow("1");
        } else if (rocketStatus.status == 2) {
            binding.redRocket.setRocketPacketStatus(rocketStatus);
            RedPacketManager.getInstance().setRocketPacketVisible(true);
            mAdsBanner.setVisibility(View.GONE);
            reportSuperRocketPacketShow("0");
        }
    }

    @Override
    public void resetRedPacketView() {
        // Shows the banner without the task red-packet check that setBannerData applies.
        mAdsBanner.setVisibility(View.VISIBLE);
    }

    private void reportSuperRocketPacketShow(String ablToGet) {
        ReportUtils.createBuild().page("/page/live").event("lottery_redrocket_icon_show").action("show").appendExtendInfo("is_able_get", ablToGet).report();
    }

    //幸运礼物浮窗承接view
    private View luckyLotteryGiftFloatingView;
    private ImageView qaDescImageView;
    private View qaImageView;
    private TextView luckyLotteryGiftSendContentView;//发送内容填充点
    /**
     * Each call to showLuckyLotteryGiftQaPopup creates a new PopupWindow here; the field keeps
     * only the latest.
     */
    private PopupWindow qaPopup;
    /**
     * Shows the tip text, reports the show and restarts the auto-hide. If the help popup is open,
     * it is repositioned after 50 ms and no hide timer starts, because the popup's dismiss starts
     * it. Otherwise an 8 s timer starts: a message at 0 s hides at 8 s, and another at 5 s moves
     * the hide to 13 s. Messages without tipsUqu are ignored.
     */
    public void showLuckyGiftFloatView(LuckyLotteryGiftMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.tipsUqu)) {
            return;
        }

        if (luckyLotteryGiftFloatingView == null) {
            if (binding.luckyLotteryGiftViewStub == null) {
                return;
            }
            luckyLotteryGiftFloatingView = binding.luckyLotteryGiftViewStub.inflate();
            luckyLotteryGiftSendContentView = luckyLotteryGiftFloatingView.findViewById(com.valrotor.live.app.R.id.contentTextView);
            qaImageView = luckyLotteryGiftFloatingView.findViewById(com.valrotor.live.app.R.id.qaImageView);

            qaImageView.setOnClickListener(view -> {
                reportLuckyLotteryGiftFloatClick();
                showLuckyLotteryGiftQaPopup(msg);
            });
        }

        luckyLotteryGiftSendContentView.setText(msg.tipsUqu);
        ViewUtils.setVisible(luckyLotteryGiftFloatingView);
        reportLuckyLotteryGiftFloatShow();

        cancelLuckyGiftFloatTimer();
        if (qaPopup != null && qaPopup.isShowing()) {
            if (mRefHandler != null) {
                Handler handler = mRefHandler.get();
                if (handler != null) {
                    // The 50 ms delay lets the float's new text lay out before the icon's position
                    // is read; with no registered handler the reposition is skipped.
                    handler.postDelayed(new QaPopupRunnable(this), 50);
                }
            }
        } else {
            initLuckyGiftFloatTimer();
        }
    }

    /**
     * Static runnable, so the delayed task holds the view only through AbsOptRunnable, which
     * passes it to run; run checks it for null.
     */
    private static class QaPopupRunnable extends AbsOptRunnable<VideoHostContentView> {

        public QaPopupRunnable(VideoHostContentView weakRef) {
            super(weakRef);
        }

        @Override
        public void run(VideoHostContentView hostContentView, int what) {
            if (hostContentView != null) {
                int[] location = new int[2];
                if (hostContentView.qaImageView != null) {
                    hostContentView.qaImageView.getLocationOnScreen(location);
                }
                // Same placement as the popup's first show: 10 dp left of the icon, and measured
                // up from the screen bottom to the icon's top, so the popup's bottom sits at the
                // icon; -1 keeps the current size.
                int positionX = location[0] - ScreenUtil.dip2px(10);
                int positionY = ScreenUtils.getRealScreenHeight() - location[1];
                if (hostContentView.qaPopup != null) {
                    hostContentView.qaPopup.update(positionX, positionY, -1, -1);
                }
            }
        }
    }

    /**
     * Null means no hide is pending; cancelLuckyGiftFloatTimer always nulls it after cancelling.
     */
    private RxTimer luckyGiftFloatTimer;
    private void cancelLuckyGiftFloatTimer() {
        if (luckyGiftFloatTimer != null) {
            luckyGiftFloatTimer.cancel();
            luckyGiftFloatTimer = null;
        }
    }

    /**
     * Starts a timer only when none is pending, so a second call does not push the hide later;
     * callers cancel first to restart it.
     */
    private void initLuckyGiftFloatTimer() {
        if (luckyGiftFloatTimer == null) {
            luckyGiftFloatTimer = RxTimer.timer(8 * 1000,
                    () -> ViewUtils.setGone(luckyLotteryGiftFloatingView));
        }
    }

    /**
     * Opens the help image above the question icon and cancels the hide timer so the float stays
     * while it is open. Transparent background, outside touch and focus let a tap outside close
     * it, and closing restarts the 8 s timer. Icon at x 600, y 1500 on a 2400 px screen with 10 dp
     * = 30 px gives x 570 and 900 px up from the bottom.
     */
    private void showLuckyLotteryGiftQaPopup(LuckyLotteryGiftMessage msg) {
        if (getContext() == null || msg == null || TextUtils.isEmpty(msg.imageUrl)) {
            return;
        }

        cancelLuckyGiftFloatTimer();

        View inflatedView = LayoutInflater.from(getContext()).inflate(com.valrotor.live.app.R.layout.lucky_gift_send_desc_layout, null);
        qaDescImageView = inflatedView.findViewById(com.valrotor.live.app.R.id.descImageView);
        ImageLoader.with(getContext()).load(msg.imageUrl).into(qaDescImageView);

        qaPopup = new PopupWindow(inflatedView);
        qaPopup.setClippingEnabled(false);
        qaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        qaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        qaPopup.setBackgroundDrawable(new ColorDrawable(0));
        qaPopup.setOutsideTouchable(true);
        qaPopup.setFocusable(true);
        qaPopup.setOnDismissListener(() -> {
            cancelLuckyGiftFloatTimer();
            initLuckyGiftFloatTimer();
        });

        int[] location = new int[2];
        qaImageView.getLocationOnScreen(location);
        int positionX = location[0] - ScreenUtil.dip2px(10);
        int positionY = ScreenUtils.getRealScreenHeight() - location[1];
        qaPopup.showAtLocation(qaImageView, Gravity.START | Gravity.BOTTOM, positionX, positionY);
    }

    /**
     * Show and click events are reported under page "/page/live".
     */
    private void reportLuckyLotteryGiftFloatShow() {
        ReportUtils.createBuild().page("/page/live").event("Turntable5_Gift_column_show").action("show").report();
    }

    private void reportLuckyLotteryGiftFloatClick() {
        ReportUtils.createBuild().page("/page/live").event("Turntable5_Gift_column_click").action("click").report();
    }

    /**
     * Moves the chat list up 310 dp while the bottom PK container is visible and back to 0
     * otherwise; this sets only the bottom margin, so the height from setHalfScreenMode stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BottomPkContainVisibleEvent bottomPkContainVisibleEvent) {
        if (binding.umvLive != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.umvLive.getLayoutParams();
            if (layoutParams != null) {

                if (bottomPkContainVisibleEvent.visible) {
                    layoutParams.bottomMargin = ScreenUtils.dip2px(310);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                binding.umvLive.setLayoutParams(layoutParams);
            }
        }
    }

    public RewardPacketWidget getRewardPacket() {
        return binding.rewardPacket;
    }

    /**
     * Returns the logged-in account's id, not the anchor stored by setHostInfo.
     */
    @Override
    public String getCurrentAnchorId() {
        return QuAccountManager.getInstance().getUserId();
    }

    /**
     * Top and bottom of the sticker area are the top bar's bottom and the chat list's top in this
     * view's coordinates; both are 0 before the first layout.
     */
    public int getStickerAreaTop() {
        return liveRoomTopBar.getBottom();
    }

    public int getStickerAreaBottom() {
        return binding.umvLive.getTop();
    }

    /**
     * Posted through BusUtils with this tag, and received only while attached; it places the red
     * rocket 128 dp from the top in PiP mode and 86 dp otherwise.
     */
    @BusUtils.Bus(tag = "NOTIFY_RED_PACKET_STATUS")
    public void notifyRedPacketStatus(boolean isPipModel) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.redRocket.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dip2px(isPipModel ? 128 : 86);
        binding.redRocket.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing if the controller was never built.
     */
    public void showVideoRoomToastInit() {
        if (hostUpHotToastController != null) {
            hostUpHotToastController.showHostUpHotToastView();
        }
    }
}
