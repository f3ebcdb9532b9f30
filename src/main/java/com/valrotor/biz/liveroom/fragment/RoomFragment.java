/*
 * Runs the guest side of a live room screen. It builds the room's views and activity-scoped view
 * models when inflated, joins the room when a RoomItem arrives, and fills the views when initData
 * receives the detailed RoomGuestVo. State is shared through public fields and through mHandler.
 * Those fields include the room id, the anchor id, mHostRoomVo and the bar and content views.
 * mHandler is a RoomHandler that child views, dialogs and the request manager register with, and
 * it carries delayed prompts. EventBus and BusUtils subscriber methods route app-wide gift,
 * recharge, lottery, fans, follow and input events to the matching view or dialog. Timed prompts
 * are armed per room and cancelled by exitRoom, showEndView or onDestroy. These are the first
 * charge, lucky bag, lottery guide, fans notify and look time prompts.
 */
package com.valrotor.biz.liveroom.fragment;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.LiveCloseEvent;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.bean.userlevel.UserLevelUpdateMessage;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.AtUserEvent;
import com.minoto.biz.base.event.BuyNobleSuccessEvent;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.event.CheckDialogEvent;
import com.minoto.biz.base.event.GiftAnimEndEvent;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.GiftSendAnimEvent;
import com.minoto.biz.base.event.GiftTipsEvent;
import com.minoto.biz.base.event.GiftWeekRankEvent;
import com.minoto.biz.base.event.GrayFansRefreshEvent;
import com.minoto.biz.base.event.HasSendJbGiftSuccessEvent;
import com.minoto.biz.base.event.HideGiftPanelEvent;
import com.minoto.biz.base.event.IMLoginSuccessEvent;
import com.minoto.biz.base.event.JbRechargeEvent;
import com.minoto.biz.base.event.JoinFansEvent;
import com.minoto.biz.base.event.LocalGiftCardEvent;
import com.minoto.biz.base.event.LocalGiftExplosionRewardEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LookTimeRefreshEvent;
import com.minoto.biz.base.event.LotteryDialogShowEvent;
import com.minoto.biz.base.event.OpenNobleGuessDialogEvent;
import com.minoto.biz.base.event.LotteryDoorHideEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.LuckyBagEvent;
import com.minoto.biz.base.event.MuteEvent;
import com.minoto.biz.base.event.NewTaskEvent;
import com.minoto.biz.base.event.OnAggregationClickEvent;
import com.minoto.biz.base.event.OnRedPointEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.event.OpenRedPacketDialogEvent;
import com.minoto.biz.base.event.PipSendGiftEvent;
import com.minoto.biz.base.event.PipShowTaskGuideEvent;
import com.minoto.biz.base.event.RechargeDialogEvent;
import com.minoto.biz.base.event.SendGiftEvent;
import com.minoto.biz.base.event.ShowGiftAnimEvent;
import com.minoto.biz.base.event.ShowInputBoardEvent;
import com.minoto.biz.base.event.ShowInputEvent;
import com.minoto.biz.base.event.ShowLotteryGuideEvent;
import com.minoto.biz.base.event.ShowSocialRewardResultDialogEvent;
import com.minoto.biz.base.event.UnreceiveLuckyPackageEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.event.WeekRankEvent;
import com.minoto.biz.base.event.WelcomeChatEvent;
import com.minoto.biz.base.event.recharge.CloseRechargeDialogEvent;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.interfaces.IGiftTreasureDialogFragment;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.oom.OptRunnable;
import com.minoto.biz.base.passivedialog.PassiveDialogUtils;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.MapBuildUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.biz.wallet.bean.FirstChargeConfig;
import com.minoto.biz.wallet.dialog.RechargeLuckyBagDialog;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.dialog.DialogListener;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskPopupListener;
import com.uq.uilib.popup.QLoveDialogManager;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.impl.dialog.ConfirmPopupDialog;
import com.valrotor.biz.usercard.fragment.NobleGuessDialogFragment;
import com.valrotor.biz.ab.ABTestManager;
import com.valrotor.biz.account.dialog.ModifyNicknameDialogFragment;
import com.valrotor.biz.account.dialog.SuperAdminDialog;
import com.valrotor.biz.account.vm.AccountViewModel;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.AggregationManager;
import com.valrotor.biz.aggregation.entry.TreasureBoxEntry;
import com.valrotor.biz.bar.LiveOverView;
import com.valrotor.biz.bar.LiveRoomBottomBar;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.biz.boss.DragonTaskInfo;
import com.valrotor.biz.boss.v2.BossHelper;
import com.valrotor.biz.business.history.HistoryUtils;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcView;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.chat.chat_guide.ChatGuideReportUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.chat.chat_quick.QuickChatConfigManager;
import com.valrotor.biz.fansgroup.FansUtils;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.fansgroup.bean.FansNotifyBean;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.fansgroup.dialog.FansInvitationDialog;
import com.valrotor.biz.fansgroup.dialog.FansNotifyDialogFragment;
import com.valrotor.biz.fansgroup.dialog.JoinFansGroupSuccessDialog;
import com.valrotor.biz.firstpay.FirstPayApi;
import com.valrotor.biz.firstpay.FirstPayJbDialog;
import com.valrotor.biz.firstpay.FirstPayUtils;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.firstpay.FirstRechargeJbDialog;
import com.valrotor.biz.firstpay.PipDialogFragment;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.dialog.GiftWeekRankingDialog;
import com.valrotor.biz.gift.fragment.PandaDialogFragment;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.gift.widget.GiftRedPacketCenterPopup;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.dialog.RepelUserDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.modulehelper.ModuleOfficialChannelUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.biz.liveroom.util.WelcomeUtils;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.lottery.dialog.LotteryGuideDialog;
import com.valrotor.biz.lottery.entry.LotteryEntryApi;
import com.valrotor.biz.lottery.entry.LotteryEntryCallback;
import com.valrotor.biz.lottery.tips.GiftTipsController;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.biz.read_packet_v2.TaskRedPacketWidgetV2;
import com.valrotor.biz.read_packet_v2.redPacketB.TaskRedPacketBWidgetV2;
import com.valrotor.biz.reward.packet.RewardPacketWidget;
import com.valrotor.biz.room.RoomHandler;
import com.valrotor.biz.social.SocialViewModel;
import com.valrotor.biz.social.config.SocialConfigManager;
import com.valrotor.biz.social.dialog.SocialGuideDialogFragment;
import com.valrotor.biz.social.dialog.SocialRechargeSuccessDialogFragment;
import com.valrotor.biz.social.dialog.SocialSendDialogFragment;
import com.valrotor.biz.social.util.SocialUtils;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.task_red_packet.TaskRedPacketWidget;
import com.valrotor.biz.test.im.FloatMenu;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.biz.usercard.OnlineUserListPopupWindow;
import com.valrotor.biz.usercard.UserInfoDialogV2;
import com.valrotor.biz.userlevel.UserUpdateDialog;
import com.valrotor.biz.voice.VoiceHelper;
import com.valrotor.biz.voice.view.VoiceDictationView;
import com.valrotor.biz.voice.view.VoiceDictationViewApp;
import com.valrotor.biz.voice.view.VoiceTipsView;
import com.valrotor.common.define.event.RepelUserEvent;
import com.valrotor.live.R;
import com.valrotor.live.api.giftcompose.event.ShowGiftPanelEvent;
import com.valrotor.live.app.LiveApp;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * Built through newInstance, which carries the RoomItem in its arguments. setData can later point
 * the same instance at another RoomItem; jointRoom then sends a new join request because the
 * remembered room id no longer matches.
 */
public class RoomFragment extends BaseFragment {

    /**
     * Delay of 30 × 1000 = 30 000 ms. initData sends MSG_ROOM_AUTO_ATTENTION_WHAT after this delay
     * when the anchor is not followed. A follow event for the user shown in the user dialog
     * removes that pending message, and exitRoom removes it too.
     */
    private static final long SHOW_FOLLOW_ANCHOR_DIALOG_TIME = 30 * 1000;
    /**
     * Held by openNoble until the next onResume. checkShowNobleView then uses it to refresh the
     * noble entry effect for this room and clears it.
     */
    BuyNobleSuccessEvent buyNobleSuccessEvent;

    /**
     * Routes delayed work back to the fragment by integer key. Key 100 advances the look-time
     * count, key 101 posts the event that hides the red point, and key 102 opens the chat input.
     * Any other key does nothing.
     */
    private static class RoomRunnable extends AbsOptRunnable<RoomFragment> {
        public RoomRunnable(RoomFragment owner,int key) {
            super(owner,key);
        }

        @Override
        public void run(RoomFragment owner,int key) {
            // The owner may arrive as null, in which case the task is dropped without touching the
            // fragment.
            if(owner==null){return;}
            switch (key){
                case 100:
                    owner.setLookTime();
                    break;
                case 101:
                    owner.sendRedPointEvent();
                    break;
                case 102:
                    owner.showChatInput();
                    break;
            }
        }

    }

    /**
     * Delayed task used by the chatWithHint task event. It opens the bottom bar's chat input with
     * a preset hint. It is built without a key because run ignores the key.
     */
    private static class ChatInputWithHintRunnable extends AbsOptRunnable<RoomFragment> {
        private String hintText;

        public ChatInputWithHintRunnable(RoomFragment owner, String hintText) {
            super(owner);
            this.hintText = hintText;
        }

        @Override
        public void run(RoomFragment owner, int key) {
            // Both the owner and its bottom bar must still exist, since the task fires 200 ms
            // after it is posted.
            if(owner==null || owner.mBottomView==null){return;}
            owner.mBottomView.showChatInputWithHint(hintText);
        }

    }

    /**
     * 直播传到roomFragment数据
     */
    public RoomGuestVo mHostRoomVo;//详细直播数据
    /**
     * Set together with roomIdForIMFilter in initView and setData. It is the key for joining and
     * leaving the room, the IM chat room, reports and most requests made here.
     */
    public String roomId;
    public String roomIdForIMFilter;
    /**
     * Anchor user id of the current room. Follow events, gift animations, invitations and recharge
     * dialogs compare against it or pass it on.
     */
    public int mZhuboUserId;
    public String mZhuboName;
    public String zhuboHead;
    public String roomNum;
    public RoomUserInfoBean mHostUserInfo;
    public ArrayList<RoomGiftMessage> msgList = new ArrayList<>();
    public LiveRoomTopBar mTopHostView;
    public LiveRoomBottomBar mBottomView;
    public GiftAnimManager mGiftAnManager;
    public UserInfoBean mUserInfoBean;
    public UserInfoDialogV2 mUserDialog;
    public OnlineUserListPopupWindow mListPop;
    public TextView mSuperTipsContentView;//超级管理员代替
    public RelativeLayout mSuperTipsView;//超级管理员提示
    /**
     * Created with the fragment and passed to child views, dialogs, the online list and
     * HttpRequestManager. Delayed prompts and timers are messages or callbacks on it.
     * onViewDestroyed removes everything still queued.
     */
    public RoomHandler mHandler = new RoomHandler(this);
    /**
     * Filled from the display metrics in initView and not updated afterwards.
     */
    public int screenWidth;
    public int screenHeight;
    public BSRGiftLayout mGiftLayout;
    public LiveOverView mEndView;//结束直播
    public VideoContentView mVideoContenView;
    public HttpRequestManager mHttpManager;
    /**
     * The RoomItem from the arguments or from setData. jointRoom and exitRoom read its enter type
     * without a null check.
     */
    public RoomItem mData;
    /**
     * Becomes true at the end of initData and false again in exitRoom.
     */
    public boolean isLoaded = false;
    private FrameRootView mClearRootLayout;
    private ClearScreenHelper mClearScreenHelper;

    public GiftCardManager mGiftShowManger;
    private RtcConnectingView mConnectingView;
    private GuestRtcView mGuestRtcView;

    /**
     * Set through setEnterType. initData passes it to the start manager and the room_follow report
     * only when the user already follows the anchor.
     */
    private int enterType = 0;

    private SuperAdminDialog mSuperAdminDialog;
    /**
     * Mirrors the current user's follow state for the anchor. It is set from the room details in
     * initData and by follow results and events. The delayed live-time tip reads it when its timer
     * fires.
     */
    public boolean followed;
    /**
     * Inflated at most once by showEndView; the inflated view is kept in mEndView, so later calls
     * skip the stub.
     */
    private  ViewStub vsEndView;//结束直播ViewStub
    private FansDialog mFansDialog;
    private UserInfoBase mFansLevelUser;
    /**
     * Dismissing it sets the field back to null, so the next showFansLevelH5 builds a fresh
     * dialog.
     */
    private WebViewDialog mSoulCustomDialog;//粉丝等级 H5弹窗
    private RoomRankListMessage mRankListMessage;
    /**
     * Extra room info from enterExtRoom. It is null until that request answers and again after
     * exitRoom. The lottery guide, the live-time tips and the lottery events need it.
     */
    public RoomExtInfo roomExtInfo;
    private  RewardPacketWidget mRewardPacketWidget;
    private RoomActivityH5Bean mRoomActivityH5Bean;
    private WebViewDialog mNewTaskWebDialog;
    private RoomFansViewModel mRoomFansViewModel;
    private FirstPayViewModel mFirstPayViewModel;
    private LotteryViewModelV2 mLotteryViewModel;
    private TaskRedPacketWidget mRedPacketWidget;
    private TaskRedPacketWidgetV2 mRedPacketWidgetV2;
    private TaskRedPacketBWidgetV2 mRedPacketBWidgetV2;
    /**
     * Wall-clock time in milliseconds taken at the end of initData; exitRoom sets it to -1.
     */
    public long enterRoomTimeForExitWithFollow;
    public static final String ROOMDATA = "ROOMDATA";
    /**
     * Entry source passed to the join requests and to the enter-failed message.
     * initLotteryGuideTimer and showLotteryGuideDialog overwrite it with the start manager's
     * plugin entry source whenever that manager exists.
     */
    private int mFrom;
    private GiftWeekRankingDialog mGiftWeekRankTipDialog;


    /**
     * Becomes true only when the first-charge timer fires. Until then showFirstRechargeJbDialog
     * refuses to show and CheckDialogEvent does not rearm the first-charge check. exitRoom sets it
     * back to false.
     */
    private boolean isFirstTimerFinished; // 首充计时器是否到达时间点
    private RxTimer firstChargeTimer;
    private boolean isLuckyPackageTimerFinished; // 惊喜福袋计时器是否到达时间点
    private RxTimer luckyBagTimer;
    private boolean isLotteryGuideTimerFinished; // 抽奖引导弹窗计时器是否到达时间点
    /**
     * Set once showLotteryGuideDialog passes all its gates and tries to show the dialog.
     * CheckDialogEvent rearms the guide only while this is still false.
     */
    private boolean isLotteryGuideDialogStayFinished; // 抽奖引导弹窗计时器停留时间是否达到
    private RxTimer lotteryGuideTimer;
    private RxTimer fansNotifyTimer;

    /**
     * Number of one-minute ticks per look-time request. With the first tick 60 s after
     * initLookTime, requestLookLiveTime goes out about 5 × 60 = 300 s after counting starts.
     */
    private static final int LOOK_TIME_REQUEST = 5;
    private int lookTime;

    /**
     * Runs once a minute from lookTimeRunnable. Ticks 1 to 4 schedule the next tick 60 s later.
     * Tick 5 sends requestLookLiveTime and stops the chain, so the request goes out once per
     * counting run. lookTime goes back to 0 after that request and in cancelLookTimeTimer.
     */
    public void setLookTime() {
        lookTime++;
        // The count is published on every tick before any reset, so observers see 5 on the
        // requesting tick and 1 on the next run's first tick.
        mRoomFansViewModel.getLookTime().postValue(lookTime);
        if (lookTime == LOOK_TIME_REQUEST) {
            if (mRoomFansViewModel != null) {
                mRoomFansViewModel.requestLookLiveTime();
            }
            lookTime = 0;
            if (mHandler != null) {
                mHandler.removeCallbacks(lookTimeRunnable);
            }
        } else {
            if (mHandler != null) {
                mHandler.postDelayed(lookTimeRunnable, 60 * 1000);
            }
        }
    }

    /**
     * Set by HasSendJbGiftSuccessEvent and not cleared anywhere here. JbRechargeEvent needs it to
     * be true before it offers its dialog.
     */
    private boolean hasSendJbGiftSuccess;
    private  QuickChatViewModel quickChatViewModel;
    private AccountViewModel accountViewModel;

