package com.valrotor.live.activity;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AcceleratorCardStatusData;
import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.bean.CloseRoomBean;
import com.minoto.biz.base.bean.JubaoContentBean;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.ShutUpParams;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.AcceleratorCardStatusMsg;
import com.minoto.biz.base.bean.im.AnchorTaskMsg;
import com.minoto.biz.base.bean.im.BannerListMessage;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.BigUserEquityNotifyMessage;
import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FrameBody;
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
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.bean.im.SuperRocketPacketMessage;
import com.minoto.biz.base.bean.im.UseCardMessage;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.LotteryMessage;
import com.minoto.biz.base.bean.im.allstate.NobleNotifyMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.bean.pk.msg.BattleStartBean;
import com.minoto.biz.base.bean.pk.msg.BattleStartMessage;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.MicLinkEvent;
import com.minoto.biz.base.event.OnLivingStartEvent;
import com.minoto.biz.base.event.PipGuideEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.accelerator.AcceleratorCardViewModel;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.presenter.HostBattlePresenter;
import com.valrotor.biz.business.real_time_connection.host.HostRtcPresenter;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.firstpay.PipReportUtils;
import com.valrotor.biz.functioncard.FunctionCardPlayManager;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.im.msg.PacketGivenMessage;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.manager.SettingManager;
import com.valrotor.biz.noble.AbilityNotifyDialog;
import com.valrotor.biz.noble.HostOpenNotifyDialog;
import com.valrotor.biz.usercard.OnlineUserListPopupWindow;
import com.valrotor.biz.usercard.UserInfoDialogV2;
import com.valrotor.biz.utils.NetWorkUtil;
import com.valrotor.biz.vote.VoteUtils;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.effects.utils.FileUtils;
import com.valrotor.live.task.HostTaskManager;
import com.valrotor.live.troubleshooter.QuTroubleShooter;
import com.valrotor.live.ui.fragment.RedPacketFragment;
import com.valrotor.live.util.ExitLivingReport;
import com.valrotor.live.util.HeartBeatUtils;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.dialog.DisconnectDialog;
import com.valrotor.live.widget.dialog.SoulCustomDialog;
import com.valrotor.live.widget.notice.MessageNoticeManager;
import com.valrotor.live.widget.pop.RoomAdminListPopWindow;
import com.valrotor.sp.SPDataHelper;
import com.valrotor.stream.UqStreamReport;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import org.wlf.filedownloader.base.Log;

/**
 * Host-side live room screen. It owns the streaming manager and routes room setup, IM messages,
 * timers, dialogs and close handling through one handler keyed by message code.
 */
