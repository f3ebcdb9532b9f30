/*
 * Drives a viewer's audio mic-link with the room host as a small state machine held in mCurState,
 * fed by button taps, event-bus messages, RTC channel callbacks and server responses, and it
 * pushes text and dialogs to a weakly held view. A request goes through the audio permission check
 * and then an invite call, which returns the mic number and moves the state to waiting. The host
 * then accepts through a MicLinkEvent, the guest joins the RTC channel named by the mic number
 * with the inviter token, and the link succeeds once a remote user joins. A 20 s timer fails the
 * link if nobody joins. subscribe must run before events or callbacks can arrive, and unsubscribe
 * closes any open link or pending request and clears the timers.
 */
package com.valrotor.live.business.real_time_connection.guest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.agora.AgoraEventHandler;
import com.valrotor.biz_basemodule.agora.AgoraManager;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.CancelLinkMicHeaderBean;
import com.valrotor.common_define.beans.ExitLinkMicHeaderBean;
import com.valrotor.common_define.beans.LinkMicFailHeaderBean;
import com.valrotor.common_define.beans.LinkMicSuccessHeaderBean;
import com.valrotor.common_define.beans.RequestLinkMicHeaderBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomMicLinkInfo;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.common_define.enums.GuestRtcState;
import com.valrotor.common_define.enums.InviteMicType;
import com.valrotor.common_define.enums.LinkMicFailReason;
import com.valrotor.common_define.enums.LinkMicStatus;
import com.valrotor.common_define.enums.LinkMicType;
import com.valrotor.common_define.event.ConfirmExitMicLinkEvent;
import com.valrotor.common_define.event.ExitRoomEvent;
import com.valrotor.common_define.event.ExitRoomInMicLinkEvent;
import com.valrotor.common_define.event.ExitRoomInWaitingMicLinkEvent;
import com.valrotor.common_define.event.MicLinkEvent;
import com.valrotor.common_define.event.RequestAudioPermissionSuccessEvent;
import com.valrotor.common_define.event.RtcConnectionEvent;
import com.valrotor.live.R;
import com.valrotor.live.business.real_time_connection.guest.dialog.AudioConnectionWaitingDialog;
import com.valrotor.live.business.real_time_connection.guest.dialog.ExitRoomInMicLinkDialog;
import com.valrotor.live.business.real_time_connection.guest.dialog.ExitRtcConnectionDialog;
import com.valrotor.live.business.real_time_connection.guest.dialog.ExitWaitingConnectionDialog;
import com.valrotor.live.business.real_time_connection.guest.dialog.RequestAudioConnectionDialog;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Gets RTC callbacks only after subscribe adds it as a listener, and gets event-bus events through
 * the public onEventMainThread overloads, which the bus finds by name once the object is
 * registered.
 */
public class GuestRtcPresenter implements GuestRtcContract.Presenter, AgoraEventHandler {

    /**
     * Weak, so the presenter does not keep the view reachable; it stays null when the constructor
     * gets a null view, and getView then returns null everywhere.
     */
    private WeakReference<GuestRtcView> mWrView;
    private RequestAudioConnectionDialog mRequestDialog;
    private AudioConnectionWaitingDialog mWaitingDialog;
    private ExitRtcConnectionDialog mExitConnectionDialog;
    private ExitRoomInMicLinkDialog mExitRoomDialog;

    // current connection state
    private GuestRtcState mCurState;

    /**
     * Set from the logged-in account id on each widget tap, and again in
     * joinChannelAsAudioConnection while still -1; it is used as this guest's RTC uid and as the
     * sender in invite, cancel and fail requests.
     */
    private long mCurUid = -1;
    /**
     * Uid of the remote user who joined the channel, or -1 while none has; the timeout message
     * treats -1 as nobody having joined, and exitAudioConnection puts it back to -1.
     */
    private long mRemoteUid = -1;

    // current mic no
    private String mMicNo;

    // host user info
    private RoomItem mHostItem;

    // anchor info
    private RoomGuestVo.AnchorInfo mAnchorInfo;

    // mic link message body
    private MicLinkMessage mMicLinkMsg;

    // mic message body
    private MicLinkBean mMicLinkBean;

