/*
 * Renders the viewer side of one live room and routes the room's events to its child widgets.
 * onViewCreated(Bundle) reads the RoomItem from the arguments, publishes the anchor and room ids
 * to a RoomViewModel shared across the activity, and gives the same mHandler to every widget. It
 * then registers for io.rong EventBus callbacks and starts the first HTTP requests. initData must
 * run after that setup, because it dereferences the bars, dialogs and views found there; it fills
 * those views from the RoomGuestVo and starts the watch-time and fan-tip timers. setData and
 * exitRoom move the fragment to another room or out of one, and onViewDestroyed tears everything
 * down.
 */
package com.valrotor.live.ui.fragment;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.LiveKitHelp;
import com.valrotor.biz_basemodule.im.UqIMManager;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.MapBuildUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.beans.FollowEventObject;
import com.valrotor.common_define.beans.NewTaskOpenBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomUserInfoBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.beans.im.RoomRankListMessage;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.common_define.event.GiftCardEvent;
import com.valrotor.common_define.event.IMLoginSuccess;
import com.valrotor.common_define.event.MuteEvent;
import com.valrotor.common_define.event.RechargeDialogEvent;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.InformationActivity;
import com.valrotor.live.activity.RankTopActivity;
import com.valrotor.live.api.FileManger;
import com.valrotor.live.api.HttpRequestManager;
import com.valrotor.live.api.RequestCallBack;
import com.valrotor.live.bean.event.GiftWeekRankEvent;
import com.valrotor.live.bean.event.LookTimeRefreshEvent;
import com.valrotor.live.bean.event.NewTaskEvent;
import com.valrotor.live.bean.event.ShowFollowTipEvent;
import com.valrotor.live.bean.event.WeekRankEvent;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcView;
import com.valrotor.live.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.live.effects.utils.LogUtils;
import com.valrotor.live.gift.manager.GiftAnimManager;
import com.valrotor.live.gift.manager.GiftCardManager;
import com.valrotor.live.live.OnlineUserListPopupWindow;
import com.valrotor.live.live.UserInfoDialog;
import com.valrotor.live.liveroom.RoomViewModel;
import com.valrotor.live.liveroom.base.ControllerFragment;
import com.valrotor.live.recharge.fragment.RechargeDialogFragment;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.voice.VoiceHelper;
import com.valrotor.live.voice.view.VoiceDictationView;
import com.valrotor.live.voice.view.VoiceTipsView;
import com.valrotor.live.widget.GiftDrawLayoutView;
import com.valrotor.live.widget.LiveOverView;
import com.valrotor.live.widget.LiveRoomBottomBar;
import com.valrotor.live.widget.LiveRoomTopBar;
import com.valrotor.live.widget.RedPointImageView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.VideoContentView;
import com.valrotor.live.widget.anim.BSRGiftLayout;
import com.valrotor.live.widget.dialog.AttentionDialog;
import com.valrotor.live.widget.dialog.FansDialog;
import com.valrotor.live.widget.dialog.SoulCustomDialog;
import com.valrotor.live.widget.dialog.SuperAdminDialog;
import com.valrotor.live.widget.dialog.WebViewDialog;
import com.valrotor.live.widget.pop.FansTopTipPop;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Overrides the ControllerFragment hooks getLayoutResource, onViewCreated(Bundle) and
 * onViewDestroyed. Most state is held in public fields that other methods in this class read
 * directly.
 */
public class RoomFragment extends ControllerFragment {

    /**
     * Obtained with the activity as scope, so any other component of the same activity asking for
     * RoomViewModel gets this same instance with its room id, anchor, join-group and look-time
     * values.
     */
    private RoomViewModel mRoomViewModel;

    /**
     * 粉丝等级用户信息
     */
    private UserInfoBase mFansLevelUser;
    /**
     * Cached the same way as mFansLevelUser, for the ranking list shown in the same web dialog.
     */
    private RoomRankListMessage mRankListMessage;

    /**
     * 传递的房间数据
     */
    public RoomItem mData;
    /**
     * 主播id
     */
    public int mZhuboUserId;
    /**
     * 主播姓名
     */
    public String mZhuboName;
    /**
     * 头像地址
     */
    public String zhuboHead;
    /**
     * 房间id
     */
    public String roomId;
    /**
     * 房间号
     */
    public String roomNum;
    /**
     * 跟踪登录用户信息
     */
    public UserInfoBean mUserInfoBean;
    /**
     * Measured once in onViewCreated from the default display, in pixels, and not updated
     * afterwards.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Reused across calls; initUserInfoDialog may swap it for the instance already held by the
     * child fragment manager under the tag "UserInfoDialog".
     */
    public UserInfoDialog mUserDialog;
    /**
     * Null until initData runs. Many methods guard against null here, and onViewDestroyed uses it
     * to decide whether to call exitRoom on the server.
     */
    public RoomGuestVo mHostRoomVo;
    public RoomUserInfoBean mHostUserInfo;
    /**
     * Built with mHandler in onViewCreated; initHttp does nothing while this is still null.
     */
    public HttpRequestManager mHttpManager;

    public LiveRoomTopBar mTopHostView;
    public AttentionDialog mAttentionDialog;
    public GiftCardManager mGiftShowManger;//礼物显示管理
    public GiftAnimManager mGiftAnManager;//礼物动画显示管理，
    public LiveOverView mEndView;//结束界面
    private BSRGiftLayout mGiftLayout;//礼物置顶礼物图层
    public LiveRoomBottomBar mBottomView;//底部button图层
    private RelativeRootView mClearRootLayout;//隐藏聊天图层
    private ClearScreenHelper mClearScreenHelper;//隐藏聊天图层
    private ConversationFragment mConversationFragment;

    private ViewGroup mContentView;//聊天界面图层
    public RedPointImageView mSixinImg;

    /**
     * Only ever cleared here, in hideContenView.
     */
    public ArrayList<RoomGiftMessage> msgList = new ArrayList<RoomGiftMessage>();

    /**
     * Every child widget, dialog and popup in this fragment is registered with this one handler.
     * onViewDestroyed removes all its messages and callbacks, then sets it to null.
     */
    public MyHandler mHandler = new MyHandler(this);

    /**
     * 2 * 60 * 1000 = 120000 ms. This is how long initData waits before sending
     * MSG_ROOM_AUTO_ATTENTION_WHAT when the viewer does not yet follow the anchor.
     */
    private static final long SHOW_FOLLOW_ANCHOR_DIALOG_TIME = 2 * 60 * 1000;