    /**
     * Stores the RoomItem as a Serializable under ROOMDATA. initView reads it back, so an instance
     * built another way has no room until setData is called.
     */
    public static RoomFragment newInstance(RoomItem data){
        Bundle bundle=new Bundle();
        bundle.putSerializable(ROOMDATA,data);
        RoomFragment roomFragment=new RoomFragment();
        roomFragment.setArguments(bundle);
        return  roomFragment;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        if(QuAccountManager.getInstance().isLogin()){
            GiftApi.requestBalance(new LotteryEntryCallback<GradeCurrency>() {
                @Override
                public void onCallback(GradeCurrency balance) {

                }
            });
        }
        if(SPDataHelper.showMoreRedPoint()){
            EventBusUtils.post(new OnRedPointEvent(true, 3));
            SPDataHelper.addMoreRedPointShow();
            if(getView()!=null){
                getView().postDelayed(new RoomRunnable(this, 101), 10000);

            }
        }
    }

    /**
     * Only asks the account view model. The observer registered in initView shows the nickname
     * dialog if the answer is true.
     */
    public void requestNeedModify() {
        if (accountViewModel != null && QuAccountManager.getInstance().isLogin()) {
            accountViewModel.needModify();
        }
    }

    @Override
    public void onStart() {
        // Reopens an input window the bottom bar had open before the stop. It then makes the
        // status bar transparent with dark text. Failures from ImmersionBar are printed and
        // ignored.
        super.onStart();
        if (null != mBottomView) {
            mBottomView.tryResumeInputWindow();
        }

        if (getContext() instanceof Activity) {
            try {
                ImmersionBar.with((Activity) getContext())
                        .statusBarDarkFont(true)
                        .statusBarColor("#00000000")
                        .init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoContenView != null) {
            mVideoContenView.onResume();
        }
        if (mBottomView != null) {
            mBottomView.setLotteryShow();
        }

        // A noble purchase recorded while the room was covered takes effect here on return.
        checkShowNobleView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoContenView != null) {
            mVideoContenView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoContenView != null) {
            mVideoContenView.onStop();
        }
    }

