/*
 * Runs the host side of an audio mic-link in a live room, joining view callbacks, event-bus
 * messages, Agora channel callbacks and server calls through ApiManager. An accepted invite goes
 * to postMicLinkAccept, whose success joins the Agora channel named by micNo with the returned
 * token. Joining starts a 20-second timer, and a remote join reports success to the server and
 * mixes both uids into the transcoding layout. Exit, failure or a remote drop is posted to the
 * server, and on its success exitAudioConnection resets the shared link state. subscribe registers
 * for events and reads the local uid; unsubscribe unregisters, leaves any active link and drops
 * the handler.
 */
package com.valrotor.live.business.real_time_connection.host;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.agora.AgoraEventHandler;
import com.valrotor.biz_basemodule.agora.AgoraManager;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.ConnectionListBean;
import com.valrotor.common_define.beans.ConnectionListHeaderBean;
import com.valrotor.common_define.beans.ExitLinkMicHeaderBean;
import com.valrotor.common_define.beans.LinkMicFailHeaderBean;
import com.valrotor.common_define.beans.LinkMicSuccessHeaderBean;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.mic_link.header_bean.AcceptLinkMicHeaderBean;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.common_define.beans.mic_link.result_bean.LinkMicAcceptResponseBean;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_define.enums.HostRtcState;
import com.valrotor.common_define.enums.InviteMicType;
import com.valrotor.common_define.enums.LinkMicFailReason;
import com.valrotor.common_define.enums.LinkMicType;
import com.valrotor.common_define.enums.RtcConnectType;
import com.valrotor.common_define.event.ExitRoomInMicLinkEvent;
import com.valrotor.common_define.event.HostAcceptMicInviteEvent;
import com.valrotor.common_define.event.MicLinkEvent;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.live.business.real_time_connection.guest.dialog.ExitRoomInMicLinkDialog;
import com.valrotor.live.business.real_time_connection.guest.dialog.ExitRtcConnectionDialog;
import com.valrotor.live.business.real_time_connection.host.dialog.RequestConnectionListDialog;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Acts both as the presenter for the host view and as the Agora event listener, registered only
 * while a voice link is being joined or held.
 */
public class HostRtcPresenter implements HostRtcContract.Presenter, AgoraEventHandler {
    /**
     * Room data from onRoomDataReady; many server calls and the accept handler return early or do
     * nothing while it is null.
     */
    private RoomDataBean mRoomDataBean;
    private ExitRtcConnectionDialog mExitConnectionDialog;
    /**
     * Latest link record, from an accepted invite or the newest MicLinkEvent; its micNo is the
     * Agora channel name and the id in exit, fail and success requests.
     */
    private MicLinkBean mMicLinkBean;
    private MicLinkMessage mMicLinkMsg;
    private String mCurRoomId;
    private ExitRoomInMicLinkDialog mExitRoomDialog;
    private RequestConnectionListDialog mRequestListDialog;
    /**
     * Where the accepted invite came from, carried only into the accept result report.
     */
    private String mAcceptFrom;

    /**
     * Link type, set to audio when an invite is accepted and again when the remote user joins.
     */
    private RtcConnectType mConnectType = RtcConnectType.kRCTNil;
    /**
     * Becomes connecting only in handleUserJoined and returns to idle in exitAudioConnection; a
     * connecting state blocks new invites and makes unsubscribe leave the channel.
     */
    private HostRtcState mCurState = HostRtcState.kGRSIdle;
    /**
     * Local account uid, -1 until parsed; used as the Agora uid, the exit user id and the report
     * target id.
     */
    private long mCurUid = -1;
    /**
     * Remote Agora uid, -1 while no remote user has joined; the join timeout fires the failure
     * only while it is still -1.
     */
    private long mRemoteUid = -1;

    /**
     * Held weakly so the presenter does not keep the view alive; getView returns null once it is
     * collected.
     */
    private WeakReference<HostRtcContract.View> mWrView;

