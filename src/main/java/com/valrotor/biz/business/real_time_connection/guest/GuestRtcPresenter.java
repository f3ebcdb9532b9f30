/*
 * Drives a live-room guest's request to link with the host by voice, from the tap on the connect
 * widget through to teardown, acting as the presenter for GuestRtcView. A tap checks login and
 * opens a request dialog. A granted audio permission arrives as an EventBus event and sends the
 * invite, and the micNo the server returns marks the waiting state. Host decisions arrive as
 * MicLinkEvent pushes; an accept joins an RTC channel through either TurboRtcEngine or
 * AgoraManager, chosen by the static flag that parseUrlForRtc sets. Callbacks from both engines
 * feed one state held in mCurState, which updateConnectionStatus changes on the main thread and
 * mirrors to the view and to RtcConnectionEvent.
 */
package com.valrotor.biz.business.real_time_connection.guest;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.blankj.utilcode.util.ThreadUtils;
import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.VideoPlayer;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.CancelLinkMicHeaderBean;
import com.minoto.biz.base.bean.ExitLinkMicHeaderBean;
import com.minoto.biz.base.bean.LinkMicFailHeaderBean;
import com.minoto.biz.base.bean.LinkMicSuccessHeaderBean;
import com.minoto.biz.base.bean.RequestLinkMicHeaderBean;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomMicLinkInfo;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.enums.GuestRtcState;
import com.minoto.biz.base.enums.InviteMicType;
import com.minoto.biz.base.enums.LinkMicFailReason;
import com.minoto.biz.base.enums.LinkMicStatus;
import com.minoto.biz.base.enums.LinkMicType;
import com.minoto.biz.base.event.ConfirmExitMicLinkEvent;
import com.minoto.biz.base.event.ExitRoomEvent;
import com.minoto.biz.base.event.ExitRoomInMicLinkEvent;
import com.minoto.biz.base.event.ExitRoomInWaitingMicLinkEvent;
import com.minoto.biz.base.event.MicLinkEvent;
import com.minoto.biz.base.event.RequestAudioPermissionSuccessEvent;
import com.minoto.biz.base.event.RtcConnectionEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.business.real_time_connection.guest.dialog.AudioConnectionWaitingDialog;
import com.valrotor.biz.business.real_time_connection.guest.dialog.ExitRoomInMicLinkDialog;
import com.valrotor.biz.business.real_time_connection.guest.dialog.ExitRtcConnectionDialog;
import com.valrotor.biz.business.real_time_connection.guest.dialog.ExitWaitingConnectionDialog;
import com.valrotor.biz.business.real_time_connection.guest.dialog.RequestAudioConnectionDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One instance serves one guest view and receives four kinds of callback: contract calls from the
 * view and its dialogs, TurboRtcEngine events through onVideoEvent, AgoraManager events through
 * the AgoraEventHandler methods, and VideoPlayer preparation. Which engine's callbacks arrive
 * depends on isTurbo(), so the two sets of handlers largely mirror each other for join, leave and
 * timeout.
 */
public class GuestRtcPresenter implements GuestRtcContract.Presenter, AgoraEventHandler, VideoEvent.EventListener, IMediaPlayer.OnPreparedListener {

    /**
     * Held weakly so the presenter does not keep the view alive; getView() returns null when the
     * constructor got null or the view was collected, which is why each view call is guarded.
     */
    private WeakReference<GuestRtcView> mWrView;
    /**
     * Latest linkMic payload from a MicLinkEvent push; supplies inviterId, inviteeId, micNo,
     * roomId, liveId and the channel token, and postMicLinkSuccess and postMicLinkExit do nothing
     * while it is null.
     */
    private MicLinkBean mMicLinkBean;
    /**
     * Whole push message kept beside the bean because only it carries fromUser, which
     * handleMicLinkSuccessEvent shows.
     */
    private MicLinkMessage mMicLinkMsg;
    /**
     * Room link status fetched once the room item is ready; handleMicLinkExitEvent ignores exit
     * pushes until this is set.
     */
    private RoomMicLinkInfo mRoomMicLinkInfo;
    /**
     * Room and anchor data from onRoomItemReady; postMicLinkInvite, postMicLinkCancel and
     * postMicLinkFail each return early without the parts they need.
     */
    private RoomItem mHostItem;
    /**
     * Supplies liveId for the invite, fail and success requests; replaced only by a non-null
     * onAnchorInfoReady argument.
     */
    private RoomGuestVo.AnchorInfo mAnchorInfo;
    /**
     * The waiting and exit-connection dialogs are created once and reused, while the request,
     * exit-room and waiting-exit dialogs are rebuilt on each show.
     */
    private AudioConnectionWaitingDialog mWaitingDialog;
    private ExitRtcConnectionDialog mExitConnectionDialog;
    private RequestAudioConnectionDialog mRequestDialog;
    private ExitWaitingConnectionDialog mWaitingExitDialog;
    private ExitRoomInMicLinkDialog mExitRoomDialog;

    /**
     * Current user's id parsed as an int from the account's string id; stays -1 until
     * onWidgetClicked or joinChannelAsAudioConnection parses it, and a non-numeric id in
     * onWidgetClicked leaves the old value.
     */
    private long mCurUid = -1L;
    /**
     * micNo returned by the invite request; cancel and fail requests send this one, while exit and
     * success requests use mMicLinkBean.micNo from the push.
     */
    private String mMicNo;
    /**
     * Uid of the remote party in the channel; reset to -1 at each join attempt and set when the
     * remote user joins, so the 20-second check can tell whether anyone arrived.
     */
    private long mRemoteUid = -1L;
    /**
     * inviteeId from the latest push; passed to the Turbo engine as remoteUid and to the player as
     * its room id, and reset to -1 by exitAudioConnection.
     */
    private long mRemoteInviteId = -1L;
    /**
     * Outside the constructor this is written only through updateConnectionStatus, so every change
     * also refreshes the view and posts RtcConnectionEvent.
     */
    private GuestRtcState mCurState;
    /**
     * Host's switch from the linkMicEnable push; while false, updateGuestRtcDesc only updates the
     * dialog text.
     */
    private boolean mEnableMicLink = true;
    /**
     * Created lazily by getTurboEngine(); null means no engine is held, and exitAudioConnection
     * then skips Turbo teardown.
     */
    private TurboRtcEngine mTurboEngine = null;
    /**
     * Player for the host's audio on the Turbo RTC type, created by startPlay and dropped by
     * stopPlay.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * Static, so the flag is shared by every presenter. subscribe and unsubscribe both read it to
     * decide whether to add or remove the Agora listener, so it should be set before subscribe and
     * kept until unsubscribe.
     */
    private static boolean isTurboMode = false;