    /**
     * Minutes counted by the executor in initLookTime. It is written on the executor thread, so it
     * reaches the view model through postValue rather than setValue.
     */
    private int mLookTime = 0;

    /**
     * Replaced on each initLookTime call after the old one is shut down. It is also shut down on
     * the fifth tick and in onViewDestroyed.
     */
    private ScheduledExecutorService mExecutorService;

    public VideoContentView mVideoContenView;
    public OnlineUserListPopupWindow mListPop;


    public RelativeLayout mSuperTipsView;

    public GiftDrawLayoutView mGiftDrawLayout;
    /**
     * Mirrors whether the viewer follows the current anchor; initData, the FollowEventObject
     * handler and handlerFollowResult keep it in step with the views.
     */
    public boolean followed;
    /**
     * Stores the room under the key "ROOMDATA", which onViewCreated reads back; RoomItem must
     * therefore be Serializable.
     */
    public static RoomFragment newInstance(RoomItem data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ROOMDATA", data);
        RoomFragment roomFragment = new RoomFragment();
        roomFragment.setArguments(bundle);
        return roomFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guest_room;
    }

    private GuestRtcView mGuestRtcView;
    private RtcConnectingView mConnectingView;

    @Override
    protected void onViewCreated(Bundle bundle) {
        mRoomViewModel =  ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        // Ignores updates until initData has set mHostRoomVo. Each update copies the join state
        // into the room's user info and restarts the watch timer, because initLookTime only starts
        // counting when getIsJoinGroup() is 1.
        mRoomViewModel.getIsJoinGroup().observe(this, isJoin -> {
            if (mHostRoomVo != null && mHostRoomVo.getUserInfo() != null && isJoin != null) {
                mHostRoomVo.getUserInfo().setIsJoinGroup(isJoin);
                initLookTime();
            }
        });

        // Without arguments or a RoomItem, roomId stays null and mZhuboUserId stays 0 until
        // setData supplies a room.
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            mData = (RoomItem) bundle1.getSerializable("ROOMDATA");
            if (mData != null) {
                roomId = mData.roomData.roomId;
                mRoomViewModel.getRoomId().setValue(roomId);
                mZhuboUserId = mData.anchorData.userId;
                mZhuboName = mData.anchorData.nickname;
                zhuboHead = mData.anchorData.avatar;
                roomNum = mData.roomData.roomNum;
                mRoomViewModel.getAnchorId().setValue(mZhuboUserId);
                // A null or empty nickname is published as "", so observers never receive null
                // from getAnchorName.
                mRoomViewModel.getAnchorName().setValue( TextUtils.isEmpty(mZhuboName) ? "" : mZhuboName);
            }
        }
        // A snapshot taken once; it is not refreshed if the login state changes later.
        mUserInfoBean = UqAccountManager.getInstance().getUserInfo();
        mHttpManager = new HttpRequestManager(getActivity(), mHandler);
        // 礼物列表尚未请求过时才拉取
        if(!SettingManager.getInstance().hasGiftListRequest(1)){
            mHttpManager.getRoomGift(1);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mClearRootLayout = (RelativeRootView) rootView.findViewById(R.id.sample_clear_root_layout);
        // The helper is bound to mContentView here and unbound from the same view in
        // onViewDestroyed; that pairing must be kept.
        mClearScreenHelper = new ClearScreenHelper(getActivity(), mClearRootLayout);
        mContentView = (ViewGroup) rootView.findViewById(R.id.content_id);
        mSuperTipsView = (RelativeLayout) rootView.findViewById(R.id.super_tips_rl_id);
        mClearScreenHelper.bind(mContentView);
        mVideoContenView = (VideoContentView) rootView.findViewById(R.id.video_content_rl_id);
        mVideoContenView.registerHandler(mHandler);
        mVideoContenView.setHostInfo(mData);
        mVideoContenView.setLifecycle(getLifecycle());
        // The attention dialog and the top bar are children of mVideoContenView, so they are
        // looked up inside that view rather than inside rootView.
        mAttentionDialog = (AttentionDialog) mVideoContenView.findViewById(R.id.attention_dialog_id);
        mTopHostView = (LiveRoomTopBar) mVideoContenView.findViewById(R.id.host_head_id);
        mTopHostView.registerHandler(mHandler);
        mAttentionDialog.registerHandler(mHandler);
        mGiftShowManger = new GiftCardManager(getActivity(), mVideoContenView);
        mGiftShowManger.registerHandler(mHandler);
        // The card layout is attached as a lifecycle observer only when the manager actually
        // provides one.
        if (mGiftShowManger.getGiftCardLayout() != null) {
            getLifecycle().addObserver(mGiftShowManger.getGiftCardLayout());
        }
        mSuperAdminDialog = (SuperAdminDialog) mVideoContenView.findViewById(R.id.super_admin_dialog);
        mGiftDrawLayout = (GiftDrawLayoutView) rootView.findViewById(R.id.giftdraw_layout_id);
        mGiftDrawLayout.registerHandle(mHandler);
        mGiftLayout = (BSRGiftLayout) rootView.findViewById(R.id.gift_layout);
        mGiftAnManager = new GiftAnimManager(mGiftLayout, getActivity());
        mEndView = (LiveOverView) rootView.findViewById(R.id.room_end_view);
        mBottomView = (LiveRoomBottomBar) rootView.findViewById(R.id.video_bottom_id);

        mGuestRtcView = (GuestRtcView) rootView.findViewById(R.id.guest_rtc_view);
        mGuestRtcView.setRoomData(mData);

        mConnectingView = (RtcConnectingView) rootView.findViewById(R.id.rtc_connecting_view);
        // Links the connecting-state view to the guest RTC view, which got the same RoomItem just
        // before.
        mGuestRtcView.updateRelatedConnectingView(mConnectingView);

        mEndView.registerHandler(mHandler);
        // From here on, this library's EventBus delivers events to the onEventMainThread methods
        // below; onViewDestroyed unregisters. The voice code posts MuteEvent on the separate
        // org.greenrobot EventBus, which this registration does not cover.
        io.rong.eventbus.EventBus.getDefault().register(this);

        initHttp();
        // Downloads stay paused while the room is open; onViewDestroyed resumes them.
        FileManger.getInstance().pauseAllDownload();
        initVoiceComment();
    }