    /**
     * Whether the host accepts link requests, from room data or a linkMicEnable message, and
     * passed to the request list dialog when it is created.
     */
    private boolean mEnableMicLink = true;
    private int mVideoWidth = 480;
    private int mVideoHeight = 640;

    /**
     * True from joinChannelAsAudioConnection until exitAudioConnection; it gates remote join,
     * offline and teardown handling, so repeated exit messages tear down only once.
     */
    private boolean mVoiceConnecting = false;
    /**
     * Uid layout for transcoding: index 0 holds the host uid added on channel join, index 1 the
     * remote uid; add(1, uid) needs index 0 filled or ArrayList throws IndexOutOfBoundsException.
     * Cleared on exit.
     */
    private ArrayList<Integer> mMicLinkUsers = new ArrayList<>(2);
    /**
     * Page of the request list, starting at 1, raised by load-more and reset to 1 when the list
     * dialog is dismissed.
     */
    private int mCurPage = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 is the join timeout sent 20000 ms after the host joins the channel;
            // exitAudioConnection removes it.
            if (msg.what == 2) {
                if (mRemoteUid == -1) {
                    onChannelMemberJoinedTimeout();
                }
            }
        }
    };

    /**
     * A null view leaves mWrView null, so every getView call returns null.
     */
    public HostRtcPresenter(HostRtcContract.View view) {
        LogUtils.d("HostRtcPresenter constructor, view :" + view);
        if (view != null) {
            mWrView = new WeakReference<>(view);
        }
    }

    /**
     * True only for the six mic-link action strings handled by the MicLinkEvent switch; null or
     * empty input returns false.
     */
    public static boolean isMicLinkAction(String action) {
        return !TextUtils.isEmpty(action) && (action.equals("linkMicInvite") || action
                .equals("linkMicSuccess") || action.equals("linkMicEnable") ||
                action.equals("linkMicCancel") || action.equals("linkMicExit") ||
                action.equals("linkMicFail"));
    }

    @Override
    public void subscribe() {
        LogUtils.d("subscribe ");
        // The check keeps repeated subscribe calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A non-numeric account id leaves mCurUid at -1; joinChannelAsAudioConnection parses again
        // before joining.
        try {
            mCurUid = Integer.parseInt(UqAccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            LogUtils.d("error msg:" + e.getMessage());
        }
    }

    @Override
    public void unsubscribe() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Leaves the channel and tells the server only when a link is active or being joined, so
        // closing the page ends the link for the other side.
        if (mCurState == HostRtcState.kGRSConnecting || mVoiceConnecting) {
            AgoraManager.getInstance().leaveChannel();
            postMicLinkExit();
        }
        // Clearing pending messages stops the join timeout, and nulling the handler makes later
        // join and exit callbacks skip timer work.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onWidgetClicked() {
        LogUtils.d("onWidgetClicked ");
        // The request is sent before the dialog is shown, but its result lands in the dialog only
        // if mRequestListDialog is still set when the response arrives.
        requestConnectionList();
        showRequestConnectingListDialog();
    }

    @Override
    public void onHostEnableConnectionStatueChange(boolean enable) {
        LogUtils.d("onHostEnableConnectionStatueChange enable: " + enable);
        if (enable) {
            enableLinkMic();
        } else {
            disableLinkMic();
        }

        //上报主播开、关连线状态
        HashMap<String, String> params = new HashMap<>(1);
        // Enabling reports type 2 and disabling type 1, sent whatever the server toggle returns.
        params.put("type", enable ? "2" : "1");
        ReportUtils.reportEventImmediate("/page/live/broadcast", "anchor_on_off", "click", params);
    }

    @Override
    public void onLoadMoreConnectionRequest() {
        LogUtils.d("onLoadMoreConnectionRequest: ");
        // The page number is raised before the request, so a failed load still moves past that
        // page.
        mCurPage++;
        requestConnectionList();
    }

    @Override
    public void onQuitConnectingBtnClicked() {
        LogUtils.d("onQuitConnectingBtnClicked: ");
        showExitConnectingDialog();
    }

    @Override
    public void onRoomDataReady(RoomDataBean roomData, int videoWidth, int videoHeight) {
        LogUtils.d("onRoomDataReady roomData: " + roomData + ", video width:" + videoWidth + ", height:" +
                videoHeight);
        if (roomData != null) {
            mRoomDataBean = roomData;
            mCurRoomId = mRoomDataBean.getRoomId();
            // isEnableMic equal to 1 means link requests are enabled; any other value disables
            // them.
            mEnableMicLink = mRoomDataBean.isEnableMic == 1;
        }
        // These sizes feed updateHostLinkMicSettings and every transcoding update, even when
        // roomData is null.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    @Override
    public void onQuitConnectingConfirmBtnClicked() {
        LogUtils.d("onQuitConnectingConfirmBtnClicked");
        // Local teardown waits for the server to confirm the exit in postMicLinkExit, not this
        // click.
        postMicLinkExit();
        if (mMicLinkBean != null) {
            reportLinkMicFinish(mMicLinkBean.micNo, "1");
        }
    }

    @Override
    public void onExitRoomConfirmBtnClicked() {
        if (getView() != null) {
            getView().exitLiveRoom();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d("onJoinChannelSuccess, channel:" + channel + ", uid:" + uid);

        // Puts the joining uid at index 0 so onUserJoined can place the remote uid at index 1.
        mMicLinkUsers.add(0, uid);
        handleHostJoinChannelSuccess(uid);
        if (mHandler != null) {
            // Starts the 20-second wait for the remote user; if nobody joins, the handler reports
            // a timeout failure.
            Message msg = mHandler.obtainMessage(2);
            mHandler.sendMessageDelayed(msg, 20000);
        }

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.d("onUserOffline, uid:" + uid + ", reason:" + reason);
        // The Agora offline reason decides between a normal exit and a dropped-link failure in
        // handleUserOffline.
        handleUserOffline(reason);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        mRemoteUid = uid;
        // With the host at index 0, the list now holds two uids, so the transcoding layout mixes
        // both streams.
        mMicLinkUsers.add(1, uid);
        AgoraManager.getInstance().updateLiveTranscoding(mMicLinkUsers, mVideoWidth, mVideoHeight, false);
        LogUtils.d("onUserJoined, uid:" + uid + ", elapsed:" + elapsed);
        handleUserJoined(uid);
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
        if (getView() != null) {
            getView().updateAudioConnectionSopUI();
        }
        // Ends the listener registration made in joinChannelAsAudioConnection, so later channel
        // callbacks no longer reach this presenter.
        AgoraManager.getInstance().removeAgoraEventListener(this);
    }

    /**
     * Replaces any exit-room dialog already showing with a new one.
     */
    public void onEventMainThread(ExitRoomInMicLinkEvent event) {
        showExitRoomDialog();
    }

    /**
     * 主播同意邀请
     *
     * @param event 接受请求
     */
    public void onEventMainThread(HostAcceptMicInviteEvent event) {
        LogUtils.d("onEventMainThread HostAcceptMicInviteEvent, request uid:" + event.micLinkBean.inviterId);
        if (event == null || event.micLinkBean == null || mRoomDataBean == null) {
            return;
        }
        // The request list is closed so the host cannot accept a second request while this one is
        // processed.
        if (mRequestListDialog != null && mRequestListDialog.isShowing()) {
            mRequestListDialog.dismiss();
        }
        //如果已经在连线中，则不接受新的连线请求
        if (mCurState == HostRtcState.kGRSConnecting) {
            ToastUtils.showCenterToast(getView().getContext(), "您正在连麦中", Toast.LENGTH_SHORT);
        } else {
            // The accepted record becomes the current link, which postMicLinkAccept and the later
            // channel join read.
            mMicLinkBean = event.micLinkBean;
            mConnectType = RtcConnectType.kRCTAudio;
            mAcceptFrom = event.mAcceptFrom;
            postMicLinkAccept();
        }
    }

    public void onEventMainThread(MicLinkEvent event) {
        LogUtils.d("onEventMainThread MicLinkEvent, action is:" + event.action);
        if (event == null || event.micLinkMessage == null || event.micLinkMessage.linkMic == null) {
            return;
        }
        // The record and message are stored before dispatch, so exitAudioConnection reads the
        // counts of this message.
        mMicLinkBean = event.micLinkMessage.linkMic;
        mMicLinkMsg = event.micLinkMessage;
        switch (event.action) {
            case "linkMicInvite":
            case "linkMicCancel":
                // Invites and cancels carry the pending request count, which only updates the
                // counter text.
                updateRequestConnectionCntStatus(mMicLinkBean.totalCount);
                break;
            case "linkMicFail":
            case "linkMicExit":
                // Fail and exit share one teardown; exitAudioConnection returns at once if no
                // voice link is active.
                exitAudioConnection();
                if (getView() != null) {
                    // The toast is shown only when someone other than the host ended the link.
                    if (mMicLinkBean.exitUserId != mCurUid) {
                        getView().showRemoteUserOfflineToast();
                    }
                }
                break;
            case "linkMicSuccess":
                LogUtils.d("mic link success");
                if (getView() != null && mMicLinkMsg.fromUser != null) {
                    // The view shows the user who sent the success message as the connected
                    // partner.
                    getView().updateConnectingView(mMicLinkMsg.fromUser);
                }
                break;
            case "linkMicEnable":
                LogUtils.d("host is enable mic linking ? " + mMicLinkBean.anchorMicFlag);
                // Server-pushed enable flag; it changes dialogs created later but not one already
                // shown.
                mEnableMicLink = mMicLinkBean.anchorMicFlag;
                break;
            default:
                break;
        }
    }

    private HostRtcContract.View getView() {
        return mWrView != null ? mWrView.get() : null;
    }

    private void showRequestConnectingListDialog() {
        if (getView() != null) {
            Context context = getView().getContext();
            // The dialog is built once and reused; the dismiss listener clears it so the next open
            // builds a fresh one.
            if (mRequestListDialog == null) {
                mRequestListDialog = new RequestConnectionListDialog(context, this, mEnableMicLink);
            }
            mRequestListDialog.show();

            // Resetting the page on dismiss makes the next open load from page 1 again.
            mRequestListDialog.setOnDismissListener(dialog -> {
                mRequestListDialog = null;
                mCurPage = 1;
            });
        }

    }

    private void requestConnectionList() {
        LogUtils.d("requestConnectionList");
        if (mRoomDataBean == null) {
            return;
        }
        // Asks for pending user-to-host audio link requests in the room and live session, one page
        // of Constants.PAGE_SIZE at mCurPage.
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(new ConnectionListHeaderBean(InviteMicType
                .USER_TO_ANCHOR.getCode(), mCurRoomId, mRoomDataBean.liveId, LinkMicType.AUDIO_MIC.getCode(), Constants
                .PAGE_SIZE.shortValue(), mCurPage));
        ApiManager.getInstence().getApi(1).requestLinkMicList(body)
                .compose(RxHelper.<ConnectionListBean>handleResult())
                .subscribe(new RxSubscriber<ConnectionListBean>(getView().getContext(), false) {

                    @Override
                    public void onNext(ConnectionListBean result) {
                        handleConnectionListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("onError error msg:" + e.getMessage());
                        // Errors show only in the dialog; the counter text keeps its last value.
                        if (mRequestListDialog != null) {
                            mRequestListDialog.showNetworkError();
                        }
                    }
                });
    }

    /**
     * Sets the counter text: 0 or less gives the waiting text, above 99 is capped, others show the
     * number in an HTML font tag; for example 150 shows 99+ and 7 shows 7.
     */
    private void updateRequestConnectionCntStatus(int totalCount) {
        if (getView() != null) {
            if (totalCount <= 0) {
                getView().updateConnectingUI("等待申请");
            } else if (totalCount > 99) {
                getView().updateConnectingUI("<font color='#38D3F9'>99+</font>人链接");
            } else {
                getView().updateConnectingUI("<font color='#38D3F9'>" + totalCount + "</font>人链接");
            }
        }
    }

    private void exitAudioConnection() {
        LogUtils.d("exitAudioConnection");
        // The guard makes teardown run once even when exit, fail and server replies all arrive for
        // the same link.
        if (!mVoiceConnecting) {
            return;
        }
        mCurState = HostRtcState.kGRSIdle;
        if (mRoomDataBean != null && !TextUtils.isEmpty(mRoomDataBean.getPublishUrl())) {
            LogUtils.d("exitAudioConnection leave channel, removePublishStreamUrl:" + mRoomDataBean.getPublishUrl
                    ());
            // Releases the Agora service with the publish URL only when one is known.
            AgoraManager.getInstance().releaseAgoraService(mRoomDataBean.getPublishUrl());
        }
        mVoiceConnecting = false;
        if (getView() != null) {
            LogUtils.d("exitAudioConnection mMicLinkBean.totalCount:" + mMicLinkBean.totalCount);
            // Restores the pending request count from the last link record once the link ends.
            updateRequestConnectionCntStatus(mMicLinkBean.totalCount);
        }
        if (mHandler != null) {
            // Cancels the join timeout so an ended link cannot later post a timeout failure.
            mHandler.removeMessages(2);
        }
        // Resets the remote uid and the uid layout so the next link starts from an empty list.
        mRemoteUid = -1;
        mMicLinkUsers.clear();
    }

    /**
     * Tells the server the link is live, sending both user ids, the channel number and the room
     * and live ids; the result is only logged.
     */
    private void postLinkMicSuccess() {
        LogUtils.d("postLinkMicSuccess");
        if (mMicLinkBean != null) {

            RequestBody body = HttpRequestUtils.getEncodedFrameBody(new LinkMicSuccessHeaderBean(mMicLinkBean
                    .inviterId, mMicLinkBean.inviteeId, mMicLinkBean.micNo, mMicLinkBean.roomId, mMicLinkBean.liveId));
            ApiManager.getInstence().getApi(1).linkMicSuccess(body)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {

                        @Override
                        public void onNext(Object result) {
                            LogUtils.d("postLinkMicSuccess success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("postLinkMicSuccess error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * The counter text changes only after the server accepts the switch; on error the text stays
     * as it was.
     */
    private void disableLinkMic() {
        LogUtils.d("disableLinkMic");
        ApiManager.getInstence().getApi(1).disableLinkMic(mCurRoomId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {

                    @Override
                    public void onNext(Object result) {
                        LogUtils.d("disableLinkMic success");
                        if (getView() != null) {
                            getView().updateConnectingUI("关闭连线");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("disableLinkMic error is:" + e.getMessage());
                    }

                });
    }

    /**
     * After enabling, the counter goes back to the waiting text rather than a request count.
     */
    private void enableLinkMic() {
        LogUtils.d("enableLinkMic, mCurRoomId:" + mCurRoomId);
        ApiManager.getInstence().getApi(1).enableLinkMic(mCurRoomId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {

                    @Override
                    public void onNext(Object result) {
                        LogUtils.d("enableLinkMic success");
                        if (getView() != null) {
                            getView().updateConnectingUI("等待申请");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("enableLinkMic error is:" + e.getMessage());
                    }

                });
    }

    /**
     * Builds a one-uid layout so the mixed stream holds only the host while alone in the channel.
     */
    private void updateSingleLiveTranscoding(int uid) {
        LogUtils.d("liveSingleTranscodingAndPushUrl , uid is:" + uid);
        List<Integer> uids = new ArrayList<>();
        uids.add(uid);
        AgoraManager.getInstance().updateLiveTranscoding(uids, mVideoWidth, mVideoHeight, false);

    }

    private void handleHostJoinChannelSuccess(int uid) {
        LogUtils.d("handleHostJoinChannelSuccess uid: " + uid);
        if (getView() == null) {
            return;
        }
        // Only the host's own join sets up the solo layout, adds the push URL and switches the
        // view to audio-link mode.
        if (mCurUid == uid) {
            updateSingleLiveTranscoding(uid);
            LogUtils.d("push url:" + mRoomDataBean.getPublishUrl());
            if (mRoomDataBean != null && !TextUtils.isEmpty(mRoomDataBean.getPublishUrl())) {
                AgoraManager.getInstance().addPushStreamUrl(mRoomDataBean.getPublishUrl());
            }
            getView().updateAudioConnectionUI();
        }
    }

    private void handleUserJoined(int remoteUid) {
        LogUtils.d("handleUserJoined remoteUid: " + remoteUid);
        // A remote join outside an active voice link is ignored, so the state never reaches
        // connecting without a joined channel.
        if (!mVoiceConnecting || getView() == null) {
            return;
        }
        mConnectType = RtcConnectType.kRCTAudio;
        // Only here does the state become connecting, which then blocks further invites.
        mCurState = HostRtcState.kGRSConnecting;
        mRemoteUid = remoteUid;
        postLinkMicSuccess();
    }

    /**
     * Joins the Agora channel named by micNo with the server token as the local uid, after
     * applying the host video settings.
     */
    private void joinChannelAsAudioConnection(String token) {
        if (getView() != null) {
            // Parses the account id again if subscribe could not; a non-numeric id throws
            // NumberFormatException here.
            if (mCurUid == -1) {
                mCurUid = Integer.parseInt(UqAccountManager.getInstance().getUserId());
            }
            LogUtils.d("joinChannelAsAudioConnection channelId:" + mMicLinkBean.micNo + ", uid:" + mCurUid);
            // The listener is added before joining so the join and remote-user callbacks reach
            // this presenter.
            AgoraManager.getInstance().addAgoraEventListener(this);
            AgoraManager.getInstance().updateHostLinkMicSettings(mVideoWidth, mVideoHeight);
            AgoraManager.getInstance().joinChannel(token, mMicLinkBean.micNo, (int) mCurUid);
            getView().tryToJoinAgoraChannelViaVoice();
            // Set after the join call, so later channel callbacks see the voice link as active.
            mVoiceConnecting = true;
        }
    }

    private void showExitConnectingDialog() {
        LogUtils.d("showExitConnectingDialog");
        if (getView() != null) {
            Context context = getView().getContext();
            // The exit dialog is built once and reused for every later quit click.
            if (mExitConnectionDialog == null) {
                mExitConnectionDialog = new ExitRtcConnectionDialog(context, this);
            }
            mExitConnectionDialog.show();
        }
    }

    /**
     * Fills the open dialog and the counter from the response; with no open dialog the response is
     * dropped.
     */
    private void handleConnectionListSuccess(ConnectionListBean result) {
        if (result != null && mRequestListDialog != null) {
            mRequestListDialog.setAdapter(result.list);
            updateRequestConnectionCntStatus(result.totalCount);
        }
    }

    /**
     * Runs from the handler when no remote user joined within 20 seconds of the host joining.
     */
    private void onChannelMemberJoinedTimeout() {
        LogUtils.d("onChannelMemberJoinedTimeout");
        postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonTimeout);
    }

    /**
     * Accepts the stored invite on the server; success joins the channel with inviteeToken, and
     * the outcome is reported as type 1 or 2.
     */
    private void postMicLinkAccept() {
        LogUtils.d("postMicLinkAccept");
        if (mMicLinkBean != null) {
            RequestBody body = HttpRequestUtils.getEncodedFrameBody(new AcceptLinkMicHeaderBean(mMicLinkBean
                    .inviterId, mMicLinkBean.micNo, mMicLinkBean.roomId, mMicLinkBean.liveId));
            ApiManager.getInstence().getApi(1).acceptLinkMic(body)
                    .compose(RxHelper.<LinkMicAcceptResponseBean>handleResult())
                    .subscribe(new RxSubscriber<LinkMicAcceptResponseBean>(getView().getContext(), false) {

                        @Override
                        public void onNext(LinkMicAcceptResponseBean result) {
                            LogUtils.d("postMicLinkAccept success, join channel now, micNO:" + result.micNo);
                            if (result != null) {
                                joinChannelAsAudioConnection(result.inviteeToken);
                            }
                            reportLinkMicResult("1", mAcceptFrom);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("postMicLinkAccept error, msg:" + e.getMessage());
                            // Failure reports type 2, with describe 4 when the invite came from
                            // source 2 and 3 otherwise.
                            reportLinkMicResult("2", "2".equals(mAcceptFrom) ? "4" : "3");
                        }

                    });
        }
    }

    /**
     * Tells the server the host left, sending the host uid and the link ids; local teardown
     * happens only after the server confirms.
     */
    private void postMicLinkExit() {
        LogUtils.d("postMicLinkExit, exitUseId:" + mCurUid);
        if (mMicLinkBean != null) {
            RequestBody body = HttpRequestUtils.getEncodedFrameBody(new ExitLinkMicHeaderBean(mCurUid, mMicLinkBean
                    .micNo, mMicLinkBean.roomId, mMicLinkBean.liveId));
            ApiManager.getInstence().getApi(1).exitLinkMic(body)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {

                        @Override
                        public void onNext(Object result) {
                            LogUtils.d("postMicLinkExit success");
                            exitAudioConnection();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("postMicLinkExit error,  msg:" + e.getMessage());
                        }

                    });
        }
    }

    /**
     * Reports a failed link with the remote uid and the reason's string form; on success it tears
     * down locally and reports finish code 2.
     */
    private void postMicLinkFail(LinkMicFailReason reason) {
        LogUtils.d("postMicLinkFail, reason is:" + reason);
        if (mMicLinkBean != null) {
            RequestBody body = HttpRequestUtils.getEncodedFrameBody(new LinkMicFailHeaderBean(mRemoteUid,
                    mMicLinkBean.micNo, mMicLinkBean.roomId, mMicLinkBean.liveId, ("" + reason)));
            ApiManager.getInstence().getApi(1).linkMicFail(body).compose(RxHelper.<Object>handleResult
                    ())
                    .subscribe(new RxSubscriber<Object>(getView().getContext(), false) {

                        @Override
                        public void onNext(Object result) {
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
     * Reason 0 is taken as a normal leave and posts an exit; any other reason posts a dropped
     * failure. Nothing happens outside an active voice link.
     */
    private void handleUserOffline(int reason) {
        if (mVoiceConnecting) {
            if (reason != 0) {
                postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonDropped);
            } else {
                postMicLinkExit();
            }
        }
    }

    /**
     * Sends the link-finish report with the channel number, an outcome code (1 for a host quit, 2
     * for a failure) and the host uid.
     */
    private void reportLinkMicFinish(String micNo, String describe) {
        LogUtils.d("reportLinkMicFinish micNo:" + micNo + ", describe:" + describe);
        HashMap<String, String> params = new HashMap<>(3);
        params.put("ligature_id", micNo);
        params.put("describe", describe);
        params.put("toid", "" + mCurUid);
        ReportUtils.reportEventImmediate("/page/live/broadcast", "ligature_monitoring", "click", params);
    }

    /**
     * Sends the accept outcome report, with type 1 on success and 2 on failure, plus a describe
     * code.
     */
    private void reportLinkMicResult(String type, String describe) {
        LogUtils.d("reportLinkMicRequest type:" + type + ", describe:" + describe);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", type);
        params.put("describe", describe);
        ReportUtils.reportEventImmediate("/page/live", "audio_malt.successful", "click", params);

    }

    private void showExitRoomDialog() {
        if (getView() != null) {
            Context context = getView().getContext();
            // Any showing dialog is closed first, and a new one is built on each call so its
            // context comes from the current view.
            if (mExitRoomDialog != null && mExitRoomDialog.isShowing()) {
                mExitRoomDialog.dismiss();
            }
            mExitRoomDialog = new ExitRoomInMicLinkDialog(context, this);
            mExitRoomDialog.show();
        }
    }
}