    /**
     * Runs two delayed checks. The no-argument Handler constructor binds it to the Looper of the
     * thread that builds the presenter. unsubscribe clears its messages and nulls it, and every
     * sender checks for null first.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Posted by onConnectionTimeout 5000 ms after the no-response state is shown,
                // returning the widget to idle.
                case 1:
                    //连接状态复位
                    updateConnectionStatus(GuestRtcState.kGRSIdle);
                    break;
                // Posted 20 × 1000 = 20000 ms after a join-channel success; if mRemoteUid is still
                // -1 then no remote user joined in that time and the link is failed. A remote join
                // before the deadline turns this branch into a no-op.
                case 2:
                    if(mRemoteUid == -1) {
                        //20秒后检查下是否成功加入channel
                        onChannelMemberJoinedTimeout();
                    }
                    break;
            }
        }
    };

    /**
     * A null view leaves mWrView null, so the presenter runs without UI updates; the view gets its
     * first status when subscribe sets idle.
     */
    public GuestRtcPresenter(GuestRtcView wrView) {
        if (wrView != null) {
            this.mWrView = new WeakReference<GuestRtcView>(wrView);
        }
        mCurState = GuestRtcState.kGRSIdle;
    }

    /**
     * Every Turbo call goes through here, so a call with no engine held fetches the singleton,
     * registers this presenter as listener and initializes the guest environment with the
     * Application context. Debug output is enabled only when the API is not online and the config
     * is dev.
     */
    private TurboRtcEngine getTurboEngine() {
        if (mTurboEngine == null) {
            mTurboEngine = TurboRtcEngine.getInstance();
            if (!BlackTech.isApiOnline() && LiveConfig.isDev()) {
                mTurboEngine.setAgoraDebug(true);
            }
            mTurboEngine.addEventListener(this);
            mTurboEngine.initGuestTurboEnv(ApplicationUtils.getApplication());
        }

        return mTurboEngine;
    }

    /**
     * Detaching first stops callbacks into this presenter before finalRelease, and nulling the
     * field makes the next getTurboEngine() call set up the engine again.
     */
    private void releaseTurboEngine() {
        if (mTurboEngine != null) {
            mTurboEngine.removeEventListener(this);
            mTurboEngine.finalRelease();
            mTurboEngine = null;
        }
    }