    /**
     * Filled only by a successful requestRoomMicLinkInfo; handleMicLinkExitEvent does nothing
     * while it is null.
     */
    private RoomMicLinkInfo mRoomMicLinkInfo;

    /**
     * Host-side switch from the latest linkMicEnable event; it chooses between the full dialog
     * update and the text-only update in updateGuestRtcDesc.
     */
    private boolean mEnableMicLink = true;

    private ExitWaitingConnectionDialog mWaitingExitDialog;

    /**
     * Sent 5000 ms after a connection timeout, so the "no response" text stays visible that long
     * before the state returns to idle.
     */
    private static final int EXIT_CONNECTION_MSG = 1;
    /**
     * Sent 20000 ms after joining the channel; it fails the link only if no remote user has joined
     * by then.
     */
    private static final int REQUEST_AUDIO_CONNECTION_TIMEOUT_MSG = 2;

    /**
     * Bound to the looper of the thread that builds the presenter. unsubscribe drops its pending
     * messages and sets it to null, which is why every sender checks it for null first.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EXIT_CONNECTION_MSG:
                    updateConnectionStatus(GuestRtcState.kGRSIdle);
                    break;
                case REQUEST_AUDIO_CONNECTION_TIMEOUT_MSG:
                    // onUserJoined does not remove this message, so this check is what keeps a
                    // link whose remote user did join from being failed.
                    if (mRemoteUid == -1) {
                        onChannelMemberJoinedTimeout();
                    }
                    break;
            }
        }
    };

    /**
     * Every presenter starts idle; subscribe pushes that state to the view.
     */
    public GuestRtcPresenter(GuestRtcView view) {
        if (view != null) {
            mWrView = new WeakReference<>(view);
        }
        mCurState = GuestRtcState.kGRSIdle;
    }

