/*
 * Guest-side content layer of a live room, inflated from its binding into this RelativeLayout and
 * wired to many controllers at construction. Callers push room data in through setHostInfo, IM
 * messages through the add and show methods, and lifecycle events through onStart, onResume,
 * onPause, onStop and onDestroy, which fan out to the controllers. The Activity's Handler is held
 * weakly and receives user actions such as opening a user card. The gift panel sits in a ViewStub
 * and is inflated on the first showGiftPop, when the room, anchor, AR and listener settings stored
 * here are copied onto it.
 */
package com.valrotor.biz.bar;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.BusUtils;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.im.StickerMessage;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.bean.sticker.StickerInfo;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.event.ConfirmExitMicLinkEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.AggregationManager;
import com.valrotor.biz.aggregation.entry.GiftTreasureEntry;
import com.valrotor.biz.chat.chat_expression.ExpressionGuideController;
import com.valrotor.biz.chat.chat_guide.ChatGuideController;
import com.valrotor.biz.chat.chat_quick.QuickController;
import com.valrotor.biz.chat.docall.DoCallController;
import com.valrotor.biz.chat.docall.DoCallOnGiftController;
import com.valrotor.biz.chat.widget.ChatGuideLayout;
import com.valrotor.biz.equity.BackgroundEquityController;
import com.valrotor.biz.firstpay.PipTaskGuideController;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.valrotor.biz.gift.widget.GiftSendAnimView;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.widget.banner.AdsBannerHolder;
import com.valrotor.biz.love.LoveController;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.biz.redrocket.ISuperRocketReset;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.vote.interfaces.IVideoContentView;
import com.valrotor.live.R;
import com.valrotor.live.databinding.BizLiveContentLayoutBinding;
import com.valrotor.live.databinding.BizLiveJoinFansTopViewBinding;
import com.valrotor.live.liveroom.HostUpHotToastController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Guest room content: chat list, gift panel, banners, entry effects, guides and tips laid over the
 * player. Inflates biz_live_content_layout (a merge layout) into itself.
 */
public class VideoContentView extends RelativeLayout implements ISuperRocketReset, IVideoContentView {

    private BizLiveContentLayoutBinding binding;
    /**
     * Held weakly so this view does not keep the Activity's Handler alive; getActivityHandler
     * yields null once it is cleared or collected.
     */
    private WeakReference<Handler> mRefHandler;
    /**
     * When set before the gift panel is inflated, the panel is added as an observer of this
     * lifecycle; setting it later has no effect on an existing panel.
     */
    private Lifecycle lifecycle;

    private final ArrayList<UqImMessage> msgList = new ArrayList<>();
    private RoomItem mHostInfo;
    /**
     * String form of the anchor's user id, null when the room has no anchor data; the chat list,
     * rocket, do-call prompt and banner link query all read it.
     */
    private String anchorUserId;

    public EnterRoomAnimateContainView mRoomAnimateContainView;
    public EnterRoomFrameAnimationView enterRoomFrameAnimationView;

    private LoveController loveController;
    private BackgroundEquityController backgroundEquityController;
    private ChatGuideController chatGuideController;
    private ExpressionGuideController expressionGuideController;
    private QuickController quickController;
    private PipTaskGuideController pipTaskGuideController;
    private DoCallController doCallController;
    private DoCallOnGiftController doCallOnGiftController;
    private HostUpHotToastController hostUpHotToastController;

    private ConvenientBanner<BannerItem> mAdsBanner;
    private final List<BannerItem> mBannerItems = new ArrayList<>();

    private GiftPanelView giftView;
    /**
     * Set on the first showGiftPop and never reset, so inflating the panel is attempted only once.
     */
    private boolean isGiftShow;
    /**
     * Kept here so a panel inflated later still gets the value set before it existed.
     */
    private boolean isEnableArGift;
    private GiftPanelView.OnGiftPanelShowListener onGiftPanelShowListener;

    private View ugcWaterMarkView;
    private BizLiveJoinFansTopViewBinding joinFansTopBinding;

    /**
     * Last arguments of setHalfScreenMode, compared on each call so repeats with the same values
     * do nothing.
     */
    private boolean halfScreenMode;
    private boolean inPk;
    private int bottom;
    /**
     * Pixel sizes cached from resources on first use; zero means not yet loaded.
     */
    private int halfScreenChatListMargin;
    private int halfScreenChatListHeight;
    private int fullScreenChatListHeight;

    /**
     * Kept as a field so the same Runnable can be removed before reposting and again in onDestroy.
     */
    private final Runnable hideJoinFansTop = () -> {
        if (joinFansTopBinding != null) {
            joinFansTopBinding.getRoot().setVisibility(GONE);
        }
    };
    /**
     * Runs 5 s after showLuckyPackageGiftTips; the shared instance lets a new tip cancel the
     * pending hide.
     */
    private final Runnable hideLuckyPackageTips = () -> ViewUtils.setGone(binding.ivLuckyPackageGiftTips);

    /**
     * All three constructors end in initView, so every way of creating the view gets the same
     * children and controllers.
     */
    public VideoContentView(Context context) {
        super(context);
        initView(context);
    }