    //赫博RTC事件回调接口
    @Override
    public void onVideoEvent(int event, HashMap<String, String> values) {
        // Turbo engine callbacks keyed by numeric event codes with string parameters in values;
        // each branch's log text names the event it handles. The join and user-joined branches
        // mirror onJoinChannelSuccess and onUserJoined but also start playback and hand the player
        // to the view.
        switch(event) {
            case 33029 :
                //第一帧接收
                QuLogUtils.d("1 onFirstRemoteVideoDecoded, uid:" + values.get("uid") + ", width:" +
                        values.get("width") + ", height:" + values.get("height"));
                if(getView() != null) {
                    getView().displayRemoteView();
                }
                break;
            case 33024 :
                QuLogUtils.d("1 onJoinChannelSuccess, channel is:" + values.get("channel") + ", uid:" + values.get("uid"));
                if (mHandler != null) {
                    // Starts the 20-second watch for the remote user, handled as message 2 in
                    // mHandler.
                    Message msgTimeout = mHandler.obtainMessage(2);
                    mHandler.sendMessageDelayed(msgTimeout, 20 * 1000);
                }
                // Playback starts only on the Turbo RTC type, the same type whose teardown calls
                // stopPlay.
                if (getTurboEngine().getTurboRtcType()) {
                    startPlay();
                }

                // Reports the join with isTurbo as a boolean and isTurboRtc as "1" or "0".
                HashMap<String, Object> joinChannelMap = new HashMap<>();
                joinChannelMap.put("isTurbo", isTurbo());
                joinChannelMap.put("isTurboRtc", getTurboEngine().getTurboRtcType() ? "1" : "0");
                ReportUtils.createBuild().isDelay(false).event("did_join_channel").extendInfo(joinChannelMap).report();
                break;
            case 33032 :
                QuLogUtils.d("1 onLeaveChannel");
                break;
            case 33025 :
                // The uid arrives as a decimal string, e.g. "1001" becomes 1001; setting
                // mRemoteUid makes the pending 20-second check a no-op, since message 2 acts only
                // while it is -1.
                Integer remoteUid = Integer.parseInt(values.get("uid"));
                QuLogUtils.d("1 onUserJoined, user uid:" + remoteUid);
                mRemoteUid = remoteUid.intValue();

                // Shows the voice UI, moves to connecting and confirms the link to the server,
                // then gives the view the player, which is null unless startPlay ran.
                joinAudioConnection(remoteUid);
                updateConnectionStatus(GuestRtcState.kGRSConnecting);
                postMicLinkSuccess();
                if(getView() != null) {
                    getView().setRemoteView(mVideoPlayer);
                }
                break;
            case 33027:
                int reason = Integer.parseInt(values.get("leave_reason"));
                QuLogUtils.d("1 onUserOffline, uid is:" + values.get("uid") + ", reason is:" + reason);
                // Leave reason 0 is treated as a normal exit; any other value is reported as a
                // dropped link. Both server calls tear down locally only when they succeed.
                if (reason != 0) {
                    postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonDropped);
                } else {
                    postMicLinkExit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reconnect and code/result variants of the Turbo event callback are accepted and ignored.
     */
    @Override
    public void onVideoEvent(int reconnectType) {

    }

    @Override
    public void onVideoEvent(int rtcEventCode, int retCode) {

    }

    //声网RTC事件通知接口
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Agora path: the first decoded remote frame tells the view to display the remote view, as
        // the first-frame branch of onVideoEvent does.
        QuLogUtils.d("onFirstRemoteVideoDecoded, uid:" + uid + ", width:" + width + ", height:" + height);
        if(getView() != null) {
            getView().displayRemoteView();
        }
    }

    /**
     * Unlike the Turbo branch, this only schedules the 20-second member check; no playback starts
     * and no report is sent.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        QuLogUtils.d("onJoinChannelSuccess, channel is:" + channel + ", uid:" + uid);
        if (mHandler != null) {
            Message msgTimeout = mHandler.obtainMessage(2);
            mHandler.sendMessageDelayed(msgTimeout, 20 * 1000);
        }
    }

    /**
     * Rejoin, stats, fps, leave and stream publish callbacks are only logged or ignored and never
     * change the link state.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    /**
     * Same rule as the Turbo offline branch: reason 0 ends the link normally, any other reason is
     * reported as dropped.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        QuLogUtils.d("onUserOffline, uid is:" + uid + ", reason is:" + reason);
        if (reason != 0) {
            postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonDropped);
        } else {
            postMicLinkExit();
        }
    }

    @Override
    public void onLeaveChannel() {
        QuLogUtils.d("onLeaveChannel");
    }

    @Override
    public void onRtcStats(int sentBytes, int rcvdBytes, int sentPackets, int rcvdPackets) {

    }

    @Override
    public void onLocalVideoFps(int fps) {

    }

    /**
     * Agora counterpart of the Turbo user-joined branch, without handing a player to the view.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        QuLogUtils.d("onUserJoined, user uid:" + uid);
        mRemoteUid = uid;
        joinAudioConnection(uid);
        updateConnectionStatus(GuestRtcState.kGRSConnecting);
        postMicLinkSuccess();
    }

    @Override
    public void onStreamPublished(String url, int error) {
        QuLogUtils.d("onStreamPublished url:" + url + ", error:" + error);
    }

    @Override
    public void onStreamUnpublished(String url, int error) {
        QuLogUtils.d("onStreamUnpublished url:" + url + ", error:" + error);
    }

    /**
     * Registers for EventBus and, outside Turbo mode, for Agora callbacks; Turbo callbacks are
     * registered by getTurboEngine() instead. Setting idle here pushes the initial status text and
     * button state to the view.
     */
    @Override
    public void subscribe() {
        //注册RTM acton事件回调
        EventBusUtils.register(this);
        if (!isTurbo()) {
            AgoraManager.getInstance().addAgoraEventListener(this);
        }

        updateConnectionStatus(GuestRtcState.kGRSIdle);
    }

    /**
     * Tells the server about an unfinished link before unregistering, based on the state at this
     * moment: exit while connecting, cancel while waiting. The state is reset to idle only at the
     * end so these checks see the real state.
     */
    @Override
    public void unsubscribe() {
        if (mCurState == GuestRtcState.kGRSConnecting) {
            postMicLinkExit();
        } else if (mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }

        EventBusUtils.unRegister(this);

        // In Turbo mode this leaves a live link, detaches the listener and drops the reference,
        // without finalRelease. A later getTurboEngine() call creates and initializes a fresh engine.
        if (isTurbo()) {
            if (mTurboEngine != null) {
                if (mCurState == GuestRtcState.kGRSConnecting) {
                    if (mTurboEngine.getTurboRtcType()) {
                        mTurboEngine.stopSend();
                        stopPlay();
                    } else {
                        mTurboEngine.leaveChannel();
                    }
                }
                mTurboEngine.removeEventListener(this);
                mTurboEngine = null;
            }
        } else {
            AgoraManager.getInstance().removeAgoraEventListener(this);
        }

        updateConnectionStatus(GuestRtcState.kGRSIdle);

        // Dropping pending messages stops the 20-second join check and the 5-second idle reset
        // from firing after teardown; later senders see the null and skip scheduling.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Parses the user id on each tap so mCurUid is ready for the invite. While waiting for the
     * host a tap reopens the waiting dialog; in every other state it opens a new request dialog. A
     * logged-out user is sent to login instead.
     */
    @Override
    public void onWidgetClicked() {
        QuLogUtils.d("onWidgetClicked, current rtc state is:" + mCurState);
        if (getView() != null) {
            if (QuAccountManager.getInstance().isLogin()) {
                try {
                    mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
                } catch (NumberFormatException e) {
                    QuLogUtils.d("error msg:" + e.getMessage());
                }
                switch (mCurState) {
                    case kGRSWaitingConnection :
                        showWaitConnectionDialog();
                        break;
                    default:
                        showRequestConnectDialog();
                        break;
                }
            } else {
                QuAccountManager.getInstance().login(getView().getContext());
            }
        }
    }

    /**
     * Does not send the invite itself: it asks the view for audio permission, and the invite goes
     * out when RequestAudioPermissionSuccessEvent arrives.
     */
    @Override
    public void onRequestAudioConnectionBtnClicked() {
        QuLogUtils.d("onRequestAudioConnectionBtnClicked");
        if (getView() != null) {
            getView().requestAudioPermission();
        }
    }

    /**
     * Reports the cancel with type "2" and describe "2"; onConnectionTimeout sends describe "1"
     * instead.
     */
    @Override
    public void onCancelAudioConnectionBtnClicked() {
        QuLogUtils.d("onCancelAudioConnectionBtnClicked");
        postMicLinkCancel();
        reportLinkMicResult("2", "2");
    }

    /**
     * Order matters: the state becomes no-response before the cancel is sent, so the cancel
     * callback keeps it and the user sees the no-response text until message 1 resets to idle
     * after 5000 ms.
     */
    @Override
    public void onConnectionTimeout() {
        updateConnectionStatus(GuestRtcState.kGRSNoResponse);
        postMicLinkCancel();
        //上报操作流程,无响应
        reportLinkMicResult("2", "1");
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(1);
            mHandler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * Only opens a confirmation; the exit itself happens in onQuitConnectingConfirmBtnClicked.
     */
    @Override
    public void onQuitConnectingBtnClicked() {
        showExitConnectingDialog();
    }

    /**
     * The finish report uses describe "1" and the pushed micNo; without a received push neither
     * the exit request nor the report is sent.
     */
    @Override
    public void onQuitConnectingConfirmBtnClicked() {
        QuLogUtils.d("onQuitConnectingConfirmBtnClicked");
        postMicLinkExit();
        if (mMicLinkBean != null) {
            //退出连麦
            reportLinkMicFinish(mMicLinkBean.micNo, "1");
        }
    }

    /**
     * Leaves the room right away without waiting for the cancel response.
     */
    @Override
    public void onCloseWaitingConnectingBtnClicked() {
        QuLogUtils.d("onCloseWaitingConnectingBtnClicked");
        postMicLinkCancel();
        if (getView() != null) {
            getView().exitRoom();
        }
    }


    /**
     * Stores the item only when it has anchor data, then fetches the room's link status by its
     * room id.
     */
    @Override
    public void onRoomItemReady(RoomItem item) {
        if (item != null && item.anchorData != null) {
            QuLogUtils.d("onRoomItemReady, host user id:" + item.anchorData.userId + ", nick name:" +
                    item.anchorData.nickname + ", avatar:" + item.anchorData.avatar + ", this is:" + this);
            mHostItem = item;
            requestRoomMicLinkInfo(item.roomData.roomId);
        }
    }

    /**
     * A null argument keeps any earlier anchor info.
     */
    @Override
    public void onAnchorInfoReady(RoomGuestVo.AnchorInfo anchorInfo) {
        if (anchorInfo != null) {
            QuLogUtils.d("onAnchorInfoReady, current liveId:" +
                    anchorInfo.liveId + ", isEnableMic:" + anchorInfo.isEnableMic);
            mAnchorInfo = anchorInfo;
        }
    }

    /**
     * Leaves the room through the view without sending any link request here.
     */
    @Override
    public void onExitRoomConfirmBtnClicked() {
        if (getView() != null) {
            getView().exitRoom();
        }
    }

    /**
     * Second half of the request flow started by onRequestAudioConnectionBtnClicked; EventBus
     * delivers this and every other subscriber here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestAudioPermissionSuccessEvent event) {
        QuLogUtils.d("RequestAudioPermissionSuccessEvent");
        postMicLinkInvite();
    }

    /**
     * Same server exit as the in-dialog confirm, but without the finish report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfirmExitMicLinkEvent event) {
        QuLogUtils.w("ConfirmExitMicLinkEvent");
        postMicLinkExit();
    }

    /**
     * Unlike postMicLinkExit, the channel is left and the Turbo engine released before the server
     * exit is sent, so audio stops without waiting for the response. getTurboEngine() creates an
     * engine first if none is held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRoomEvent event) {
        QuLogUtils.w("ExitRoomEvent");

        if (mCurState == GuestRtcState.kGRSConnecting) {
            if (isTurbo()) {
                if (getTurboEngine().getTurboRtcType()) {
                    getTurboEngine().stopSend();
                    stopPlay();
                } else {
                    getTurboEngine().leaveChannel();
                }
                releaseTurboEngine();
            } else {
                AgoraManager.getInstance().leaveChannel();
            }

            postMicLinkExit();
        } else if(mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }
    }

    /**
     * Asks for confirmation with a fresh exit-room dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRoomInMicLinkEvent event) {
        QuLogUtils.w("ExitRoomInMicLinkEvent");
        showExitRoomDialog();
    }

    /**
     * Asks for confirmation before leaving the room while the request is still waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRoomInWaitingMicLinkEvent event) {
        showExitWaitingConnectingDialog();
    }

    /**
     * Every push with a linkMic payload overwrites mMicLinkBean, mMicLinkMsg and mRemoteInviteId
     * before the action is checked, even for actions the switch ignores. Fail and exit share one
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicLinkEvent event) {
        QuLogUtils.d("onEventMainThread MicLinkEvent, action is:"+event.action);
        if (event != null && event.micLinkMessage != null && event.micLinkMessage.linkMic != null) {
            mMicLinkBean = event.micLinkMessage.linkMic;
            mRemoteInviteId = mMicLinkBean.inviteeId;

            mMicLinkMsg = event.micLinkMessage;
            String action = event.action;
            switch (action) {
                case "linkMicAccept" :
                    QuLogUtils.d("mic link accept");
                    handleHostConfirmConnection();
                    break;
                case "linkMicSuccess":
                    handleMicLinkSuccessEvent();
                    QuLogUtils.d("mic link success");
                    break;
                case "linkMicFail":
                case "linkMicExit":
                    handleMicLinkExitEvent();
                    QuLogUtils.d("mic link exit");
                    break;
                // anchorMicFlag is the host's on/off switch for guest links.
                case "linkMicEnable": {
                    QuLogUtils.d("host is enable mic linking ? " + mMicLinkBean.anchorMicFlag);
                    handleMicLinkEnableChanged(mMicLinkBean.anchorMicFlag);
                    break;
                }
                default:
                    break;
            }
        }
    }




    /**
     * Sends the guest's link request: from mCurUid to the anchor's user id, guest-to-anchor
     * direction, audio type, with room and live ids. The micNo in the response is what later
     * cancel and fail requests refer to.
     */
    private void postMicLinkInvite() {
        if (mHostItem == null || mHostItem.anchorData == null || mAnchorInfo == null) {
            QuLogUtils.d("mHostItem or mHostItem.anchorData or mAnchorInfo is null ," +
                    "this is:" + this);
            return;
        }
        QuLogUtils.d("postMicLinkInvite, from user:" + mCurUid + ", to User:" +
                mHostItem.anchorData.userId + ", liveId:" + mAnchorInfo.liveId);


        RequestLinkMicHeaderBean bean = new RequestLinkMicHeaderBean(mCurUid, mHostItem.anchorData.userId,
                InviteMicType.USER_TO_ANCHOR.getCode(), LinkMicType.AUDIO_MIC.getCode(),
                mHostItem.roomData.roomId, mAnchorInfo.liveId);

        RequestBody bodyReq = HttpRequestUtils.getEncodedFrameBody(bean);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.requestLinkMic(bodyReq)
                .compose(QuScheduler.<LinkMicSuccessHeaderBean>composeThread())
                .subscribe(new HttpSubscriber<LinkMicSuccessHeaderBean>() {

                    @Override
                    public void onNext(LinkMicSuccessHeaderBean linkMicSuccessBean) {
                        if (null != linkMicSuccessBean) {
                            QuLogUtils.d("postMicLinkInvite onNext micNo is:" + linkMicSuccessBean.micNo);
                            // Stored before the dialog and state change so any later cancel from
                            // the waiting state carries this micNo.
                            mMicNo = linkMicSuccessBean.micNo;

                            showWaitConnectionDialog();
                            updateConnectionStatus(GuestRtcState.kGRSWaitingConnection);

                            if (mHostItem != null && mHostItem.roomData != null) {
                                //请求连麦上报
                                reportLinkMicRequest(mHostItem.roomData.roomId, mMicNo);
                            }
                        }
                    }

                    // Errors are logged after the base subscriber handles them; no state changes,
                    // so the guest can tap again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.e("onError error msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Needs only the room data, and sends mCurUid, mMicNo and the room id.
     */
    private void postMicLinkCancel() {
        QuLogUtils.d("postMicLinkCancel");
        if (mHostItem == null || mHostItem.roomData == null) {
            return;
        }

        CancelLinkMicHeaderBean requestBean = new CancelLinkMicHeaderBean(mCurUid, mMicNo, mHostItem.roomData.roomId);
        RequestBody bodyReq = HttpRequestUtils.getEncodedFrameBody(requestBean);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.cancelLinkMic(bodyReq)
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                        QuLogUtils.d("postMicLinkCancel onNext Object is:" + object);
                        // The effect depends on the state when the response arrives: a connecting
                        // link is torn down fully; a waiting one loses its dialog and goes idle;
                        // no-response is kept so onConnectionTimeout's delayed reset shows that
                        // text for 5 seconds.
                        if (mCurState == GuestRtcState.kGRSConnecting) {
                            //连接中，忽略其他操作
                            exitAudioConnection();
                        } else {
                            if (mCurState == GuestRtcState.kGRSWaitingConnection) {
                                resetWaitConnectDialog();
                            }
                            if (mCurState != GuestRtcState.kGRSNoResponse) {
                                updateConnectionStatus(GuestRtcState.kGRSIdle);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.e("onError error msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Sends the reason as its enum string form, such as a join failure, timeout or dropped link.
     * Local teardown and the finish report with describe "2" run only after the server accepts it.
     */
    private void postMicLinkFail(LinkMicFailReason reason) {
        QuLogUtils.d("postMicLinkFail");
        if (mHostItem == null || mHostItem.roomData == null || mAnchorInfo == null) {
            return;
        }

        LinkMicFailHeaderBean requestBean = new LinkMicFailHeaderBean(mCurUid, mMicNo,
                mHostItem.roomData.roomId, mAnchorInfo.liveId, reason+"");
        RequestBody bodyReq = HttpRequestUtils.getEncodedFrameBody(requestBean);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.linkMicFail(bodyReq)
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        QuLogUtils.d("postMicLinkFail success");
                        exitAudioConnection();
                        //连麦失败上报
                        reportLinkMicFinish(mMicLinkBean.micNo, "2");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.e("postMicLinkFail error msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Confirms the established link to the server with the pushed bean's ids and the anchor's
     * liveId; nothing changes locally on either outcome.
     */
    private void postMicLinkSuccess() {
        QuLogUtils.d("postMicLinkSuccess");
        if (mMicLinkBean == null) {
            return;
        }

        LinkMicSuccessHeaderBean requestBean = new LinkMicSuccessHeaderBean(mMicLinkBean.inviterId,
                mMicLinkBean.inviteeId, mMicLinkBean.micNo, mMicLinkBean.roomId, mAnchorInfo.liveId);
        RequestBody bodyReq = HttpRequestUtils.getEncodedFrameBody(requestBean);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.linkMicSuccess(bodyReq)
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                        QuLogUtils.d("onNext Object is:" + object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.e("onError error msg:" + e.getMessage());
                    }
                });

    }

    /**
     * Asks the server to end the link with the pushed bean's ids; the channel is left only in the
     * success callback, so a failed request keeps the local link running.
     */
    private void postMicLinkExit() {
        QuLogUtils.d("postMicLinkExit");
        if (mMicLinkBean == null) {
            return;
        }

        ExitLinkMicHeaderBean requestBean = new ExitLinkMicHeaderBean(mMicLinkBean.inviterId,
                mMicLinkBean.micNo, mMicLinkBean.roomId, mMicLinkBean.liveId);
        RequestBody bodyReq = HttpRequestUtils.getEncodedFrameBody(requestBean);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.exitLinkMic(bodyReq)
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        QuLogUtils.d("onNext Object is:" + object);
                        exitAudioConnection();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.e("onError error msg:" + e.getMessage());
                    }
                });
    }

    /**
     * A showing request dialog is dismissed first so only one is on screen.
     */
    private void showRequestConnectDialog() {
        if (getView() != null) {
            Context mContext = getView().getContext();
            if (mRequestDialog != null && mRequestDialog.isShowing()) {
                mRequestDialog.dismiss();
                mRequestDialog = null;
            }

            mRequestDialog = new RequestAudioConnectionDialog(mContext, this);
            mRequestDialog.show();
        }
    }

    /**
     * Reuses the dialog until resetWaitConnectDialog drops it, refreshing both avatars on each
     * show: the guest's own from the account and the host's from mHostItem, each left unset when
     * missing.
     */
    private void showWaitConnectionDialog() {
        if (getView() != null) {
            Context mContext = getView().getContext();
            if (mWaitingDialog == null) {
                mWaitingDialog = new AudioConnectionWaitingDialog(mContext, this);
            }

            UserInfoBase userMine = new UserInfoBase();
            if (QuAccountManager.getInstance().getUserInfo() != null) {
                userMine.avatar = QuAccountManager.getInstance().getUserInfo().getAvatar();
            }
            UserInfoBase userOther = new UserInfoBase();
            if (mHostItem != null && mHostItem.anchorData != null) {
                userOther.avatar = mHostItem.anchorData.avatar;
            }
            mWaitingDialog.updateUI(userMine, userOther);
            mWaitingDialog.show();
        }
    }

    /**
     * Created once and reused on later shows.
     */
    private void showExitConnectingDialog() {
        if (getView() != null) {
            Context mContext = getView().getContext();
            if (mExitConnectionDialog == null) {
                mExitConnectionDialog = new ExitRtcConnectionDialog(mContext, this);
            }

            mExitConnectionDialog.show();
        }
    }

    /**
     * A previous dialog is dismissed if showing, then replaced with a new one.
     */
    private void showExitRoomDialog() {
        if (getView() != null) {
            Context mContext = getView().getContext();
            if (mExitRoomDialog != null && mExitRoomDialog.isShowing()) {
                mExitRoomDialog.dismiss();
            }

            mExitRoomDialog = new ExitRoomInMicLinkDialog(mContext, this);
            mExitRoomDialog.show();
        }
    }

    /**
     * Builds a new dialog on every call without dismissing an earlier one.
     */
    private void showExitWaitingConnectingDialog() {
        if (getView() != null) {
            Context mContext = getView().getContext();
            mWaitingExitDialog = new ExitWaitingConnectionDialog(mContext, this);
            mWaitingExitDialog.show();
        }
    }


    /**
     * Releases, dismisses and drops the waiting dialog so the next showWaitConnectionDialog builds
     * a fresh one; updateGuestRtcDesc calls this for every state except waiting.
     */
    private void resetWaitConnectDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.release();
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }


    /**
     * Null when no view was given or the weak reference was cleared.
     */
    private GuestRtcContract.View getView() {
        return (null != mWrView) ? mWrView.get() : null;
    }


    /**
     * mCurState is written only on the main thread: a call from another thread is posted to the
     * main Looper, so the change lands later and the caller's next read may still see the old
     * state.
     */
    private void updateConnectionStatus(final GuestRtcState newState) {
        if (ThreadUtils.isMainThread()) {
            QuLogUtils.d("updateConnectionStatus newState is(main_thread):" + newState);
            mCurState = newState;
            updateGuestRtcDesc();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                QuLogUtils.d("updateConnectionStatus newState is:" + newState);
                mCurState = newState;
                updateGuestRtcDesc();
            });
        }
    }


    /**
     * Maps the state to status text and button enablement: idle, no-response, waiting and any
     * other state keep the button enabled, while connecting disables it and shows the guest's own
     * avatar and nickname. RtcConnectionEvent is posted only when a view and context exist.
     */
    private void updateGuestRtcDesc() {
        if (getView() != null) {
            Context context = getView().getContext();
            if (context != null) {
                if (mCurState != GuestRtcState.kGRSWaitingConnection) {
                    resetWaitConnectDialog();
                }
                String rtcStatusDesc = "";
                boolean isBtnEnable = true;
                switch (mCurState) {
                    case kGRSIdle : {
                        rtcStatusDesc = context.getResources().getString(R.string.biz_live_request_connect);
                        isBtnEnable = true;
                        break;
                    }
                    case kGRSConnecting : {
                        rtcStatusDesc = context.getResources().getString(R.string.biz_live_connecting);
                        isBtnEnable = false;
                        break;
                    }

                    case kGRSNoResponse : {
                        rtcStatusDesc = context.getResources().getString(R.string.biz_live_no_response);
                        isBtnEnable = true;
                        break;
                    }

                    case kGRSWaitingConnection : {
                        rtcStatusDesc = context.getResources().getString(R.string.biz_live_waiting_connect);
                        isBtnEnable = true;
                        break;
                    }
                    default:
                        rtcStatusDesc = context.getResources().getString(R.string.biz_live_request_connect);
                        isBtnEnable = true;
                        break;
                }
                // When the host has disabled links only updateDialogText is called, not
                // updateDialogUIStatus or the connection view.
                if (mEnableMicLink) {
                    getView().updateDialogUIStatus(rtcStatusDesc, isBtnEnable);
                    if (!isBtnEnable) {
                        if(QuAccountManager.getInstance().getUserInfo() != null) {
                            getView().updateConnectionViewUI(QuAccountManager.getInstance().getUserInfo().getAvatar(),
                                    QuAccountManager.getInstance().getUserInfo().getNickname(), rtcStatusDesc, true);
                        }
                    }
                } else {
                    //连麦功能被关闭
                    getView().updateDialogText(rtcStatusDesc);
                }
                EventBus.getDefault().post(new RtcConnectionEvent(mCurState));
            }
        }
    }

    /**
     * Host accepted: the pushed micNo is used as the channel id, and rtcType 1 selects the Turbo
     * RTC type for the Turbo engine. Without a micNo nothing is joined and no toast is shown.
     */
    private void handleHostConfirmConnection() {
        QuLogUtils.d("handleHostConfirmConnection");
        if (mMicLinkBean == null || TextUtils.isEmpty(mMicLinkBean.micNo)) {
            QuLogUtils.e("channel id can not be empty");
            return;
        }
        QuLogUtils.d("inviter token present:" + !TextUtils.isEmpty(mMicLinkBean.inviterToken));
        if (getView() != null) {
            getView().showToast("主播已同意你的连线申请，请做好准备");
        }
        joinChannelAsAudioConnection(mMicLinkBean.micNo, mMicLinkBean.rtcType == 1);
    }

    /**
     * Only the UI side of joining; the channel itself was joined in joinChannelAsAudioConnection.
     */
    private void joinAudioConnection(int remoteUid) {
        QuLogUtils.d("joinAudioConnection uid is:" + remoteUid);
        if (getView() != null) {
            getView().showVoiceConnectionUI(remoteUid);
        }
    }

    /**
     * Shared local teardown for exit, fail and timeout. The Turbo RTC type stops sending and
     * playback, the other Turbo type leaves the channel, and both release the engine; outside
     * Turbo mode AgoraManager leaves the channel. Ends idle with the voice UI hidden and the
     * invite id at -1.
     */
    private void exitAudioConnection() {
        QuLogUtils.d("exitAudioConnection");
        if (isTurbo()) {
            if (mTurboEngine != null) {
                if (mTurboEngine.getTurboRtcType()) {
                    mTurboEngine.stopSend();
                    stopPlay();
                } else {
                    mTurboEngine.leaveChannel();
                }
                releaseTurboEngine();
            }
        } else {
            AgoraManager.getInstance().leaveChannel();
        }

        updateConnectionStatus(GuestRtcState.kGRSIdle);

        if (getView() != null) {
            getView().hideVoiceConnectionUI();
        }
        mRemoteInviteId = -1;
    }


    /**
     * Parses the account id when mCurUid is still -1 and resets mRemoteUid so the 20-second check
     * starts clean. A result code of 0 means joined; any other code leaves the channel, except on
     * the Turbo RTC type, and reports a join failure.
     */
    private void joinChannelAsAudioConnection(String channelId, boolean isTurboRtc) {
        if (mCurUid == -1) {
            mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        }
        QuLogUtils.d("joinChannelAsAudioConnection channelId:" + channelId + ", uid:" +
                mCurUid);
        mRemoteUid = -1L;
        int resultCode = 0;

        if (isTurbo()) {
            // Turbo join parameters, all strings: the push's token, own uid, micNo as channel, the
            // invitee id as remoteUid and slot 1; the engine type and audience role are set before
            // switching to audio linking.
            HashMap<String, String> params = new HashMap<>();
            params.put("token", mMicLinkBean.inviterToken);
            params.put("uid", String.valueOf(mCurUid));
            params.put("channelId", channelId);
            params.put("remoteUid", String.valueOf(mRemoteInviteId));
            params.put("slot", String.valueOf(1));

            getTurboEngine().setTurboRtcType(isTurboRtc);
            getTurboEngine().setClientRole(TurboEnumerates.TurboClientRole.TurboClientRoleAudience);
            resultCode = getTurboEngine().switchSendToLinkType(TurboEnumerates.TurboLinkType.TurboLinkTypeAudio, params, null);
        } else {
            // Agora path refreshes the guest link settings before joining with the push's token
            // and the uid cast to int.
            AgoraManager.getInstance().updateGuestLinkMicSettings();
            resultCode = AgoraManager.getInstance().joinChannel(mMicLinkBean.inviterToken, channelId,
                    (int) mCurUid);
        }

        if (resultCode != 0) {
            if (isTurbo()) {
                if (!getTurboEngine().getTurboRtcType()) {
                    getTurboEngine().leaveChannel();
                }
            } else {
                AgoraManager.getInstance().leaveChannel();
            }

            postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonJoinFail);
        }
    }

    /**
     * Reports a timeout fail and tears down at once instead of waiting for the server response; if
     * that request succeeds, its callback also runs exitAudioConnection.
     */
    private void onChannelMemberJoinedTimeout() {
        QuLogUtils.d("onChannelMemberJoinedTimeout");
        postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonTimeout);
        exitAudioConnection();
    }

    /**
     * 处理连麦开关状态
     */
    private void handleMicLinkEnableChanged(boolean enable) {
        // Stores the switch and updates the widget; a disable while waiting also cancels the
        // pending request, while a link already connecting is left running.
        QuLogUtils.d("handleMicLinkEnableChanged enable:" + enable);
        mEnableMicLink = enable;
        if (getView() != null) {
            getView().updateVoiceConnectionViewStatus(enable);
        }
        //当连麦开关被切换成false时，如果正在请求连麦，则取消连麦
        if (!enable && mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }
    }

    /**
     * Skips an empty room id and any call ButtonUtils reports as a fast repeat; the result goes to
     * handleRoomMicInfoSuccess and errors are only logged.
     */
    private void requestRoomMicLinkInfo(String roomId) {
        QuLogUtils.d("requestRoomMicLinkInfo, roomId:" + roomId);
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ApiService service = ApiManager.getInstance().getService(ApiService.class);
        service.roomLinkMicInfo(roomId)
                .compose(QuScheduler.<RoomMicLinkInfo>composeThread())
                .subscribe(new HttpSubscriber<RoomMicLinkInfo>() {
                    @Override
                    public void onNext(RoomMicLinkInfo roomMicLinkInfo) {
                        QuLogUtils.d("requestRoomMicLinkInfo success");
                        handleRoomMicInfoSuccess(roomMicLinkInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.d("requestRoomMicLinkInfo error is:" + e.getMessage());
                    }
                });
    }

    /**
     * Keeps the info, which also lets handleMicLinkExitEvent act, and when the room already has a
     * successful link shows that link's initiating user in the connection view.
     */
    private void handleRoomMicInfoSuccess(RoomMicLinkInfo info) {
        if (info == null || getView() == null) {
            return;
        }

        mRoomMicLinkInfo = info;

        //切换连麦状态
        if (TextUtils.equals(mRoomMicLinkInfo.micStatus, LinkMicStatus.MIC_SUCCESS.getCode())) {
            if (mRoomMicLinkInfo.fromUser != null) {
                switchToHostConnectionStatus(mRoomMicLinkInfo.fromUser.nickname, mRoomMicLinkInfo.fromUser.avatar);
            } else {
                QuLogUtils.e("handleRoomMicInfoSuccess, from user is null");
            }
        }

    }

    /**
     * Shows another user's link with the host; the ids are compared as strings, so inviterId 1001
     * matches account id "1001" and such a success is skipped here.
     */
    private void handleMicLinkSuccessEvent() {
        QuLogUtils.d("handleMicLinkSuccessEvent");
        if (mMicLinkMsg != null && mMicLinkMsg.fromUser != null && getView() != null) {
            if (!TextUtils.equals(""+mMicLinkBean.inviterId, QuAccountManager.getInstance().getUserId())) {
                switchToHostConnectionStatus(mMicLinkMsg.fromUser.nickname, mMicLinkMsg.fromUser.avatar);
            }
        }
    }

    /**
     * Shows the given name and avatar with a fixed label, passing false where updateGuestRtcDesc
     * passes true, and closes the waiting and request dialogs if they are showing.
     */
    private void switchToHostConnectionStatus(String name, String avatar) {
        QuLogUtils.d("switchToHostConnectionStatus, name:" + name +
                ", avatar:" + avatar);
        if (getView() != null) {
            getView().updateConnectionViewUI(avatar, name, "正在连线", false);
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        if (mRequestDialog != null && mRequestDialog.isShowing()) {
            mRequestDialog.dismiss();
        }
    }

    /**
     * For the guest's own link only a toast is shown, and only when exitUserId differs from
     * mCurUid, meaning the other side ended it. For someone else's link the connecting view is
     * hidden and the state returns to idle.
     */
    private void handleMicLinkExitEvent() {
        if (mMicLinkBean == null || getView() == null) {
            return;
        }
        if (mRoomMicLinkInfo == null) {
            return;
        }
        if (TextUtils.equals(""+mMicLinkBean.inviterId, QuAccountManager.getInstance().getUserId())) {
            if (getView() != null && mMicLinkBean.exitUserId != mCurUid)  {
                getView().showToast("对方已结束连线");
            }
        } else {
            if (getView() != null) {
                getView().hideRtcConnectingView();
                updateConnectionStatus(GuestRtcState.kGRSIdle);

            }
        }
    }


    /**
     * Report helpers send delayed events under "/page/live"; each map's capacity matches the
     * number of keys put.
     */
    private void reportLinkMicRequest(String roomId, String micNo) {
        QuLogUtils.d("reportLinkMicRequest roomId:" + roomId + ", micNo:" + micNo);
        Map<String,Object> params = new HashMap<>(2);
        params.put("roomid", roomId);
        params.put("ligature_id", micNo);
        ReportUtils.reportEventDelay("/page/live", "audio_malt", "click", params);
    }

    /**
     * Callers pass ("2", "2") for a user cancel and ("2", "1") for no response.
     */
    private void reportLinkMicResult(String type, String desc) {
        QuLogUtils.d("reportLinkMicRequest type:" + type + ", describe:" + desc);
        Map<String,Object> params = new HashMap<>(2);
        params.put("type", type);
        params.put("describe", desc);
        ReportUtils.reportEventDelay("/page/live", "audio_malt.successful", "click", params);
    }


    /**
     * describe is "1" for a user quit and "2" for a failed link; toid carries mCurUid as text,
     * e.g. "-1" if it was never parsed.
     */
    private void reportLinkMicFinish(String micNo, String desc) {
        QuLogUtils.d("reportLinkMicFinish micNo:" + micNo + ", describe:" + desc);
        Map<String,Object> params = new HashMap<>(3);
        params.put("ligature_id", micNo);
        params.put("describe", desc);
        params.put("toid", "" + mCurUid);
        ReportUtils.reportEventDelay("/page/live", "ligature_monitoring", "click", params);
    }

    //赫博RTC播放主播方声音
    public void startPlay() {
        // Reuses the player across calls and registers this presenter for preparation and player
        // events; the room id is the invitee id as text, e.g. 1001 becomes "1001".
        if (mVideoPlayer == null) {
            mVideoPlayer = new VideoPlayer(null);
            mVideoPlayer.setOnPreparedListener(this);
            mVideoPlayer.setEventListener(this);
        }
        mVideoPlayer.setClientRole(TurboEnumerates.TurboClientRole.TurboClientRoleAudience,false);
        mVideoPlayer.setRoomId(String.valueOf(mRemoteInviteId));
        mVideoPlayer.start();
    }


    /**
     * When the texture becomes available, a Surface over it becomes the player's display, so
     * mVideoPlayer must exist by then. Returning false from the destroyed callback leaves
     * releasing the SurfaceTexture to the caller, as TextureView defines.
     */
    public void setPlayerView(TextureView textView) {
        textView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Surface s = new Surface(surface);
                mVideoPlayer.setDisplay(s);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
        });
    }

    //赫博RTC停止播放
    public void stopPlay(){
        // Stops and drops the player so the next startPlay builds a new one.
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer = null;
        }
    }

    /**
     * Preparation needs no action; playback was already started by startPlay.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Matches by substring, so any URL containing isTurboSDK=1 turns Turbo mode on, e.g.
     * "...?isTurboSDK=1&x=2"; null or any other URL turns it off, for every presenter at once.
     */
    public static void parseUrlForRtc(String url) {

        if (url != null && url.contains("isTurboSDK=1")) {
             isTurboMode = true;
        } else {
            isTurboMode = false;
        }
    }

    /**
     * Read at subscribe, unsubscribe, each teardown and each join, so each call uses the mode in
     * effect at that moment.
     */
    public static boolean isTurbo() {

        return isTurboMode;
    }

}