    /**
     * Only asks the view to show the remote video; the state is not changed here.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtils.d("onFirstRemoteVideoDecoded, uid:" + uid + ", width:" + width + ", height:" + height);
        if (getView() != null) {
            getView().displayRemoteView();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d("onJoinChannelSuccess, channel is:" + channel + ", uid:" + uid);

        if (mHandler != null) {
            Message message = mHandler.obtainMessage(REQUEST_AUDIO_CONNECTION_TIMEOUT_MSG);
            mHandler.sendMessageDelayed(message, 20000);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.d("onUserOffline, uid is:" + uid + ", reason is:" + reason);
        // Both branches end in exitAudioConnection once their server call succeeds; the fail path
        // also reports a finish with code "2".
        if (reason != 0) {
            //  主播掉线导致连线异常中断
            postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonDropped);
        } else {
            // 对方主动退出
            postMicLinkExit();
        }
    }

    /**
     * Recording the remote uid first turns any pending timeout into a no-op. The view is switched
     * to the voice UI, the state becomes connecting, and the server is told the link succeeded.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.d("onUserJoined, user uid:" + uid);
        mRemoteUid = uid;
        joinAudioConnection(uid);
        updateConnectionStatus(GuestRtcState.kGRSConnecting);
        postMicLinkSuccess();
    }

    @Override
    public void onStreamPublished(String url, int error) {
        LogUtils.d("onStreamPublished url:" + url + ", error:" + error);
    }

    @Override
    public void onStreamUnpublished(String url, int error) {
        LogUtils.d("onStreamUnpublished url:" + url + ", error:" + error);
    }

    @Override
    public void onLeaveChannel() {
        LogUtils.d("onLeaveChannel");
    }

    @Override
    public void subscribe() {
        // The check keeps a second subscribe from registering twice on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // add listener for mic action
        AgoraManager.getInstance().addAgoraEventListener(this);

        // update ui status
        updateConnectionStatus(GuestRtcState.kGRSIdle);
    }

    /**
     * The state is read before it is reset to idle, so an open link is exited and a pending
     * request is cancelled on the server first.
     */
    @Override
    public void unsubscribe() {
        if (mCurState == GuestRtcState.kGRSConnecting) {
            postMicLinkExit();
        } else if (mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        AgoraManager.getInstance().removeAgoraEventListener(this);

        updateConnectionStatus(GuestRtcState.kGRSIdle);

        // After this, onJoinChannelSuccess and onConnectionTimeout schedule nothing, but
        // updateConnectionStatus still works because it posts through its own main-looper handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Logged-out users are sent to login. A logged-in user waiting for an answer sees the waiting
     * dialog again, while every other state, connecting and no-response included, gets a fresh
     * request dialog.
     */
    @Override
    public void onWidgetClicked() {
        LogUtils.d("onWidgetClicked, current rtc state is:" + mCurState);

        if (getView() != null) {

            // check login state
            if (!UqAccountManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getView().getContext());
            } else {
                try {
                    // On a non-numeric id only a log is written, and mCurUid keeps its previous
                    // value, -1 on first use.
                    mCurUid = Integer.parseInt(UqAccountManager.getInstance().getUserId());
                } catch (NumberFormatException e) {
                    LogUtils.d("error msg:" + e.getMessage());
                }

                switch (mCurState) {
                    case kGRSWaitingConnection:
                        showWaitConnectionDialog();
                        break;

                    case kGRSIdle:
                    default:
                        showRequestConnectDialog();
                        break;
                }
            }
        }
    }

    /**
     * The invite is not sent here; it starts only when RequestAudioPermissionSuccessEvent arrives
     * after the view's permission request.
     */
    @Override
    public void onRequestAudioConnectionBtnClicked() {
        LogUtils.d("onRequestAudioConnectionBtnClicked");

        if (getView() != null) {
            getView().requestAudioPermission();
        }
    }

    /**
     * The report uses the code pair "2","2", and onConnectionTimeout uses "2","1", so the two
     * kinds of withdrawal stay apart in reporting.
     */
    @Override
    public void onCancelAudioConnectionBtnClicked() {
        LogUtils.d("onCancelAudioConnectionBtnClicked");

        postMicLinkCancel();
        reportLinkMicResult("2", "2");
    }

    /**
     * The state is set to no-response before the cancel request. Because the cancel's success
     * handler skips the idle update in that state, the message stays until EXIT_CONNECTION_MSG
     * resets it 5 s later.
     */
    @Override
    public void onConnectionTimeout() {
        updateConnectionStatus(GuestRtcState.kGRSNoResponse);

        // clean request
        postMicLinkCancel();

        reportLinkMicResult("2", "1");

        if (mHandler != null) {
            Message message = mHandler.obtainMessage(EXIT_CONNECTION_MSG);
            mHandler.sendMessageDelayed(message, 5000);
        }
    }

    @Override
    public void onQuitConnectingBtnClicked() {
        showExitConnectingDialog();
    }

    /**
     * Reports a finish with code "1" only when a mic-link message has been received; the exit
     * request itself also needs mMicLinkBean.
     */
    @Override
    public void onQuitConnectingConfirmBtnClicked() {
        LogUtils.d("onQuitConnectingConfirmBtnClicked");

        postMicLinkExit();

        if (mMicLinkBean != null) {
            reportLinkMicFinish(mMicLinkBean.micNo, "1");
        }
    }

    /**
     * Cancels the pending request and leaves the room without waiting for the cancel's response.
     */
    @Override
    public void onCloseWaitingConnectingBtnClicked() {
        LogUtils.d("onCloseWaitingConnectingBtnClicked");

        postMicLinkCancel();

        if (getView() != null) {
            getView().exitRoom();
        }
    }

    /**
     * The parameter shadows the field of the same name; only a room with anchor data is stored.
     * Storing it triggers the lookup of any link already running in the room.
     */
    @Override
    public void onRoomItemReady(RoomItem mHostItem) {
        if (mHostItem != null && mHostItem.anchorData != null) {
            LogUtils.d("onRoomItemReady, host user id:" + mHostItem.anchorData.userId + ", nick name:" + mHostItem.anchorData.nickname +
                    ", avatar:" + mHostItem.anchorData.avatar + ", this is:" + this);
            this.mHostItem = mHostItem;

            // request mic link data
            requestRoomMicLinkInfo(this.mHostItem.roomData.roomId);
        }
    }

    /**
     * A null argument is ignored, so the previous anchor info stays in use.
     */
    @Override
    public void onAnchorInfoReady(RoomGuestVo.AnchorInfo mAnchorInfo) {
        if (mAnchorInfo != null) {
            LogUtils.d("onAnchorInfoReady, current liveId:" + mAnchorInfo.liveId +
                    ", isEnableMic:" + mAnchorInfo.isEnableMic);
            this.mAnchorInfo = mAnchorInfo;
        }
    }

    @Override
    public void onExitRoomConfirmBtnClicked() {
        if (getView() != null) {
            getView().exitRoom();
        }
    }

    /**
     * The point where an invite actually goes out, after the audio permission has been granted.
     */
    public void onEventMainThread(RequestAudioPermissionSuccessEvent event) {
        LogUtils.d("RequestAudioPermissionSuccessEvent");

        postMicLinkInvite();
    }

    public void onEventMainThread(ConfirmExitMicLinkEvent event) {
        LogUtils.w("ConfirmExitMicLinkEvent");

        postMicLinkExit();
    }

    /**
     * While connecting, this leaves the RTC channel at once instead of waiting for the exit
     * request's response, as the room is being left.
     */
    public void onEventMainThread(ExitRoomEvent event) {
        LogUtils.w("ExitRoomEvent");

        if (mCurState == GuestRtcState.kGRSConnecting) {
            AgoraManager.getInstance().leaveChannel();
            postMicLinkExit();
        } else  if (mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }
    }

    public void onEventMainThread(ExitRoomInMicLinkEvent event) {
        LogUtils.w("ExitRoomInMicLinkEvent");

        showExitRoomDialog();
    }

    public void onEventMainThread(ExitRoomInWaitingMicLinkEvent event) {
        showExitWaitingConnectingDialog();
    }

    /**
     * Only events carrying a linkMic body are handled. "linkMicExit" and "linkMicFail" share one
     * handler, and any other action only updates the stored message fields.
     */
    public void onEventMainThread(MicLinkEvent event) {
        LogUtils.d("onEventMainThread MicLinkEvent, action is:" + event.action);

        if (event != null && event.micLinkMessage != null &&
                event.micLinkMessage.linkMic != null) {
            // Both fields are replaced on every such event. Exit, success and fail requests read
            // inviter, mic number and room from whichever message came last.
            mMicLinkBean = event.micLinkMessage.linkMic;
            mMicLinkMsg = event.micLinkMessage;
            switch (event.action) {
                case "linkMicAccept":
                    LogUtils.d("mic link accept");
                    handleHostConfirmConnection();
                    break;

                case "linkMicSuccess":
                    handleMicLinkSuccessEvent();
                    LogUtils.d("mic link success");
                    break;

                case "linkMicExit":
                case "linkMicFail":
                    handleMicLinkExitEvent();
                    LogUtils.d("mic link exit");
                    break;

                case "linkMicEnable":
                    LogUtils.d("host is enable mic linking ? " + mMicLinkBean.anchorMicFlag);
                    handleMicLinkEnableChanged(mMicLinkBean.anchorMicFlag);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Needs host item, anchor data and anchor info; otherwise only a log is written and no request
     * is sent. The invite is sent from this user to the host as an audio link for the current room
     * and live id.
     */
    private void postMicLinkInvite() {
        if (mHostItem != null && mHostItem.anchorData != null && mAnchorInfo != null) {
            LogUtils.d("postMicLinkInvite, from user:" + mCurUid + ", to User:" + mHostItem.anchorData.userId +
                    ", liveId:" + mAnchorInfo.liveId);
            RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(
                    new RequestLinkMicHeaderBean(mCurUid, mHostItem.anchorData.userId, InviteMicType.USER_TO_ANCHOR.getCode(),
                            LinkMicType.AUDIO_MIC.getCode(), mHostItem.roomData.roomId, mAnchorInfo.liveId));
            ApiManager.getInstence().getApi(1).requestLinkMic(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LinkMicSuccessHeaderBean>(getView().getContext(), false) {
                        @Override
                        public void onNext(LinkMicSuccessHeaderBean bean) {
                            if (bean != null) {
                                LogUtils.d("postMicLinkInvite onNext micNo is:" + bean.micNo);

                                // The server-issued mic number is kept for the later cancel and
                                // fail requests; the waiting dialog opens and the request is
                                // reported only when a response body arrives.
                                mMicNo = bean.micNo;
                                showWaitConnectionDialog();
                                updateConnectionStatus(GuestRtcState.kGRSWaitingConnection);

                                if (mHostItem != null && mHostItem.roomData != null) {
                                    reportLinkMicRequest(mHostItem.roomData.roomId, mMicNo);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("onError error msg:" + e.getMessage());
                        }
                    });
        } else {
            LogUtils.d("mHostItem or mHostItem.anchorData or mAnchorInfo is null ,this is:" + this);
        }
    }

    /**
     * Uses mMicNo from the invite response, not the mic number from the host's message. State is
     * only changed after the server confirms the cancel.
     */
    private void postMicLinkCancel() {
        LogUtils.d("postMicLinkCancel");

        if (mHostItem != null && mHostItem.roomData != null) {
            RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(
                    new CancelLinkMicHeaderBean(mCurUid, mMicNo, mHostItem.roomData.roomId));
            ApiManager.getInstence().getApi(1).cancelLinkMic(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {
                        @Override
                        public void onNext(Object o) {
                            LogUtils.d("postMicLinkCancel onNext Object is:" + o);

                            // If a cancel lands while already connected, the channel is left
                            // fully. Otherwise the waiting dialog is closed and the state falls to
                            // idle, except in no-response, which the delayed EXIT_CONNECTION_MSG
                            // resets instead.
                            if (mCurState == GuestRtcState.kGRSConnecting) {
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
                            LogUtils.e("onError error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Reports why the RTC side failed, passing the reason's string form, and tears the connection
     * down only after the server accepts. A rejected request leaves the state as it was.
     */
    private void postMicLinkFail(LinkMicFailReason reason) {
        LogUtils.d("postMicLinkFail");

        if (mHostItem != null && mHostItem.roomData != null && mAnchorInfo != null) {
            RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(
                    new LinkMicFailHeaderBean(mCurUid, mMicNo, mHostItem.roomData.roomId, mAnchorInfo.liveId, reason + ""));
            ApiManager.getInstence().getApi(1).linkMicFail(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {
                        @Override
                        public void onNext(Object o) {
                            LogUtils.d("postMicLinkFail success");
                            exitAudioConnection();

                            reportLinkMicFinish(mMicLinkBean.micNo, "2");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("postMicLinkFail error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Tells the server the link is up, using the inviter, invitee, mic number and room from the
     * latest mic-link message together with the current live id; the response is only logged.
     */
    private void postMicLinkSuccess() {
        LogUtils.d("postMicLinkSuccess");

        if (mMicLinkBean != null) {
            RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(
                    new LinkMicSuccessHeaderBean(mMicLinkBean.inviterId, mMicLinkBean.inviteeId, mMicLinkBean.micNo, mMicLinkBean.roomId, mAnchorInfo.liveId));
            ApiManager.getInstence().getApi(1).linkMicSuccess(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {
                        @Override
                        public void onNext(Object o) {
                            LogUtils.d("onNext Object is:" + o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("onError error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * The connection is torn down only after the server accepts the exit; on error the guest stays
     * in the channel and in its current state.
     */
    private void postMicLinkExit() {
        LogUtils.d("postMicLinkExit");

        if (mMicLinkBean != null) {
            RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(
                    new ExitLinkMicHeaderBean(mMicLinkBean.inviterId, mMicLinkBean.micNo, mMicLinkBean.roomId, mMicLinkBean.liveId));
            ApiManager.getInstence().getApi(1).exitLinkMic(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {
                        @Override
                        public void onNext(Object o) {
                            LogUtils.d("onNext Object is:" + o);
                            exitAudioConnection();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("onError error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * A showing request dialog is closed and a new one is always built, so each tap starts from a
     * fresh dialog.
     */
    private void showRequestConnectDialog() {
        if (getView() != null) {
            Context context = getView().getContext();
            if (mRequestDialog != null && mRequestDialog.isShowing()) {
                mRequestDialog.dismiss();
                mRequestDialog = null;
            }

            mRequestDialog = new RequestAudioConnectionDialog(context, this);
            mRequestDialog.show();
        }
    }

    /**
     * The waiting dialog is reused across calls but refreshed each time with this user's avatar
     * and, when known, the host's avatar.
     */
    private void showWaitConnectionDialog() {
        if (getView() != null) {
            Context context = getView().getContext();

            if (mWaitingDialog == null) {
                mWaitingDialog = new AudioConnectionWaitingDialog(context, this);
            }

            UserInfoBase selfInfo = new UserInfoBase();
            selfInfo.avatar = UqAccountManager.getInstance().getUserInfo().getAvatar();

            UserInfoBase hostInfo = new UserInfoBase();
            if (mHostItem != null && mHostItem.anchorData != null) {
                hostInfo.avatar = mHostItem.anchorData.avatar;
            }
            mWaitingDialog.updateUI(selfInfo, hostInfo);

            mWaitingDialog.show();
        }
    }

    /**
     * Reused once created; it is never dismissed or cleared here.
     */
    private void showExitConnectingDialog() {
        if (getView() != null) {
            Context context = getView().getContext();

            if (mExitConnectionDialog == null) {
                mExitConnectionDialog = new ExitRtcConnectionDialog(context, this);
            }

            mExitConnectionDialog.show();
        }
    }

    /**
     * A showing dialog is dismissed and replaced, so at most one exit-room dialog from this
     * presenter is on screen.
     */
    private void showExitRoomDialog() {
        if (getView() != null) {
            Context context = getView().getContext();

            if (mExitRoomDialog != null && mExitRoomDialog.isShowing()) {
                mExitRoomDialog.dismiss();
            }

            mExitRoomDialog = new ExitRoomInMicLinkDialog(context, this);
            mExitRoomDialog.show();
        }
    }

    /**
     * A new dialog is built on every call without closing an earlier one.
     */
    private void showExitWaitingConnectingDialog() {
        if (getView() != null) {
            Context context = getView().getContext();

            mWaitingExitDialog = new ExitWaitingConnectionDialog(context, this);
            mWaitingExitDialog.show();
        }
    }

    /**
     * The dialog is released before dismissal and then dropped, so the next
     * showWaitConnectionDialog builds a new one.
     */
    private void resetWaitConnectDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.release();
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    /**
     * Returns null when no view was given or the view has been collected, which is why callers
     * check it before each use.
     */
    private GuestRtcContract.View getView() {
        return mWrView != null ? mWrView.get() : null;
    }

    /**
     * The state is written on the main thread inside the posted runnable, so code that reads
     * mCurState right after calling this still sees the old state until the runnable runs.
     */
    private void updateConnectionStatus(GuestRtcState newState) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LogUtils.d("updateConnectionStatus newState is:" + newState);
            mCurState = newState;

            updateGuestRtcDesc();
        });
    }

    /**
     * Maps the state to a label and a clickable flag for the view, then broadcasts the state as
     * RtcConnectionEvent; with no view or context nothing happens, not even the broadcast.
     */
    private void updateGuestRtcDesc() {
        if (getView() != null) {
            Context context = getView().getContext();

            if (context != null) {
                String desc = "";
                boolean clickable = true;
                // Any state other than waiting closes the waiting dialog, so leaving the waiting
                // state needs no separate dismissal.
                if (mCurState != GuestRtcState.kGRSWaitingConnection) {
                    resetWaitConnectDialog();
                }

                switch (mCurState) {
                    case kGRSIdle:
                        desc = context.getResources().getString(R.string.request_connect);
                        clickable = true;
                        break;

                    case kGRSWaitingConnection:
                        desc = context.getResources().getString(R.string.waiting_connect);
                        clickable = true;
                        break;

                    case kGRSNoResponse:
                        desc = context.getResources().getString(R.string.no_response);
                        clickable = true;
                        break;

                    case kGRSConnecting:
                        desc = context.getResources().getString(R.string.connecting);
                        clickable = false;
                        break;

                    default:
                        desc = context.getResources().getString(R.string.request_connect);
                        clickable = true;
                        break;
                }

                // Only the connecting state is not clickable. For it, the connection view also
                // shows this user's own avatar and nickname with the label, while with mic links
                // disabled only the text changes.
                if (mEnableMicLink) {
                    getView().updateDialogUIStatus(desc, clickable);
                    if (!clickable) {
                        getView().updateConnectionViewUI(
                                UqAccountManager.getInstance().getUserInfo().getAvatar(),
                                UqAccountManager.getInstance().getUserInfo().getNickname(),
                                desc, true);
                    }
                } else {
                    getView().updateDialogText(desc);
                }

                EventBus.getDefault().post(new RtcConnectionEvent(mCurState));
            }
        }
    }

    /**
     * Acceptance without a mic number is only logged, because the mic number is used as the RTC
     * channel name.
     */
    private void handleHostConfirmConnection() {
        LogUtils.d("handleHostConfirmConnection");

        if (mMicLinkBean != null && !TextUtils.isEmpty(mMicLinkBean.micNo)) {
            LogUtils.d("inviter token received");

            if (getView() != null) {
                getView().showToast("主播已同意你的连线申请，请做好准备");
            }

            // Uses the inviter token from the same message to join the channel named by the mic
            // number.
            joinChannelAsAudioConnection(mMicLinkBean.micNo);
        } else {
            LogUtils.e("channel id can not be empty");
        }
    }

    private void joinAudioConnection(int uid) {
        LogUtils.d("joinAudioConnection uid is:" + uid);
        if (getView() != null) {
            getView().showVoiceConnectionUI(uid);
        }
    }

    /**
     * Leaves the channel, returns to idle, hides the voice UI and clears the remote uid, so a
     * later session's timeout check starts from -1.
     */
    private void exitAudioConnection() {
        LogUtils.d("exitAudioConnection");

        AgoraManager.getInstance().leaveChannel();

        updateConnectionStatus(GuestRtcState.kGRSIdle);

        if (getView() != null) {
            getView().hideVoiceConnectionUI();
        }

        mRemoteUid = -1;
    }

    /**
     * The uid passed to the channel is mCurUid cast to int; it is parsed here too in case no
     * widget tap set it.
     */
    private void joinChannelAsAudioConnection(String channelId) {
        if (mCurUid == -1) {
            mCurUid = Integer.parseInt(UqAccountManager.getInstance().getUserId());
        }

        LogUtils.d("joinChannelAsAudioConnection channelId:" + channelId + ", uid:" + mCurUid);
        AgoraManager.getInstance().updateGuestLinkMicSettings();
        int rtcErrorCode = AgoraManager.getInstance().joinChannel(mMicLinkBean.inviterToken, channelId, (int) mCurUid);

        // A non-zero return from joinChannel is treated as a failed join: the channel is left and
        // the server is told the reason was a join failure.
        if (rtcErrorCode != 0) {
            AgoraManager.getInstance().leaveChannel();
            postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonJoinFail);
        }
    }

    /**
     * Sends the timeout failure and tears down locally without waiting for the server, so the
     * guest leaves even if the fail request errors.
     */
    private void onChannelMemberJoinedTimeout() {
        LogUtils.d("onChannelMemberJoinedTimeout");
        postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonTimeout);

        exitAudioConnection();
    }

    /**
     * Disabling while a request is pending also cancels that request, while an established link is
     * left running.
     */
    private void handleMicLinkEnableChanged(boolean enable) {
        LogUtils.d("handleMicLinkEnableChanged enable:" + enable);
        mEnableMicLink = enable;

        if (getView() != null) {
            getView().updateVoiceConnectionViewStatus(enable);
        }

        if (!enable && mCurState == GuestRtcState.kGRSWaitingConnection) {
            postMicLinkCancel();
        }
    }

    /**
     * Looks up the room's current link state so that a link already running when the guest enters
     * is shown.
     */
    private void requestRoomMicLinkInfo(String roomId) {
        LogUtils.d("requestRoomMicLinkInfo, roomId:" + roomId);

        ApiManager.getInstence().getApi(1).roomLinkMicInfo(roomId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<RoomMicLinkInfo>(getView().getContext(), false) {
                    @Override
                    public void onNext(RoomMicLinkInfo roomMicLinkInfo) {
                        LogUtils.d("requestRoomMicLinkInfo success");
                        handleRoomMicInfoSuccess(roomMicLinkInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("requestRoomMicLinkInfo error is:" + e.getMessage());
                    }
                });
    }

    private void handleRoomMicInfoSuccess(RoomMicLinkInfo roomMicLinkInfo) {
        if (roomMicLinkInfo != null && getView() != null) {
            mRoomMicLinkInfo = roomMicLinkInfo;

            // Only a room whose status matches the success code, and which names a from-user,
            // switches the view to show that connection.
            if (TextUtils.equals(roomMicLinkInfo.micStatus, LinkMicStatus.MIC_SUCCESS.getCode())) {
                if (mRoomMicLinkInfo.fromUser != null) {
                    switchToHostConnectionStatus(mRoomMicLinkInfo.fromUser.nickname, mRoomMicLinkInfo.fromUser.avatar);
                } else {
                    LogUtils.e("handleRoomMicInfoSuccess, from user is null");
                }
            }
        }
    }

    /**
     * The string compare of inviter id and account id picks out links started by another user.
     * Those are shown in the host connection view, while this user's own link is shown by
     * onUserJoined.
     */
    private void handleMicLinkSuccessEvent() {
        LogUtils.d("handleMicLinkSuccessEvent");

        if (mMicLinkMsg != null && mMicLinkMsg.fromUser != null && getView() != null &&
                !TextUtils.equals("" + mMicLinkBean.inviterId, UqAccountManager.getInstance().getUserId())) {
            switchToHostConnectionStatus(mMicLinkMsg.fromUser.nickname, mMicLinkMsg.fromUser.avatar);
        }
    }

    /**
     * Shows the connected pair's nickname and avatar with a fixed label, and closes the waiting
     * and request dialogs so they do not cover it.
     */
    private void switchToHostConnectionStatus(String nick, String avatar) {
        LogUtils.d("switchToHostConnectionStatus, name:" + nick + ", avatar:" + avatar);

        if (getView() != null) {
            getView().updateConnectionViewUI(avatar, nick, "正在连线", false);
        }

        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }

        if (mRequestDialog != null && mRequestDialog.isShowing()) {
            mRequestDialog.dismiss();
        }
    }

    /**
     * If this user started the link, a toast says the other side ended it, unless this user is the
     * one who left. Otherwise the host connection view of another user's link is hidden.
     */
    private void handleMicLinkExitEvent() {
        if (mMicLinkBean != null && getView() != null && mRoomMicLinkInfo != null) {
            if (TextUtils.equals("" + mMicLinkBean.inviterId, UqAccountManager.getInstance().getUserId())) {
                if (getView() != null && mMicLinkBean.exitUserId != mCurUid) {
                    getView().showToast("对方已结束连线");
                }
            } else {
                if (getView() != null) {
                    getView().hideRtcConnectingView();
                }
            }
        }
    }

    /**
     * 连麦申请上报
     */
    private void reportLinkMicRequest(String roomId, String micNo) {
        LogUtils.d("reportLinkMicRequest roomId:" + roomId + ", micNo:" + micNo);

        // Sends the room id and mic number at once under the mic-link request event.
        HashMap map = new HashMap(2);
        map.put("roomid", roomId);
        map.put("ligature_id", micNo);
        ReportUtils.reportEventImmediate("/page/live", "audio_malt", "click", map);
    }

    /**
     * 连麦申请结果上报
     */
    private void reportLinkMicResult(String type, String describe) {
        LogUtils.d("reportLinkMicRequest type:" + type + ", describe:" + describe);

        // The type and describe codes come from the caller; cancel passes "2","2" and timeout
        // passes "2","1".
        HashMap map = new HashMap(2);
        map.put("type", type);
        map.put("describe", describe);
        ReportUtils.reportEventImmediate("/page/live", "audio_malt.successful", "click", map);
    }

    /**
     * 连麦结束上报
     */
    private void reportLinkMicFinish(String micNo, String describe) {
        LogUtils.d("reportLinkMicFinish micNo:" + micNo + ", describe:" + describe);
        // Sends the mic number, the finish code ("1" for a user quitting, "2" after a fail
        // request) and this user's id as text.
        HashMap map = new HashMap(3);
        map.put("ligature_id", micNo);
        map.put("describe", describe);
        map.put("toid", mCurUid + "");
        ReportUtils.reportEventImmediate("/page/live", "ligature_monitoring", "click", map);
    }
}