public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, UqStreamingCallback,
        View.OnClickListener, SensorEventListener, CameraPreviewFrameView.Listener, HostLiveContract.View, IMessageNoticeView {

    private AcceleratorCardViewModel mAcceleratorViewModel;
    private RoomFansViewModel mRoomViewModel;
    private BatInfoReceiver mBatReceiver;
    private RoomBattleInfo mRoomBattleInfo;

    private RoomDataBean mRoomData;
    private UqStreamingManager mStreamingManager;
    private VideoHostContentView mVideoContenView;
    private LiveRoomTopBar mTopHostView;
    private LiveRoomHostBottomBar mBottomView;
    private RelativeLayout mSuperTipsView;
    private FrameLayout mWebViewLayout;

    private String roomId;

    private int mTimeCount;
    private HttpRequestManager mHttpManager;

    private int mRePushNumber;

    private HostLiveOverView mEndView;
    private RelativeLayout mClearRootLayout;

    private TextView mTimeTv;
    private UserInfoDialogV2 mUserDialog;
    private boolean isExit;
    private List<UserInfoBase> mAdminList;
    private RoomAdminListPopWindow mAdminPop;
    public int mMaxRePushNumber;
    List<RoomUserBean> mAdminListData;
    private GiftAnimManager mGiftAnManager;
    private GiftCardManager mGiftShowManger;
    int nDisconnectDlg;
    private DisconnectDialog mDisconnectDialog;

    private TextView mSuperTipsContentView;
    private int mCurrentFilterIndex;
    private float mBeautifyParams[];

    private int mCountDownIndex;//直播倒计时
    private boolean thisRoomFristJoin;
    private OnlineUserListPopupWindow mListPop;

    private boolean mDelayImMsg;//是否延迟处理im消息

    //重连推流次数
    int nConnectTimes;
    private int cfgVideoCodecW, cfgVideoCodecH;
    private String mPushUrl;

    private HostLiveContract.Presenter mPresenter;

    private AgoraEventHandler agoraEventHandler;
    private boolean mMicLinking;
    private boolean mInPk;

    private Handler mHandler;

    /**
     * Every message is handled on the activity's handler. The activity arrives as a parameter, and
     * nothing runs once it is null or finishing, so late messages after finish have no effect.
     */
    private static class MyHandler extends AbsOptHandler<QnHostLiveActivity> {

        @Override
        public void handleMessage(QnHostLiveActivity activity, Message msg) {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 261: {
                    // The room data is read before the null check further down, so msg.obj must be
                    // a non-null RoomDataBean for this message.
                    activity.mRoomData = (RoomDataBean) msg.obj;
                    activity.joinRoomExt(activity.mRoomData.getRoomId());

                    // Marked as in a live room before the IM and streaming setup below, because
                    // the cover audit branch of the IM dispatch depends on this flag.
                    LiveConfig.isInLiveRoom = true;
                    if (activity.mAcceleratorViewModel != null) {
                        activity.mAcceleratorViewModel.checkAcceleratorCardStatus();
                    }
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
                            // A null guest with status -1 is passed while the host opens the room.
                            int status = -1;
                            activity.mVideoContenView.getRewardPacket().notifyRoomGuestInfo(null, status, activity.mRoomData.getRoomId());
                        }
                        SPDataHelper.setEnablePK(activity.mRoomData.getIsEnablePk());
                        activity.mPushUrl = activity.mRoomData.getPublishUrl();
                        HostBattlePresenter.getInstance().updateHostRoomConfig(activity.cfgVideoCodecW, activity.cfgVideoCodecH,
                                activity.mPushUrl, activity.mRoomData.getRoomId(), activity.mRoomData.liveId);
                        // The event handler is registered only when the streaming manager is not
                        // in turbo mode.
                        if (!UqStreamingManager.isTurbo()) {
                            AgoraManager.getInstance().addAgoraEventListener(activity.agoraEventHandler);
                        }

                        //设置房间ID
                        activity.roomId = activity.mRoomData.getRoomId();
                        if (activity.mTopHostView != null) {
                            activity.mTopHostView.setFansNum(activity.mRoomData.memberNum);
                            // With no group name from the server, the default fans group label is
                            // shown.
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
                            // After five seconds this clears mDelayImMsg, and only then are battle
                            // actions in the IM dispatch posted as BattleEvent.
                            activity.mVideoContenView.postDelayed(new MyRunnable(activity, 100), 5000);
                        }
                        // 设置推流地址
                        if (!TextUtils.isEmpty(activity.mPushUrl)) {
                            activity.mStreamingManager.setPublishUrl(activity.mPushUrl);
                        }
                        activity.mStreamingManager.reportCreateRoom(activity.roomId, activity.mPushUrl, activity.mBeautifyParams, activity.mCurrentFilterIndex);

                        activity.mStreamingManager.startStreaming(4);
                        // IM setup runs off the main thread. Message 514 is queued only after
                        // initImSdk returns, so the local advocacy chat line appears after IM is
                        // ready.
                        new Thread(()->{
                            activity.initImSdk();
                            activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(514), 0);
                        }).start();
                        //进入房间尝试重新拉取PK
                        QuLogUtils.k("[PK] 开播成功后检查是否可以重新进入PK");
                        // The rejoin dialog appears only when the server reports an ongoing battle
                        // and returns its info. The info is kept in mRoomBattleInfo for the
                        // dialog's later use.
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
                case 260:
                    activity.leaveChannel();
                    break;
                case 263: {
                    DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
                    activity.mVideoContenView.upDataDanmuView(danMuMessage);
                }
                break;
                case 264:
                    activity.mHttpManager.requestRoomGift();
                    break;
                case 322: {
                    //举报
                    JubaoContentBean jubaoContentBean = (JubaoContentBean) msg.obj;
                    activity.mHttpManager.sendJubaoMessage(activity.roomId, jubaoContentBean.getContent(),
                            Long.valueOf(jubaoContentBean.getId()), 2);
                }
                break;
                case 323:
                    activity.upGuanzhuView(false);
                    break;
                case 408:
                    SoulCustomDialog.newInstance()
                            .setLayoutId(R.layout.dialog_open_live_error_text_layout)
                            .setConvertListener((holder, dialog) -> holder.setOnClickListener(com.valrotor.stream.R.id.dialog_confirm_id,
                                    view -> dialog.dismiss())).setGravity(2)
                            .show(activity.getSupportFragmentManager(), "SoulCustomDialog");
                    break;
                case 409:
                    activity.showWebDialog(WebUtils.getDomain() + "hourranks/index.html", 430);
                    break;
                case 1: {
                    //截图
                    ByteBuffer byteBuffer = (ByteBuffer) msg.obj;
                    Bundle bundle = msg.getData();
                    int imageWidth = bundle.getInt("imageWidth");
                    int imageHeight = bundle.getInt("imageHeight");
                    // Screenshots are saved only on API 23 and above. Below that the captured
                    // frame is ignored.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Without write-settings permission the system settings page opens. The
                        // break leaves the switch, so this frame is discarded and capture has to
                        // be triggered again after granting.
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
                case 107:
                    // Wrapped in runOnUiThread so the toast also works if this handler does not
                    // run on the main thread.
                    activity.runOnUiThread(() -> ToastUtils.showCenterToast("添加太多贴纸了", 0));
                    break;
                case 136:
                    //非wifi网络提示
                    if (!NetWorkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                        return;
                    }
                    if (NetWorkUtil.isWifiConnected(activity.getApplicationContext())) {
                        return;
                    }
                    // The very first join on this device shows the 4G tip once and clears the
                    // global flag.
                    if (SettingManager.getInstance().isFirstJoinRoom()) {
                        ToastUtils.showBottomToast(activity.getApplicationContext(),
                                activity.getApplicationContext().getResources().getString(com.valrotor.stream.R.string.biz_live_mobile_4g_connetet_tips),
                                2000);
                        SettingManager.getInstance().setFirstJoinRoom(false);
                        return;
                    }
                    // While thisRoomFristJoin is true, one message is absorbed without a toast.
                    // Every later message shows the not-wifi tip.
                    if (activity.thisRoomFristJoin) {
                        activity.thisRoomFristJoin = false;
                        return;
                    }
                    ToastUtils.showBottomToast(activity.getApplicationContext(),
                            activity.getApplicationContext().getResources().getString(R.string.biz_live_mobile_not_wifi), 2000);
                    break;
                // IM dispatch. A message that is not a UqImMessage, or has no frame body or an
                // empty action, is dropped. The first matching branch wins, and most branches
                // return. The battle and mic-link predicates are checked before the MessageActions
                // comparisons, so an action they match never reaches those later branches.
                case 256: {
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

                    if (action.equals("CoverAuditFinish")) {
                        // Cover audit results are forwarded only while LiveConfig.isInLiveRoom is
                        // true, which the room setup above sets.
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
                        // The payload is cast without a type check, so this action must carry a
                        // LuckyLotteryGiftMessage.
                        LuckyLotteryGiftMessage luckyLotteryGiftMessage = (LuckyLotteryGiftMessage) frameBody.getData();
                        activity.mVideoContenView.showLuckyGiftFloatView(luckyLotteryGiftMessage);
                        return;
                    }
                    // While mDelayImMsg is true, battle actions skip this branch and fall through
                    // to the checks below. MyRunnable(100), posted five seconds after room setup,
                    // clears the flag.
                    if (HostBattlePresenter.isBattleAction(action) && !activity.mDelayImMsg) {
                        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
                        if (startManager != null) {
                            // PK trouble collection starts only when the push config enables PK
                            // logs.
                            if (startManager != null && startManager.getPushConfig() != null && startManager.getPushConfig().isPkLogEnable()) {
                                QuTroubleShooter.getInstance().beginCollectTroubles();
                            }
                        }
                        // Every battle action is broadcast first. The checks below only add
                        // host-side extras.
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
                            // On battle start both party ids are handed to the streaming manager.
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
                        // Only success and invite mic-link actions also appear in chat. All
                        // mic-link actions with a MicLinkMessage payload are broadcast.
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
                                        // The mic slot and both party ids are stored on the
                                        // streaming manager for the link.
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

                    // Private chat is consumed here with no effect in the host room.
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

                    if (action.equals(MessageActions.ACTION_LOTTERY_LUCK)) {
                        LotteryLuckMessage lotteryLuckMessage = (LotteryLuckMessage) imMessage.getFrameBody().getData();
                        if (lotteryLuckMessage == null) {
                            return;
                        }
                        if (lotteryLuckMessage.toUser != null) {
                            // Ids are compared as text, so the numeric userId is turned into a
                            // string. The red packet page opens only for the logged-in user.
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
                        // The presenter is told which gift arrived, looked up by its serial
                        // number.
                        if ((activity.mPresenter != null) && (data != null)) {
                            activity.mPresenter.onGiftArrived(GiftHelper.getInstance().getGiftByGiftSn(data.giftSn));
                        }

                        // The receiver's anchor money is copied onto the user before the fans
                        // level H5 data is refreshed.
                        if (data != null && data.toUser != null) {
                            UserInfoBase userInfo = data.toUser;
                            userInfo.setAnchorMoney(data.anchorMoney);
                            activity.refreshFansLevelH5Data(userInfo);
                        }
                        // Free gifts are flagged as social before the chat line is added, so the
                        // chat view sees the flag.
                        if (action.equals(MessageActions.ACTION_FREESENDGIFT_MESSAGE)) {
                            data.isSocialGift = true;
                        }
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }

                        // Effect gifts (graffiti, or giftType 2 or 4) get a card, a full animation
                        // and a receive report. All other gifts get only the card.
                        if (data.isGraffiti() || data.giftType == 2 || data.giftType == 4) {
                            QuLogUtils.k("[Gift]收到特效礼物");
                            QuLogUtils.kJson(data);
                            activity.mGiftShowManger.showGiftCard(data);
                            activity.mGiftAnManager.addAnimation(data, 0);
                            // The report carries exactly three keys: gift id, gift name and room
                            // id.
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
                        // Only lottery results of type 3 are shown above the room animations.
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

                        // Danmu from IM is shown through message 291, queued behind the current
                        // message, and is also added to chat right away.
                        Message message = activity.mHandler.obtainMessage(291);
                        message.obj = imMessage.getFrameBody().getData();
                        activity.mHandler.sendMessage(message);
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_LB_MESSAGE)) {

                        // This action is shown only through message 293 and is not added to chat.
                        Message message = activity.mHandler.obtainMessage(293);
                        message.obj = imMessage.getFrameBody().getData();
                        activity.mHandler.sendMessage(message);
                        return;
                    } else if (action.equals(MessageActions.ACTION_SHUTUP_MESSAGE)) {
                        if (activity.mVideoContenView != null) {
                            activity.mVideoContenView.addChartMessage(imMessage);
                        }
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
                        // Any other payload type is dropped here, before the chat line and the
                        // entrance count are updated.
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
                        // A large entry animation is queued as a synthetic gift. Its giftSn is the
                        // prefix joined with the animation URL, and isForHost is set.
                        String largeEntryAnime = roomEnterMessage.nobleAnimationConfig != null ? roomEnterMessage.nobleAnimationConfig.payUrl : "";
                        if (!TextUtils.isEmpty(largeEntryAnime)) {
                            //如果有大型动画，在礼物特效上层播放
                            RoomGiftMessage giftMessage = new RoomGiftMessage();
                            giftMessage.giftSn = "noble_open_animation" + largeEntryAnime;
                            giftMessage.fromUser = roomEnterMessage.fromUser;
                            giftMessage.isForHost = true;
                            if (activity.mGiftAnManager != null) {
                                activity.mGiftAnManager.addAnimation(giftMessage, 0);
                            }
                        }
                        //坐骑入场动画，自己进场不播放
                        if (activity.mGiftAnManager != null && !TextUtils.isEmpty(roomEnterMessage.mountAnimationUrl)) {
                            // Ids are compared as text, so the numeric userId is turned into a
                            // string.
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
                        // The default warning text is replaced by the server message when that
                        // message is non-empty. The banner is then made visible.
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
                        // The default close text is replaced by closeMsg when present.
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
                        // The over view is shown only when no exit path has set isExit first.
                        if (!activity.isExit) {
                            activity.showLiveOverView();
                        }
                        return;
                    } else if (action.equals(MessageActions.ACTION_ANCHOR_LEVEL_UPDATE)) {
                        return;
                    } else if (action.equals(MessageActions.ACTION_RANKING_LIST)) {
                        RoomRankListMessage rankListMessage = (RoomRankListMessage) imMessage.getFrameBody().getData();
                        activity.refreshRankingListData(rankListMessage);
                        // The instanceof check also filters out a null payload.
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
                        // The host may always see whispers, but only those whose roomId matches
                        // the current room are added to chat.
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
                            // Without a large animation URL this notify produces nothing.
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
                            // Send maps to status 1 and Get to status 2, both keeping the
                            // remaining count. Over maps to status 0 with nothing left.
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
                            // The animation key is the prefix joined with the reward name.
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
                            // roomType 1 shows the finish popup. roomType 2 shows the start popup,
                            // but only when both start and end times are present.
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
                            // The animation view is inflated from its stub on first use. Cards
                            // without an animation URL, or for another room, are ignored.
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
                            // Prefixing with "" turns a null roomId into the text "null", so the
                            // comparison does not throw.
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
                                    // The guide event fires only until the SP_PIP_GUIDE flag is
                                    // set.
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
                        // The chat line is added before the payload checks. The red packet is
                        // updated only when the packet info exists and its roomId matches the
                        // current room.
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
                case 297: {
                    //禁言
                    ShutUpParams shutUpParams = (ShutUpParams) msg.obj;
                    // The params are stamped with the current room before sending.
                    shutUpParams.setRoomId(activity.roomId);
                    activity.mHttpManager.sendShutUpMessage(shutUpParams);
                }
                break;
                case 304: {
                    String uid2 = (String) msg.obj;
                    activity.mHttpManager.sendCancelShutUpMessage(activity.roomId, uid2);
                }
                break;
                case 305: {//设置管理员
                    String uid3 = (String) msg.obj;

                    activity.mHttpManager.sendRoomAdminMessage(activity.roomId, uid3);
                }
                break;
                case 306: {//取消管理员
                    String uid4 = (String) msg.obj;
                    // arg1 == 1 sends false as the last argument, and any other value sends true.
                    if (msg.arg1 == 1) {
                        activity.mHttpManager.sendRoomCancelAdminMessage(activity.roomId, uid4, false);
                    } else {
                        activity.mHttpManager.sendRoomCancelAdminMessage(activity.roomId, uid4, true);
                    }
                }
                break;
                case 307:
                    // The admin list is rebuilt from scratch each time, with userId turned into a
                    // string.
                    activity.mAdminList = (List<UserInfoBase>) msg.obj;
                    activity.mAdminListData.clear();
                    for (UserInfoBase info : activity.mAdminList) {
                        RoomUserBean bean3 = new RoomUserBean("" + info.userId, info.nickname, info.consumerLevel, info.anchorLevel, info.avatar);
                        activity.mAdminListData.add(bean3);
                    }
                    activity.mAdminPop.setData(activity.mAdminListData);
                    break;
                case 308:
                    // The dialog's admin view is reset, the list is refreshed from the server, and
                    // the popup is shown if it is not already up.
                    if (activity.mUserDialog != null)
                        activity.mUserDialog.upAdminView(false);
                    activity.mHttpManager.sendRoomAdminListMessage(activity.roomId);
                    if (activity.mAdminPop != null && !activity.mAdminPop.isShowing())
                        activity.mAdminPop.show();
                    break;
                case 309:
                    activity.updataInfo((RoomUserInfoBean) msg.obj);
                    break;
                case 310: {
                    // The dialog opens before the user info request is sent. Message 272 does the
                    // reverse and also hides the H5 page.
                    String userId = (String) msg.obj;
                    activity.showUserDialog(userId);
                    activity.mHttpManager.requestRoomInfo(activity.roomId, userId);
                }
                break;
                case 328:
                    activity.mWebViewLayout.setVisibility(View.GONE);
                    //隐藏直播间展示的动画
                    activity.mVideoContenView.hideGift();
                    activity.tryToCloseRoom();
                    break;
                case 389:
                    activity.upBlackStaus((Boolean) msg.obj);
                    break;
                case 392: {
                    //直播计时
                    activity.mHandler.removeMessages(392);
                    // The clock only advances while streaming, in PK or mic linking. A tick with
                    // none of these redraws the same time.
                    if ((activity.mStreamingManager != null && activity.mStreamingManager.isStreaming()) || activity.mInPk
                            || activity.mMicLinking) {
                        activity.mTimeCount++;
                    }

                    // Formats mm:ss from counted seconds, e.g. 9 gives "00:09", 75 gives "01:15"
                    // and 6000 gives "100:00". Minutes are not wrapped into hours.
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
                    // This also matches while mTimeCount is still 0, so before anything streams
                    // the heartbeat is checked on every tick. After that it is checked once per 60
                    // counted seconds.
                    if(activity.mTimeCount % 60 == 0){
                        if(!HeartBeatUtils.isHeartBeatKeepAlive()){
                            HeartBeatUtils.startLiveBroadcastHeartBeat(activity.roomId);
                        }
                    }
                    activity.mTimeTv.setText(time);
                    activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(392), 1000);
                }
                break;
                case 401:
                    // The countdown step decrements first, so startCountDown sees the new value.
                    activity.mCountDownIndex--;
                    activity.startCountDown();
                    break;
                case 406:
                    activity.showDetailRankPage();
                    break;
                case 514: {
                    UqImMessage advocacyMsg = IMLocalMsgFactory.createRoomAdvocacyMsg(activity.getContext());
                    if (activity.mVideoContenView != null) {
                        activity.mVideoContenView.addChartMessage(advocacyMsg);
                    }
                }
                break;
                case 515:
                    //断网重连弹窗
                    if (!activity.isExit && !activity.mMicLinking && !activity.mInPk
                            && activity.nDisconnectDlg <= 0) {
                        activity.mDisconnectDialog = new DisconnectDialog(activity);
                        activity.mDisconnectDialog.setContent("网络中断，重连中...");
                        // The dialog gets this handler so it can post messages back here.
                        activity.mDisconnectDialog.setHandler(activity.mHandler);
                        activity.mDisconnectDialog.show();
                        activity.nDisconnectDlg++;
                    }
                    break;
                case 516:
                    activity.publishLowBitrate();
                    break;
                case 519:
                    Log.e("debug", "************************************handle MESSAGE_CLOSE_ROOM msg");
                    // isExit goes first for the same reason: the close-room IM message checks it
                    // and then stays quiet.
                    activity.isExit = true;
                    activity.mHttpManager.closeRoom();
                    activity.closeLive();
                    // The live controls are hidden and the end view is shown before the dialogs
                    // are closed and the over view opens.
                    activity.mClearRootLayout.setVisibility(View.GONE);
                    activity.mEndView.setVisibility(View.VISIBLE);
                    activity.CloseDialog();
                    activity.showLiveOverView();
                    break;
                case 528:
                    activity.mStreamingManager.reportBeautyParam(activity.mBeautifyParams, activity.mCurrentFilterIndex);
                    break;
                case 530:
                    activity.showFansDialog();
                    break;
                case 565: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    // Danmu sends differ only by the last type argument ("3" here, "4" and "2" in
                    // the other cases). The current user id goes in as both sender fields.
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "3");
                }
                break;
                case 567: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "4");
                }
                break;
                case 584:
                    activity.showFansRankTips(false);
                    break;
                case 585:
                    activity.showFansRankDialog();
                    break;
                case 592:
                    activity.showFansRankTips(true);
                    break;
                case 593:
                    activity.hideFansRankDialog();
                    break;
                case 272: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.requestRoomInfo(activity.roomId, userId);
                    activity.showUserDialog(userId);
                    activity.hideH5WebView();
                }
                break;
                case 273: {
                    //关注主播
                    if (msg.obj instanceof FollowInfoMsg) {
                        FollowInfoMsg folowInfo = (FollowInfoMsg) msg.obj;
                        if (!TextUtils.isEmpty(folowInfo.userId)) {
                            try {
                                // A userId that cannot be parsed as a number is logged and the
                                // follow is not sent.
                                long uid = Long.valueOf(folowInfo.userId);
                                activity.mHttpManager.followHost("", uid, folowInfo.eventType);
                            } catch (Exception e) {
                                Log.e("hostlive", "QnHostLiveActivity Follow userId 异常:" + folowInfo.userId);
                            }
                        }
                    }
                }
                break;
                case 274: {
                    String userId2 = (String) msg.obj;
                    // userId must be numeric text here, because this parse is not wrapped in a
                    // try.
                    activity.mHttpManager.cancelfollowHost("", Long.valueOf(userId2));
                }
                break;
                case 275:
                    activity.upGuanzhuView(true);
                    break;
                case 276:
                    if (msg.obj instanceof PublicChatMsg) {
                        PublicChatMsg chatMsg = (PublicChatMsg) msg.obj;
                        activity.mHttpManager.sendChartMessage(activity.roomId, chatMsg, null);
                    }
                    break;
                case 290: {
                    String danMuText = (String) msg.obj;
                    String fromId = QuAccountManager.getInstance().getUserId();
                    activity.mHttpManager.sendDanMuMessage(activity.roomId, danMuText, "" + fromId, fromId, "2");
                }
                break;
                case 291: {
                    DanMuMessage sentDanMuMessage = (DanMuMessage) msg.obj;
                    activity.mVideoContenView.upDataDanmuView(sentDanMuMessage);
                }
                break;
                case 292: {
                    WhisperingsBean whisperingsBean = (WhisperingsBean) msg.obj;
                    activity.mHttpManager.sendWhisperingMessage(whisperingsBean, activity.roomId);
                }
                break;
                case 293: {
                    DanMuMessage sentDanMuMessage2 = (DanMuMessage) msg.obj;
                    if (activity.mVideoContenView != null) {
                        activity.mVideoContenView.upDataDanmuLabaView(sentDanMuMessage2);
                    }
                }
                break;
                case 294: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.sendInviteLianmaiMessage(activity.roomId, userId);
                }
                break;
                case 295:
                    //退出频道
                    activity.leaveChannel();
                    break;
                case 356: {
                    String userId = (String) msg.obj;
                    activity.mHttpManager.requestBlackData(Long.valueOf(userId),"");
                }
                break;
                case 357:
                    //在线用户列表
                    if (activity.mListPop != null && activity.mListPop.isShowing()) {
                        activity.mListPop.dismiss();
                    }
                    activity.mListPop = new OnlineUserListPopupWindow(activity);
                    activity.mListPop.registerHandler(activity.mHandler);
                    activity.mListPop.setRoomId(activity.roomId);
                    activity.mListPop.show();
                    break;
                case 358:
                    activity.mBottomView.showInputWindowWithContent((String) msg.obj);
                    break;
                case 359: {
                    String userId = (String) msg.obj;
                    try {
                        // A userId that cannot be parsed skips the request without any message.
                        activity.mHttpManager.requestCancelBlackData(Long.valueOf(userId));
                    } catch (Exception e) {
                    }
                }
                break;
                case 360: {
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
                case 370:
                    //重新推流，次数太多跳到断播页面
                    activity.mRePushNumber++;
                    if (activity.mRePushNumber >= activity.mMaxRePushNumber) {
                        activity.showLiveOverView();
                        ToastUtils.showCenterToast(R.string.toast_net_error, 1);
                        break;
                    }
                    // Restarting is skipped while exiting or in PK, but the attempt above is still
                    // counted.
                    if (activity.mStreamingManager != null && !activity.isExit && !activity.mInPk) {
                        activity.mStreamingManager.startStreaming(2);
                        activity.nConnectTimes++;
                    }
                    break;
                case 371: {
                    // No step-out report is sent before room data arrives. This request uses code
                    // 1, and the network report below uses code 2.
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
                case 372: {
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
                case 374: {
                    boolean admin = (Boolean) msg.obj;
                    if (activity.mUserDialog != null)
                        activity.mUserDialog.upAdminView(admin);
                }
                break;
                case 375: {
                    // Queued duplicates of this kick message are dropped, so the kick is sent once
                    // per message handled.
                    activity.mHandler.removeMessages(375);
                    //踢人完成后上传服务端
                    String uid = (String) msg.obj;
                    activity.mHttpManager.sendKickOutMessage(activity.roomId, uid);
                }
                break;
                case 376:
                    activity.onShutUpResult((Boolean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the activity weakly, so the streaming report does not keep a finished screen in
     * memory.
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
            // The turbo flags are added only while the activity is alive. The event is still
            // reported without them otherwise.
            if (null != detail && null != activity) {
                // Flags are sent as "1" or "0" strings.
                detail.put("isTurbo", UqStreamingManager.isTurbo() ? "1" : "0");
                if (null != activity.mStreamingManager) {
                    detail.put("isTurboRtc", UqStreamingManager.getTurboRtcType() ? "1" : "0");
                }
            }
            ReportUtils.reportEventDelay("/page/live/broadcast", eventId, "show", detail);
        }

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

        @Override
        public float getBatteryTemp() {
            QnHostLiveActivity activity = getQnHostActivity();
            if (activity != null && activity.mBatReceiver != null) {
                return activity.mBatReceiver.getCurTemp();
            }
            // Returns 0 when the activity or its battery receiver is gone.
            return 0;
        }
    }


    /**
     * Delayed UI tasks: 100 ends the IM delay window for battle actions, and 101 opens the chat
     * input.
     */
    private static class MyRunnable extends AbsOptRunnable<QnHostLiveActivity> {

        public MyRunnable(QnHostLiveActivity activity, int what) {
            super(activity, what);
        }

        @Override
        public void run(QnHostLiveActivity activity, int what) {
            if (activity == null) {
                return;
            }
            switch (what) {
                case 100:
                    activity.mDelayImMsg = false;
                    break;
                case 101:
                    if (activity.mBottomView != null) {
                        activity.mBottomView.showChatInput();
                    }
                    break;
            }
        }
    }
}