    /**
     * Resets the count to 0, publishes it, and stops any running timer. A new timer starts only
     * when the user is logged in, room info is loaded, getIsJoinGroup() is 1, isViewTask is not 1
     * and getTaskType() is 0. Otherwise the count simply stays 0.
     */
    private void initLookTime() {
        this.mLookTime = 0;
        if (mRoomViewModel != null) {
            mRoomViewModel.getLookTime().postValue(mLookTime);
        }
        // shutdown stops future ticks, so after a restart no two timers ever increment the same
        // counter.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        //判断是否开启倒计时
        if (UserManager.getInstance().isLogin() && mHostRoomVo != null && mHostRoomVo.getUserInfo() != null &&
                mHostRoomVo.getUserInfo().getIsJoinGroup() == 1 && mHostRoomVo.getUserInfo().isViewTask != 1 && mHostRoomVo.getUserInfo().getTaskType() == 0) {
            // A single thread with a one-minute initial delay and a one-minute period. Starting at
            // t, the ticks at t+1 to t+5 minutes publish 1 to 5. On the fifth tick the timer shuts
            // itself down and calls requestLookLiveTime once.
            mExecutorService = new ScheduledThreadPoolExecutor(1, new DefaultThreadFactory());
            mExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mLookTime++;
                    if (mRoomViewModel != null) {
                        mRoomViewModel.getLookTime().postValue(mLookTime);
                        if (mLookTime == 5) {
                            mExecutorService.shutdown();
                            mRoomViewModel.requestLookLiveTime();
                        }
                    }
                }
            }, 1, 1, TimeUnit.MINUTES);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBottomView != null) {
            mBottomView.tryResumeInputWindow();
        }
    }

    /**
     * A visible popup is dismissed first. A new popup is then built on every call, so it always
     * carries the current roomId and mHandler.
     */
    public void showOnlineUserListPopupWindow() {
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
        }
        mListPop = new OnlineUserListPopupWindow(getActivity());
        mListPop.registerHandler(mHandler);
        mListPop.setRoomId(roomId);
        mListPop.show();
    }

    private FansTopTipPop mFansTopTipPop;
    /**
     * Returns early when the top bar is not on screen or the activity's fragment manager is
     * missing or destroyed. The popup is created once and reused; it is anchored under the fans
     * view and dismissed through mHandler after 5 * 1000 = 5000 ms. Its dismiss listener sets the
     * window alpha back to 1.
     */
    public void showFansTopTipPop() {
        if(mTopHostView == null || !mTopHostView.isShown()){
            return;
        }
        if(getActivity() == null || getActivity().getSupportFragmentManager() == null || getActivity().getSupportFragmentManager().isDestroyed()){
            return;
        }
        if (mFansTopTipPop == null){
            mFansTopTipPop = new FansTopTipPop(getContext());
        }
        mFansTopTipPop.showAsDropDown(mTopHostView.getFansView(),0,0);
        mFansTopTipPop.setOnDismissListener(()->{
           WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
           lp.alpha = 1f;
           getActivity().getWindow().setAttributes(lp);
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFansTopTipPop != null){
                    mFansTopTipPop.dismiss();
                }
            }
        },5 * 1000);
    }

    private VoiceHelper voiceHelper;
    private VoiceDictationView voiceCommontView;
    private VoiceTipsView voiceTipsView;

    /**
     * Passes the half-screen mode and width straight to the video view, when that view exists.
     */
    public void setHalfScreenMode(boolean isHalf, int width){
        if (mVideoContenView != null){
            mVideoContenView.setHalfScreenMode(isHalf, width);
        }
    }

    /**
     * Called from onViewCreated after rootView is available; VoiceHelper is obtained through its
     * singleton and initialised with this context.
     */
    private void initVoiceComment() {
        voiceCommontView = (VoiceDictationView) rootView.findViewById(R.id.voice_comment_view);
        voiceTipsView = (VoiceTipsView) rootView.findViewById(R.id.voice_tips_view);
        voiceCommontView.setVoiceTipsView(voiceTipsView);
        voiceHelper = VoiceHelper.getInstance().initSpeech(getContext());
        voiceCommontView.setDictationViewListener(new VoiceDictationView.DictationViewListener() {
            @Override
            public void currentMode(boolean isVoiceMode, boolean isClick) {
                LogUtils.d(isVoiceMode ? "语音模式" : "文字模式");
                if (isClick) {
                    reportVoice("voice_speak", MapBuildUtils.getInstance().append("type", isVoiceMode ? "a" : "b").build());
                    if (!isVoiceMode)
                        clickKeyboard();
                }
            }

            @Override
            public void clickKeyboard() {
                if (mBottomView != null) {
                    mBottomView.showChatInput();
                }
            }

            @Override
            public boolean beginListenerVoice() {//  通过权限判断 点击开始
                //判断是否有权限
                if (checkAudio()) {// 麦克风权限
                    if (UserManager.getInstance().isLogin()) {
                        reportVoice("voice_speak.speak", MapBuildUtils.getInstance().append("type", "1").append("describe", "").build());
                        EventBus.getDefault().post(new MuteEvent(true));//通知关闭音乐
                        voiceHelper.startListener(helperListener);
                        return true;
                    } else if (getContext() != null) {
                        reportVoice("voice_speak.speak", MapBuildUtils.getInstance().append("type", "2").append("describe", "b").build());
                        LoginUiKit.toLogin(getContext());//请登陆
                        return false;
                    }
                } else {
                    reportVoice("voice_speak.speak", MapBuildUtils.getInstance().append("type", "2").append("describe", "a").build());
                    voiceTipsView.setStatus(0);
                }
                return false;
            }

            @Override
            public void cancelVoice() {//取消语音
                voiceHelper.cancelListener();
                EventBus.getDefault().post(new MuteEvent(false));//通知打开音乐
            }

            @Override
            public void sendVoice() {//发送语音
                voiceHelper.endListener();
                EventBus.getDefault().post(new MuteEvent(false));//通知打开音乐
                reportVoice("voice_speak.result", MapBuildUtils.getInstance().append("type", "1").build());
            }

            // Only reports the event with describe "c"; nothing else happens.
            @Override
            public void tooOften() {//频繁
                reportVoice("voice_speak.speak", MapBuildUtils.getInstance().append("type", "2").append("describe", "c").build());
            }
        });
        voiceCommontView.setDefVoiceMode();// 默认语音模式
    }

    /**
     * Runs the callbacks for one listening session started in beginListenerVoice.
     */
    VoiceHelper.VoiceHelperListener helperListener = new VoiceHelper.VoiceHelperListener() {
        @Override
        public void voiceEnd(String content) {
            LogUtils.d("voiceEnd：" + content);
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(HandlerWhats.MSG_PUBLIC_MESSAGE);
                msg.obj = content;
                msg.arg1 = 1;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void voiceError(int errorCode) {
            HashMap<String, String> map = MapBuildUtils.getInstance()
                    .append("type", "2")
                    .append("describe", "" + errorCode).build();
            reportVoice("voice_speak.result", map);
            if (errorCode == 10118) {//未说话
                ToastUtils.showCenterToast((getContext()), "未识别到说话内容", 0);
            }
            if (voiceTipsView != null) {
                voiceTipsView.setStatus(0);
            }
            EventBus.getDefault().post(new MuteEvent(false));//通知打开音乐
        }

        @Override
        public void onVolumeChanged(int value) {
            voiceTipsView.onVolumeChanged(value);
        }
    };

    /**
     * Returns the permission state as it is right now. When it is missing, a toast is shown and a
     * request is made with code 1993, yet this call still returns false, so the user has to press
     * again once permission is granted. A null context also yields false.
     */
    private boolean checkAudio() {
        if (getContext() == null) {
            return false;
        }
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            if (getActivity() != null) {
                ToastUtils.showCenterToast((ApplicationUtils.getApplication()), "请打开麦克风权限", 0);
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},//第二个参数是一个字符串数组，我们把需要申请的权限写在里面
                        1993);//requestccode，作为每个权限申请的单独标识
            }
        }
        return hasPermission;
    }

    /**
     * Adds the key "authorid" with the current roomId to the given extras and reports the event at
     * once under the page "/page/live". initData passes null as the extras.
     */
    private void reportVoice(String event, HashMap<String, String> extra) {
        ReportUtils.reportEventImmediate("/page/live", event, MapBuildUtils.getInstance().setMap(extra).append("authorid", "" + roomId).build());
    }

    /**
     * Runs two independent checks, and both apply when the open user dialog shows the anchor. For
     * the user shown in the dialog, the dialog is refreshed and, on a follow, the pending
     * auto-attention message is cancelled. For the anchor, the top bar, the video view and the
     * followed flag are updated.
     */
    public void onEventMainThread(FollowEventObject event) {
        if (event == null) {
            return;
        }
        String userId = String.valueOf(event.getUserId());
        if (!TextUtils.isEmpty(userId) && mUserDialog != null && userId.equals(mUserDialog.getUserId())) {
            initUserInfoDialog();
            if (event.isFollowed()) {
                mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);//移除关注主播
                mUserDialog.updateFollow(true);
            } else {
                mUserDialog.updateFollow(false);
            }
        }
        if (!TextUtils.isEmpty(userId) && userId.equals("" + mZhuboUserId)) {//关注
            if (mTopHostView != null) {
                mTopHostView.upGuanzhuView(event.isFollowed());
            }
            if (mVideoContenView != null) {
                mVideoContenView.setFollowed(event.isFollowed());
            }
            followed = event.isFollowed();
        }
    }

    /**
     * Once the IM login completes, the fragment joins the chat room again and repeats every
     * initHttp request for the current roomId.
     */
    public void onEventMainThread(IMLoginSuccess event) {
        UqIMManager.getInstance().joinChatRoom(roomId, null);
        initHttp();
    }

    private SoulCustomDialog mGiftWeekRankTipDialog;
    /**
     * The dialog is built once: full width, 410 high, centred, and the week_start_close button
     * dismisses it. Each later event just shows the same instance again.
     */
    public void onEventMainThread(GiftWeekRankEvent event) {
        if(mGiftWeekRankTipDialog == null){
            mGiftWeekRankTipDialog = (SoulCustomDialog) SoulCustomDialog
                    .newInstance()
                    .setLayoutId(R.layout.dialog_week_star_bg)
                    .setConvertListener(((holder, dialog) -> {
                        holder.setOnClickListener(R.id.week_start_close,view -> {
                            dialog.dismiss();
                        });
                    }))
                    .setGravity(SoulCustomDialog.CENTER)
                    .setSize(SoulCustomDialog.MATCH_PARENT,410);
        }
        mGiftWeekRankTipDialog.show(getChildFragmentManager(),"GiftWeekRankTipDialog");
    }

    /**
     * Closes the top bar's web dialog before opening RankTopActivity with the argument 2.
     */
    public void onEventMainThread(WeekRankEvent event) {
        mTopHostView.hideWebViewDialog();
        RankTopActivity.startActivity(getContext(), 2);
    }

    /**
     * NewTaskEvent with the name "N10004" posts this event, and this fragment handles it here to
     * show the follow tip.
     */
    public void onEventMainThread(ShowFollowTipEvent event) {
        mTopHostView.showFollowTip();
    }

    /**
     * Setting the task type to 0 satisfies one of the start conditions in initLookTime before the
     * timer is restarted.
     */
    public void onEventMainThread(LookTimeRefreshEvent event) {
        if (mHostRoomVo != null && mHostRoomVo.getUserInfo() != null) {
            mHostRoomVo.getUserInfo().setTaskType(0);
        }
        initLookTime();
    }

    private FansDialog mFansDialog;
    /**
     * Sends logged-out users to login. Otherwise the dialog is created once and each call toggles
     * it: it is dismissed when already added under the tag "fansdialog", and shown when not. The
     * task listener is set again on every call.
     */
    public void showFansDialog() {
        if (!UserManager.getInstance().isLogin()) {
            LoginUiKit.toLogin(getContext());
            return;
        }
        if (mFansDialog == null) {
            mFansDialog = (FansDialog) new FansDialog().setSize(FansDialog.MATCH_PARENT, 340).setDimAmout(0.0f).setGravity(FansDialog.BOTTOM);
        }
        mFansDialog.setCurrentRoomType(100001);
        if (mFansDialog.isAdded() && getChildFragmentManager().findFragmentByTag("fansdialog") != null) {
            mFansDialog.dismiss();
        } else {
            mFansDialog.show(getChildFragmentManager(), "fansdialog");
        }
        mFansDialog.setOnTaskClickListener((String taskType) -> {
            if(mFansDialog !=null){
                mFansDialog.dismiss();
            }
            // "Q10001" and "Q10002" open the gift view, "Q10003" opens the chat input 200 ms later
            // through mHandler, and "Q10004" or any other value does nothing.
            switch (taskType) {
                case "Q10001":
                case "Q10002":
                    if (!UserManager.getInstance().isLogin()) {
                        LoginUiKit.toLogin(getActivity());
                        return;
                    }
                    mVideoContenView.showGiftPop();//开启赠送礼物View
                    if (mFansDialog != null) {
                        mFansDialog.dismiss();
                    }
                    break;
                case "Q10003"://打开评论输入
                    if (!UserManager.getInstance().isLogin()) {
                        LoginUiKit.toLogin(getActivity());
                        return;
                    }
                    mHandler.postDelayed(() -> mBottomView.showChatInput(), 200);
                    if (mFansDialog != null) {
                        mFansDialog.dismiss();
                    }
                    break;
                case "Q10004":
                    break;
            }
        });
    }


    private WebViewDialog mNewTaskWebDialog;
    /**
     * Any open new-task dialog is dismissed first. Every named task except "N10005" requires
     * login. A known name then leads to its action, while "N10001" and unknown names do nothing
     * further.
     */
    public void onEventMainThread(NewTaskEvent event) {
        if (mNewTaskWebDialog != null) {
            mNewTaskWebDialog.dismiss();
        }

        switch (event.taskName) {
            case "N10001":
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                break;
            case "N10002"://展示用户信息页
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                InformationActivity.startActivity(getActivity());
                break;
            case "N10003"://展示键盘
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBottomView.showChatInput();
                    }
                }, 200);
                break;
            case "N10004"://关注提示
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                // With getIsFollow() equal to 1 the anchor is already followed, so a toast
                // replaces the tip.
                if (mHostRoomVo != null && mHostRoomVo.getIsFollow() == 1) {
                    ToastView.showBottomToast(getContext(), "当前主播已关注\n快去关注其他主播吧~", 0);
                    return;
                }
                // The flag is set right after the first tip, so this event shows the follow tip at
                // most once per SharedPreferences store.
                if (SPUtils.getSharedBooleanData(YYConstants.SP_FIRST_SHOW_FOLLOW_TIP)) {//只引导一次
                    return;
                }
                io.rong.eventbus.EventBus.getDefault().post(new ShowFollowTipEvent());
                SPUtils.setSharedBooleanData(YYConstants.SP_FIRST_SHOW_FOLLOW_TIP, true);
                break;
            case "N10006"://充值
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                showChargeDialog(0);
                break;
            case "N10008":
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                mVideoContenView.showGiftPop();//展示礼物购买界面
                break;
            case "N10007":
                if(!UserManager.getInstance().isLogin()){
                    LoginUiKit.toLogin(getActivity());
                    return;
                }
                showChargeDialog(1);
                break;
            case "N10005":
                break;
        }
    }


    public void onEventMainThread(RechargeDialogEvent event) {
        showChargeDialog(0);
    }

    /**
     * Queues the gift message into the card manager, if it has been built.
     */
    public void onEventMainThread(GiftCardEvent event) {
        if (mGiftShowManger != null) {
            mGiftShowManger.addMessage(event.getRoomGiftMessage());
        }
    }

    /**
     * Sends logged-out users to login, with no action when the context is null. Each call adds a
     * new RechargeDialogFragment. commitAllowingStateLoss does not throw when the activity state
     * has already been saved.
     */
    private void showChargeDialog(int fromType) {
        if (!UserManager.getInstance().isLogin()) {
            if (getContext() != null)
                LoginUiKit.toLogin(getContext());
            return;
        }
        RechargeDialogFragment dialogFragment = RechargeDialogFragment.newInstance(roomId, fromType);
        getChildFragmentManager().beginTransaction().add(dialogFragment, "RechargeDialogFragment").commitAllowingStateLoss();
    }

    /**
     * Returns when detached. The dialog is created once, and later calls replace its arguments
     * with a new URL and title bundle. After it is shown, a logged-in user's SharedPreferences
     * flag SP_USER_HAS_NEW_TASK + userId is set and the red point is cleared; onResume reads that
     * same flag.
     */
    public void showNewTask() {
        if(isDetached()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.NEW_TASK));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.NEW_TASK));
        if (mNewTaskWebDialog == null) {
            mNewTaskWebDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(WebViewDialog.MATCH_PARENT, 430).setDimAmout(0.0f).setGravity(WebViewDialog.BOTTOM);
        } else {
            mNewTaskWebDialog.setArguments(bundle);
        }
        // 弹窗停止时的回调
        mNewTaskWebDialog.setStopListener(new NewTaskDialogDismissListener(this));
        mNewTaskWebDialog.show(getChildFragmentManager(), "NewTaskWebDialog");
        if (UserManager.getInstance().isLogin()) {
            SPUtils.setSharedBooleanData(YYConstants.SP_USER_HAS_NEW_TASK + UserManager.getInstance().getUserId(), true);
            mBottomView.setHasNewTaskOrNo(false);
        }
    }

    public void showDrawGift() {
        mGiftDrawLayout.show();
    }

    /**
     * Reports whether the gift draw layout was visible and, if it was, hides it. The other isShow*
     * methods below use the same test-and-close pattern.
     */
    public boolean isShowDrawGift() {
        if (mGiftDrawLayout == null) {
            return false;
        }
        boolean res = false;
        if (mGiftDrawLayout.getVisibility() == View.VISIBLE) {
            res = true;
        }
        if (res) {
            mGiftDrawLayout.setVisibility(View.GONE);
        }
        return res;
    }

    /**
     * Uses the fragment's isVisible and dismisses it with state loss allowed, so the dismiss also
     * works after the state has been saved.
     */
    public boolean isShowInfoDialog() {
        if (mUserDialog == null) {
            return false;
        }
        boolean res = mUserDialog.isVisible();
        if (res) {
            mUserDialog.dismissAllowingStateLoss();
        }
        return res;
    }

    public boolean isShowAttentionDialog() {
        if (mAttentionDialog == null) {
            return false;
        }
        boolean res = false;
        if (mAttentionDialog.getVisibility() == View.VISIBLE) {
            res = true;
        }
        if (res) {
            mAttentionDialog.setVisibility(View.GONE);
        }
        return res;
    }

    /**
     * Also clears the field, so showOnlineUserListPopupWindow builds a new popup next time.
     */
    public boolean isShowListPopWindow() {
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
            mListPop = null;
            return true;
        }
        return false;
    }

    /**
     * initUserInfoDialog guarantees mUserDialog is non-null before the result is applied.
     */
    public void onShutUpResult(boolean shutUp) {
        initUserInfoDialog();
        mUserDialog.updateShutUpResult(shutUp);
    }

    public boolean isShowSuperDialog() {
        if (mSuperAdminDialog == null) {
            return false;
        }
        boolean res = false;
        if (mSuperAdminDialog.getVisibility() == View.VISIBLE) {
            res = true;
        }
        if (res) {
            mSuperAdminDialog.setVisibility(View.GONE);
        }
        return res;
    }

    public void showContenView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the chat layer and the end view, empties msgList, and closes the attention, gift draw,
     * super admin and user info overlays through their isShow* methods. The online list popup is
     * not closed here.
     */
    public void hideContenView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (mEndView != null && mEndView.getVisibility() == View.VISIBLE) {
            mEndView.setVisibility(View.GONE);
        }
        msgList.clear();
        isShowAttentionDialog();
        isShowDrawGift();
        isShowSuperDialog();
        isShowInfoDialog();
    }

    /**
     * Switches the fragment to another room without recreating it. Ids and anchor data are
     * recomputed, the view model's anchor id and name are updated, the online user list is reset
     * with null and 0, and every initHttp request is sent again for the new roomId.
     */
    public void setData(RoomItem data) {
        mData = data;
        if (mData != null) {
            roomId = mData.roomData.roomId;
            mZhuboUserId = mData.anchorData.userId;
            mZhuboName = mData.anchorData.nickname;
            zhuboHead = mData.anchorData.avatar;
            roomNum = mData.roomData.roomNum;
            if(mRoomViewModel != null){
                mRoomViewModel.getAnchorId().setValue(mZhuboUserId);
                mRoomViewModel.getAnchorName().setValue( TextUtils.isEmpty(mZhuboName) ? "" : mZhuboName);
            }
        }
        mVideoContenView.setHostInfo(mData);
        if (mGuestRtcView != null) {
            mGuestRtcView.setRoomData(mData);
        }
        if (mTopHostView != null) {
            Log.w("RoomLog", "重置在线列表");
            mTopHostView.updateUserList(null, 0);
        }
        if (mVideoContenView != null) {
            mVideoContenView.ShowH5RoomPkFinish();
        }
        initHttp();
    }

    /**
     * Sends five requests for the current roomId: join, PK check, open-task check, and the banner
     * positions "5" and "7". A failure on position "5" clears the banner, and a failure on "7"
     * passes null to setFanFestival.
     */
    private void initHttp() {
        if (mHttpManager != null) {
            mHttpManager.jointRoom(roomId);//加入房间
            mHttpManager.checkPk(roomId);
            mHttpManager.checkUserOpenTask(roomId);
            mHttpManager.requestAdsBanner("5", new RequestCallBack<List<BannerItem>>() {
                @Override
                public void success(List<BannerItem> bannerItems) {
                    List<BannerItem> items;
                    if (bannerItems.size() > 3) {
                        items = bannerItems.subList(0, 2);
                    } else {
                        items = bannerItems;
                    }

                    mVideoContenView.setBannerData(items);
                }

                @Override
                public void error() {
                    mVideoContenView.setNullBanner();
                }
            });
            mHttpManager.requestAdsBanner("7", new RequestCallBack<List<BannerItem>>() {
                @Override
                public void success(List<BannerItem> bannerItems) {
                    if (mVideoContenView != null) {
                        mVideoContenView.setFanFestival(bannerItems);
                    }
                }

                @Override
                public void error() {
                    if (mVideoContenView != null) {
                        mVideoContenView.setFanFestival(null);
                    }
                }
            });

        }
    }

    /**
     * A null or empty list clears the banner and returns before any trimming.
     */
    public void setBannerMessage(List<BannerItem> bannerItems) {
        if (bannerItems == null || bannerItems.size() == 0) {
            mVideoContenView.setNullBanner();
            return;
        }
        List<BannerItem> items;
        if (bannerItems.size() > 3) {
            items = bannerItems.subList(0, 2);
        } else {
            items = bannerItems;
        }
        mVideoContenView.setBannerData(items);
    }

    /**
     * Fills the views once the room info is known. mHostRoomVo is stored before initFansTopPop and
     * initLookTime because both read it. mHandler is added as an IM message handler, and
     * onViewDestroyed removes it. enterRoomTimeForExitWithFollow records the entry time in ms.
     */
    public void initData(@NonNull RoomGuestVo roomVo) {
        // The voice "show" event is reported only while the comment view is in voice mode, and it
        // carries no extras.
        if(voiceCommontView != null && voiceCommontView.isVoiceMode()){
            reportVoice("voice_speak.show",null);
        }
        mHostRoomVo = roomVo;
        // 初始化粉丝团提示气泡的定时消息
        initFansTopPop();
        // Starts or resets the watch timer, using the join and task state of the new room.
        this.initLookTime();
        UqIMManager.getInstance().addMessageHandler(mHandler);
        UqIMManager.getInstance().joinChatRoom(roomId, null);//加入聊天室
        LiveKitHelp.getTotalUnreadMsg();
        mTopHostView.setRoomInfo(mHostRoomVo);
        // Setting the join value notifies the observer from onViewCreated whenever it is active,
        // and that observer calls initLookTime once more.
        if (mHostRoomVo != null && mHostRoomVo.getUserInfo() != null && mRoomViewModel != null) {
            mRoomViewModel.getIsJoinGroup().setValue(mHostRoomVo.getUserInfo().getIsJoinGroup());
        }
        if (mVideoContenView != null) {
            mVideoContenView.setFollowed(mHostRoomVo.getIsFollow() == 1);
        }
        String zhuboId = "" + mZhuboUserId;
        String roomId1 = roomId;
        String numStr = roomNum;
        // The room number from the room info takes precedence over the one from the RoomItem.
        if(mHostRoomVo !=null&&mHostRoomVo.roomData !=null){
            numStr = mHostRoomVo.roomData.roomNum;
        }

        // The guest RTC view receives the anchor's live config, and it is hidden when isEnableMic
        // is 0.
        if (mGuestRtcView != null && mHostRoomVo != null) {

            mGuestRtcView.notifyLiveConfig(mHostRoomVo.getAnchorInfo());
            if (mHostRoomVo.getAnchorInfo() != null &&
                    mHostRoomVo.getAnchorInfo().isEnableMic ==0){
                mGuestRtcView.setVisibility(View.GONE);
            }

        }
        mTopHostView.setHostId(zhuboId, roomId1, numStr);
        mTopHostView.setHostName(mZhuboName);
        mAttentionDialog.setHostId("" + mZhuboUserId);
        mEndView.setRoomData(mHostRoomVo);
        mEndView.setHostData(mData);
        mAttentionDialog.setRoomInfo(mHostRoomVo);
        if (mHostRoomVo != null) {
            mTopHostView.updateUserList(mHostRoomVo.getUserList(), mHostRoomVo.getAudienceNum());
        }

        // The end view's count is the size of the user list received, not getAudienceNum.
        if(mHostRoomVo != null && mHostRoomVo.getUserList() != null){
            mEndView.setRoomNumber(mHostRoomVo.getUserList().size());
        }

        if (mHostRoomVo != null) {
            mBottomView.setSuperViewVisible(mHostRoomVo.isPatroller());
        }

        mBottomView.setRoomData(mZhuboUserId, roomId, mData);

        // Only 0 counts as not following and schedules the follow dialog 120000 ms later. Any
        // other value marks the anchor as followed and updates the end view.
        if (mHostRoomVo != null) {
            if (mHostRoomVo.getIsFollow() == 0) {
                Message message = mHandler.obtainMessage(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);//关注弹框
                mHandler.sendMessageDelayed(message, SHOW_FOLLOW_ANCHOR_DIALOG_TIME);//两分钟显示吸引关注弹框
                followed = false;
            }else {
                followed = true;
                mEndView.upAttentionView();
            }
        }

        enterRoomTimeForExitWithFollow = System.currentTimeMillis();
        if (mVideoContenView!=null) {
            mVideoContenView.showUgcWatermark(mHostRoomVo);
            mVideoContenView.setFollowed(followed);
        }
    }

    /**
     * Makes sure the join-group observer below is registered only once per fragment instance;
     * otherwise each initData call would add one more.
     */
    private boolean mFansTipObserverAdded;
    /**
     * Pending fan-tip messages are removed first, so repeated initData calls do not stack them.
     * Members (join value 1) get no tips. Everyone else gets MESSAGE_SHOW_FANS_POP_10 after 1000 *
     * 10 = 10000 ms and MESSAGE_SHOW_FANS_POP_5_60 after 1000 * 60 * 5 = 300000 ms. mHostRoomVo
     * must already be set.
     */
    private void initFansTopPop() {
        if (mHandler == null){
            return;
        }
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_POP_10);
        mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_POP_5_60);
        // 已在粉丝团则不显示提示
        if(mHostRoomVo.getUserInfo() != null && mHostRoomVo.getUserInfo().getIsJoinGroup() == 1){
            return;
        }
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_FANS_POP_10,1000 * 10);
        mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_FANS_POP_5_60,1000 * 60 * 5);

        if (mRoomViewModel != null && !mFansTipObserverAdded) {
            mFansTipObserverAdded = true;
            // Joining cancels both pending tips, and any other value schedules them again with the
            // same delays.
            mRoomViewModel.getIsJoinGroup().observe(this, isJoin -> {
                if(isJoin != null && isJoin == 1){
                    mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_POP_10);
                    mHandler.removeMessages(HandlerWhats.MESSAGE_SHOW_FANS_POP_5_60);
                }else{
                    mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_FANS_POP_10,1000 * 10);
                    mHandler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_FANS_POP_5_60,1000 * 60 * 5);
                }
            });
        }
    }

    /**
     * Epoch milliseconds taken in initData; exitRoom sets it to -1.
     */
    public long enterRoomTimeForExitWithFollow;
    /**
     * Cancels the pending follow dialog, tells the server and the IM layer that the viewer left,
     * resets the video and top views, clears gift animations and cards, and hides the super tips.
     */
    public void exitRoom() {
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);//移除关注主播
        mHttpManager.exitRoom(roomId);
        UqIMManager.getInstance().leaveChatRoom(null);
        if (mVideoContenView != null) {
            mVideoContenView.resetView();//重置界面
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.clear();
        }
        if (mTopHostView != null) {
            mTopHostView.resetView();
        }
        if (mGiftShowManger != null && mGiftShowManger.getGiftCardLayout() != null) {
            mGiftShowManger.getGiftCardLayout().clear();
        }
        if (mSuperTipsView != null) {
            mSuperTipsView.setVisibility(View.GONE);
        }
        enterRoomTimeForExitWithFollow = -1;
    }

    /**
     * The value is always cached, and pushed to the dialog at once only when the dialog already
     * exists.
     */
    public void refreshFansLevelH5Data(UserInfoBase fansLevelUser) {
        mFansLevelUser = fansLevelUser;
        if (mSoulCustomDialog == null) {
            return;
        }
        mSoulCustomDialog.setUserInfo(fansLevelUser);
    }

    public void refreshRankingListData(RoomRankListMessage rankListMessage) {
        mRankListMessage = rankListMessage;
        if (mSoulCustomDialog == null) {
            return;
        }
        mSoulCustomDialog.setRankintListData(rankListMessage);
    }

    /**
     * Despite the name, this is the fans-level WebViewDialog built in showFansLevelH5.
     */
    private WebViewDialog mSoulCustomDialog;       //查看详细弹框
    /**
     * The bundle carries the URL, title, anchor user id and room id, all taken from mData. A
     * reused dialog gets new arguments and refreshData. Cached user and ranking data are pushed
     * in, and the dialog is shown only when not already added, so repeated calls refresh it
     * without adding it twice.
     */
    public void showFansLevelH5() {
        Bundle bundle = new Bundle();
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.FANS_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.FANS_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, "" + mData.getAnchorData().getUserId());
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_ROOM_ID, "" + mData.getRoomData().getRoomId());
        if (mSoulCustomDialog == null) {
            mSoulCustomDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(WebViewDialog.MATCH_PARENT, 430).setDimAmout(0.0f).setGravity(WebViewDialog.BOTTOM);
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
        if (!mSoulCustomDialog.isAdded()) {
            mSoulCustomDialog.show(getChildFragmentManager(), "SoulCustomDialog");
        }
    }

    public void hideH5WebView() {
        if (mSoulCustomDialog != null) {
            mSoulCustomDialog.dismiss();
        }
    }


    /**
     * Releases voice, stops the watch timer and resumes the paused downloads.
     * removeCallbacksAndMessages(null) drops every pending message and runnable, including the fan
     * tips and the 5 s popup dismiss, before mHandler becomes null. The server exit call is made
     * only when initData had loaded a room.
     */
    @Override
    protected void onViewDestroyed() {
        if (voiceHelper != null) {
            voiceHelper.release();
        }
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        FileManger.getInstance().resumeDownload();
        UqIMManager.getInstance().removeMessageHandler(mHandler);//取消消息监听
        UqIMManager.getInstance().leaveChatRoom(null);
        mHandler.removeMessages(HandlerWhats.MESSAGE_ARRIVED);
        mHandler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);//移除关注主播
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mClearScreenHelper.unbind(mContentView);
        mHttpManager.clear();
        mTopHostView.clear();
        mVideoContenView.clear();
        mAttentionDialog.clear();
        // Clears a process-wide conversation-list listener on RongIM.
        RongIM.setConversationListBehaviorListener(null);
        io.rong.eventbus.EventBus.getDefault().unregister(this);
        if (mHostRoomVo != null) {
            mHttpManager.exitRoom(roomId);
        }
        if (mGiftAnManager != null)
            mGiftAnManager.release();
    }

    /**
     * The new-task entry's visibility and its room come from flag and roomId, and pointFlag
     * controls the red point.
     */
    public void setNewTaskInfo(@NonNull NewTaskOpenBean taskOpenBean) {
        if (mBottomView == null) {
            return;
        }
        mBottomView.setNewTaskVisible(taskOpenBean.flag, taskOpenBean.roomId);
        mBottomView.setHasNewTaskOrNo(taskOpenBean.pointFlag);
    }

    /**
     * The user id is set first, and the dialog is then toggled: dismissed when already added,
     * shown under the tag "UserInfoDialog" when not.
     */
    public void showUserDialog(String userId) {
        initUserInfoDialog();
        mUserDialog.setUserId(userId);
        if (mUserDialog.isAdded()) {
            mUserDialog.dismissAllowingStateLoss();
        } else {
            mUserDialog.show(getChildFragmentManager(), "UserInfoDialog");
        }
    }

    private SuperAdminDialog mSuperAdminDialog;

    /**
     * An instance already held by the child fragment manager under the tag "UserInfoDialog" takes
     * priority. A new one is built, and registered with mHandler, only when none exists. Host id
     * and room info are applied on every call, so callers always see the current anchor.
     */
    private void initUserInfoDialog() {
        if (getChildFragmentManager().findFragmentByTag("UserInfoDialog") != null) {
            mUserDialog = (UserInfoDialog) getChildFragmentManager().findFragmentByTag("UserInfoDialog");
        }
        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialog();
            mUserDialog.setSize(UserInfoDialog.MATCH_PARENT, UserInfoDialog.WRAP_CONTENT).setGravity(UserInfoDialog.BOTTOM);
            mUserDialog.registerHandler(mHandler);
        }
        mUserDialog.setHostId("" + mZhuboUserId);
        mUserDialog.setRoomInfo(mHostRoomVo);
    }

    /**
     * The info is applied only while the dialog is attached.
     */
    public void updateInfo(RoomUserInfoBean bean) {
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            mUserDialog.updateInfo(bean);
        }
    }

    public void upBlackStaus(boolean isBlacklisted) {
        initUserInfoDialog();
        mUserDialog.updateBlackStatus(isBlacklisted);
    }

    /**
     * The dialog is updated only if attached. The fan-tip popup is shown only when the join value
     * is known and is not 1; a null value does nothing.
     */
    public void upGuanzhuView(boolean isFollow) {
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            mUserDialog.updateFollow(isFollow);
        }
        if (mRoomViewModel != null && mRoomViewModel.getIsJoinGroup().getValue() != null) {
            if (mRoomViewModel.getIsJoinGroup().getValue() == 1) {
                return;
            }
            showFansTopTipPop();
        }
    }

    public void setJoinFansNum(int fansNum) {
        mTopHostView.setFansNum(fansNum);
    }

    /**
     * An empty id is ignored, and a non-numeric one is logged and ignored. For anchor 123, the id
     * "123" leads to followHost(roomId, 123, eventType); the id "456" leads to followHost("", 456,
     * eventType).
     */
    public void followUser(@NonNull FollowInfoMsg followInfoMsg) {
        if (TextUtils.isEmpty(followInfoMsg.userId)) {
            return;
        }
        String followAnchorUserId = followInfoMsg.userId;
        long userId ;
        try {
            userId = Long.valueOf(followAnchorUserId);
        } catch (Exception e) {
            Log.e("RoomLog","RoomFragment userId 异常:" + followAnchorUserId);
            return;
        }

        if (followAnchorUserId.equals("" + mZhuboUserId)) {
            // 关注当前主播时带上房间id
            mHttpManager.followHost(roomId, userId, followInfoMsg.eventType);//关注
        } else {
            // 关注其他用户
            mHttpManager.followHost("", userId, followInfoMsg.eventType);//关注
        }
    }

    /**
     * Only when followId is the anchor's id are the video view, top bar, followed flag, user info
     * isFollow, attention dialog and end view updated. For example, "123" with anchor 123 updates
     * all of them, while "456" skips to the last call. upGuanzhuView(true) runs in both cases and
     * may show the fan-tip popup.
     */
    public void handlerFollowResult(String followId) {
        if (TextUtils.equals("" + mZhuboUserId, followId)) {  //当前主播
            if (mVideoContenView != null) {
                mVideoContenView.setFollowed(true);
            }
            mTopHostView.upGuanzhuView(true);
            followed = true;
            if(mHostRoomVo != null&&mHostRoomVo.getUserInfo()!=null){
                mHostRoomVo.getUserInfo().setIsFollow(1);
            }
            if (mAttentionDialog != null) {
                mAttentionDialog.hide();
            }
            if (mEndView != null) {
                mEndView.upAttentionView();
            }
        }
        upGuanzhuView(true);
    }

    @Override
    public void onPause() {
        // onPause, onResume, onStop and onDestroy each forward the same lifecycle step to the
        // video view.
        super.onPause();
        if (mVideoContenView != null) {
            mVideoContenView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user always sees the new-task red point. A logged-in user sees it until
        // showNewTask has set the flag for that user id.
        if (!UserManager.getInstance().isLogin()) {
            mBottomView.setHasNewTaskOrNo(true);
        } else {
            Boolean hasNewTask = SPUtils.getSharedBooleanData(YYConstants.SP_USER_HAS_NEW_TASK + UserManager.getInstance().getUserId());
            mBottomView.setHasNewTaskOrNo(!hasNewTask);
        }
        if (mVideoContenView != null) {
            mVideoContenView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoContenView != null) {
            mVideoContenView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The video view is destroyed before the fragment's own onDestroy runs.
        if (mVideoContenView != null) {
            mVideoContenView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows or hides the guest RTC view directly, without looking at the anchor's mic setting that
     * initData checks.
     */
    public void updateGuestRtcViewVisibleStatus(boolean isShow) {
        if (mGuestRtcView != null) {
            mGuestRtcView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    public void hideLianMai(){
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
    }

    public void showLianMai(){
    }
}