    public VideoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as parent attaches the merge layout's children directly to it,
        // with no extra wrapper.
        binding = BizLiveContentLayoutBinding.inflate(LayoutInflater.from(context), this);
        mRoomAnimateContainView = binding.enterRoomView;
        enterRoomFrameAnimationView = binding.bizLiveEnterRoomFrameAnimation;
        mAdsBanner = binding.liveAdsBanner;

        loveController = new LoveController(context, binding.videoContentLoveLayout);
        // A tap on the content view that no child consumes adds a love animation.
        setOnClickListener(v -> loveController.addLove());

        binding.umvLive.setNoticeView(binding.tvUnread);
        // The chat list works on this list instance, so it is never reassigned.
        binding.umvLive.setMessageList(msgList);
        // Chat item taps go to onItemClick, which turns them into a user-card request on the
        // Activity handler.
        binding.umvLive.setOnItemClickListener(this::onItemClick);

        binding.superAdminDialog.setParentView(this);
        binding.redRocket.setParentView(this);

        // These controllers need an Activity, so with any other context they stay null; that is
        // why every later call on them is null-checked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ChatGuideLayout chatGuideLayout = binding.umvLive.findViewById(R.id.messageChatGuideLayout);
            chatGuideController = new ChatGuideController(activity, chatGuideLayout, null);
            expressionGuideController = new ExpressionGuideController(activity, binding.videoContentExpressionGuideStub);
            quickController = new QuickController(activity, binding.videoContentQuickSendMsgStub);
            backgroundEquityController = new BackgroundEquityController(activity, binding.vsBackgroundEquity);
        }
        // These controllers are built for any context and are used without null checks later, in
        // onDestroy and resetView among others.
        pipTaskGuideController = new PipTaskGuideController(context, binding.vsPipTaskGuide);
        doCallController = new DoCallController(binding.vsDoCallToHost);
        doCallOnGiftController = new DoCallOnGiftController(binding.vsDoCallOnGift);

        // The up-hot tip has no stub in the layout; it sits bottom-left above the bottom bar.
        ViewStub upHotStub = new ViewStub(context);
        // The stub is wrapped in parent-bottom params with margins converted from 10 dp and 60 dp.
        RelativeLayout.LayoutParams upHotParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        upHotParams.addRule(ALIGN_PARENT_BOTTOM);
        upHotParams.leftMargin = ScreenUtils.dip2px(10);
        upHotParams.bottomMargin = ScreenUtils.dip2px(60);
        addView(upHotStub, upHotParams);
        hostUpHotToastController = new HostUpHotToastController(upHotStub);

        // The red packet view is inserted only when that module is registered; the inflated id is
        // set first so the inflated view carries a known id.
        IRedPacketApi redPacketApi = UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        if (redPacketApi != null) {
            binding.redPacketViewViewStub.setInflatedId(R.id.redpacket_widget_id);
            redPacketApi.insertRedPacketViewStub(binding.redPacketViewViewStub);
        }

        // Binds the banner to mBannerItems once; setBannerData later refills that same list.
        initAdsBanner();
        // The developer video layout shows only when the stored switch is on, read once when the
        // view is built.
        showOrHideFpsView();
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Handler getActivityHandler() {
        return mRefHandler == null ? null : mRefHandler.get();
    }

    /**
     * Must run before the gift panel is first shown; the panel takes the handler when it is built.
     */
    public void registerHandler(Handler handler) {
        // Replaces any earlier weak reference; the bottom bar, danmu view and chat guide also get
        // the handler, but an already inflated gift panel is not given the new one here.
        mRefHandler = new WeakReference<>(handler);
        binding.videoBottomId.setParentView(this);
        binding.liveDanmuId.setActivityHandler(handler);
        if (chatGuideController != null) {
            chatGuideController.setRefHandler(handler);
        }
    }

    public void clear() {
        // Clearing the weak reference makes later chat taps and a later panel inflation see no
        // handler.
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
        if (giftView != null) {
            giftView.clear();
        }
    }

    public ChatGuideController getChatGuideController() {
        return chatGuideController;
    }

    public ExpressionGuideController getExpressionGuideController() {
        return expressionGuideController;
    }

    public PipTaskGuideController getPipTaskGuideController() {
        return pipTaskGuideController;
    }

    public GiftPanelView getGiftView() {
        return giftView;
    }

    public View getViewGiftTips() {
        return binding.ivGiftTips;
    }

    public void hideGiftTips() {
        ViewUtils.setGone(binding.ivGiftTips);
    }

    public View getViewWelcome() {
        return binding.viewWelcome;
    }

    public QuLottieAnimationView getIvWelcomeGold() {
        return binding.ivWelcomeGold;
    }

    public TextView getTvWelcomeGold() {
        return binding.tvWelcomeGold;
    }

    @Override
    public String getCurrentAnchorId() {
        return anchorUserId;
    }

    public void setHostInfo(RoomItem hostInfo) {
        mHostInfo = hostInfo;
        // roomId stays null unless both hostInfo and its roomData exist.
        String roomId = hostInfo != null && hostInfo.roomData != null ? hostInfo.roomData.roomId : null;
        int hostUserId = -1;
        String nickname = null;
        // Reset on each call, so a null host or missing anchorData leaves anchorUserId null and
        // hostUserId at -1.
        anchorUserId = null;
        if (hostInfo != null && hostInfo.anchorData != null) {
            hostUserId = hostInfo.anchorData.userId;
            nickname = hostInfo.anchorData.nickname;
            anchorUserId = String.valueOf(hostUserId);
        }
        // An inflated panel gets the new room and anchor at once; a panel inflated later reads
        // mHostInfo instead.
        if (giftView != null) {
            giftView.setRoomId(roomId);
            giftView.setSendToUserId(hostUserId);
            giftView.setAnchorData(hostInfo);
        }
        binding.umvLive.setRoomHostUserId(anchorUserId, roomId);
        binding.redRocket.setAnchorId(anchorUserId);
        // Per-room controllers start only with a room id and a positive anchor id; a host whose
        // userId is 0 or the -1 default skips them.
        if (roomId != null && hostUserId > 0) {
            loveController.init(roomId, hostUserId);
            if (chatGuideController != null) {
                chatGuideController.init(roomId, hostUserId, "");
            }
            if (quickController != null) {
                quickController.init(roomId, hostUserId, nickname);
            }
        }
    }

    public void onEnterRoom() {
        if (chatGuideController != null) {
            chatGuideController.onEnterRoom();
        }
        if (expressionGuideController != null) {
            expressionGuideController.onEnterRoom();
        }
        if (quickController != null) {
            quickController.onEnterRoom();
        }
    }

    /** Shows the chat-scene guide bubble. */
    public void onStart() {
        if (chatGuideController != null) {
            chatGuideController.start();
        }
    }

    public void onResume() {
        // Turning resumes only with more than one item and when not already turning, matching
        // setBannerData, where a single item stands still.
        if (mBannerItems.size() > 1 && !mAdsBanner.isTurning()) {
            mAdsBanner.startTurning(5000);
        }
    }

    public void onPause() {
        // Turning stops while paused and resumes in onResume.
        mAdsBanner.stopTurning();
    }

    public void onStop() {
        if (chatGuideController != null) {
            chatGuideController.onStop();
        }
        if (quickController != null) {
            quickController.onStop();
        }
    }

    /**
     * Releases the controllers and cancels the pending hide tasks so none run against a destroyed
     * view.
     */
    public void onDestroy() {
        binding.umvLive.onDestroy();
        enterRoomFrameAnimationView.cleanAnimation();
        if (chatGuideController != null) {
            chatGuideController.release();
        }
        if (expressionGuideController != null) {
            expressionGuideController.release();
        }
        if (quickController != null) {
            quickController.release();
        }
        pipTaskGuideController.hide();
        doCallController.release();
        doCallOnGiftController.release();
        hostUpHotToastController.release();
        // Without these removals the 3 s and 5 s hide tasks could still fire after destroy.
        removeCallbacks(hideJoinFansTop);
        removeCallbacks(hideLuckyPackageTips);
        if (giftView != null) {
            giftView.onDestroy();
        }
    }

    /** Clears the room state before another room is shown in this view. */
    public void resetView() {
        // Unlike onDestroy, the controllers are only stopped or hidden here, so the view can serve
        // the next room.
        binding.umvLive.clearMessage();
        binding.liveDanmuId.clearDanMu();
        binding.liveBigGiftId.cancel();
        // hideGift also restores the bottom bar and clears the gift-card lift.
        hideGift();
        if (ugcWaterMarkView != null) {
            ugcWaterMarkView.setVisibility(GONE);
        }
        loveController.reset();
        if (chatGuideController != null) {
            chatGuideController.stop();
        }
        if (quickController != null) {
            quickController.stop();
        }
        pipTaskGuideController.hide();
        // Releasing the do-call controller drops any prompt left from the previous room.
        doCallController.release();
        ViewUtils.setGone(binding.tvSticker);
    }

    public void addChartMessage(UqImMessage msg) {
        binding.umvLive.dealMessage(msg);
    }

    public void refreshHistoryList() {
        binding.umvLive.refreshHistoryList();
    }

    public void setFollowed(boolean followed) {
        binding.umvLive.setFollowed(followed);
    }

    /**
     * Shut-up, kick-out and admin change notices open the user acted on; other messages open the
     * sender. Visitors are skipped. The handler gets 310 with the user id as a string.
     */
    private void onItemClick(UqImMessage message) {
        // The action decides whose card opens: for the four notice actions the data is cast to
        // RoomShutUpMessage and its toUser is used.
        BaseMessage data = message.getFrameBody().getData();
        String action = message.getFrameBody().getAction();
        UserInfoBase user;
        if (MessageActions.ACTION_SHUTUP_MESSAGE.equals(action) || MessageActions.ACTION_KICKOUT_MESSAGE.equals(action)
                || MessageActions.ACTION_RMMINADD_MESSAGE.equals(action) || MessageActions.ACTION_ADMINADD_MESSAGE.equals(action)) {
            user = ((RoomShutUpMessage) data).toUser;
        } else {
            user = data.getFromUser();
        }
        Handler handler = getActivityHandler();
        // A missing user, a missing handler or a user of type "visitor" ends the tap without a
        // message.
        if (user == null || handler == null || TextUtils.equals("visitor", user.userType)) {
            return;
        }
        Message msg = handler.obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
        // The id travels as a String in msg.obj, so a user id of 12345 arrives as "12345".
        msg.obj = user.getUserId() + "";
        handler.sendMessage(msg);
    }

    /** Entry effect for visitors of user level 7 or more whose show flag is 1. */
    public void addHeightFansJoinRoom(UqImMessage msg) {
        // Only frames with the high-fans join action pass; anything else, including a null frame
        // body, is ignored.
        if (msg == null || msg.getFrameBody() == null || !MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM.equals(msg.getFrameBody().getAction())) {
            return;
        }
        BaseMessage data = msg.getFrameBody().getData();
        if (data instanceof RoomVisitFlowMessage && data.getFromUser() != null) {
            RoomVisitFlowMessage visitor = (RoomVisitFlowMessage) data;
            // A visitor with no anchorUserGroup, level 6, or show 0 gets no animation; level 7
            // with show 1 does.
            if (visitor.anchorUserGroup != null && visitor.anchorUserGroup.userLevel >= 7 && visitor.show == 1) {
                mRoomAnimateContainView.enterRoomAnimation(visitor);
            }
        }
    }

    public void hideHeightFansJoinRoom() {
        mRoomAnimateContainView.cancel();
    }

    /** Messages aimed at this room's anchor are flagged before they are queued. */
    public void addToAllStateListForGuest(BaseMessage message) {
        if (message == null) {
            return;
        }
        if (message instanceof BaseAllStateMessage && mHostInfo != null && mHostInfo.anchorData != null) {
            BaseAllStateMessage stateMessage = (BaseAllStateMessage) message;
            // Ids are compared directly: a gift to this room's anchor is flagged isForHost before
            // the big-gift view queues it, and other messages pass unflagged.
            if (stateMessage.toUser != null && stateMessage.toUser.userId == mHostInfo.anchorData.userId) {
                stateMessage.isForHost = true;
            }
        }
        binding.liveBigGiftId.addToAllStateList(message);
    }

    /** Hour-rank first place of this room's anchor. */
    public void displayRankNo1(BaseAllStateMessage message) {
        // The rank dialog is tied to this room, so it is skipped without a non-empty room id.
        if (message == null || mHostInfo == null || mHostInfo.roomData == null || TextUtils.isEmpty(mHostInfo.roomData.roomId)) {
            return;
        }
        binding.dialogParent.showHourRankNo1GuestDialog(message, mHostInfo.roomData.roomId);
    }

    public void dismissDialogParent() {
        binding.dialogParent.dismissDialog();
    }

    /** True when an open rank dialog took the back press. */
    public boolean interruptBackPress() {
        // The result of dismissDialog is passed on, letting the caller stop the back press only
        // when a dialog was closed.
        return binding.dialogParent.dismissDialog();
    }

    public void upDataDanmuView(DanMuMessage msg) {
        binding.liveDanmuId.refreshDanMu(msg);
    }

    public void upDataDanmuLabaView(DanMuMessage msg) {
        binding.liveDanmuLabaId.refreshDanMu(msg);
    }

    public void addUserLight(UserLightListMessage msg) {
        loveController.addUserLight(msg);
    }

    public void showQuickChatGuide(QuickChatMsg msg) {
        if (quickController != null) {
            quickController.showQuickChatGuide(msg);
        }
    }

    public void showGuessTips(String tips) {
        TextView tvTips = binding.hostHeadId.getTvNobleGuessTips();
        // The tip view comes from the host header and may be absent; empty text never shows it.
        if (tvTips == null || TextUtils.isEmpty(tips)) {
            return;
        }
        tvTips.setText(tips);
        tvTips.setVisibility(VISIBLE);
    }

    /** Join animation at the top: avatar, name and the member count, hidden after 3 s. */
    public void showJoinFansTopView(JoinFansMessage message) {
        if (message == null || message.fromUser == null) {
            return;
        }
        if (joinFansTopBinding == null) {
            // The stub inflates only once; a stub already gone from its parent while no binding is
            // held means it was inflated elsewhere, and the method gives up.
            if (binding.vsJoinFansTopView.getParent() == null) {
                return;
            }
            joinFansTopBinding = BizLiveJoinFansTopViewBinding.bind(binding.vsJoinFansTopView.inflate());
        }
        joinFansTopBinding.ivJoinFansTopAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                .setImage(message.fromUser.avatar);
        joinFansTopBinding.tvJoinFansTopName.setText(message.fromUser.getNickname());
        // memberNum is placed into the fixed text shown under the name.
        joinFansTopBinding.tvTopFansNums.setText("成为第" + message.memberNum + "位粉丝");
        joinFansTopBinding.getRoot().setVisibility(VISIBLE);
        joinFansTopBinding.ivAvatarAmbient.playAnimation();
        // Removing the pending hide first restarts the 3 s timer, so a second join at 2 s keeps
        // the view up until 5 s.
        removeCallbacks(hideJoinFansTop);
        postDelayed(hideJoinFansTop, 3000);
    }

    public void showLuckyPackageGiftTips() {
        binding.ivLuckyPackageGiftTips.setVisibility(VISIBLE);
        // Same restart as the join view: each call shows the tip for a fresh 5 s.
        removeCallbacks(hideLuckyPackageTips);
        postDelayed(hideLuckyPackageTips, 5000);
    }

    public void showHostUpHotToastView() {
        hostUpHotToastController.showHostUpHotToastView();
    }

    /** The anchor calls this viewer: the content is the text to show. */
    public void showDoCallForHostToastView(String anchorId, String content) {
        // A null content becomes empty text before the controller is set up for the anchor-call
        // type.
        doCallController.setDoCallControllerInit(content == null ? "" : content, anchorId, DoCallController.DO_CALL_FOR_HOST);
        doCallController.showDoCallLayoutView();
    }

    /** Own entry with enough heat: the call-the-anchor prompt, at most once a day. */
    public void showDoCallForHostToastView(int heat) {
        // Needs a known anchor and the controller's needShowToast check; either failing shows
        // nothing.
        if (TextUtils.isEmpty(anchorUserId) || !doCallController.needShowToast()) {
            return;
        }
        // The heat value is placed into the fixed prompt text, and the prompt is tied to the
        // current anchorUserId.
        doCallController.setDoCallControllerInit("你的热力值已达" + heat + "，快来召唤主播吧", anchorUserId, DoCallController.DO_CALL_BY_USER);
        doCallController.showDoCallLayoutView();
    }

    /** Gift button tapped: the call-the-anchor hint shows above the panel. */
    public void OnGiftPanelClickCallBack() {
        doCallOnGiftController.showDoCallOnGiftView();
    }

    public void setOnGiftPanelShowListener(GiftPanelView.OnGiftPanelShowListener listener) {
        onGiftPanelShowListener = listener;
        // Stored for a later inflation and applied at once to an existing panel.
        if (giftView != null) {
            giftView.setOnGiftPanelShowListener(listener);
        }
    }

    public void setEnableArGift(boolean enableArGift) {
        isEnableArGift = enableArGift;
        if (giftView != null) {
            giftView.setEnableArGift(enableArGift);
        }
    }

    /** Turns the gift treasure entry of the aggregation menu on or off. */
    public void setPreciousSwitch(boolean open) {
        if (open) {
            // Adding or removing changes only the manager's entry set; the bus post afterwards
            // tells listeners to reread it.
            AggregationManager.getInstance().putEntry(new GiftTreasureEntry());
        } else {
            AggregationManager.getInstance().removeEntry(AggregationEntryType.GIFT_TREASURE);
        }
        BusUtils.post(AggregationManager.AGGREGATION_ENTRY_UPDATE);
    }

    public void showGiftPop() {
        showGiftPop(0, "", 0);
    }

    public void showGiftPop(int index) {
        showGiftPop(index, "", 0);
    }

    /**
     * The panel is built on the first call, with giftSn preselected. The bottom bar stays hidden
     * until the panel closes. A tips type above 0 shows that tip in the panel.
     */
    public void showGiftPop(int index, String giftSn, int giftTipsType) {
        // isGiftShow guards inflation only; later calls go straight to showing the existing panel.
        if (!isGiftShow) {
            isGiftShow = true;
            // A stub with no parent has already been inflated, so the panel is looked up only on
            // the first pass.
            if (binding.vsGift.getParent() != null) {
                giftView = binding.vsGift.inflate().findViewById(R.id.gift_panel_view);
                View placeholder = giftView.findViewById(R.id.view_placeholder);
                if (placeholder != null) {
                    // Tapping the area above the panel dismisses it and restores the bottom bar as
                    // hideGift does.
                    placeholder.setOnClickListener(v -> {
                        giftView.dismissByUser();
                        afterGiftHidden();
                    });
                }
                // Takes whatever handler is registered at this moment, null if registerHandler has
                // not run yet.
                giftView.registerHandler(getActivityHandler());
                if (mHostInfo != null && mHostInfo.roomData != null) {
                    giftView.setRoomId(mHostInfo.roomData.roomId);
                }
                if (mHostInfo != null && mHostInfo.anchorData != null) {
                    giftView.setSendToUserId(mHostInfo.anchorData.userId);
                }
                giftView.setAnchorData(mHostInfo);
                giftView.setEnableArGift(isEnableArGift);
                giftView.setOnGiftPanelShowListener(onGiftPanelShowListener);
                // giftSn is preselected only here, at creation; later calls move to a tab through
                // setCurrentItem instead.
                giftView.create(giftSn);
                if (lifecycle != null) {
                    lifecycle.addObserver(giftView);
                }
            }
        }
        // Null when the stub was already inflated before this view's first call, so nothing is
        // shown.
        if (giftView == null) {
            return;
        }
        // INVISIBLE keeps the bar's layout space while hidden; afterGiftHidden makes it visible
        // again.
        binding.videoBottomId.setVisibility(INVISIBLE);
        giftView.show();
        giftView.setAnchorData(mHostInfo);
        giftView.setCurrentItem(index);
        giftView.queryBalance();
        giftView.onShow();
        if (giftTipsType > 0) {
            giftView.showGiftSendTips(giftTipsType, true);
        }
        // Runs after show so the gift cards are lifted above the opened panel.
        setGiftCardLayoutTrans();
    }

    public void hideGift() {
        if (giftView != null) {
            giftView.dismiss();
        }
        afterGiftHidden();
    }

    /**
     * Shared by hideGift and the placeholder tap: restores the bottom bar, hides the gift call
     * hint and drops the gift-card lift.
     */
    private void afterGiftHidden() {
        binding.videoBottomId.setVisibility(VISIBLE);
        doCallOnGiftController.dismissDoCallOnGiftView();
        binding.giftGeneralId.setTranslationY(0);
    }

    /** Lifts the gift cards above the open panel. */
    private void setGiftCardLayoutTrans() {
        Rect bounds = new Rect();
        binding.giftGeneralId.getGlobalVisibleRect(bounds);
        // margin is 10 plus the panel height minus the gap between the cards' bottom and this
        // view's height; e.g. panel 300 px, view 1800 px tall, cards ending at 1600: 10 + 300 −
        // 200 = 110, so the cards move up 110 px.
        int margin = 10 + (int) getResources().getDimension(R.dimen.biz_live_gift_panel_height) - (getHeight() - bounds.bottom);
        binding.giftGeneralId.setTranslationY(-margin);
    }

    /** A sent gift flies from its cell in the panel (or the bottom bar) to the anchor. */
    public void playGiftSendAnim(RoomGiftMessage message) {
        if (message == null) {
            return;
        }
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(message.giftSn);
        if (gift == null) {
            return;
        }
        // The flight starts at the gift's cell only when the panel is visible and has that cell;
        // otherwise it starts at the bottom bar.
        View from = giftView != null && giftView.getVisibility() == VISIBLE ? giftView.getGiftView(message.giftSn) : null;
        if (from == null) {
            from = binding.videoBottomId;
        }
        // The target is the anchor group in the host header, or the whole header when that group
        // is not found.
        View to = binding.hostHeadId.findViewById(R.id.ilvb_guest_top_host_group);
        if (to == null) {
            to = binding.hostHeadId;
        }
        int size = ScreenUtils.dip2px(50);
        GiftSendAnimView animView = new GiftSendAnimView(getContext());
        animView.initGiftInfo(gift, message.giftNum);
        // A 50 dp square added to this view, so its x and y are in this view's coordinates.
        addView(animView, new RelativeLayout.LayoutParams(size, size));

        int[] self = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        getLocationInWindow(self);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        // Window positions are turned into this view's coordinates by subtracting its own
        // location, then centred; e.g. source at window x 300, width 100, this view at x 0, size
        // 150 px: 300 + (100 − 150) / 2 = 275.
        animView.setX(start[0] - self[0] + (from.getWidth() - size) / 2f);
        animView.setY(start[1] - self[1] + (from.getHeight() - size) / 2f);
        // Over 600 ms the view flies to the target's centre, shrinks to half size and fades to 0.3
        // alpha, then removes itself.
        animView.animate()
                .x(end[0] - self[0] + (to.getWidth() - size) / 2f)
                .y(end[1] - self[1] + (to.getHeight() - size) / 2f)
                .scaleX(0.5f).scaleY(0.5f).alpha(0.3f)
                .setDuration(600)
                .withEndAction(() -> removeView(animView))
                .start();
    }

    /** Room background image, shown in half-screen mode only. */
    public void setBackGround(String url) {
        if (backgroundEquityController != null) {
            backgroundEquityController.setBackGround(url);
        }
    }

    /**
     * In half-screen mode the chat list fills the space above the video bottom minus the margin,
     * falling back to the fixed half-screen height.
     */
    public void setHalfScreenMode(boolean isHalfScreen, int bottom, boolean inPk) {
        // Unchanged arguments return early, skipping both the layout pass and the background
        // switch.
        if (halfScreenMode == isHalfScreen && this.bottom == bottom && this.inPk == inPk) {
            return;
        }
        halfScreenMode = isHalfScreen;
        this.bottom = bottom;
        this.inPk = inPk;
        ViewGroup.LayoutParams layoutParams = binding.umvLive.getLayoutParams();
        if (layoutParams != null) {
            if (isHalfScreen) {
                // e.g. bottom 800 px with a 294 px margin gives a 506 px list; a bottom at or
                // below the margin falls back to the fixed half-screen height.
                int height = bottom - getHalfScreenChatListMargin();
                layoutParams.height = height <= 0 ? getHalfScreenChatListHeight() : height;
            } else {
                layoutParams.height = getFullScreenChatListHeight();
            }
            binding.umvLive.setLayoutParams(layoutParams);
        }
        if (backgroundEquityController != null) {
            // The background shows only in half-screen mode outside PK; every other combination
            // hides it.
            if (isHalfScreen && !inPk) {
                backgroundEquityController.showBackGround();
            } else {
                backgroundEquityController.hideBackGround();
            }
        }
    }

    private int getHalfScreenChatListMargin() {
        // Read from resources on first use and cached; a value of zero or less would be read again
        // on each call.
        if (halfScreenChatListMargin <= 0) {
            halfScreenChatListMargin = getResources().getDimensionPixelSize(R.dimen.biz_live_dip98);
        }
        return halfScreenChatListMargin;
    }

    private int getHalfScreenChatListHeight() {
        if (halfScreenChatListHeight <= 0) {
            halfScreenChatListHeight = getResources().getDimensionPixelSize(R.dimen.dip206);
        }
        return halfScreenChatListHeight;
    }

    private int getFullScreenChatListHeight() {
        if (fullScreenChatListHeight <= 0) {
            fullScreenChatListHeight = getResources().getDimensionPixelSize(R.dimen.biz_live_dip210);
        }
        return fullScreenChatListHeight;
    }

    /** Red rocket: status 0 hides it; 1 (waiting) and 2 (grabbing) show it in place of the banner. */
    public void initRedRocketStatus(SuperRocketStatus rocketStatus) {
        if (rocketStatus == null) {
            return;
        }
        // Status 0 updates and hides the rocket but leaves the banner as it is; any status other
        // than 0, 1 or 2 changes nothing.
        if (rocketStatus.status == 0) {
            binding.redRocket.setRocketPacketStatus(rocketStatus);
            RedPacketManager.getInstance().setRocketPacketVisible(false);
        } else if (rocketStatus.status == 1 || rocketStatus.status == 2) {
            binding.redRocket.setRocketPacketStatus(rocketStatus);
            RedPacketManager.getInstance().setRocketPacketVisible(true);
            // The banner stays hidden until resetRedPacketView makes it visible again.
            mAdsBanner.setVisibility(GONE);
        }
    }

    @Override
    public void resetRedPacketView() {
        mAdsBanner.setVisibility(VISIBLE);
    }

    /** The watermark shows for a super admin watching a UGC anchor (user type 5). */
    public void showUgcWatermark(RoomGuestVo guestVo) {
        // Needs the room host, a patroller guest and host user type 5; any missing piece leaves
        // the watermark as it is.
        if (mHostInfo == null || guestVo == null || !guestVo.isPatroller() || mHostInfo.userType != 5) {
            return;
        }
        if (ugcWaterMarkView == null) {
            // Inflated on first need; resetView only hides it.
            ugcWaterMarkView = binding.liveSuperUgcWaterMark.inflate();
        }
        ugcWaterMarkView.setVisibility(VISIBLE);
    }

    public void onHeavyDialogStart() {
        // Hides chat, love and gift cards while a heavy dialog shows; onHeavyDialogDismiss makes
        // all three visible whatever their earlier state.
        ViewUtils.setVisibility(binding.umvLive, GONE);
        ViewUtils.setVisibility(binding.videoContentLoveLayout, GONE);
        ViewUtils.setVisibility(binding.giftGeneralId, GONE);
    }

    public void onHeavyDialogDismiss() {
        ViewUtils.setVisibility(binding.umvLive, VISIBLE);
        ViewUtils.setVisibility(binding.videoContentLoveLayout, VISIBLE);
        ViewUtils.setVisibility(binding.giftGeneralId, VISIBLE);
    }

    public void addSticker(StickerMessage message) {
        addSticker(StickerInfo.convertFromMessage(message));
    }

    /**
     * The anchor places the sticker on its own screen: x and width against screenW, y against the
     * band between the top bar and the chat list (screenH). Type 4 removes it.
     */
    public void addSticker(StickerInfo sticker) {
        // A null sticker is treated like type 4 and hides the current one.
        if (sticker == null || sticker.getType() == 4) {
            ViewUtils.setGone(binding.tvSticker);
            return;
        }
        binding.tvSticker.setText(sticker.getTitle());
        if (!TextUtils.isEmpty(sticker.getImg())) {
            ImageLoader.with(getContext()).load(sticker.getImg()).into(binding.tvSticker);
        }
        // Placement is posted so it runs after layout, once the host header and chat list have
        // positions.
        post(() -> placeSticker(sticker));
    }

    private void placeSticker(StickerInfo sticker) {
        // Both reference sizes are divisors below, so zero or less leaves the sticker unplaced.
        if (sticker.getScreenW() <= 0 || sticker.getScreenH() <= 0) {
            return;
        }
        int top = binding.hostHeadId.getBottom();
        float scaleX = getWidth() * 1f / sticker.getScreenW();
        // e.g. width 1080 on screenW 540 gives scaleX 2; a 600 px band on screenH 300 gives scaleY
        // 2; a sticker at 50, 40 sized 100 × 60 lands at left 100, top + 80, sized 200 × 120.
        float scaleY = (binding.umvLive.getTop() - top) * 1f / sticker.getScreenH();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvSticker.getLayoutParams();
        lp.width = (int) (sticker.getWidth() * scaleX);
        // Height also uses scaleX, so the anchor's aspect ratio holds whatever the band's shape.
        lp.height = (int) (sticker.getHeight() * scaleX);
        lp.leftMargin = (int) (sticker.getX() * scaleX);
        lp.topMargin = top + (int) (sticker.getY() * scaleY);
        binding.tvSticker.setLayoutParams(lp);
        binding.tvSticker.setVisibility(VISIBLE);
    }

    private void showOrHideFpsView() {
        binding.liveDevVideoLayout.setVisibility(SPUtils.getSharedBooleanData("key_live_switch", false) ? VISIBLE : GONE);
    }

    private void initAdsBanner() {
        // The holder factory builds each page; item clicks come back to handleAdItemClick, and the
        // pages read mBannerItems.
        mAdsBanner.setPages(() -> new AdsBannerHolder().setOnItemClick(this::handleAdItemClick), mBannerItems)
                .setPageIndicator(new int[]{R.drawable.shape_ads_banner_default, R.drawable.shape_ads_banner_select});
        // Widens dot spacing with 2.5 dp side padding on each indicator child present now.
        ViewGroup pointLayout = mAdsBanner.findViewById(R.id.loPageTurningPoint);
        if (pointLayout != null) {
            int padding = ScreenUtils.dip2px(2.5f);
            for (int i = 0; i < pointLayout.getChildCount(); i++) {
                pointLayout.getChildAt(i).setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Several items turn every 5 s with dots; a single item stands still. The banner stays hidden
     * while a task red packet is displayed.
     */
    public void setBannerData(List<BannerItem> bannerData) {
        // Refilled in place because the banner was bound to this list instance in initAdsBanner.
        mBannerItems.clear();
        mBannerItems.addAll(bannerData);
        mAdsBanner.notifyDataSetChanged();
        if (bannerData.size() > 1) {
            mAdsBanner.startTurning(5000);
            mAdsBanner.setCanLoop(true);
            mAdsBanner.setPointViewVisible(true);
        } else {
            mAdsBanner.stopTurning();
            mAdsBanner.setPointViewVisible(false);
            mAdsBanner.setCanLoop(false);
        }
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        // While the task red packet manager reports a displayed packet, the banner stays GONE even
        // with items.
        mAdsBanner.setVisibility(taskRedPacketManager != null && taskRedPacketManager.displayRedPacket() ? GONE : VISIBLE);
    }

    public void setNullBanner() {
        mBannerItems.clear();
        mAdsBanner.notifyDataSetChanged();
        // Emptying the list and hiding the banner both happen; a later setBannerData makes it
        // visible again.
        mAdsBanner.setVisibility(GONE);
    }

    /**
     * Type 3 opens the link with this room's anchorId filled in; types 1 and 2 switch to the
     * banner's room, after confirming the end of a voice link if one is running.
     */
    private void handleAdItemClick(BannerItem item) {
        if (item == null) {
            return;
        }
        if (item.bannerType == 3) {
            if (TextUtils.isEmpty(item.linkUrl)) {
                return;
            }
            String url = item.linkUrl;
            if (!TextUtils.isEmpty(anchorUserId)) {
                // The anchorId parameter is appended when absent, filled by regex when present but
                // empty, and left alone when it has a value; e.g. "?anchorId=&a=1" becomes
                // "?anchorId=123&a=1".
                String idValue = Uri.parse(url).getQueryParameter("anchorId");
                if (idValue == null) {
                    url = Uri.parse(url).buildUpon().appendQueryParameter("anchorId", anchorUserId).toString();
                } else if (idValue.isEmpty()) {
                    url = url.replaceAll("(anchorId=[^&]*)", "anchorId=" + anchorUserId);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", url);
            bundle.putString("webview_title", item.title);
            UqBrowserActivity.startActivity(getContext(), bundle);
        } else if (item.bannerType == 1 || item.bannerType == 2) {
            if (item.roomData == null || item.anchorData == null) {
                return;
            }
            // A banner pointing at the current room does nothing.
            if (mHostInfo != null && mHostInfo.roomData != null && TextUtils.equals(item.roomData.roomId, mHostInfo.roomData.roomId)) {
                return;
            }
            // During a voice link the switch waits for confirmation; confirming posts the exit
            // event before opening the new room.
            if (getContext() instanceof LiveActivity && ((LiveActivity) getContext()).mVoiceConnecting) {
                CustomDialog dialog = new CustomDialog(getContext());
                dialog.setContent("确认结束连线?");
                dialog.setConfirm(R.string.confirm);
                dialog.setCancel(R.string.cancel);
                dialog.setOnConfirmClickListener(v -> {
                    EventBusUtils.post(new ConfirmExitMicLinkEvent());
                    goToAnotherLivingRoom(item);
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                goToAnotherLivingRoom(item);
            }
        }
    }

    private void goToAnotherLivingRoom(BannerItem item) {
        // Builds a one-room list from just the fields the banner carries: avatar, nickname, user
        // id, play URL, room id and room number.
        AnchorData anchorData = new AnchorData();
        anchorData.avatar = item.anchorData.avatar;
        anchorData.nickname = item.anchorData.nickname;
        anchorData.userId = item.anchorData.userId;
        RoomData roomData = new RoomData();
        roomData.playUrl = item.roomData.playUrl;
        roomData.roomId = item.roomData.roomId;
        roomData.roomNum = item.roomData.roomNum;
        RoomItem roomItem = new RoomItem();
        roomItem.anchorData = anchorData;
        roomItem.roomData = roomData;
        List<RoomItem> roomList = new ArrayList<>();
        roomList.add(roomItem);
        LiveActivity.startLiveRoomActivity(getContext(), roomList);
    }
}