    /**
     * The five timers are cancelled before super.onDestroy, so none of their callbacks reaches the
     * dialog methods after destruction. The bottom bar then releases its resources.
     */
    @Override
    public void onDestroy() {
        if (mVideoContenView != null) {
            mVideoContenView.onDestroy();
        }
        cancelFirstChargeCheckTimer();
        cancelLuckyBagTimer();
        cancelLotteryGuideTimer();
        cancelLookTimeTimer();
        cancelFansNotifyTimer();
        if (mBottomView != null) {
            mBottomView.release();
        }
        super.onDestroy();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_fragment_guest_room, container, false);
        initView(view,getActivity());
        return view;
    }
    @Override
    protected void onViewDestroyed() {
        FileManger.getInstance().resumeDownload();
        UqImManager.getUqIm().removeMessageHandler(mHandler);
        mHandler.removeMessages(HandlerWhats.MESSAGE_ARRIVED);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
        mHandler.removeCallbacksAndMessages(null);
        mClearScreenHelper.unbind(mVideoContenView);
        mHttpManager.clear();
        mTopHostView.clear();
        mVideoContenView.clear();
        if(mEndView!=null){
            mEndView.clear();
        }
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
        exitRoom();
        if(mGiftAnManager!=null){
            mGiftAnManager.release();
        }
    }


    /**
     * View models come from ViewModelProviders.of(activity), so they are shared with other
     * fragments of the same activity. The observers use this fragment as lifecycle owner and stop
     * with it. Room data, views and bus registration follow. Bus registration comes after the
     * views because several subscribers use mTopHostView or mVideoContenView directly.
     */
    protected void initView(View view,FragmentActivity contextActivity) {
        mRoomFansViewModel = ViewModelProviders.of(contextActivity).get(RoomFansViewModel.class);
        mFirstPayViewModel = ViewModelProviders.of(contextActivity).get(FirstPayViewModel.class);
        quickChatViewModel = ViewModelProviders.of(contextActivity).get(QuickChatViewModel.class);
        accountViewModel = ViewModelProviders.of(contextActivity).get(AccountViewModel.class);
        // Each join-group value first cancels a pending fans invitation. Any value other than 1,
        // null included, schedules the stay invitation again, so the invitation delay restarts on
        // every change.
        mRoomFansViewModel.getIsJoinGroup().observe(this, result -> {
            if (mHandler != null) {
                mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_INVITATION_DIALOG);
            }
            if (result == null || result.intValue() != 1) {
                sendFansGuideStayMessage();
            }

            // Without room details the value is not stored, but the invitation above has already
            // been rescheduled.
            if (mHostRoomVo==null || mHostRoomVo.getUserInfo() == null || result == null) {
                return;
            }
            mHostRoomVo.getUserInfo().setIsJoinGroup(result);

            if (result.intValue() == 1) {
                // When the user has joined but the room details carry no group yet, a level-1
                // group for this anchor and user is created. refreshFansGroupInfo later overwrites
                // the level and name when the server reports membership.
                if (mHostRoomVo.anchorUserGroup == null) {
                    mHostRoomVo.anchorUserGroup = new AnchorUserGroup();
                    mHostRoomVo.anchorUserGroup.anchorId = mZhuboUserId;
                    mHostRoomVo.anchorUserGroup.userId = QuAccountManager.getInstance().getLongUserId();
                    mHostRoomVo.anchorUserGroup.userLevel = 1;
                }

                // Task type 0 is one of initLookTime's conditions, so joining makes the look-time
                // ticks start below.
                mHostRoomVo.getUserInfo().setTaskType(0);
                mRoomFansViewModel.fansNotify(mZhuboUserId);

            }
            refreshFansGroupInfo();

            mTopHostView.setRoomInfo(mHostRoomVo);
            initLookTime();
        });

        mRoomFansViewModel.getIsGray().observe(this, result -> {
            if (mHostRoomVo==null || mHostRoomVo.anchorUserGroup == null || result == null) {
                return;
            }
            mHostRoomVo.anchorUserGroup.grayType = result;
        });


        mRoomFansViewModel.getFansGroupName().observe(this, result -> {
                    if (!TextUtils.isEmpty(result) && mTopHostView != null) {
                        mTopHostView.setFansName(result);
                    }
                    if (mHostRoomVo!=null) {
                        // An empty name falls back to the literal 粉丝团, the same fallback initData
                        // uses for the top bar.
                        mHostRoomVo.groupName = TextUtils.isEmpty(result) ? "粉丝团" : result;
                    }
                }
        );

        // Only gray users get the notify dialog, 3000 ms after the bean arrives. The timer is kept
        // in fansNotifyTimer so showEndView and onDestroy can cancel it.
        mRoomFansViewModel.getFansNotify().observe(this, bean -> {
            if (bean.getGray()) {//灰度用户
                fansNotifyTimer = RxTimer.timer(3000, () -> {
                    showFansNotifyDialog(bean);
                });
            }
        });

        accountViewModel.getNeedModify().observe(this, aBoolean -> {
            // True means the nickname prompt may be shown. showModifyNicknameDialog still applies
            // its own daily and total limits.
            if(aBoolean) {
                showModifyNicknameDialog();
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            // Arguments may be absent or hold no RoomItem. Then mData stays null and the room
            // fields keep their defaults until setData.
            mData = (RoomItem) args.getSerializable(ROOMDATA);
            if (mData != null) {
                // roomIdForIMFilter and roomId get the same id. Both view models learn the room
                // and anchor right away, so their requests target this room.
                roomIdForIMFilter = roomId = mData.roomData.roomId;
                mRoomFansViewModel.getRoomId().setValue(roomId);
                mFirstPayViewModel.getRoomId().setValue(roomId);
                mZhuboUserId = mData.anchorData.userId;
                mZhuboName = mData.anchorData.nickname;
                zhuboHead = mData.anchorData.avatar;
                roomNum = mData.roomData.roomNum;
                mRoomFansViewModel.getAnchorId().setValue(mZhuboUserId);
                mFirstPayViewModel.getAnchorId().setValue(mZhuboUserId);
                mRoomFansViewModel.getAnchorName().setValue(TextUtils.isEmpty(mZhuboName) ? "" : mZhuboName);
            }
        }
        mUserInfoBean = QuAccountManager.getInstance().getUserInfo();

        // Request results come back as messages on mHandler.
        mHttpManager = new HttpRequestManager(getActivity(), mHandler);

        // Global data is requested only when its manager has none yet, so entering further rooms
        // does not repeat the requests. This covers the gift list, consume config, quick chat
        // config, expression list and player host resolution.
        if (!GiftHelper.getInstance().hasGiftListRequest()) {
            mHttpManager.requestRoomGift();
        }

        if (!ConsumeConfigManager.getInstance().hasRequest()) {
            FirstPayApi.requestConsumeConfig(getActivity());
        }

        if (!QuickChatConfigManager.getInstance().hasRequest()) {
            quickChatViewModel.requestQuickChatConfig();
        }
        // 获取表情列表
        if (!ExpressionConfigManager.getInstance().hasRequest()) {
            quickChatViewModel.requestExpressionList();
        }

        if (!PlayerHelper.getInstance().hasPreResolveHosts()) {
            PlayerHelper.getInstance().preResolveHosts();
        }

        DisplayMetrics dm = new DisplayMetrics();
        // Uses the activity's default display. Switching rooms does not refresh the values.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mClearRootLayout = view.findViewById(R.id.sample_clear_root_layout);
        // The clear-screen gesture is bound to the video content view here and unbound in
        // onViewDestroyed.
        mClearScreenHelper = new ClearScreenHelper(getActivity(), mClearRootLayout);

        mSuperTipsContentView = view.findViewById(R.id.super_warn_tips_id);
        mVideoContenView = view.findViewById(R.id.video_content_rl_id);
        mClearScreenHelper.bind(mVideoContenView);
        mVideoContenView.setVisibility(View.VISIBLE);
        // The video content view and the top bar take mHandler so their clicks and results reach
        // RoomHandler.
        mVideoContenView.registerHandler(mHandler);
        mVideoContenView.setHostInfo(mData);
        mVideoContenView.setLifecycle(getLifecycle());
        mTopHostView = mVideoContenView.findViewById(R.id.host_head_id);
        mTopHostView.registerHandler(mHandler);
        // Only one task red packet widget is looked up. In SDK mode with the packet task V2 switch
        // on, it is the B-style or plain V2 widget depending on the manager. Otherwise it is the
        // legacy widget. The unused widgets stay null, and initData notifies whichever one is set.
        if (LiveConfig.get().isInSdk() && ApplicationUtils.getStartManager() != null && ApplicationUtils.getStartManager().isPacketTaskV2Open()) {
            ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);

            if (manager != null && manager.isRedPacketStyleB()) {
                mRedPacketBWidgetV2 = mVideoContenView.findViewById(R.id.task_red_packet_b_v2);
            } else {
                mRedPacketWidgetV2 = mVideoContenView.findViewById(R.id.task_red_packet_v2);
            }
        } else {
            mRedPacketWidget = mVideoContenView.findViewById(R.id.task_red_packet);
        }
        mRewardPacketWidget = mVideoContenView.findViewById(R.id.rewardPacket);
        // The card layout shows gift cards and the explosion layout shows explosion rewards. The
        // card layout also observes the fragment lifecycle.
        mGiftShowManger = new GiftCardManager(getActivity(), (GiftCardLayout) mVideoContenView.findViewById(R.id.gift_general_id), (ExplosionRewardsLayout) mVideoContenView.findViewById(R.id.gift_explosion_rewards));
        if (mGiftShowManger.getGiftCardLayout() != null) {
            getLifecycle().addObserver(mGiftShowManger.getGiftCardLayout());
        }

        // The super admin panel is a view inside the content view, not a dialog fragment. The
        // aggregation click shows it and back presses hide it.
        mSuperAdminDialog = mVideoContenView.findViewById(R.id.super_admin_dialog);
        //礼物动画显示回调
        mGiftLayout = view.findViewById(R.id.gift_layout);
        // Full-screen gift animations play in mGiftLayout. The manager is released in
        // onViewDestroyed and cleared in exitRoom.
        mGiftAnManager = new GiftAnimManager(mGiftLayout, getActivity());

        vsEndView = view.findViewById(R.id.vsEndView);
        mBottomView = (LiveRoomBottomBar) view.findViewById(R.id.video_bottom_id);
        mBottomView.setHostActivity(getActivity());
        // The guest RTC view gets the room item and its connecting view. initData may hide it when
        // the anchor disables the mic.
        mGuestRtcView = view.findViewById(R.id.guest_rtc_view);
        mGuestRtcView.setRoomData( mData);
        mConnectingView = view.findViewById(R.id.rtc_connecting_view);
        mGuestRtcView.updateRelatedConnectingView(mConnectingView);

        EventBusUtils.register(this);
        BusUtils.register(this);
        // Downloads stay paused while the room is on screen; onViewDestroyed resumes them.
        FileManger.getInstance().pauseAllDownload();
        // Must run before the red packet hookup below, which passes voiceCommontView to the legacy
        // widget.
        initCommentView(view);

        if (mRedPacketWidget != null) {
            mRedPacketWidget.notifyTaskPacketTipsView(voiceCommontView, mBottomView.getGiftView());
        }

        mTopHostView.setDefaultWeekAnim();

        // Only a LiveActivity host is asked to check half-screen mode; other hosts are left alone.
        checkHalfScreenMode();

        if (FloatMenu.forceShow || LiveConfig.showMenuDialog()) {
            FloatMenu.show(getContext());
        }
        mLotteryViewModel = ViewModelProviders.of(contextActivity).get(LotteryViewModelV2.class);

        mSocialViewModel = ViewModelProviders.of(contextActivity).get(SocialViewModel.class);
        // Decides whether the social reward dialog is scheduled for this anchor. socialStatus,
        // requested from initData, feeds this observer.
        mSocialViewModel.getSocialStatusData().observe(this, socialStatusData -> {
            if (socialStatusData == null) {
                return;
            }

            // Groups outside 1–3, or a reached day or total limit, store today's date under
            // sp_social_abgroup_today and schedule nothing. For example, abgroup 4 without limits
            // stops here, and so does abgroup 2 with dayLimit set.
            if (!(socialStatusData.abgroup == 1 || socialStatusData.abgroup == 2 || socialStatusData.abgroup == 3)
                    || socialStatusData.dayLimit || socialStatusData.totalLimit) {
                SPUtils.setSharedStringData("sp_social_abgroup_today", DateUtil.getTodayDate());// 保存当天日期
                return;
            }
            if (!socialStatusData.enabled) {
                return;
            }
            if (!SocialUtils.isCanShowSendDialog()) {
                return;
            }
            // The show count goes up as soon as scheduling is decided, before the dialog actually
            // appears.
            SocialUtils.setShowSendDialogCount();
            SocialConfigManager.getInstance().setSocialGroup(socialStatusData.abgroup);

            if (mHandler != null) {
                mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_SOCIAL_REWARD_DIALOG);
                // The configured pending time is in seconds, so 10 becomes a 10 000 ms delay. The
                // earlier removal keeps a single pending message.
                mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_SOCIAL_REWARD_DIALOG,
                        SocialConfigManager.getInstance().getTimePendSend() * 1000);
            }
        });
        quickChatViewModel.getWelcomeGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer welcomeGold) {
                // The welcome gold value shows as "+N", for example "+5", and WelcomeUtils
                // animates the welcome views.
                if(welcomeGold!=null && mVideoContenView!=null && mVideoContenView.getIvWelcomeGold()!=null&& mVideoContenView.getViewWelcome()!=null){
                    mVideoContenView.getTvWelcomeGold().setText("+"+welcomeGold.toString());
                    WelcomeUtils.addAnim(mVideoContenView.getViewWelcome(), mVideoContenView.getIvWelcomeGold());
                }
            }
        });


    }

    /**
     * Called at the end of initData. The nickname check runs 3000 ms later, and the removal keeps
     * one pending message when initData runs again.
     */
    private void startNeedModify() {
        if (mHandler != null) {
            mHandler.removeMessages(HandlerWhats.MESSAGE_MODIFY_NICKNAME);
            mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_MODIFY_NICKNAME,3 * 1000);
        }
    }

    /**
     * Kept as a single instance so removeCallbacks can find it. A new RoomRunnable posted each
     * tick could not be cancelled by cancelLookTimeTimer.
     */
    private OptRunnable lookTimeRunnable = new RoomRunnable(this,100);

    /**
     * Counting starts only for logged-in users who joined the fans group, whose view task flag is
     * not 1 and whose task type is 0. Any earlier chain is removed first, so the first tick always
     * comes 60 s after the latest call.
     */
    private void initLookTime() {
        if (QuAccountManager.getInstance().isLogin() && mHostRoomVo != null
                && mHostRoomVo.getUserInfo() != null && mHostRoomVo.getUserInfo().getIsJoinGroup() == 1
                && mHostRoomVo.getUserInfo().isViewTask != 1 && mHostRoomVo.getUserInfo().getTaskType()==0) {
            if (mHandler != null) {
                mHandler.removeCallbacks(lookTimeRunnable);
                mHandler.postDelayed(lookTimeRunnable, 60 * 1000);
            }
        }

    }

    /**
     * Zeroes the count and drops a pending tick. exitRoom, showEndView and onDestroy all call it.
     */
    private void cancelLookTimeTimer() {
        lookTime = 0;
        if (mHandler != null) {
            mHandler.removeCallbacks(lookTimeRunnable);
        }
    }
    private VoiceDictationView voiceCommontView;
    private VoiceDictationViewApp voiceCommontViewApp;
    private VoiceTipsView voiceTipsView;
    private VoiceHelper voiceHelper;
    /**
     * Set through setUserHeat. showDoCallForHostToastView compares it with the product id it
     * receives.
     */
    private int userHeat;

    /**
     * Two input views exist. In app mode the voice-capable VoiceDictationViewApp is shown with
     * speech recognition and the plain view is hidden. Otherwise the plain view is shown at 135 dp
     * wide. The plain view gets its listener in both modes.
     */
    private void initCommentView(View view) {
        voiceCommontView = (VoiceDictationView) view.findViewById(R.id.voice_comment_view);
        voiceCommontView.setDictationViewListener(new VoiceDictationView.DictationViewListener() {

            @Override
            public void currentMode(boolean voiceMode, boolean hasClick) {
                QuLogUtils.d(voiceMode ? "语音模式" : "文字模式");
            }

            @Override
            public boolean beginListenerVoice() {
                // The plain view never starts recording, because returning false refuses voice
                // mode.
                return false;
            }

            @Override
            public void cancelVoice() {
            }

            @Override
            public void sendVoice() {
            }

            @Override
            public void tooOften() {
            }

            @Override
            public void clickKeyboard() {
                ChatGuideReportUtils.reportSpeakBoxClick("0");
                if (mBottomView != null) {
                    mBottomView.showChatInput();
                    // Taps on the plain view also report an expression exposure; the app view's
                    // keyboard tap does not.
                    ChatGuideReportUtils.reportExpressionExposure(0);
                }
            }

        });
        voiceTipsView = (VoiceTipsView) view.findViewById(R.id.voice_tips_view);
        voiceCommontViewApp = (VoiceDictationViewApp) view.findViewById(R.id.voice_comment_view_app);
        if (LiveConfig.get().isInApp()) {
            voiceCommontViewApp.setVoiceTipsView(voiceTipsView);
            voiceHelper = VoiceHelper.getInstance().initSpeech(getContext());
            voiceCommontViewApp.setDictationViewListener(new VoiceDictationViewApp.DictationViewListener() {

                @Override
                public void currentMode(boolean voiceMode, boolean hasClick) {
                    QuLogUtils.d(voiceMode ? "语音模式" : "文字模式");
                    // hasClick separates user taps from programmatic mode changes. Only taps are
                    // reported, with "a" for voice and "b" for text, and a switch to text opens
                    // the keyboard.
                    if (hasClick) {
                        reportVoice("voice_speak", MapBuildUtils.getInstance().append("type", voiceMode ? "a" : "b").build());
                        if (!voiceMode) {
                            /**
                             * 点击键盘
                             */
                            clickKeyboard();
                        }
                    }
                }

                @Override
                public boolean beginListenerVoice() {

                    // Returns true only when recording really starts. Without permission, the tips
                    // view resets and a failure is reported. When logged out, the login page opens
                    // and false is returned.
                    if (checkAudio()) {
                        if (QuAccountManager.getInstance().isLogin()) {
                            HashMap map = MapBuildUtils.getInstance().append("type", "1").append("describe", "").build();
                            reportVoice("voice_speak.speak", map);
                            // Mute is turned on before listening starts. cancelVoice, sendVoice
                            // and voiceError each post the matching MuteEvent(false).
                            EventBusUtils.post(new MuteEvent(true));

                            voiceHelper.startListener(helperListener);
                            return true;
                        }else {
                            if(getContext()!=null){
                                HashMap map = MapBuildUtils.getInstance().append("type", "2").append("describe", "b").build();
                                reportVoice("voice_speak.speak", map);
                                QuAccountManager.getInstance().login(getContext());
                            }
                            return false;
                        }
                    } else {
                        HashMap map = MapBuildUtils.getInstance().append("type", "2").append("describe", "a").build();
                        reportVoice("voice_speak.speak", map);
                        voiceTipsView.setStatus(0);
                        return false;
                    }
                }

                @Override
                public void cancelVoice() {
                    voiceHelper.cancelListener();
                    EventBusUtils.post(new MuteEvent(false));
                }

                @Override
                public void sendVoice() {
                    // endListener stops recording; the recognised text arrives later in
                    // helperListener.voiceEnd.
                    voiceHelper.endListener();
                    EventBusUtils.post(new MuteEvent(false));
                    HashMap map = MapBuildUtils.getInstance().append("type", "1").build();

                    reportVoice("voice_speak.result", map);
                }

                @Override
                public void tooOften() {
                    // Rapid repeated presses are reported with describe "c" and nothing else
                    // happens.
                    HashMap map = MapBuildUtils.getInstance().append("type", "2").append("describe", "c").build();
                    reportVoice("voice_speak.speak", map);
                }

                @Override
                public void clickKeyboard() {
                    ChatGuideReportUtils.reportSpeakBoxClick("0");
                    if (mBottomView != null) {
                        mBottomView.showChatInput();
                    }
                }
            });
            voiceCommontViewApp.setDefVoiceMode();
            voiceCommontView.setVisibility(View.GONE);
            voiceCommontViewApp.setVisibility(View.VISIBLE);

        } else {
            ViewGroup.LayoutParams layoutParams = voiceCommontView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils.dip2px(135);
                voiceCommontView.setLayoutParams(layoutParams);
            }
            voiceCommontView.setVisibility(View.VISIBLE);
            voiceCommontViewApp.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the permission state at call time. When it is missing, a request is started, but a
     * grant from that prompt is not passed back, so this call still returns false and the user has
     * to press again.
     */
    private boolean checkAudio() {
        boolean ret = false;
        if (getContext() != null) {
            ret= ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            if(!ret &&getActivity() != null ){
                String permission[] = new String[]{Manifest.permission.RECORD_AUDIO};
                QuPermissionUtils.permission(getContext(), Arrays.asList(permission), new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        // Only a denial gives feedback, a centered toast asking to enable the
                        // microphone.
                        ToastUtils.showCenterToast("请打开麦克风权限",0);
                    }
                });
            }
        }

        return ret;


    }

    VoiceHelper.VoiceHelperListener helperListener = new VoiceHelper.VoiceHelperListener() {
        @Override
        public void voiceEnd(String result) {
            QuLogUtils.d("voiceEnd：" + result);
            // The text goes through mHandler as MSG_PUBLIC_MESSAGE with a PublicChatMsg, so
            // RoomHandler handles it on the handler's thread.
            if (mHandler != null) {
                // 语音识别结果作为公屏消息发送
                Message message = mHandler.obtainMessage(HandlerWhats.MSG_PUBLIC_MESSAGE);
                message.obj = new PublicChatMsg(result, 1);
                mHandler.sendMessage(message);
            }

        }

        @Override
        public void voiceError(int errorCode) {

            HashMap map = MapBuildUtils.getInstance().append("type", "2").append("describe", errorCode + "").build();

            reportVoice("voice_speak.result", map);
            // Every error is reported with its code, resets the tips view and lifts the mute. Only
            // code 10118 also shows the toast text.
            if (errorCode == 10118) {
                ToastUtils.showCenterToast("未识别到说话内容", 0);
            }
            if (voiceTipsView != null) {
                voiceTipsView.setStatus(0);
            }
            EventBusUtils.post(new MuteEvent(false));
        }

        @Override
        public void onVolumeChanged(int volume) {
            voiceTipsView.onVolumeChanged(volume);
        }
    };

    /**
     * Adds an authorid entry holding roomId to the given map and sends the event with the
     * reporter's delay, under page /page/live.
     */
    private void reportVoice( String name, HashMap map) {
        ReportUtils.reportEventDelay("/page/live", name, MapBuildUtils.getInstance().setMap(map).append("authorid", roomId + "").build());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEventObject event) {
        // Updates two independent targets. One is the user card when it shows the followed user.
        // The other is the room state when that user is the anchor.
        if(event==null){return;}
        String userId = String.valueOf(event.getUserId());
        if (!TextUtils.isEmpty(userId) && mUserDialog != null) {
            if (TextUtils.equals(userId, mUserDialog.getUserId())) {
                // initUserInfoDialog rebinds the card to the fragment's current dialog before it
                // is updated. A follow also removes the pending auto-follow prompt.
                initUserInfoDialog();
                if (event.isFollowed()) {
                    mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
                    mUserDialog.updateFollow(true);
                } else {
                    mUserDialog.updateFollow(false);
                }
            }
        }
        if (!TextUtils.isEmpty(userId) && userId.equals(mZhuboUserId + "")) {//主播关注状态变化
            if (mHostRoomVo!=null) {
                // The new state is copied into the room details, the top bar, the content view and
                // the followed field, so later checks such as isFollow agree.
                mHostRoomVo.setIsFollow(event.isFollowed() ? 1 : 0);
            }
            if (mTopHostView != null) {
                mTopHostView.upGuanzhuView(event.isFollowed());
            }
            if(mVideoContenView!=null){
                mVideoContenView.setFollowed(event.isFollowed());
            }
            // Only follows with event type 1 start the fans guide, as the follow-scene invitation
            // (type 2).
            if (event.isFollowed() && event.getEventType()== 1){
                showFansGuideDialog(2);
            }
            this.followed = event.isFollowed();
        }
    }



    /**
     * Looks the repel dialog up by tag, so it can be closed from showEndView without a stored
     * reference.
     */
    private void cancelRepelUserDialog() {
        if (getFragmentManager() == null) {
            return;
        }

        Fragment fragment = getFragmentManager().findFragmentByTag("RepelUserDialog");

        if (fragment instanceof RepelUserDialog) {
            ((RepelUserDialog) fragment).dismissAllowingStateLoss();
        }
    }

    private void showRepelUserDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        // An existing fragment with the tag means the dialog is already up, so at most one repel
        // dialog exists.
        Fragment fragment = getFragmentManager().findFragmentByTag("RepelUserDialog");
        if (fragment != null) {
            return;
        }
        new RepelUserDialog()
                .show(getFragmentManager(), "RepelUserDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinFansEvent event) {
        joinGroup();
    }

    /** The more panel's 超管 entry (source 2) shows the super admin panel over the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnAggregationClickEvent event) {
        if (event.getSource() == 2 && mSuperAdminDialog != null) {
            mSuperAdminDialog.setParentView(mVideoContenView);
            mSuperAdminDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RepelUserEvent event) {
        // A null mHttpManager means initView has not run, so there is no view to show the dialog
        // over.
        if (mHttpManager == null) {
            return;
        }
        showRepelUserDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMLoginSuccessEvent event) {
        // Rejoins after IM login; jointRoom sends nothing if the room and user match the last
        // request.
        if (mHttpManager == null) {
            return;
        }

        jointRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftWeekRankEvent event) {
        // mTopHostView is used without a check, so this event needs initView to have run.
        mTopHostView.hideFansDialog();
        // Built once and reused. Its close button dismisses it, and later events show the same
        // instance again.
        if (mGiftWeekRankTipDialog == null) {
            mGiftWeekRankTipDialog = (GiftWeekRankingDialog) GiftWeekRankingDialog
                    .newInstance()
                    .setConvertListener((DialogViewHolder holder, BaseSoulCustomDialog dialog) ->
                            holder.setOnClickListener(R.id.week_start_close, view -> {
                                dialog.dismiss();
                            }))
                    .setGravity(2)
                    .setSize(1, 410);
        }
        mGiftWeekRankTipDialog.show(getChildFragmentManager(), "GiftWeekRankTip");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeekRankEvent event) {
        if (mTopHostView != null) {
            mTopHostView.hideFansDialog();
        }
        ARouter.getInstance().build("/uqulive_personal/page/ranktop_activity")
                .withInt("category", 2).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LookTimeRefreshEvent event) {
        // Resets the task state that initLookTime checks, so a refresh restarts the look-time
        // ticks for a group member.
        if (mHostRoomVo!=null && mHostRoomVo.getUserInfo() != null) {
            mHostRoomVo.getUserInfo().setTaskType(0);
            mHostRoomVo.getUserInfo().isViewTask = 0;
        }
        initLookTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrayFansRefreshEvent event) {
        // Only an existing group is marked with gray type 0; startGrayJoinHandler is then called.
        if (mHostRoomVo!=null && mHostRoomVo.anchorUserGroup != null) {
            mHostRoomVo.anchorUserGroup.grayType = 0;
            startGrayJoinHandler();
        }
    }

    /**
     * Logged-out users are sent to login instead. Otherwise the fans panel is created once,
     * attached if needed and refreshed each time with handler, follow state, nickname and task
     * listener.
     */
    public void showFansDialog() {
        if(!QuAccountManager.getInstance().isLogin()){
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        if (mFansDialog == null) {
            mFansDialog = (FansDialog) new FansDialog()
                    .setSize(1, 410)
                    .setDimAmout(0)
                    .setGravity(3);
        }
        mFansDialog.setCurrentRoomType(100001);
        // commitNowAllowingStateLoss attaches the dialog immediately, so the setters below act on
        // an attached fragment.
        if (!mFansDialog.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(mFansDialog, "fansdialog")
                    .commitNowAllowingStateLoss();
        }
        mFansDialog.registerHandler(mHandler);

        mFansDialog.setIsFollowed(isFollow());

        if (mData != null && mData.anchorData != null) {
            mFansDialog.setNickname(mData.anchorData.nickname);
        }
        // Tasks Q10001 and Q10002 open the gift panel. Q10003 opens the chat input 200 ms later
        // via RoomRunnable key 102. Both require login, and other ids only close the panel.
        mFansDialog.setOnTaskClickListener(taskId -> {
            if (mFansDialog != null) {
                mFansDialog.dismiss();
            }
            switch (taskId) {
                case "Q10001":
                case "Q10002":{
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(getContext());
                        return;
                    }
                    mVideoContenView.showGiftPop();
                    if (mFansDialog != null) {
                        mFansDialog.dismiss();
                    }
                }
                break;
                case "Q10003": {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(getContext());
                        return;
                    }
                    mHandler.postDelayed(new RoomRunnable(this,102), 200);
                    if (mFansDialog != null) {
                        mFansDialog.dismiss();
                    }
                }
                break;
                default:
                    break;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewTaskEvent event) {
        // Any open new-task web dialog is closed before the task is handled, even if the user must
        // log in first.
        if (null != mNewTaskWebDialog) {
            mNewTaskWebDialog.dismiss();
        }

        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        switch (event.taskName) {
            case "N10001":
                // If AppUtil finds the package installed, only a toast is shown. Otherwise a
                // browser page opens with its URL left as given (webview_dont_addparam).
                if (AppUtil.checkAPP(LiveApp.get(), "com.valrotor.live")) {
                    ToastUtils.showCenterToast(R.string.biz_live_login_uqu_tip);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://h5.example/banner/download/from-app/?v=21");
                    bundle.putString("webview_title", "App Download");
                    bundle.putBoolean("webview_dont_addparam", true);
                    UqBrowserActivity.startActivity(getActivity(), bundle);
                }
                break;
            case "N10008":
                mVideoContenView.showGiftPop();
                break;
            // Opens the chat input 200 ms later through RoomRunnable key 102, the same path as the
            // fans panel's chat task.
            case "N10003":
                mHandler.postDelayed(new RoomRunnable(this,102), 200);
                break;
            case "N10002":
                ARouter.getInstance().build("/uqulive_personal/page/liveinfomation_activity")
                        .navigation();

                break;
            // N10006 opens the recharge dialog with type 0 and N10007 with type 1.
            case "N10006":
                showChargeDialog(0);
                break;
            case "N10007":
                showChargeDialog(1);

                break;
            case "N10009":
                ARouter.getInstance().build("/uqulive_personal/page/liveinfomation_activity")
                        .navigation();
                break;
            // The event's hintText is prefilled into the chat input 200 ms later.
            case "chatWithHint":
                mHandler.postDelayed(
                        new ChatInputWithHintRunnable(this, event.hintText),
                        200
                );
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeDialogEvent event) {
        if(event==null){return;}
        // Needs the wallet module. It receives the event's price and type together with this room
        // id.
        if (!isDetached() && getChildFragmentManager() != null) {
            IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
            if (walletApi != null) {
                walletApi.showRechargeOrUpdate(getChildFragmentManager(),getContext(),event.selectPrice, roomId, event.type);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftTipsEvent event) {
        // Tips appear only while sp_gift_guide is set and sp_gift_first_closed is not.
        if (SPUtils.getSharedBooleanData("sp_gift_first_closed")
                || !SPUtils.getSharedBooleanData("sp_gift_guide")) {
            return;
        }
        if (mVideoContenView == null) {
            return;
        }
        new GiftTipsController(this).tryShowTips(mVideoContenView.getViewGiftTips());
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftSendAnimEvent event) {
        RoomGiftMessage roomGiftMessage = event.getRoomGiftMessage();
        // Gift-send animations from other rooms are ignored by comparing room ids.
        if (roomGiftMessage != null && TextUtils.equals(roomGiftMessage.roomId, roomId)) {
            if (mVideoContenView == null) {
                return;
            }
            mVideoContenView.playGiftSendAnim(event.getRoomGiftMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalGiftCardEvent event) {
        RoomGiftMessage roomGiftMessage = event.getRoomGiftMessage();
        // Every local gift becomes a gift card. Social-traffic gifts, flagged by isSocialGift,
        // also get the full-screen animation.
        if (mGiftShowManger != null && roomGiftMessage != null) {
            mGiftShowManger.addMessage(event.getRoomGiftMessage());

            // 社交流量礼物在这里
            if (roomGiftMessage.isSocialGift && mGiftAnManager != null) {
                mGiftAnManager.addAnimation(roomGiftMessage, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalGiftExplosionRewardEvent event) {
        if (mGiftShowManger != null) {
            mGiftShowManger.notifyLocalGiftExplosionRewardStatus(event.getRoomGiftMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInputBoardEvent event) {
        // Whispering input opens only when getIsManager is 1 for the current user.
        if (mBottomView != null
                &&mHostRoomVo!=null && mHostRoomVo.getIsManager() == 1) {
            mBottomView.showInputWhisperingsForDelay(event.nickName, event.userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtUserEvent event) {
        if (mBottomView != null && mHostRoomVo != null) {
            // The event's toString result is used as the input's prefilled content.
            mBottomView.showInputWindowForDelay(event.toString(), "", false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftPanelDialogShowEvent event) {
        if (mVideoContenView != null) {
            mVideoContenView.showGiftPop(event.getPosition(), event.getGiftSn(),event.getGiftTipsType());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftPanelEvent event) {
        if (mVideoContenView != null) {
            mVideoContenView.showGiftPop(event.getPosition(), event.getGiftSn(),event.getGiftTipsType());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotteryDoorHideEvent event) {
        if(mBottomView!=null){
            mBottomView.setLotteryShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotteryDialogShowEvent event) {
        // Only events with lottery source 1003 open the treasure box here.
        if (event.getLotteryFrom() == 1003) {
            showLotteryDialog();
        }
    }

    /** The honor sheet's and the image dialog's noble guess button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenNobleGuessDialogEvent event) {
        NobleGuessDialogFragment.showDialog(mData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JbRechargeEvent event) {
        if (isDetached()) {
            return;
        }
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        if (mFirstPayViewModel == null
                || mFirstPayViewModel.getStatusCode().getValue()==null
                || mFirstPayViewModel.getStatusCode().getValue().intValue() == -1
        ) {
            return;
        }
        if (!hasSendJbGiftSuccess) {
            return;
        }

        if(FirstPayUtils.isSamedayForJbRecharge()){
            return;
        }
        // Today's date is stored under sp_jb_recharge_date before the dialog is added.
        SPUtils.setSharedStringData("sp_jb_recharge_date", DateUtil.getTodayDate());
        FirstPayJbDialog dialog = FirstPayJbDialog.newInstance(roomId, mZhuboUserId + "");

        getChildFragmentManager().beginTransaction()
                .add(dialog, "FirstPayJbDialog")
                .commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        GiftApi.requestBalance(new LotteryEntryCallback<GradeCurrency>() {
            @Override
            public void onCallback(GradeCurrency data) {

            }
        });
        BossHelper.INSTANCE.requestDragonTaskInfo();
        jointRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HasSendJbGiftSuccessEvent event) {
        hasSendJbGiftSuccess = true;
    }

    /**
     * Opens the treasure box container as a child fragment. heavyDialogListener lets the content
     * view react while it is open.
     */
    public void showLotteryDialog() {
        if (isDetached()) {
            return;
        }
        if (getChildFragmentManager() == null) {
            return;
        }
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }

        TreasureBoxContainerFragment fragment = TreasureBoxContainerFragment.newInstance(roomId, mZhuboUserId + "");
        fragment.setDialogListener(heavyDialogListener);
        getChildFragmentManager().beginTransaction()
                .add(fragment, "TreasureBoxContainerFragment")
                .commitAllowingStateLoss();

    }

    /**
     * Needs login and the wallet module. The recharge dialog opens for this room with the given
     * type, without the insufficient-balance flag.
     */
    private void showChargeDialog(int type) {
        if (isDetached()) {
            return;
        }
        if (getChildFragmentManager() == null) {
            return;
        }

        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.showRechargeDialog(getChildFragmentManager(),roomId, type, false, -1);
        }
    }

    /**
     * Tells the content view when a heavy dialog such as the treasure box starts and ends.
     */
    private DialogListener heavyDialogListener = new DialogListener() {

        @Override
        public void onDialogStart(BaseDialogFragment dialogFragment) {
            if (mVideoContenView != null) {
                mVideoContenView.onHeavyDialogStart();
            }
        }

        @Override
        public void onDialogDismiss(BaseDialogFragment dialogFragment) {
            if (mVideoContenView != null) {
                mVideoContenView.onHeavyDialogDismiss();
            }
        }
    };

    /**
     * Closes the user card when it is visible and reports whether it was. interruptBackPress and
     * hideContentView rely on that side effect.
     */
    public boolean isShowInfoDialog() {
        if (null == mUserDialog) {
            return false;
        } else {
            boolean res = mUserDialog.isVisible();
            if (res) {
                mUserDialog.dismissAllowingStateLoss();
            }
            return res;
        }
    }


    /**
     * Each call builds a new online-user popup for the current room, after closing one that is
     * still showing.
     */
    public void showOnlineUserListPopupWindow() {
        if (null != mListPop && mListPop.isShowing()) {
            mListPop.dismiss();
        }
        mListPop = new OnlineUserListPopupWindow(getActivity());
        mListPop.registerHandler(mHandler);
        mListPop.setRoomId(roomId);
        mListPop.show();
    }

    /**
     * Like isShowInfoDialog, it closes the popup when it is showing and returns true only in that
     * case.
     */
    public boolean isShowListPopWindow() {
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Hides the super admin panel when it is visible and returns whether it was.
     */
    public boolean isShowSuperDialog() {
        if (null == mSuperAdminDialog) {
            return false;
        }
        boolean isShow = false;
        if (mSuperAdminDialog != null && mSuperAdminDialog.getVisibility() == View.VISIBLE) {
            isShow = true;
        }
        if (isShow) {
            mSuperAdminDialog.setVisibility(View.GONE);
        }
        return isShow;
    }

    /**
     * dismissDialogParent runs before the content view is made visible again.
     */
    public void showContentView() {
        if (null == mVideoContenView) return;
        mVideoContenView.dismissDialogParent();
        mVideoContenView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content and end views, empties msgList, and closes the super admin panel and user
     * card through the two check methods.
     */
    public void hideContentView() {
        if (null != mVideoContenView) {
            mVideoContenView.setVisibility(View.GONE);
        }
        if (mEndView != null && mEndView.getVisibility() == View.VISIBLE) {
            mEndView.setVisibility(View.GONE);
        }
        msgList.clear();
        isShowSuperDialog();
        isShowInfoDialog();
    }

    /**
     * Switches the fragment to a room. It copies the ids, updates view models and views, and
     * resets the gift dialog's static flags. A live room is then joined; an offline one is
     * reported instead.
     */
    public void setData(RoomItem data) {
        mData = data;
        if (mData != null) {
            roomIdForIMFilter = roomId = mData.roomData.roomId;
            mZhuboUserId = mData.anchorData.userId;
            mZhuboName = mData.anchorData.nickname;
            zhuboHead = mData.anchorData.avatar;
            roomNum = mData.roomData.roomNum;
            if (mRoomFansViewModel != null) {
                mRoomFansViewModel.getAnchorId().setValue(mZhuboUserId);
                mRoomFansViewModel.getAnchorName().setValue(TextUtils.isEmpty(mZhuboName) ? "" : mZhuboName);
                mRoomFansViewModel.getRoomId().setValue(roomId);
            }
            if (mFirstPayViewModel != null) {
                mFirstPayViewModel.getAnchorId().setValue(mZhuboUserId);
                mFirstPayViewModel.getRoomId().postValue(roomId);
            }
            if (mGuestRtcView != null) {
                mGuestRtcView.setRoomData(mData);
            }
        }
        // The online list is emptied before the new room's details arrive, so the previous room's
        // viewers are not shown.
        if (mTopHostView != null) {
            QuLogUtils.w("RoomFragment","重置在线列表");
            mTopHostView.updateUserList(null, null, 0);
            mTopHostView.setRoomItem(mData);
            mTopHostView.setDefaultWeekAnim();
        }
        if (mVideoContenView != null) {
            mVideoContenView.setHostInfo(mData);
            mVideoContenView.hideHeightFansJoinRoom();
        }

        // These static flags on PandaDialogFragment belong to the whole app, so each room entry
        // resets them.
        PandaDialogFragment.reenterRoom = true;
        PandaDialogFragment.hasShowRocketGiftBox = false;
        PandaDialogFragment.hasShowRocketGiftDialog = false;

        if (mData != null && !mData.isLive()) {
            // The failure message carries roomId in obj and mFrom in arg1. No join request or
            // timer is started.
            Message msg = mHandler.obtainMessage();
            msg.obj = roomId;
            msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
            msg.arg1 = mFrom;
            msg.arg2 = 1001;//表示主播离线了
            mHandler.sendMessage(msg);
            return;
        }

        // The join request goes out before the first-charge and lottery-guide timers are armed.
        initHttp();
        initFirstChargeTimer();
        initLotteryGuideTimer();
    }

    /**
     * 设置进房来源
     */
    public void setFrom(int from) {
        this.mFrom = from;
    }

    private boolean isCard;
    public void isCard(boolean isCard) {
        this.isCard = isCard;
    }

    /**
     * Room and user of the last join request. jointRoom compares against them to skip duplicates,
     * and exitRoom resets both to "-1".
     */
    private String lastRequestRoomId = "-1";
    private String lastRequestUid = "-1";

    /**
     * null, the empty string and "10000" all count as guest ids, so switching between them is not
     * treated as a user change.
     */
    private boolean isGuest(String uid) {
        return uid == null || uid.equals("") || uid.equals("10000");
    }

    /**
     * Sends a join request only when the room or the user differs from the last request. For
     * example, last "123"/"10000" and now "123"/"" match, since both ids are guests, so nothing is
     * sent. After exitRoom the "-1" values never match a real room id, so the next call joins.
     */
    private void jointRoom() {
        boolean roomIdSame = TextUtils.equals(lastRequestRoomId, roomId);
        String currentUid = QuAccountManager.getInstance().getUserId();
        boolean uidSame = TextUtils.equals(lastRequestUid, currentUid) || (isGuest(lastRequestUid) && isGuest(currentUid));
        if (!roomIdSame || !uidSame) {
            // Old room details are dropped so nothing uses them until initData brings the new
            // ones.
            mHostRoomVo = null;
            if (mData.getEnterType() == 2001) {//如果是官频则请求官频的进房接口
                mHttpManager.joinOfficialRoom(roomId, mFrom);
            } else {
                mHttpManager.jointRoom(roomId, mFrom, isCard);
            }
            lastRequestRoomId = roomId;
            lastRequestUid = QuAccountManager.getInstance().getUserId();
        }
    }

    /**
     * Fetches the extra room info. The subscription ends with the fragment's ON_DESTROY. onNext
     * applies shields, timed tips, history red packets, lottery entry state, enter-room tasks,
     * sticker and background. onComplete then runs the noble image prompt.
     */
    private void joinRoomExt(String roomId) {
        ApiManager.getInstance()
                .getService(ApiService.class)
                .enterExtRoom(roomId)
                .compose(QuScheduler.composeThread())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<RoomExtInfo>() {
                    @Override
                    public void onNext(RoomExtInfo extInfo) {
                        roomExtInfo = extInfo;
                        // The shield list is set first because later prompts check it with
                        // isInShieldList.
                        PopupShieldManager.getInstance().setShieldList(roomExtInfo);
                        execJoinLiveTimeTipTask();
                        if (roomExtInfo.rewardPacketList != null) {
                            execHistoryRedReward(roomExtInfo.rewardPacketList, roomId);
                        }
                        if (mBottomView != null) {
                            mBottomView.setRoomExtInfo(roomExtInfo);
                        }
                        if (mLotteryViewModel != null) {
                            // Two flags drive the lottery entry. hitLotteryCity 1 collapses the
                            // icon, and isTurntableShow other than 1 hides it. A collapsed,
                            // visible entry with the lottery switch on is moved into the
                            // aggregation panel as a TreasureBoxEntry; any other state removes it.
                            // The panel is then told to refresh. For example, hitLotteryCity 1 and
                            // isTurntableShow 1 give a collapsed, visible icon.
                            mLotteryViewModel.getEntryIconCollapsed().postValue(roomExtInfo.hitLotteryCity == 1);
                            mLotteryViewModel.getEntryIconHidden().postValue(roomExtInfo.isTurntableShow != 1);
                            LotteryManager.getInstance().setEntryIconCollapsed(roomExtInfo.hitLotteryCity == 1);
                            LotteryManager.getInstance().setEntryIconHidden(roomExtInfo.isTurntableShow != 1);
                            if (!LotteryManager.getInstance().isEntryIconHidden()
                                    && LotteryManager.getInstance().isEntryIconCollapsed()
                                    && LotteryManager.getInstance().isLotteryEntrySwitch()) {
                                AggregationManager.getInstance().putEntry(new TreasureBoxEntry());
                            } else {
                                AggregationManager.getInstance().removeEntry(AggregationEntryType.TREASURE_BOX);
                            }
                            BusUtils.post("REFRESH_AGGREGATION_PANEL");
                        }
                        dealEnterRoomTask(roomExtInfo.taskPopType);

                        if (extInfo.sticker != null && mVideoContenView != null) {
                            mVideoContenView.addSticker(extInfo.sticker);
                        }
                        if (!TextUtils.isEmpty(extInfo.backgroundImage)){
                            mVideoContenView.setBackGround(extInfo.backgroundImage);
                        }
                    }

                    @Override
                    public void onComplete() {
                        execNobleQbExposure();
                    }
                });
    }

    /**
     * Shows the noble image dialog through passive dialog slot 50. It needs the nobleIsRemind A/B
     * switch, and either app mode or shield 1006 not being active, plus an image URL in the room
     * details.
     */
    private void execNobleQbExposure() {
        if(mHostRoomVo==null){return;}
        boolean isShowUpdateTips = ABTestManager.getInstance().enableShowDialogOrTips("nobleIsRemind") && (LiveConfig.get().isInApp() || !PopupShieldManager.getInstance().isInShieldList(1006L));

        if(!isShowUpdateTips) return;
        if (mHostRoomVo == null || mHostRoomVo.userMemberImageConfigVo == null || TextUtils.isEmpty(mHostRoomVo.userMemberImageConfigVo.imageUrl))
            return;

        // The lambda keeps this reference, so it uses the room details from registration time even
        // if mHostRoomVo changes before the slot opens.
        RoomGuestVo roomGuestVo = mHostRoomVo;
        IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (iPassiveDialogApi != null) {
            // When the slot callback reports another type, slot 50 is handed back with dismiss.
            iPassiveDialogApi.addOnShowListener(50, (dialogType) -> {
                if (dialogType == 50 && roomGuestVo != null) {
                    CommonImageDialogBottomClose dialog = CommonImageDialogBottomClose.showImageDialog(roomGuestVo.userMemberImageConfigVo.imageUrl, 269, 343);
                    if (dialog != null) {
                        dialog.setJumpUrl(roomGuestVo.userMemberImageConfigVo.linkUrl);
                        dialog.hideCloseBtn();
                        dialog.setLinkType(1);
                        dialog.setShowReportBuild(ReportUtils.createBuild().event("noble_qb_exposure").appendExtendInfo("noble_qb_window", "1"));
                        dialog.setClickReportBuild(ReportUtils.createBuild().event("noble_qb_click").appendExtendInfo("noble_qb_window", "1"));
                    }
                } else if (iPassiveDialogApi != null) {
                    iPassiveDialogApi.dismiss(50);
                }
            });
        }

    }

    /**
     * A first packet of version 2 resets the reward widget before the list is replayed. Packets of
     * other versions become history chat messages. Version-2 packets go to the widget only while
     * endTime, compared with System.currentTimeMillis, is still in the future; one that already
     * ended is skipped.
     */
    private void execHistoryRedReward(ArrayList<RewardPacket> list, String roomId) {
        if(EmptyCheckUtils.isListEmpty(list)){
            return;
        }
        if(list.get(0)!=null &&list.get(0).version ==2){
            mRewardPacketWidget.resetAllPackets();
        }
        for (RewardPacket packet : list) {
            if (packet.version != 2) {
                UqImMessage historyMsg = IMLocalMsgFactory.createHistoryRedPacketMsg(packet);
                mVideoContenView.addChartMessage(historyMsg);
            } else {
                long currentTime = System.currentTimeMillis();
                if (mRewardPacketWidget != null && packet.endTime > currentTime) {
                    mRewardPacketWidget.addNewRewardPacket(packet,roomId);
                }
            }
        }
    }

    /**
     * After followedDelay seconds, the live-time tip thanking for watching goes to the chat only
     * if the user follows the anchor at that moment. The timer is added with addDisposable, so
     * exitRoom's clearDisposable cancels it.
     */
    private void execJoinLiveTimeTipTask() {
        if (roomExtInfo == null) {
            return;
        }


        addDisposable(Observable
                .timer(roomExtInfo.followedDelay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (followed) {
                        if (roomExtInfo == null || roomExtInfo.liveTime == null || roomExtInfo.liveTime.size() <= 0)
                            return;
                        if (mVideoContenView != null) {
                            mVideoContenView.addChartMessage(IMLocalMsgFactory.createLiveTimeTipMsg(roomExtInfo.liveTime, "感谢您的观看"));
                            ReportUtils.createBuild().event("onlinetime_screen_watch_show").report();
                        }
                    }
                }));
    }

    /**
     * Started by a successful follow of the anchor. After unfollowedDelay seconds it adds the tip
     * thanking for the follow, when live times exist.
     */
    private void execFollowedLiveTimeTipTask() {
        if (roomExtInfo == null) {
            return;
        }

        addDisposable(
                Observable.timer(roomExtInfo.unfollowedDelay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            if (roomExtInfo == null || roomExtInfo.liveTime == null || roomExtInfo.liveTime.size() <= 0)
                                return;
                            if (mVideoContenView != null) {
                                mVideoContenView.addChartMessage(IMLocalMsgFactory.createLiveTimeTipMsg(roomExtInfo.liveTime, "感谢您的关注"));
                                ReportUtils.createBuild().event("onlinetime_screen_attention_show").report();
                            }
                        }));
    }



    /**
     * Creates the request manager if initView has not, joins, then loads the ad banners and the
     * anchor ranking. Callbacks return early when the activity no longer exists.
     */
    private void initHttp() {
        if (mHttpManager == null) {
            mHttpManager = new HttpRequestManager(getActivity(), mHandler);
        }
        jointRoom();

        mHttpManager.requestAdsBanner("5",roomId,new RequestCallBack<List<BannerItem>>() {
            @Override
            public void success(List<BannerItem> list) {
                if (!ActivityUtils.checkActivityExist(getActivity())) return;
                List<BannerItem> bannerList = list;
                if (list.size() > 3) {
                    bannerList = list.subList(0, 2);
                }
                mVideoContenView.setBannerData(bannerList);

            }
            @Override
            public void error() {
                if (!ActivityUtils.checkActivityExist(getActivity())) return;
                mVideoContenView.setNullBanner();
            }
        });

        if(mTopHostView!=null){
            // The hour rank view is reset before the ranking request, so the previous room's data
            // is not shown while it loads.
            mTopHostView.resetHourRankView();
        }
        if (mRoomFansViewModel != null) {
            mRoomFansViewModel.getRankingData(mZhuboUserId + "", new RequestCallBack<AnchorRankingBean>() {
                @Override
                public void success(AnchorRankingBean bean) {
                    if (!ActivityUtils.checkActivityExist(getActivity())) return;
                    if (mTopHostView != null) {
                        mTopHostView.setTopRankingData(bean);
                    }
                }

                @Override
                public void error() {
                    // On error the top bar falls back to the default week animation.
                    super.error();
                    if (!ActivityUtils.checkActivityExist(getActivity())) return;
                    if (mTopHostView != null) {
                        mTopHostView.setDefaultWeekAnim();
                    }
                }
            });
        }

        checkUserStatusForLottery();

    }

    /**
     * Only logged-in users are checked. The played flag is stored in LotteryConfigManager on the
     * main thread.
     */
    private void checkUserStatusForLottery() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        LotteryEntryApi.lotteryPlayedFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        playedFlag -> {
                            LotteryConfigManager.getInstance().setPlayedFlag(playedFlag);
                        }
                );
    }

    private void checkHalfScreenMode() {
        if (getActivity() instanceof LiveActivity) {
            ((LiveActivity) getActivity()).checkHalfScreenMode();
        }
    }

    public void setHalfScreenMode(boolean isHalfScreenMode, int imageHeight, boolean playerResume) {
        if (mVideoContenView != null) {
            mVideoContenView.setHalfScreenMode(isHalfScreenMode, imageHeight, playerResume);
        }
    }

    public void setBannerMessage(List<BannerItem> bannerItem) {
        // A null or empty list shows the empty banner state.
        if (bannerItem == null || bannerItem.size() == 0) {
            mVideoContenView.setNullBanner();
        } else {
            List<BannerItem> bannerList = bannerItem;
            if (bannerItem.size() > 3) {
                bannerList = bannerItem.subList(0, 2);
            }
            mVideoContenView.setBannerData(bannerList);
        }
    }


    /**
     * Applies the detailed room data after a join. It starts extra info and prompts, joins the IM
     * chat room, fills the bars, views and widgets, and decides the follow prompt. It also plays
     * the user's mount animation and kicks off login-only checks. data must be non-null, since it
     * is dereferenced at once.
     */
    public void initData(RoomGuestVo data) {
        if (data.roomData != null) {
            joinRoomExt(data.roomData.roomId);
        } else {
            execNobleQbExposure();
        }
        mHostRoomVo = data;
        // Only anchorFoldMessageV2 equal to 1 turns on message folding.
        IMMsgUtils.getInstance().setRoomFoldMessageSwitch(mHostRoomVo.anchorFoldMessageV2 == 1);
        initFansTopPop();
        startGrayJoinHandler();
        rechargePayUbCheck();

        if (!LiveConfig.get().isInApp()) {
            if (mFirstPayViewModel != null && QuAccountManager.getInstance().isLogin()) {
                mFirstPayViewModel.wishgoldConsumeCheckNew();
            }
            startChatSceneStayGuide();
        }

        // The IM manager delivers room messages to mHandler after this. onViewDestroyed removes
        // the handler, and exitRoom leaves the chat room.
        UqImManager.getUqIm().addMessageHandler(mHandler);
        UqImManager.getUqIm().joinChatRoom(roomId);

        if (null != mTopHostView) {
            if (TextUtils.isEmpty(data.groupName)) {
                mTopHostView.setFansName("粉丝团");
            } else {
                mTopHostView.setFansName(data.groupName);
            }
            mTopHostView.setRoomInfo(mHostRoomVo);
        }
        // Setting these values runs the observers registered in initView. Join state 1 fetches
        // group details and starts look-time counting; other values reschedule the stay
        // invitation.
        if (mHostRoomVo!=null && mHostRoomVo.getUserInfo() != null) {
            if (mRoomFansViewModel != null) {
                mRoomFansViewModel.getIsJoinGroup().setValue(mHostRoomVo.getUserInfo().getIsJoinGroup());
            }
        }
        if (mHostRoomVo!=null && mHostRoomVo.anchorUserGroup != null) {
            if (mRoomFansViewModel != null) {
                mRoomFansViewModel.getIsGray().setValue(mHostRoomVo.anchorUserGroup.grayType);
            }
        }
        if (mVideoContenView != null ) {
            if(mHostRoomVo != null){
                mVideoContenView.initRedRocketStatus(mHostRoomVo.redEnvelopeRocketsIconModel);
                mVideoContenView.setFollowed(mHostRoomVo.getIsFollow() == 1);
                mVideoContenView.setPreciousSwitch(mHostRoomVo.preciousSwitch == 1 && LiveConfig.get().isInApp());
                if (mHostRoomVo.getAnchorInfo() != null)
                    mVideoContenView.setEnableArGift(mHostRoomVo.getAnchorInfo().isEnableAr == 1);
            }
        }

        // The room number from the details is preferred over the one from the RoomItem.
        String newHostId = mZhuboUserId+"";
        String roomId = this.roomId;
        String roomNum = this.roomNum;
        if (mHostRoomVo!=null && mHostRoomVo.roomData != null) {
            roomNum = mHostRoomVo.roomData.roomNum;
        }

        if (null != mVideoContenView && null != mGuestRtcView && null!= mHostRoomVo) {
            mGuestRtcView.notifyLiveConfig(mHostRoomVo.getAnchorInfo());
            // The guest RTC view is hidden when the anchor's isEnableMic is 0.
            if (mHostRoomVo!=null && mHostRoomVo.getAnchorInfo() != null && mHostRoomVo.getAnchorInfo().isEnableMic == 0) {
                mGuestRtcView.setVisibility(View.GONE);
            }
        }
        if (mTopHostView != null) {
            mTopHostView.setHostId(newHostId, roomId, roomNum);
            mTopHostView.setHostName(mZhuboName);
            if (mHostRoomVo != null) {
                IMMsgUtils.getInstance().setHasUpdateRealAudienceNumber(true);
                mTopHostView.updateUserList(mHostRoomVo.newUserList, mHostRoomVo.vipUser, mHostRoomVo.getAudienceNum());
            }
        }
        if (null != mBottomView) {
            mBottomView.setRoomData(mZhuboUserId, this.roomId, this.mData);
        }
        // 未关注主播时延迟提示关注
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
        // An isFollow of 0 schedules the follow prompt; any other value counts as followed and
        // updates the end view.
        if (mHostRoomVo!=null) {
            if (mHostRoomVo.getIsFollow() == 0) {
                mHandler.sendEmptyMessageDelayed(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT, SHOW_FOLLOW_ANCHOR_DIALOG_TIME);
                followed = false;
            } else {
                followed = true;
                if (null != mEndView) {
                    mEndView.upAttentionView();
                }
            }
        }

        if (mHostRoomVo != null) {
            if (mRewardPacketWidget != null) {
                mRewardPacketWidget.notifyRoomGuestInfo(mHostRoomVo, mZhuboUserId, this.roomId);
            }
            if (mRedPacketWidget != null) {
                mRedPacketWidget.notifyRoomGuestInfo(mHostRoomVo, mZhuboUserId, this.roomId);
            }
            if (mRedPacketWidgetV2 != null) {
                mRedPacketWidgetV2.notifyRoomGuestInfo(mHostRoomVo, mZhuboUserId, this.roomId);
            }
            if (mRedPacketBWidgetV2 != null) {
                mRedPacketBWidgetV2.notifyRoomGuestInfo(mHostRoomVo, mZhuboUserId, this.roomId);
            }
        }
        enterRoomTimeForExitWithFollow = System.currentTimeMillis();


        if ((mVideoContenView != null)) {
            mVideoContenView.showUgcWatermark(mHostRoomVo);
            mVideoContenView.setFollowed(followed);
            mVideoContenView.onEnterRoom();

            mVideoContenView.setFollowed(mHostRoomVo!=null && mHostRoomVo.hasFollow());
            if (null != mVideoContenView.getGiftView()) {
                mVideoContenView.getGiftView().setRoomId(roomId);
                mVideoContenView.getGiftView().setSendToUserId(mZhuboUserId);
            }
        }

        isLoaded = true;


        // The mount animation reuses the gift animation path. The message's giftSn is
        // "noble_in_animation" followed by the URL, and its sender is the current user.
        if (mHostRoomVo!=null && !TextUtils.isEmpty(mHostRoomVo.mountAnimationUrl) && mGiftAnManager != null) {
            RoomGiftMessage message = new RoomGiftMessage();
            message.giftSn = "noble_in_animation" + mHostRoomVo.mountAnimationUrl;
            UserInfoBase fromUser = new UserInfoBase();
            UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
            try {
                // A user id that is not an int leaves fromUser.userId at its default, and the
                // animation still plays.
                fromUser.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userInfoBean != null) {
                fromUser.nickname = userInfoBean.getNickname();
                fromUser.consumerLevel = userInfoBean.getConsumerLevel();
                fromUser.userMemberLevel = userInfoBean.userMemberLevel;
                // Patrollers get user role 3 and everyone else 0.
                fromUser.userRole = userInfoBean.isPatroller() ? 3 : 0;
            }
            message.fromUser = fromUser;
            mGiftAnManager.addAnimation(message, 0);
        }


        // 关注主播进入房间
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        // Users who followed before entering pass enterType to the start manager and send
        // room_follow. Others clear it with -1.
        if (mHostRoomVo != null && mHostRoomVo.hasFollow()) {
            appStartManager.setFollowedBeforeEnterRoom(true);
            appStartManager.setEnterType(enterType);
            reportFollow();
        } else {
            appStartManager.setFollowedBeforeEnterRoom(false);
            appStartManager.setEnterType(-1); // reset
        }
        // The answer arrives in the social status observer set up in initView.
        if(mSocialViewModel!=null && QuAccountManager.getInstance().isLogin()){
            mSocialViewModel.socialStatus(mZhuboUserId + "");
        }

        // The first-payment check and the task status check run only in SDK mode.
        if (QuAccountManager.getInstance().isLogin() && LiveConfig.get().isInSdk()) {
            paymentFirstCheck();
        }

        ITaskApi taskApi = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (LiveConfig.get().isInSdk() && taskApi != null) {
            taskApi.checkTaskStatus(roomId);
        }
        startNeedModify();
    }

    /**
     * True only when room details exist and say the anchor is followed.
     */
    public boolean isFollow() {
        return mHostRoomVo!=null && mHostRoomVo.getIsFollow()==1;
    }

    /**
     * The configured chat stay time is in seconds; 60 gives a 60 000 ms delay. Earlier pending
     * guides are removed first.
     */
    public void startChatSceneStayGuide() {
        if(mHandler ==null){return;}
        mHandler.removeMessages(HandlerWhats.MESSAGE_CHAT_SCENE_TYPE_STAY_SHOW);
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_CHAT_SCENE_TYPE_STAY_SHOW,ChatSceneGuideConfig.getInstance().getChatStaySceneTime()*1000);
    }

    private SocialViewModel mSocialViewModel;
    /**
     * Shown only outside app mode, when no other dialog is up and the fragment and activity still
     * exist. It is shown through the parent fragment manager.
     */
    public void showSocialSendDialog() {
        if (LiveConfig.get().isInApp()) {
            return;
        }
        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }
        SocialSendDialogFragment socialSendDialogFragment = SocialSendDialogFragment.newInstance(mData, mHandler);
        if (getFragmentManager() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        socialSendDialogFragment.show(getFragmentManager(), "SocialSendDialogFragment");
    }

    /**
     * Unlike the other social dialogs, it goes through the child fragment manager and skips the
     * app-mode and open-dialog checks.
     */
    public void socialRechargeSuccessDialog() {
        SocialRechargeSuccessDialogFragment socialRechargeSuccessDialogFragment = SocialRechargeSuccessDialogFragment.newInstance(mData, mHandler);
        if (getChildFragmentManager() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        socialRechargeSuccessDialogFragment.show(getChildFragmentManager(), "SocialRechargeSuccessDialogFragment");
    }

    public void showSocialGuideDialog() {
        if (LiveConfig.get().isInApp()) {
            return;
        }
        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }
        if(mHandler==null){return;}
        // Any queued rebate message is removed before the guide dialog is built, even if a later
        // check stops the dialog.
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_SOCIAL_REBATE_DIALOG);
        SocialGuideDialogFragment socialGuideDialogFragment = SocialGuideDialogFragment.newInstance(mData, mHandler);
        if (getFragmentManager() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }

        socialGuideDialogFragment.show(getFragmentManager(), "SocialGuideDialogFragment");
    }

    /**
     * Skipped when another dialog is showing or FansUtils reports a notify already shown today for
     * this anchor id.
     */
    public void showFansNotifyDialog(FansNotifyBean fansNotifyBean) {
        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }
        if (FansUtils.hasShowNotifyToday(mZhuboUserId + "")) {
            return;
        }

        FansNotifyDialogFragment fansNotifyDialogFragment = FansNotifyDialogFragment.Companion.newInstance(mData, fansNotifyBean, mHandler);

        if (getFragmentManager() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        fansNotifyDialogFragment.show(getFragmentManager(), "FansNotifyDialogFragment");
    }

    /**
     * Limited to one show per day and about three in total. The counter is checked for > 2 and
     * then raised: counts 0, 1 and 2 each allow one day's show, and a count of 3 blocks for good.
     */
    public void showModifyNicknameDialog() {

        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }

        int modifyCountSp = SPUtils.getSharedIntData("SP_MODIFYNICKNAME_COUNT");
        if (modifyCountSp > 2) {
            return;
        }

        String modifyNicknameDateStr = SPUtils.getSharedStringData("SP_MODIFYNICKNAME_COUNT_TODAY");
        String todayDate = DateUtil.getTodayDate();
        if (TextUtils.equals(todayDate, modifyNicknameDateStr)) {
            return;
        }
        SPUtils.setSharedStringData("SP_MODIFYNICKNAME_COUNT_TODAY", todayDate);
        modifyCountSp += 1;
        SPUtils.setSharedIntData("SP_MODIFYNICKNAME_COUNT", modifyCountSp);
        ModifyNicknameDialogFragment modifyNicknameDialogFragment = ModifyNicknameDialogFragment.newInstance();
        if (getFragmentManager() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        modifyNicknameDialogFragment.show(getFragmentManager(), "ModifyNicknameDialogFragment");
    }

    /**
     * Shown only outside app mode with a room item present. It gets the current follow state and
     * mHandler.
     */
    public void showPipDialog() {
        if (LiveConfig.get().isInApp()) {
            return;
        }
        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }
        if (mData == null) {
            return;
        }
        PipDialogFragment pipDialogFragment = PipDialogFragment.newInstance(mData, isFollow(), mHandler);
        if (getFragmentManager() == null) {
            return;
        }

        if (isDetached()) {
            return;
        }

        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }

        pipDialogFragment.show(getFragmentManager(), "PipDialogFragment");
    }

    /**
     * Starts the first-payment check and watches its answers. A true flag restarts the stay,
     * task-guide and watch-dot messages from their configured seconds; false hides the task guide.
     * Enough exclusive gifts also hide it.
     */
    public void paymentFirstCheck() {
        if (mFirstPayViewModel != null) {
            mFirstPayViewModel.getFirstPaymentFlag().observe(this, aBoolean -> {
                if (aBoolean) {
                    if(mHandler!=null){
                        mHandler.removeMessages(HandlerWhats.MESSAGE_PIP_STAY);
                        mHandler.removeMessages(HandlerWhats.MESSAGE_REPORT_WATCH_DOT);
                        mHandler.removeMessages(HandlerWhats.MESSAGE_PIP_TASK_GUIDE);

                        // Each configured time is in seconds, so a stay time of 120 sends
                        // MESSAGE_PIP_STAY after 120 000 ms.
                        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_PIP_STAY, PipConfigManager.getInstance().getStayTime() * 1000);
                        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_PIP_TASK_GUIDE, PipConfigManager.getInstance().getLeadTime() * 1000);
                        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_REPORT_WATCH_DOT, PipConfigManager.getInstance().getTagTime() * 1000);
                    }
                } else {
                    if (mVideoContenView != null && mVideoContenView.getPipTaskGuideController() != null) {
                        mVideoContenView.getPipTaskGuideController().hide();
                    }
                }
            });
            mFirstPayViewModel.getUserExcluSiveGiftNum().observe(this, integer -> {
                // For example, with a configured exclusive gift count of 3, the task guide hides
                // once the user's count reaches 3.
                if (integer >= PipConfigManager.getInstance().getExclusiveGiftNum()) {
                    if (mVideoContenView != null && mVideoContenView.getPipTaskGuideController() != null) {
                        mVideoContenView.getPipTaskGuideController().hide();
                    }
                }
            });
            mFirstPayViewModel.paymentFirstCheck();
        }
    }

    public void notifyAnchor() {
        if (mFirstPayViewModel != null && mData != null && mData.anchorData != null) {
            mFirstPayViewModel.notifyAnchor(mData.anchorData.userId);
        }
    }

    /**
     * 上报观看打点
     */
    public void reportWatchDot() {
        if (mFirstPayViewModel != null) {
            mFirstPayViewModel.reportWatchDot(mZhuboUserId);
        }
    }

    public void notifyPipGiftGuide() {
        // Shows the task guide for this anchor and room when the controller exists.
        if(mVideoContenView!=null&&mVideoContenView.getPipTaskGuideController()!=null){
            mVideoContenView.getPipTaskGuideController().show(mZhuboUserId, roomId);
        }
    }

    private void rechargePayUbCheck() {
        if (mFirstPayViewModel == null) {
            return;
        }
        mFirstPayViewModel.rechargePayUbCheck();
    }

    public void startGrayJoinHandler() {
        if(mHandler ==null){return;}
        if(mHostRoomVo==null){return;}
        if (mHostRoomVo.anchorUserGroup != null && mHostRoomVo.anchorUserGroup.grayType == 0) {
        }
    }

    /**
     * Schedules the stay invitation only for users who have not joined the anchor's fans group.
     * Any invitation still queued is removed first.
     */
    private void initFansTopPop() {
        if(mHandler==null){return;}
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_INVITATION_DIALOG);
        if (mHostRoomVo == null) {
            return;
        }
        if (mHostRoomVo.getUserInfo() != null && mHostRoomVo.getUserInfo().getIsJoinGroup() == 1) {
            return;
        }
        sendFansGuideStayMessage();
    }

    /**
     * Schedules the fans invitation message when the start manager's stay switch is on. The
     * configured seconds are used, and 0 or below falls back to 240, so 240 000 ms. The anchor id
     * travels in arg1.
     */
    private void sendFansGuideStayMessage() {
        if(mHandler==null){return;}
        IAppStartManager appStartManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
        if (appStartManager != null && appStartManager.isFansGuideStaySwitch()) {
            int duration = appStartManager.getFansGuideStayTime();
            if (duration <= 0) {
                duration = 240;
            }

            // 停留一段时间后邀请加入粉丝团
            Message msg = mHandler.obtainMessage();
            msg.what = HandlerWhats.MESSAGE_SHOW_FANS_INVITATION_DIALOG;
            msg.arg1 = mZhuboUserId;
            mHandler.sendMessageDelayed(msg, duration * 1000);
        }
    }

    /**
     * Undoes a join. It reports watch time, leaves the room, leaves the IM chat room, resets
     * shields, passive dialogs and views, and drops room-bound messages. It also clears the join
     * memo and the timer flags so the next room starts fresh. mHandler and mData must be set.
     */
    public void exitRoom() {
        HistoryUtils.stopAndReportWatch(mZhuboUserId + "");
        isLoaded = false;
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
        if (mData.getEnterType() == 2001 || mData.getEnterType() == 2002) {//官频和推广房走官频退房接口
            ModuleOfficialChannelUtils.exitRoom(roomId);
        } else {
            mHttpManager.exitRoom(roomId);
        }
        UqImManager.getUqIm().leaveChatRoom();
        PopupShieldManager.getInstance().resetShieldList();
        IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (iPassiveDialogApi != null) {
            iPassiveDialogApi.resetPassiveDialog();
        }
        if (mVideoContenView != null) {
            mVideoContenView.resetView();
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.clear();
        }

        if (mTopHostView != null) {
            mTopHostView.resetView();
        }

        if (null != voiceCommontView) {
            voiceCommontView.setHint("");
        }

        if (null != mGiftShowManger && mGiftShowManger.getGiftCardLayout() != null) {
            mGiftShowManger.getGiftCardLayout().clear();
        }
        if (null != mSuperTipsContentView) {
            mSuperTipsContentView.setVisibility(View.GONE);
        }
        enterRoomTimeForExitWithFollow = -1;

        mHandler.removeMessages(HandlerWhats.MESSAGE_CHAT_SCENE_TYPE_STAY_SHOW);
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_SOCIAL_REWARD_DIALOG);
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_SOCIAL_REBATE_DIALOG);
        cancelLookTimeTimer();
        // "-1" never equals a real room id, so the next jointRoom sends a request.
        lastRequestRoomId = "-1";
        lastRequestUid = "-1";
        isFirstTimerFinished = false;
        isLuckyPackageTimerFinished = false;
        isLotteryGuideTimerFinished = false;
        isLotteryGuideDialogStayFinished = false;
        ChatSceneGuideConfig.getInstance().resetChatSceneTypeForExit();
        PassiveDialogUtils.reset();
        if (null != mTopHostView) {
            mTopHostView.showFansRankTips(false);
        }
        // clearDisposable cancels the live-time tip timers and any other task added with
        // addDisposable.
        roomExtInfo = null;
        clearDisposable();

        ITaskApi taskApi = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (taskApi != null) {
            taskApi.resetWatchTask();
        }
    }

    /**
     * The user is kept for a fans-level dialog created later and is also pushed to an open one.
     */
    public void refreshFansLevelH5Data(UserInfoBase fansUserInfo) {
        mFansLevelUser = fansUserInfo;
        if (null == mSoulCustomDialog) {
            return;
        }
        mSoulCustomDialog.setUserInfo(fansUserInfo);
    }

    /**
     * Kept for a fans-level dialog created later; the top bar and an open dialog get it now.
     */
    public void refreshRankingListData(RoomRankListMessage rankListMessage) {
        mRankListMessage = rankListMessage;
        if (null != mTopHostView) {
            mTopHostView.setRankData(rankListMessage);
        }
        if (null == mSoulCustomDialog) {
            return;
        }
        mSoulCustomDialog.setRankintListData(rankListMessage);
    }

    /**
     * Builds the fans-level page URL from WebUtils' domain. The week star view adds "&new=1". An
     * existing dialog is reused with new arguments and a data refresh, and cached user and rank
     * data are applied before it shows.
     */
    public void showFansLevelH5(boolean isWeekStar) {
        Bundle bundle = new Bundle();
        String showWeekStarEntry = "1";
        String url = WebUtils.getDomain() + "hourranks/index.html?showWeekStarEntry=" + showWeekStarEntry;
        bundle.putString("webview_url", isWeekStar ? url + "&new=1" : url);
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.FANS_LEVEL));
        bundle.putString("url_anchor_id", mData.anchorData.getUserId() + "");
        bundle.putString("url_user_id", mData.anchorData.getUserId() + "");
        bundle.putString("url_room_id", mData.roomData.roomId + "");
        if (null == mSoulCustomDialog) {
            mSoulCustomDialog = (WebViewDialog) WebViewDialog.newInstance(bundle)
                    .setSize(1, 430)
                    .setDimAmout(0)
                    .setGravity(3);
        } else {
            mSoulCustomDialog.setArguments(bundle);
            mSoulCustomDialog.refreshData();
        }
        mSoulCustomDialog.registerHandler(mHandler);
        if (mFansLevelUser != null) {
            mSoulCustomDialog.setUserInfo(mFansLevelUser);
        }
        if (mRankListMessage != null) {
            mSoulCustomDialog.setRankintListData(mRankListMessage);
        }

        if(!mSoulCustomDialog.isAdded()){
            mSoulCustomDialog.show(getChildFragmentManager(), "FansLevel");
        }
        mSoulCustomDialog.setOnDismissListener(dialog -> {
            mSoulCustomDialog = null;
        });

    }
    /**
     * Also closes the top dialog from QLoveDialogManager. Exceptions while closing are printed and
     * ignored.
     */
    public void hideH5WebView() {
        if (null != mSoulCustomDialog && getFragmentManager() != null) {
            mSoulCustomDialog.dismissAllowingStateLoss();
        }
        try {
            if (QLoveDialogManager.getTopDialog() != null) {
                QLoveDialogManager.getTopDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the user's room info, then toggles the card. An attached card is dismissed. A card
     * that is not attached is shown only once room details exist, and the show is reported.
     */
    public void showUserDialog(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        mHttpManager.requestRoomInfo(roomId, userId);
        initUserInfoDialog();
        mUserDialog.setUserId(userId);

        if (mUserDialog.isAdded()) {
            mUserDialog.dismissAllowingStateLoss();
        }else {
            if (mHostRoomVo == null) {
                return;
            }
            mUserDialog.show(getChildFragmentManager(), "UserInfoDialog");
            reportUserInfoDialogShow();
        }


    }

    /**
     * Prefers the fragment found under the UserInfoDialog tag, then the field, and creates a new
     * card only when both are missing. Dismissal nulls the field and clears the DialogShowManager
     * flag, so the next call starts fresh.
     */
    private void initUserInfoDialog() {
        if (null != getChildFragmentManager().findFragmentByTag("UserInfoDialog")) {
            mUserDialog = (UserInfoDialogV2) getChildFragmentManager().findFragmentByTag("UserInfoDialog");
        }

        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialogV2();
            mUserDialog.setSize(1, 0)
                    .setGravity(3);
            mUserDialog.registerHandler(mHandler);
        }
        mUserDialog.setHostId(mZhuboUserId + "");
        mUserDialog.setRoomInfo(mHostRoomVo);
        mUserDialog.setDialogListener(new DialogListener() {
            @Override
            public void onDialogStart(BaseDialogFragment dialogFragment) {
                DialogShowManager.getInstance().setUserInfoDialogShow(true);
            }

            @Override
            public void onDialogDismiss(BaseDialogFragment dialogFragment) {
                DialogShowManager.getInstance().setUserInfoDialogShow(false);
                mUserDialog = null;
            }
        });
    }

    /**
     * The shut-up result goes to the card even when it is not attached; updateInfo and
     * upGuanzhuView check isAdded first.
     */
    public void onShutUpResult(boolean isSuc) {
        initUserInfoDialog();
        mUserDialog.updateShutUpResult(isSuc);
    }

    public void updateInfo(RoomUserInfoBean roomUserInfoBean) {
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            mUserDialog.updateInfo(roomUserInfoBean);
        }
    }


    public void upBlackStaus(boolean isBlock) {
        initUserInfoDialog();
        mUserDialog.updateBlackStatus(isBlock);
    }

    public void upGuanzhuView(boolean isfollow) {
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            mUserDialog.updateFollow(isfollow);
        }
    }

    public void setJoinFansNum(int num) {
        if (mTopHostView != null) {
            mTopHostView.setFansNum(num);
        }
    }

    /**
     * 关注用户接口调用
     *
     * @param info
     */
    public void followUser(FollowInfoMsg info) {
        String userId = info.userId;
        if (TextUtils.isEmpty(userId)) return;
        long id;
        try {
            id = Long.parseLong(userId);
        } catch (Exception e) {
            QuLogUtils.e("RoomFragment","RoomFragment userId 异常:"+userId);
            return;
        }
        if (userId.equals(mZhuboUserId  + "")) {
            mHttpManager.followHost(roomId, id, info.eventType);
        } else {
            mHttpManager.followHost("", id, info.eventType);
        }
    }

    /**
     * 关注 后处理
     *
     * @param userId
     */
    public void handlerFollowResult(String userId) {
        if (TextUtils.equals(mZhuboUserId + "", userId)) {
            if(mVideoContenView!=null){
                mVideoContenView.setFollowed(true);
            }
            mTopHostView.upGuanzhuView(true);
            followed = true;
            if(mHostRoomVo!=null){
                mHostRoomVo.setIsFollow(1);
            }
            execFollowedLiveTimeTipTask();
        }
        if (null != mEndView) {
            mEndView.upAttentionView();
        }

        upGuanzhuView(true);

        refreshUserDialog(userId);

    }

    /**
     * Mirrors handlerFollowResult for an unfollow, without the tip timer.
     */
    public void handleCancelFollowResult(String userId) {
        if (TextUtils.equals(mZhuboUserId + "", userId)) {
            if(mVideoContenView!=null){
                mVideoContenView.setFollowed(false);
            }
            followed = false;
            mTopHostView.upGuanzhuView(false);
            if(mHostRoomVo!=null){
                mHostRoomVo.setIsFollow(0);
            }
        }
        upGuanzhuView(false);
        refreshUserDialog(userId);
    }

    /**
     * A new room-info request refreshes the card only while it exists and is not hidden.
     */
    public void refreshUserDialog(String userId) {
        if (null != mUserDialog && !mUserDialog.isHidden()) {
            mHttpManager.requestRoomInfo(roomId, userId);
        }
    }

    public void putChatList(UqImMessage msg) {
        if (mVideoContenView == null)
            return;
        mVideoContenView.addChartMessage(msg);
    }

    private void reportUserInfoDialogShow() {
        QuLogUtils.d("Report", "reportUserInfoDialogShow in LiveActivity");
        ReportUtils.reportEventDelay("/page/live", "profile_card_show", "show");
    }

    public void showUserUpdateDialog(UserLevelUpdateMessage message) {
        UserUpdateDialog.showUserUpdateDialog(getActivity(), message);
    }

    private void reportSendMoreShow() {
        ReportUtils.reportEventDelay("/page/live", "sendmore_show", "show");
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * Sends room_follow with the current enterType under enter_type.
     */
    private void reportFollow() {
        HashMap map = new HashMap<>(1);
        map.put("enter_type", enterType);
        ReportUtils.reportEventDelay("/page/live", "room_follow", map);
    }

    /**
     * Stops every room prompt and the repel and invitation dialogs. The end view is inflated on
     * first use and filled with room and host data. A LiveCloseEvent is then posted.
     */
    public void showEndView(RoomItem item) {
        cancelLotteryGuideTimer();
        cancelLuckyBagTimer();
        cancelFirstChargeCheckTimer();
        cancelRepelUserDialog();
        cancelLookTimeTimer();
        cancelFansNotifyTimer();
        if (fansInvitationDialog != null && fansInvitationDialog.isShowing()) {
            fansInvitationDialog.dismiss();
        }
        if (mEndView == null && vsEndView != null) {
            mEndView = (LiveOverView) vsEndView.inflate();
        }
        if (mEndView != null) {
            mEndView.registerHandler(mHandler);
            mEndView.setRoomData(mHostRoomVo);
            mEndView.setHostData(item);
            mEndView.setVisibility(View.VISIBLE);
        }
        EventBusUtils.post(new LiveCloseEvent());
    }

    /**
     * The anchor gets an extra line about live notifications. Confirming unfollows with the room
     * id for the anchor and an empty room id for others.
     */
    public void showCancelFollowDialog(String userId) {
        if (DataUtils.isEmpty(userId)) {
            return;
        }
        ConfirmPopupDialog dialog = new ConfirmPopupDialog(getContext());
        dialog.setConfirmText("确定取消");
        dialog.setCancelText("暂不取消");
        dialog.setTitleContent("是否取消关注",
                userId.equals(mZhuboUserId + "") ? "取消后将不再收到主播的直播通知" : "",
                null);
        new UPopup.Builder(getContext())
                .autoDismiss(true)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onConfirm() {
                        if (userId.equals(mZhuboUserId + "")) {
                            mHttpManager.cancelfollowHost(roomId, Long.parseLong(userId));
                        } else {
                            mHttpManager.cancelfollowHost("", Long.parseLong(userId));
                        }
                    }
                })
                .asCustom(dialog)
                .showPopup();
    }

    public void refreshHistoryList() {
        mVideoContenView.refreshHistoryList();
    }

    /**
     * Cancels and forgets the first-charge timer; showFirstRechargeJbDialog and CheckDialogEvent
     * call it before rearming.
     */
    private void cancelFirstChargeCheckTimer() {
        if (firstChargeTimer != null) {
            firstChargeTimer.cancel();
            firstChargeTimer = null;
        }
    }

    /**
     * Outside app mode, for a logged-in user whose first-charge dialog has not been shown, it asks
     * for the charge config. A config stores flags, and unless shield 1002 is active, timePoint1
     * seconds later the timer marks the point reached and tries to show the dialog. For example,
     * timePoint1 30 fires after 30 000 ms, and 0 arms nothing.
     */
    private void initFirstChargeTimer() {
        if (LiveConfig.get().isInApp()) {
            return;
        }

        cancelFirstChargeCheckTimer();

        if (!QuAccountManager.getInstance().isLogin()) return;
        if (!SPDataHelper.isFirstChargeJbDialogShow()) { // 只弹一次弹窗
            return;
        }


        if (mFirstPayViewModel == null) {
            return;
        }
        mFirstPayViewModel.checkFirstCharge(new RequestCallBack<FirstChargeConfig>() {
            @Override
            public void success(FirstChargeConfig chargeConfig) {
                if (chargeConfig == null) {
                    return;
                }
                DialogShowManager.getInstance().setFirstChargeJb(true);
                ConsumeConfigManager.getInstance().setChargeConfig(chargeConfig);
                if (PopupShieldManager.getInstance().isInShieldList(1002L)) {
                    return;
                }
                if (chargeConfig.timePoint1 > 0) {
                    cancelFirstChargeCheckTimer();
                    firstChargeTimer = RxTimer.timer(chargeConfig.timePoint1 * 1000, () -> {
                        isFirstTimerFinished = true;
                        showFirstRechargeJbDialog();
                    });

                }
            }
        });
    }


    /**
     * Checks the A/B switch, app mode, the timer point, a hidden end view, login, the one-time
     * flag, open dialogs and shield 1002. It then asks for the config again and registers for
     * passive dialog slot 30.
     */
    public void showFirstRechargeJbDialog() {
        cancelFirstChargeCheckTimer();

        boolean isShowRecharge = ABTestManager.getInstance().enableShowDialogOrTips("firstRechargeIsRemind");
        if(!isShowRecharge ){
            return;
        }
        if(LiveConfig.get().isInApp()){return;}
        if (!isFirstTimerFinished || ViewUtils.isVisibility(mEndView)) { // 还没到计时点 或者 已结束直播
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) return;
        if (!SPDataHelper.isFirstChargeJbDialogShow()) { // 只弹一次弹窗
            return;
        }
        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }

        if (PopupShieldManager.getInstance().isInShieldList(1002L)) {
            return;
        }

        if (mFirstPayViewModel == null) {
            return;
        }
        mFirstPayViewModel.checkFirstCharge(new RequestCallBack<FirstChargeConfig>() {
            @Override
            public void success(FirstChargeConfig chargeConfig) {
                if (chargeConfig == null) {
                    return;
                }

                IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
                if (iPassiveDialogApi != null) {
                    iPassiveDialogApi.addOnShowListener(30, (dialogType)->{
                        try {
                            // The slot callback runs later, so attachment, activity and open
                            // dialogs are checked again. The one-time flag is stored only after
                            // the dialog is added; otherwise slot 30 is handed back.
                            if (dialogType == 30 && !isDetached() && getChildFragmentManager() != null
                                    && ActivityUtils.checkActivityExist(getActivity())
                                    && !DialogShowManager.getInstance().hasDialogShow()) {
                                DialogShowManager.getInstance().setFirstChargeJb(true);
                                ConsumeConfigManager.getInstance().setChargeConfig(chargeConfig);
                                FirstRechargeJbDialog dialog = FirstRechargeJbDialog.newInstance(roomId, mZhuboUserId + "");

                                getChildFragmentManager().beginTransaction()
                                        .add(dialog, "FirstRechargeJbDialog")
                                        .commitAllowingStateLoss();

                                SPDataHelper.showFirstChargeJbDialog();
                            }else if (iPassiveDialogApi != null){
                                iPassiveDialogApi.dismiss(30);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }
        });

    }

    private void cancelLuckyBagTimer() {
        if (luckyBagTimer != null) {
            luckyBagTimer.cancel();
            luckyBagTimer = null;
        }
    }

    private void cancelLotteryGuideTimer() {
        if (lotteryGuideTimer != null) {
            lotteryGuideTimer.cancel();
            lotteryGuideTimer = null;
        }
    }

    private void cancelFansNotifyTimer() {
        if (fansNotifyTimer != null) {
            fansNotifyTimer.cancel();
            fansNotifyTimer = null;
        }
    }

    /**
     * Outside app mode, when the guide's show limit for the current entry source is not reached,
     * it arms a timer for the configured stay seconds. 0 or below arms nothing. When the timer
     * fires it marks the point reached and tries the dialog.
     */
    private void initLotteryGuideTimer() {
        if (LiveConfig.get().isInApp()) {
            return;
        }

        cancelLotteryGuideTimer();

        IAppStartManager easterManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (easterManager != null) {
            mFrom = easterManager.getEnterPluginFrom();
        }
        int lotteryGuideShowLimitTimes = LotteryConfigManager.getInstance().getLotteryGuideShowLimitTimes(mFrom);
        if (SPDataHelper.isLotteryGuideDialogAlreadyShowLimitedTimes(mFrom, lotteryGuideShowLimitTimes)) {
            return;
        }

        int stayTimeLimit = LotteryConfigManager.getInstance().getLotteryGuideShowStayTime(mFrom);

        if (stayTimeLimit > 0) {
            lotteryGuideTimer = RxTimer.timer(stayTimeLimit * 1000, () -> {
                isLotteryGuideTimerFinished = true;
                showLotteryGuideDialog();
            });
        }
    }



    public void showLotteryGuideDialog() {
        cancelLotteryGuideTimer();
        // The turntable must be shown in this room (isTurntableShow 1), so the extra room info has
        // to have arrived.
        if (roomExtInfo == null || roomExtInfo.isTurntableShow != 1 || LiveConfig.get().isInApp()) {
            return;
        }
        if (!isLotteryGuideTimerFinished || ViewUtils.isVisibility(mEndView)) {
            return;
        }
        IAppStartManager easterManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (easterManager != null) {
            mFrom = easterManager.getEnterPluginFrom();
        }
        int lotteryGuideShowLimitTimes = LotteryConfigManager.getInstance().getLotteryGuideShowLimitTimes(mFrom);
        if (SPDataHelper.isLotteryGuideDialogAlreadyShowLimitedTimes(mFrom, lotteryGuideShowLimitTimes)) {
            return;
        }

        if (DialogShowManager.getInstance().hasDialogShow()) {
            return;
        }
        // A non-null static dialog means one is already up, so nothing more is shown.
        if (LotteryGuideDialog.sDialog != null) {
            return;
        }
        // The flag is set before showing, so CheckDialogEvent will not rearm the guide even if
        // show throws.
        isLotteryGuideDialogStayFinished = true;
        try {
            LotteryGuideDialog.show(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowLotteryGuideEvent event) {
        // The guide type comes from the event, and only rooms with the turntable shown get it.
        if (roomExtInfo != null && roomExtInfo.isTurntableShow == 1) {
            try {
                LotteryGuideDialog.show(event.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInputEvent event) {
        if (mBottomView == null) {
            return;
        }
        // A chat-guide request takes priority over an expression request; any other event opens
        // the input with its content.
        if (event.isChatGuideMore()) {
            mBottomView.showInputWindowForChatGuideMore();
        } else if (event.isExpression()) {
            mBottomView.showInputWindowForExpression();
        } else {
            mBottomView.showInputWindowForDelay(event.getContent(), "", false, false);
        }
    }

    /**
     * Rearms delayed prompts after another dialog closes. The first-charge check wins when its
     * status is 0 and its point was reached; otherwise a reached lucky bag timer with recharge
     * type 13 is rearmed. A delay of 0 or below shows the dialog at once and returns, so the
     * lottery guide is not rearmed in that call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckDialogEvent event) {
        if(LiveConfig.get().isInApp()){return;}

        boolean hasCheckSuccess = mFirstPayViewModel != null && mFirstPayViewModel.getStatusCode() != null
                && mFirstPayViewModel.getStatusCode().getValue() != null
                && mFirstPayViewModel.getStatusCode().getValue() == 0;
        if (hasCheckSuccess && isFirstTimerFinished) {
            cancelFirstChargeCheckTimer();
            int delayTime = ConsumeConfigManager.getInstance().getFirstChargeJbCheckTime();
            if (delayTime <= 0) {
                showFirstRechargeJbDialog();
                return;
            }
            firstChargeTimer = RxTimer.timer(delayTime * 1000, () -> {
                showFirstRechargeJbDialog();
            });
        } else if (ConsumeConfigManager.getInstance().getRechargeType() == 13
                && isLuckyPackageTimerFinished) {
            cancelLuckyBagTimer();
            int delayTime = ConsumeConfigManager.getInstance().getLuckyBagCheckTime();
            if (delayTime <= 0) {
                showLuckyBagDialog();
                return;
            }
            luckyBagTimer = RxTimer.timer(delayTime * 1000, () -> {
                showLuckyBagDialog();
            });
        }

        // The lottery guide is rearmed only if its point was reached but the dialog never got past
        // its gates. With a check time of 5 it retries after 5000 ms.
        if (isLotteryGuideTimerFinished && !isLotteryGuideDialogStayFinished) {
            cancelLotteryGuideTimer();
            int delayTime = LotteryConfigManager.getInstance().getLotteryGuideCheckTime();
            if (delayTime <= 0) {
                showLotteryGuideDialog();
                return;
            }
            lotteryGuideTimer = RxTimer.timer(delayTime * 1000, () -> {
                showLotteryGuideDialog();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftAnimEndEvent event) {
        RoomGiftMessage msg = event.getGiftMessage();
        if (msg != null && TextUtils.equals(msg.roomId, roomId)) {
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(msg.giftSn);
            // For example, with a big-gift price of 1000, another user's gift costing 1314 posts
            // the big-gift chat scene, while the user's own gifts never do.
            if (gift != null && !GiftHelper.isYourself(msg) && gift.giftSendCurrency >= ChatSceneGuideConfig.getInstance().getChatBigGiftScenePrice()) {
                EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_BIGGIFT));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatGuideShowEvent event) {

        QuLogUtils.d("showChatScene","ChatGuideShowEvent getChatSceneType:"+event.getChatSceneType());
        // The scene type is stored first. The chat tip is added only when the config reports the
        // scene open, and the content view is told to start it.
        ChatSceneGuideConfig.getInstance().setChatSceneType(event.getChatSceneType());
        if (mVideoContenView != null && ChatSceneGuideConfig.getInstance().isChatSceneInOpen()) {
            mVideoContenView.addChartMessage(IMLocalMsgFactory.createChatSceneMsg(ChatSceneGuideConfig.getInstance().getChatSceneTips()));
            mVideoContenView.onStart();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenRechargeEvent event) {
        if (isDetached()) {
            return;
        }
        // Status 0 from the first-pay check opens the recharge dialog with type 12; otherwise the
        // configured recharge type is used. The insufficient flag is passed on.
        boolean isFirstRecharge = mFirstPayViewModel != null && mFirstPayViewModel.getStatusCode() != null
                && mFirstPayViewModel.getStatusCode().getValue() != null
                && mFirstPayViewModel.getStatusCode().getValue() == 0;
        DialogShowManager.getInstance().setFirstChargeJb(isFirstRecharge);
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.showRechargeDialog(
                    getChildFragmentManager(),roomId,
                    isFirstRecharge ? 12 : ConsumeConfigManager.getInstance().getRechargeType(),
                    event.isInsufficient(), -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFansDialogEvent event) {
        if (isDetached()) {
            return;
        }
        showFansDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenRedPacketDialogEvent event) {
        // Asks the server for the packet's status in this room, then shows the packet popup
        // centered, with no animation and no dismiss on outside touch.
        if (isDetached() || TextUtils.isEmpty(roomId)) {
            return;
        }
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("packetId", event.packetId);
        params.put("roomId", roomId);
        RequestBody requestBody = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance()
                .getService(ApiService.class)
                .rewardPacketStatus(requestBody)
                .compose(QuScheduler.composeThread())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<RewardPacketResult>() {
                    @Override
                    public void onNext(RewardPacketResult result) {
                        if (result == null || getContext() == null) {
                            return;
                        }
                        new UPopup.Builder(getContext())
                                .hasShadowBg(true)
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .dismissOnTouchOutside(false)
                                .asCustom(new GiftRedPacketCenterPopup(
                                        getContext(),
                                        result,
                                        roomId,
                                        event.packetId
                                )).showPopup();
                    }
                });
    }

    public void showFansGuideDialog(int showFansDialogTime) {
        showFansGuideDialog(showFansDialogTime, mZhuboUserId);
    }

    private FansInvitationDialog fansInvitationDialog;

    /**
     * Type 2 is the follow scene and type 1 the stay scene; other types do nothing. The invitation
     * is skipped in these cases. Shield 1007 blocks it in SDK mode. The A/B switch may be off. The
     * user may already be a member or logged out. The end view may be up, or the anchor id may be
     * non-positive or belong to another room. Another dialog may be open, or the scene was already
     * shown for this anchor or its switch is off.
     */
    public void showFansGuideDialog(int showFansDialogTime, int anchorId) {
        if(LiveConfig.get().isInSdk()&& PopupShieldManager.getInstance().isInShieldList(1007L)){
            return;
        }
        if (!ABTestManager.getInstance().enableShowDialogOrTips("fansGroupIsRemind")) {
            return;
        }

        if (mRoomFansViewModel != null && mRoomFansViewModel.getIsJoinGroup().getValue() != null
                && mRoomFansViewModel.getIsJoinGroup().getValue().intValue() == 1) {
            return;
        }

        if (getHost() == null || isDetached()) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin() ) {
            return;
        }
        if (ViewUtils.isVisibility(mEndView)) {
            return;
        }
        if (anchorId <= 0 || anchorId != mZhuboUserId) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        if (DialogShowManager.getInstance().hasDialogShow()) { // 已有弹窗显示时不弹
            return;
        }
        if (showFansDialogTime == 2) {
            if (SPDataHelper.isFansGuideFollowShow(mZhuboUserId)) {
                return;
            } else {
                IAppStartManager appStartManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
                if (appStartManager == null) {
                    return;
                }
                if (!appStartManager.isFansGuideFollowSwitch()) {
                    return;
                }
            }
        } else if (showFansDialogTime == 1) {
            if (SPDataHelper.isFansGuideStayShow(mZhuboUserId)) {
                return;
            } else {
                IAppStartManager appStartManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
                if (appStartManager == null) {
                    return;
                }
                if (!appStartManager.isFansGuideStaySwitch()) {
                    return;
                }
            }
        } else {
            return;
        }

        // 可能出现粉丝团等级弹窗未消失的情况
        if (mFansDialog != null) {
            mFansDialog.dismissAllowingStateLoss();
        }
        // One invitation dialog is kept per fragment and reused.
        if (fansInvitationDialog == null) {
            fansInvitationDialog =  new FansInvitationDialog(getContext());
        }

        if(fansInvitationDialog.isShowing()){
            return;
        }

        IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (iPassiveDialogApi != null) {
            iPassiveDialogApi.addOnShowListener(40, (dialogType)->{
                // When slot 40 opens and no other dialog is up, the invitation shows. It is
                // recorded as shown for this anchor and scene, echoed into the chat and reported.
                // In any other case slot 40 is handed back.
                if (dialogType == 40 && !DialogShowManager.getInstance().hasDialogShow()
                        && fansInvitationDialog != null) {
                    fansInvitationDialog.setType(showFansDialogTime);
                    fansInvitationDialog.registerHandler(mHandler);
                    fansInvitationDialog.setIsFollowed(isFollow());
                    try {
                        fansInvitationDialog.show();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (showFansDialogTime == 2) {
                        SPDataHelper.setFansGuideFollowShow(mZhuboUserId);
                    } else if (showFansDialogTime == 1) {
                        SPDataHelper.setFansGuideStayShow(mZhuboUserId);
                    }


                    putChatList(IMLocalMsgFactory.createFansGroupInvitationMsg(mHostRoomVo, showFansDialogTime));
                    reportFansGuideMessageShow(showFansDialogTime);
                } else if (iPassiveDialogApi != null){
                    iPassiveDialogApi.dismiss(40);
                }
            });
        }

    }

    /**
     * Only types 1 and 2 have a report event; anything else reports nothing.
     */
    private void reportFansGuideMessageShow(int showFansDialogTime) {
        String event;
        if (showFansDialogTime == 2) {
            event = "fans_followscenemessage_show";
        } else if (showFansDialogTime == 1) {
            event = "fans_stayscenemessage_show";
        } else {
            return;
        }
        ReportUtils
                .createBuild()
                .page("/page/live")
                .event(event)
                .action("show")
                .report();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LuckyBagEvent event) {
        initLuckyBagTimer();
    }

    /**
     * Outside app mode, for a logged-in user with no lucky bag shown today and shield 1003 off, it
     * waits the configured seconds. For example, 60 fires after 60 000 ms, then marks the point
     * reached and tries the dialog. 0 or below arms nothing.
     */
    private void initLuckyBagTimer() {
        if (LiveConfig.get().isInApp()) {
            return;
        }

        cancelLuckyBagTimer();

        if (!QuAccountManager.getInstance().isLogin()) return;
        if (!SPDataHelper.isTodayFirstShowRechargeLuckyPackageDialog()) {
            return;
        }
        if (PopupShieldManager.getInstance().isInShieldList(1003L)) {
            return;
        }

        int delayTime = ConsumeConfigManager.getInstance().getLuckyBagWaitTime();

        if (delayTime > 0) {
            luckyBagTimer = RxTimer.timer(delayTime * 1000, () -> {
                isLuckyPackageTimerFinished = true;
                showLuckyBagDialog();
            });
        }
    }

    /**
     * Passes the same gates as the timer plus the A/B switch, a reached point, a hidden end view
     * and no open dialog. It then waits for passive dialog slot 20, where everything is checked
     * again before the dialog is added and today's show recorded.
     */
    public void showLuckyBagDialog() {
        cancelLuckyBagTimer();
        if (!ABTestManager.getInstance().enableShowDialogOrTips("fortuneBagIsRemind")) {
            return;
        }
        if (LiveConfig.get().isInApp()) {
            return;
        }
        if (!isLuckyPackageTimerFinished || ViewUtils.isVisibility(mEndView)) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        if (!SPDataHelper.isTodayFirstShowRechargeLuckyPackageDialog()) {
            return;
        }
        if (DialogShowManager.getInstance().hasDialogShow()) { // 已有弹窗显示时不弹
            return;
        }

        if (PopupShieldManager.getInstance().isInShieldList(1003L)) {
            return;
        }
        IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (iPassiveDialogApi != null) {
            iPassiveDialogApi.addOnShowListener(20, (dialogType)->{
                try {
                    if (dialogType == 20 && !isDetached() && getChildFragmentManager() != null
                            && ActivityUtils.checkActivityExist(getActivity())
                            && !DialogShowManager.getInstance().hasDialogShow()) {
                        RechargeLuckyBagDialog dialog = RechargeLuckyBagDialog.newInstance(roomId, mZhuboUserId + "");

                        getChildFragmentManager().beginTransaction()
                                .add(dialog, "RechargeLuckyBagDialog")
                                .commitAllowingStateLoss();

                        SPDataHelper.showRechargeLuckyPackageDialog();
                    } else if (iPassiveDialogApi != null){
                        iPassiveDialogApi.dismiss(20);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WelcomeChatEvent event) {
        // Builds a local welcome message for the event's room and adds it to this room's chat.
        UqImMessage uqImMessage = IMLocalMsgFactory.createWelcomeRoomChartMessage(event.content, event.roomId);
        putChatList(uqImMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreceiveLuckyPackageEvent event) {
        // Shows the wallet's quit dialog for an unreceived lucky bag in this room.
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.showReceiveLuckyBagQuitDialog(getContext(), roomId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent event) {
        if (event == null || TextUtils.isEmpty(event.getGiftSn())) {
            return;
        }

        // Only gifts known to GiftHelper open the gift dialog. Closing it shows the lucky package
        // gift tips.
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(event.getGiftSn());
        if (gift == null) {
            return;
        }

        PandaDialogFragment fragment = PandaDialogFragment.newInstance(gift, 1, mZhuboUserId, roomId);
        fragment.setOnDismissListener(() -> {
            if (mVideoContenView != null) {
                mVideoContenView.showLuckyPackageGiftTips();
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(fragment, "PandaDialogFragment")
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseRechargeDialogEvent event) {
        // Closes the wallet's recharge dialog in this fragment and then offers the lucky bag quit
        // dialog.
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.exitRechargeDialog(getChildFragmentManager());
            walletApi.showReceiveLuckyBagQuitDialog(getContext(), roomId);
        }
    }


    /**
     * Refreshes the noble entry effect for this room when a purchase with config and a room id is
     * pending.
     */
    private void checkShowNobleView() {
        if (buyNobleSuccessEvent != null && buyNobleSuccessEvent.nobleConfigBean != null) {
            if (TextUtils.isEmpty(buyNobleSuccessEvent.currentRoomId)) {
                return;
            }

            //刷入场特效
            NobleManager.getInstance().notifyNobleOpen(roomId);
        }
        buyNobleSuccessEvent = null;
    }

    /**
     * Events without a noble config are ignored; a valid one waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNoble(BuyNobleSuccessEvent event) {
        if (event == null) {
            return;
        }
        if (event.nobleConfigBean == null) {
            return;
        }
        buyNobleSuccessEvent = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PipSendGiftEvent event) {
        if (mVideoContenView != null && mVideoContenView.getPipTaskGuideController() != null) {
            // The task guide sends the configured gift to this room's anchor; nothing happens when
            // no gift is configured.
            Gift gift = PipConfigManager.getInstance().getGift();
            if (gift != null) {
                mVideoContenView.getPipTaskGuideController().send(gift, roomId, mZhuboUserId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PipShowTaskGuideEvent event) {
        if (mVideoContenView != null && mVideoContenView.getPipTaskGuideController() != null) {
            // Shows the task guide regardless of its normal timing.
            mVideoContenView.getPipTaskGuideController().forceShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardClickEvent event) {
        showUserDialog(event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideGiftPanelEvent event) {
        if (mVideoContenView != null) {
            mVideoContenView.hideGift();
        }
    }

    /**
     * Each step closes one layer and consumes the back press. The order is the super admin panel,
     * the user card, the online list, then whatever the content view handles. False lets the host
     * handle back.
     */
    public boolean interruptBackPress() {
        if (isShowSuperDialog()) {
            return true;
        }
        if (isShowInfoDialog()) {
            return true;
        }
        if (isShowListPopWindow()) {
            return true;
        }
        if (mVideoContenView != null && mVideoContenView.interruptBackPress()) {
            return true;
        }


        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSocialRewardResultDialogEvent event) {
            // Shows the social recharge success dialog through the child fragment manager.
            socialRechargeSuccessDialog();
    }

    public void updateGuestRtcViewVisibleStatus(boolean show) {
        if (mGuestRtcView != null) {
            // Shows or hides the guest RTC view once it exists.
            mGuestRtcView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotteryOpenEvent event) {
        // A jump to the gold box selects lottery type 4 even when the fragment is detached or the
        // tap is a double click.
        if (event.isJumpToGoldBox() && mLotteryViewModel != null) {
            mLotteryViewModel.getCurrentLotteryType().postValue(4);
        }
        if (isDetached()) {
            return;
        }
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }

        TreasureBoxContainerFragment fragment = TreasureBoxContainerFragment.newInstance(roomId, mZhuboUserId + "", event.getFrom());
        fragment.setDialogListener(heavyDialogListener);
        getChildFragmentManager().beginTransaction()
                .add(fragment, "TreasureBoxContainerFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Only a logged-in member's details are copied. The room's group is created if missing and
     * filled with anchor, user, current level and group name. A failed request leaves it
     * unchanged.
     */
    public void refreshFansGroupInfo() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        if (mRoomFansViewModel == null) {
            return;
        }
        mRoomFansViewModel.requestFansDetail(0, new RequestCallBack<FansDetailBean>() {
            @Override
            public void success(FansDetailBean bean) {
                if (bean == null || bean.getIsJoin() != 1 || mHostRoomVo == null) {
                    return;
                }
                if (mHostRoomVo.anchorUserGroup == null) {
                    mHostRoomVo.anchorUserGroup = new AnchorUserGroup();
                }
                mHostRoomVo.anchorUserGroup.anchorId = mZhuboUserId;
                mHostRoomVo.anchorUserGroup.userId = QuAccountManager.getInstance().getLongUserId();
                mHostRoomVo.anchorUserGroup.userLevel = bean.getCurrentLevel();
                mHostRoomVo.anchorUserGroup.groupName = bean.getGroupName();
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * Any success reports the join. A gift with a count above 0 shows the success dialog with it;
     * otherwise a toast confirms the join.
     */
    private void joinGroup() {
        if (mRoomFansViewModel == null) {
            return;
        }
        mRoomFansViewModel.requestJoinFans(1, new RequestCallBack<FansJoinResult>() {
            @Override
            public void success(FansJoinResult result) {
                ReportUtils.reportEventDelay("/page/live", "fans_chenggongkaitong", "show");
                if (result != null && result.getGift() != null && result.getGiftNum() > 0) {
                    JoinFansGroupSuccessDialog dialog = new JoinFansGroupSuccessDialog(getContext());
                    if (dialog.isShowing()) {
                        return;
                    }
                    dialog.setFansJoinResult(result);
                    dialog.show();
                } else {
                    ToastUtils.showCenterToast("成功加入粉丝团");
                }
            }

            @Override
            public void error(int code, String msg) {
                // 余额不足时打开充值
                if (code == 1004) {
                    EventBusUtils.post(new OpenRechargeEvent(true));
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @BusUtils.Bus(tag = "UPDATE_CHAT_TASK_PROGRESS", threadMode = BusUtils.ThreadMode.MAIN)
    public void updateChatTaskProgress(int count) {
        // For example, a count of 3 gives the hint "还差3次发言", while 0 or below clears the hint.
        String hint = count > 0 ? String.format(Locale.getDefault(), "还差%d次发言", count) : "";
        if (voiceCommontView != null) {
            voiceCommontView.setHint(hint);
        }
    }

    /** The grab dragon task (BossHelper's answer or the room's GiftBossDragonTask) on the bottom bar's boss entry: rooms entered of those needed. */
    @BusUtils.Bus(tag = BossHelper.BUS_TAG_BOSS_EVENT, threadMode = BusUtils.ThreadMode.MAIN)
    public void updateBossTask(DragonTaskInfo task) {
        if (mBottomView != null) {
            mBottomView.getBottomBossView().updateProgress(task.getCurrentRoomNum(), task.getRoomNum());
        }
    }

    /**
     * True only when the shared view model holds a join value of exactly 1.
     */
    public boolean isJoinFansGroup() {
        return mRoomFansViewModel != null && mRoomFansViewModel.getIsJoinGroup().getValue() != null
                && mRoomFansViewModel.getIsJoinGroup().getValue().intValue() == 1;
    }

    /**
     * Logged-out users are sent to login. Otherwise the treasure dialog comes from the app bridge,
     * is bound to this room and tracked in DialogShowManager. It is shown on the activity's
     * fragment manager, and the click is reported. getContext must be a FragmentActivity.
     */
    @BusUtils.Bus(tag = "OPEN_GIFT_TREASURE")
    public void openGiftTreasure() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        IAppBridgeInterface appBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (appBridgeInterface == null) {
            return;
        }
        IGiftTreasureDialogFragment giftTreasureDialogFragment = appBridgeInterface.getGiftTreasureDialogFragment();
        giftTreasureDialogFragment.setRoomItem(mData);
        giftTreasureDialogFragment.setDialogListener(new DialogListener() {
            @Override
            public void onDialogStart(BaseDialogFragment dialogFragment) {
                DialogShowManager.getInstance().setGiftTreasureDialogShow(true);
            }

            @Override
            public void onDialogDismiss(BaseDialogFragment dialogFragment) {
                DialogShowManager.getInstance().setGiftTreasureDialogShow(false);
            }
        });
        giftTreasureDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "GiftTreasureDialogFragment");
        ReportUtils
                .createBuild()
                .page("/page/live")
                .action("click")
                .event("treasure_entry_click")
                .report();
    }

    /**
     * In SDK mode the task module handles the enter-room popup of the given type. Its show and
     * dismiss keep DialogShowManager informed, so other prompts wait.
     */
    private void dealEnterRoomTask(int taskPopType) {
        ITaskApi taskApi = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (LiveConfig.get().isInSdk() && taskApi != null) {
            taskApi.dealTaskIfEnterRoom(getContext(), mVideoContenView, taskPopType, new TaskPopupListener() {
                @Override
                public void onShow() {
                    DialogShowManager.getInstance().setTaskPopupShow(true);
                }

                @Override
                public void onDismiss() {
                    DialogShowManager.getInstance().setTaskPopupShow(false);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftAnimEvent event) {
        if (event.getGiftMessage() == null || mGiftAnManager == null) {
            return;
        }
        RoomGiftMessage giftMessage = event.getGiftMessage();
        // Gifts whose receiver is this room's anchor are skipped and logged; all others are queued
        // for the full-screen animation.
        if (giftMessage.toUser != null && giftMessage.toUser.userId == mZhuboUserId) {
            QuLogUtils.d("当前直播间不播放");
            return;
        }
        mGiftAnManager.addAnimation(giftMessage, 0);
    }

    private void showChatInput() {
        if (mBottomView != null) {
            mBottomView.showChatInput();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unRegister(this);
    }
    private void sendRedPointEvent(){
        // Posts the false counterpart of the red point event shown in onViewCreated.
        EventBusUtils.post(new OnRedPointEvent(false, 3));
    }

    public void showHostUpHotToastView() {
        if (mVideoContenView != null) {
            mVideoContenView.showHostUpHotToastView();
        }
    }
    /**
     * The toast appears only when userHeat reaches the given product id; with userHeat 50, product
     * 30 shows and product 80 does not.
     */
    public void showDoCallForHostToastView(String userId, int porductId, String userName) {
        if (mVideoContenView != null) {
            if(userHeat >= porductId){
                mVideoContenView.showDoCallForHostToastView( userId, userName);
            }
        }
    }

    public void showDoCallForHostToastView(int type) {
        if (mVideoContenView != null) {
            mVideoContenView.showDoCallForHostToastView(type);
        }
    }

    /**
     * Stored for showDoCallForHostToastView; nothing else here reads it.
     */
    public void  setUserHeat(int userHeat){
        this.userHeat  = userHeat;
    }

}
