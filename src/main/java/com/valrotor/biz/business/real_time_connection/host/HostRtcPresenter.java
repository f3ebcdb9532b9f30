/*
 * Runs the host side of a live-room mic link. It reacts to view clicks, EventBus link messages and
 * RTC engine callbacks, calls the link-mic HTTP endpoints, and updates a weakly held view. A
 * static flag, taken from the push URL, chooses between two engine paths: AgoraManager callbacks
 * and TurboRtcEngine video events both lead into the shared handlers for host join, remote join
 * and remote offline. The usual order is accept → postMicLinkAccept → joinChannelAsAudioConnection
 * → host join arms a 20-second timeout → remote join → postLinkMicSuccess. Teardown runs through
 * postMicLinkExit or postMicLinkFail into exitAudioConnection.
 */
package com.valrotor.biz.business.real_time_connection.host;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.VideoPlayer;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.ConnectionListBean;
import com.minoto.biz.base.bean.ConnectionListHeaderBean;
import com.minoto.biz.base.bean.ExitLinkMicHeaderBean;
import com.minoto.biz.base.bean.LinkMicFailHeaderBean;
import com.minoto.biz.base.bean.LinkMicSuccessHeaderBean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.mic_link.header_bean.AcceptLinkMicHeaderBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.bean.mic_link.result_bean.LinkMicAcceptResponseBean;
import com.minoto.biz.base.constants.Constants;
import com.minoto.biz.base.enums.HostRtcState;
import com.minoto.biz.base.enums.InviteMicType;
import com.minoto.biz.base.enums.LinkMicFailReason;
import com.minoto.biz.base.enums.LinkMicType;
import com.minoto.biz.base.event.ExitRoomInMicLinkEvent;
import com.minoto.biz.base.event.HostAcceptMicInviteEvent;
import com.minoto.biz.base.event.MicLinkEvent;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.business.real_time_connection.guest.dialog.ExitRoomInMicLinkDialog;
import com.valrotor.biz.business.real_time_connection.guest.dialog.ExitRtcConnectionDialog;
import com.valrotor.biz.business.real_time_connection.host.dialog.RequestConnectionListDialog;
import com.valrotor.biz.liveroom.http.ApiService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class HostRtcPresenter implements HostRtcContract.Presenter, AgoraEventHandler, VideoEvent.EventListener, IMediaPlayer.OnPreparedListener {
    private static final String TAG = "HostRtcPresenter";
    /**
     * Static, so every presenter shares it. Only parseUrlForRtc sets it. Every isTurbo() branch
     * reads it to pick TurboRtcEngine over AgoraManager.
     */
    private static boolean isTurboMode=false;

	/**
	 * Handles only message code 2, the join timeout that the join-success handlers post 20000 ms
	 * after the host joins. exitAudioConnection removes that code, and unsubscribe clears all
	 * pending messages.
	 */
	private static class MyHandler extends AbsOptHandler<HostRtcPresenter> {
        public MyHandler(HostRtcPresenter referent) {
            super(referent);
        }

        @Override
        public void handleMessage(HostRtcPresenter referent, Message msg) {
            if (referent == null) {
                return;
            }
            // 远端用户在限定时间内未加入频道
            if (msg.what == 2 && referent.mRemoteUid == -1L) {
                referent.onChannelMemberJoinedTimeout();
            }
        }
    }

    /**
     * Holds the view weakly. The field stays null when the constructor gets a null view, and
     * getView() then returns null, so every UI step and join step is skipped.
     */
    private WeakReference<HostRtcContract.View> mWrView;
    private RequestConnectionListDialog mRequestListDialog;
    private ExitRtcConnectionDialog mExitConnectionDialog;
    private ExitRoomInMicLinkDialog mExitRoomDialog;
    /**
     * The page of the request list to load, counting from 1. onLoadMoreConnectionRequest
     * increments it, and the list dialog's dismiss listener resets it to 1.
     */
    private int mCurPage = 1;
    private RtcConnectType mConnectType = RtcConnectType.kRCTNil;
    /**
     * Only handleUserJoined sets this to kGRSConnecting, and only exitAudioConnection sets it back
     * to idle. It blocks a second accept while a link is live and decides whether unsubscribe
     * leaves the channel.
     */
    private HostRtcState mCurState = HostRtcState.kGRSIdle;
    /**
     * The host's own uid, parsed from the account id, or -1 while unknown. Join callbacks compare
     * against it to tell the host's own join apart from other joins.
     */
    private long mCurUid = -1L;
    private long mRemoteUid = -1L;
    private RoomDataBean mRoomDataBean;
    private boolean mEnableMicLink = true;  //开启连线
    /**
     * Defaults of 480 by 640 until onRoomDataReady overwrites them. They are passed to the
     * transcoding layouts and to the Turbo join parameters.
     */
    private int mVideoWidth = 480;
    private int mVideoHeight = 640;
    /**
     * True from the moment a join is issued until exitAudioConnection runs. It guards
     * exitAudioConnection, handleUserJoined and handleUserOffline, so callbacks arriving outside a
     * link are ignored.
     */
    private boolean mVoiceConnecting = false;
    /**
     * On the AgoraManager path this list is kept as [host uid, remote uid] and sent as the
     * two-person transcoding layout. It is cleared when the link ends.
     */
    private ArrayList<Integer> mMicLinkUsers = new ArrayList<>(2);
    //当前直播间id
    private String mCurRoomId;
    /**
     * The latest link record. Accept events and most MicLinkEvent actions replace it, and the
     * accept, success, exit and fail requests read their ids from it.
     */
    private MicLinkBean mMicLinkBean;
    private MicLinkMessage mMicLinkMsg;
    /**
     * The accept source carried by HostAcceptMicInviteEvent. The accept report sends it on
     * success, and on error it chooses describe "4" when it equals "2", or "3" otherwise.
     */
    private String mAcceptFrom;
    private VideoPlayer mVideoPlayer;
    /**
     * The inviteeId of the accepted bean. It is passed to the Turbo join as "remoteUid".
     */
    private long mRemoteInviteId = -1L;

    private Handler mHandler;

    /**
     * Handler creation does not depend on the view, so the timeout can still be scheduled when the
     * view is null.
     */
    public HostRtcPresenter(HostRtcContract.View view) {
        QuLogUtils.d("HostRtcPresenter constructor, view :" + view);
        if (view != null) {
            mWrView = new WeakReference<>(view);
        }
        mHandler = new MyHandler(this);
    }

    /**
     * Returns true only for the six listed link actions. A null or empty action returns false.
     */
    public static boolean isMicLinkAction(String action) {
        return !TextUtils.isEmpty(action) && (action.equals("linkMicInvite")
                || action.equals("linkMicSuccess")
                || action.equals("linkMicEnable")
                || action.equals("linkMicCancel")
                || action.equals("linkMicExit")
                || action.equals("linkMicFail"));
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe ");
        EventBusUtils.register(this);
        try {
            mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            QuLogUtils.d("error msg:" + e.getMessage());
        }
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
        //主播端释放连线中相关资源
        if (mCurState == HostRtcState.kGRSConnecting || mVoiceConnecting) {
            if (isTurbo()) {
                if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                    TurboRtcEngine.getInstance().leaveChannel();
                }
            } else {
                AgoraManager.getInstance().leaveChannel();
            }
            postMicLinkExit();
        }
        //释放请求连线中相关资源
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onWidgetClicked() {
        QuLogUtils.d("onWidgetClicked ");
        requestConnectionList();
        showRequestConnectingListDialog();
    }

    /**
     * 是否开启连线
     *
     * @param isChecked 是否开启连线
     */
    @Override
    public void onHostEnableConnectionStatueChange(boolean isChecked) {
        QuLogUtils.d("onHostEnableConnectionStatueChange enable: " + isChecked);
        if (isChecked) {
            enableLinkMic();
        } else {
            disableLinkMic();
        }
        HashMap<String, String> extendInfoMap = new HashMap<>(1);
        extendInfoMap.put("type", isChecked ? "2" : "1");
        ReportUtils.reportEventDelay("/page/live/broadcast", "anchor_on_off", "click", extendInfoMap);
    }

    @Override
    public void onLoadMoreConnectionRequest() {
        QuLogUtils.d("onLoadMoreConnectionRequest: ");
        mCurPage++;
        requestConnectionList();
    }

    /**
     * 结束连线
     */
    @Override
    public void onQuitConnectingBtnClicked() {
        QuLogUtils.d("onQuitConnectingBtnClicked: ");
        showExitConnectingDialog();
    }

    @Override
    public void onRoomDataReady(RoomDataBean roomDataBean, int videoWidth, int videoHeight) {
        QuLogUtils.d("onRoomDataReady roomData: " + roomDataBean + ", video width:" + videoWidth + ", height:" + videoHeight);
        if (roomDataBean != null) {
            mRoomDataBean = roomDataBean;
            mCurRoomId = mRoomDataBean.getRoomId();
            mEnableMicLink = roomDataBean.isEnableMic == 1;
            if (!mEnableMicLink && getView() != null) {
                getView().updateConnectingUI("关闭连线");
            }
        }
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    @Override
    public void onQuitConnectingConfirmBtnClicked() {
        QuLogUtils.d("onQuitConnectingConfirmBtnClicked");
        postMicLinkExit();
        if (mMicLinkBean != null) {
            reportLinkMicFinish(mMicLinkBean.micNo, "1");
        }
    }


    /**
     * 直播间关闭
     */
    @Override
    public void onExitRoomConfirmBtnClicked() {
        if (getView() != null) {
            getView().exitLiveRoom();
        }
    }

    @Override
    public void onVideoEvent(int event) {

    }

    @Override
    public void onVideoEvent(int event, int arg1) {

    }

    @Override
    public void onVideoEvent(int event, HashMap<String, String> hashMap) {
        switch (event) {
            // 加入频道成功
            case 33024:
                QuLogUtils.e("onJoinChannelSuccess, channel:" + hashMap.get("channel") + ", uid:" + hashMap.get("uid") );
                handleHostJoinChannelSuccess(Integer.parseInt(hashMap.get("uid")));
                // Arms the same 20-second remote-join timeout as the AgoraManager path. No timeout
                // is armed once unsubscribe has nulled the handler.
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(2);
                    mHandler.sendMessageDelayed(msg, 20000L);
                }
                // When the Turbo RTC type is on, the local player starts here with no display
                // surface.
                if (TurboRtcEngine.getInstance().getTurboRtcType()) {
                    startPlay(null);
                }
                // Join report: isTurbo is stored as a boolean, while isTurboRtc is the string "1"
                // or "0".
                HashMap reportMap = new HashMap<>();
                reportMap.put("isTurbo",isTurbo());
                reportMap.put("isTurboRtc",TurboRtcEngine.getInstance().getTurboRtcType() ? "1" : "0");
            ReportUtils.createBuild().isDelay(false).event("did_join_channel").extendInfo(reportMap).report();
                break;
            // 远端用户加入
            case 33025:
                Integer userId = Integer.parseInt(hashMap.get("uid"));
                // Set here before handleUserJoined, so the timeout check sees the join even when
                // handleUserJoined's guard skips it (not connecting, or no view).
                mRemoteUid = Integer.parseInt(hashMap.get("uid"));
                QuLogUtils.e("onUserJoined, uid:" + hashMap.get("uid") + ", elapsed:" + hashMap.get("elapsed"));
                handleUserJoined(userId);
                break;
            // 远端用户离开
            case 33027:
                QuLogUtils.e("onUserOffline, uid:" + hashMap.get("uid") + ", reason:" + hashMap.get("leave_reason"));
                // Only the leave reason is used; the uid is only logged.
                handleUserOffline(Integer.parseInt(hashMap.get("leave_reason")));
                break;
            // 离开频道
            case 33032:
                // In Turbo mode this event refreshes the stopped-link UI and unregisters the
                // presenter. The AgoraManager path does the same in onLeaveChannel, so here it
                // only logs.
                if (isTurbo()) {
                    QuLogUtils.d("onLeaveChannel");
                    if (getView() != null) {
                        getView().updateAudioConnectionSopUI();
                    }
                    TurboRtcEngine.getInstance().removeEventListener(this);
                }else{
                    QuLogUtils.d("onLeaveChannel");
                }
                break;
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        QuLogUtils.d("onJoinChannelSuccess, channel:" + channel + ", uid:" + uid);
        mMicLinkUsers.add(0, uid);
        handleHostJoinChannelSuccess(uid);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(2);
            mHandler.sendMessageDelayed(msg, 20000L);
        }
    }

    /**
     * @param uid    退出频道远端用户id
     * @param reason 错误code
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        QuLogUtils.d("onUserOffline, uid:" + uid + ", reason:" + reason);
        handleUserOffline(reason);
    }

    /**
     * @param uid     加入频道远端用户id
     * @param elapsed 耗时
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        mRemoteUid = uid;
        mMicLinkUsers.add(1, uid);
        QuLogUtils.d("onUserJoined, uid:" + uid + ", elapsed:" + elapsed);
        AgoraManager.getInstance().updateLiveTranscoding(mMicLinkUsers, mVideoWidth, mVideoHeight, false);
        handleUserJoined(uid);
    }

    @Override
    public void onStreamPublished(String url, int error) {
        QuLogUtils.d("onStreamPublished url:" + url + ", error:" + error);
    }

    @Override
    public void onStreamUnpublished(String url, int error) {
        QuLogUtils.d("onStreamUnpublished url:" + url + ", error:" + error);
    }

    @Override
    public void onLeaveChannel() {
        QuLogUtils.d("onLeaveChannel");
        if (getView() != null) {
            getView().updateAudioConnectionSopUI();
        }
        AgoraManager.getInstance().removeAgoraEventListener(this);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if (mRoomDataBean != null && !TextUtils.isEmpty(mRoomDataBean.getPublishUrl())) {
            AgoraManager.getInstance().addPushStreamUrl(mRoomDataBean.getPublishUrl());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRoomInMicLinkEvent event) {
        showExitRoomDialog();
    }

    /**
     * 接受消息
     *
     * @param event 主播端接收麦连邀请，传送过来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HostAcceptMicInviteEvent event) {
        QuLogUtils.d("onEventMainThread HostAcceptMicInviteEvent, request uid:"
                + (event != null && event.micLinkBean != null ? String.valueOf(event.micLinkBean.inviterId) : "null"));
        if (event != null && event.micLinkBean != null && mRoomDataBean != null) {
            if (mRequestListDialog != null && mRequestListDialog.isShowing()) {
                mRequestListDialog.dismiss();
            }

            if (mCurState == HostRtcState.kGRSConnecting) {
                ToastUtils.showCenterToast("您正在连麦中", 0);
            } else {
                mMicLinkBean = event.micLinkBean;
                mRemoteInviteId = event.micLinkBean.inviteeId;
                mConnectType = RtcConnectType.kRCTAudio;
                mAcceptFrom = event.mAcceptFrom;
                postMicLinkAccept();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicLinkEvent event) {
        QuLogUtils.d("onEventMainThread MicLinkEvent, action is:" + event.action);
        if (event != null && event.micLinkMessage != null && event.micLinkMessage.linkMic != null) {
            if (!"linkMicInvite".equals(event.action) && !"linkMicCancel".equals(event.action)
                    && !"linkMicEnable".equals(event.action)) {
                mMicLinkBean = event.micLinkMessage.linkMic;
                mMicLinkMsg = event.micLinkMessage;
            }

            // Both fields are overwritten for every action except invite, cancel and enable. Later
            // exit, fail and report calls therefore use the micNo of the latest link message.
            switch (event.action) {
                // Invite and cancel both refresh the request badge with the server's total count.
                case "linkMicInvite":
                case "linkMicCancel":
                    updateRequestConnectionCntStatus(event.micLinkMessage.linkMic.totalCount);
                    break;
                // Shows the user who linked in once the server announces success.
                case "linkMicSuccess":
                    QuLogUtils.d("mic link success:" + mMicLinkMsg.fromUser);
                    if (getView() != null && mMicLinkMsg.fromUser != null) {
                        getView().updateConnectingView(mMicLinkMsg.fromUser);
                    }
                    break;
                // exitAudioConnection returns early if no link is in progress. The offline toast
                // shows only when someone other than the host ended the link.
                case "linkMicFail":
                case "linkMicExit":
                    exitAudioConnection();
                    if (getView() != null && mMicLinkBean.exitUserId != mCurUid) {
                        getView().showRemoteUserOfflineToast();
                    }
                    break;
                // Stores the flag. A list dialog that is already open keeps the value it was built
                // with, since it is created only when null.
                case "linkMicEnable":
                    QuLogUtils.d("host is enable mic linking ? " + event.micLinkMessage.linkMic.anchorMicFlag);
                    mEnableMicLink = event.micLinkMessage.linkMic.anchorMicFlag;
                    break;
            }
        }
    }

    /**
     * Returns null when no view was given or the view has been collected.
     */
    private HostRtcContract.View getView() {
        return mWrView != null ? mWrView.get() : null;
    }

    /**
     * 显示连线申请查看对话框
     */
    private void showRequestConnectingListDialog() {
        if (getView() != null) {
            Context context = getView().getContext();
            if (mRequestListDialog == null) {
                mRequestListDialog = new RequestConnectionListDialog(context, this, mEnableMicLink);
            }
            mRequestListDialog.show();
            mRequestListDialog.setOnDismissListener(dialog -> {
                mRequestListDialog = null;
                mCurPage = 1;
            });
        }
    }

    /**
     * 加载连线列表
     */
    private void requestConnectionList() {
        // Does nothing until onRoomDataReady has stored room data. The body asks for user-to-host
        // audio requests for this room and live, one page of PAGE_SIZE at mCurPage.
        QuLogUtils.d("requestConnectionList");
        if (mRoomDataBean == null) return;
        RequestBody reqJson = HttpRequestUtils.getEncodedFrameBody(
                new ConnectionListHeaderBean(
                        InviteMicType.USER_TO_ANCHOR.getCode(), mCurRoomId,
                        mRoomDataBean.liveId,
                        LinkMicType.AUDIO_MIC.getCode(),
                        Constants.PAGE_SIZE.shortValue(), mCurPage)
        );
        ApiManager.getInstance().getService(ApiService.class).requestLinkMicList(reqJson)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<ConnectionListBean>() {
                    @Override
                    public void onNext(ConnectionListBean connectionListBean) {
                        handleConnectionListSuccess(connectionListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the network error inside the list dialog only if it is open.
                        super.onError(e);
                        QuLogUtils.e("onError error msg:" + e.getMessage());
                        if (mRequestListDialog != null) {
                            mRequestListDialog.showNetworkError();
                        }
                    }
                });
    }

    /**
     * 更新连线请求状态
     *
     * @param linkRequestCnt 连线请求的总数
     */
    private void updateRequestConnectionCntStatus(int linkRequestCnt) {
        // Zero or fewer shows the waiting label. Counts from 1 to 99 are shown as a coloured HTML
        // number, and larger counts are capped, so 150 shows as "99+".
        if (getView() != null) {
            if (linkRequestCnt <= 0) {
                getView().updateConnectingUI("等待申请");
            } else if (linkRequestCnt > 99) {
                getView().updateConnectingUI(new StringBuilder()
                        .append("<font color='#38D3F9'>").append(99).append("+").append("</font>")
                        .append("人链接").toString());
            } else {
                getView().updateConnectingUI(new StringBuilder()
                        .append("<font color='#38D3F9'>").append(linkRequestCnt).append("</font>")
                        .append("人链接").toString());
            }
        }
    }

    /**
     * 退出语音-连线
     */
    private void exitAudioConnection() {
        // Safe to call more than once: the mVoiceConnecting guard turns repeat calls into no-ops.
        // The engine is released with the publish URL, except on Turbo when the Turbo RTC type is
        // on. Then playback stops, the badge is refreshed from the last bean's total, and the user
        // list, timeout and remote uid are reset.
        QuLogUtils.d("exitAudioConnection");
        if (!mVoiceConnecting) return;
        mCurState = HostRtcState.kGRSIdle;
        if (mRoomDataBean != null && !TextUtils.isEmpty(mRoomDataBean.getPublishUrl())) {
            QuLogUtils.d("exitAudioConnection leave channel, removePublishStreamUrl:" + mRoomDataBean.getPublishUrl());
            if (isTurbo()) {
                if (!TurboRtcEngine.getInstance().getTurboRtcType()) {
                    TurboRtcEngine.getInstance().releaseAgoraService(mRoomDataBean.getPublishUrl());
                }
            } else {
                AgoraManager.getInstance().releaseAgoraService(mRoomDataBean.getPublishUrl());
            }

        }
        stopPlay();
        mVoiceConnecting = false;
        if (getView() != null) {
            QuLogUtils.d("exitAudioConnection mMicLinkBean.totalCount:" + mMicLinkBean.totalCount);
            updateRequestConnectionCntStatus(mMicLinkBean.totalCount);
        }
        mMicLinkUsers.clear();
        // Cancels the pending join timeout, so a link ended normally is not later reported as a
        // timeout failure.
        if (mHandler != null) {
            mHandler.removeMessages(2);
        }
        mRemoteUid = -1L;
    }

    /**
     * 上报主播连线中的uid
     */
    private void postLinkMicSuccess() {
        // Tells the server the remote user joined, using the stored bean's inviter, invitee,
        // micNo, room and live ids. It is skipped when no bean is stored, and the result is only
        // logged.
        QuLogUtils.d("postLinkMicSuccess");
        if (mMicLinkBean != null) {
            RequestBody reqJson = HttpRequestUtils.getEncodedFrameBody(
                    new LinkMicSuccessHeaderBean(
                            mMicLinkBean.inviterId, mMicLinkBean.inviteeId,
                            mMicLinkBean.micNo, mMicLinkBean.roomId,
                            mMicLinkBean.liveId
                    )
            );
            ApiManager.getInstance().getService(ApiService.class).linkMicSuccess(reqJson)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            QuLogUtils.d("postLinkMicSuccess success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            QuLogUtils.e("postLinkMicSuccess error msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 关闭连线
     */
    private void disableLinkMic() {
        // The closed label appears only after the server confirms; a failure is only logged.
        QuLogUtils.d("disableLinkMic");
        ApiManager.getInstance().getService(ApiService.class).disableLinkMic(mCurRoomId)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("disableLinkMic success");
                        if (getView() != null) {
                            getView().updateConnectingUI("关闭连线");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.d("disableLinkMic error is:" + e.getMessage());
                    }
                });
    }

    /**
     * 开启连线
     */
    private void enableLinkMic() {
        // Mirrors disableLinkMic: the waiting label appears only after the server confirms.
        QuLogUtils.d("enableLinkMic, mCurRoomId:" + mCurRoomId);
        ApiManager.getInstance().getService(ApiService.class).enableLinkMic(mCurRoomId)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("enableLinkMic success");
                        if (getView() != null) {
                            getView().updateConnectingUI("等待申请");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.d("enableLinkMic error is:" + e.getMessage());
                    }
                });
    }

    /**
     * AgoraManager only: sends a layout with the single given uid. The Turbo path has no
     * transcoding step here.
     */
    private void updateSingleLiveTranscoding(int remoteUid) {
        QuLogUtils.d("liveSingleTranscodingAndPushUrl , uid is:" + remoteUid);
        if (!isTurbo()) {
            List<Integer> list = new ArrayList<>();
            list.add(remoteUid);
            AgoraManager.getInstance().updateLiveTranscoding(list, mVideoWidth, mVideoHeight, false);
        }
    }

    /**
     * Ignores joins without a view or for any uid other than the host's. On the AgoraManager path
     * it sets the single-host layout and adds the push URL before the view switches to the
     * connected UI.
     */
    private void handleHostJoinChannelSuccess(int uid) {
        QuLogUtils.d("handleHostJoinChannelSuccess uid: " + uid);
        if (getView() == null || mCurUid != uid) return;
        updateSingleLiveTranscoding(uid);
        QuLogUtils.d("push url:" + mRoomDataBean.getPublishUrl());
        if (mRoomDataBean != null && !TextUtils.isEmpty(mRoomDataBean.getPublishUrl())) {
            if (!isTurbo()) {
                AgoraManager.getInstance().addPushStreamUrl(mRoomDataBean.getPublishUrl());
            }
        }
        getView().updateAudioConnectionUI();
    }

    /**
     * Acts only while a join is in progress and a view exists. The state becomes connecting, so a
     * second accept is refused and unsubscribe will release the channel.
     */
    private void handleUserJoined(int remoteUid) {
        QuLogUtils.d("handleUserJoined remoteUid: " + remoteUid);
        if (mVoiceConnecting && getView() != null) {
            mConnectType = RtcConnectType.kRCTAudio;
            mCurState = HostRtcState.kGRSConnecting;
            mRemoteUid = remoteUid;
            postLinkMicSuccess();
        }
    }

    /**
     * 加入连麦频道
     *
     * @param token          token
     * @param turboRtcType   是否使用 Turbo RTC
     */
    private void joinChannelAsAudioConnection(String token,boolean turboRtcType) {
        // Needs a view and the stored bean; the bean's micNo is the channel id. In both paths the
        // presenter is registered as a listener before joining, so the join callbacks reach it. On
        // Turbo, the Turbo RTC type from the accept reply is set before the switch.
        if (getView() != null) {
            if (mCurUid == -1L) {
                mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
            }
            QuLogUtils.d("joinChannelAsAudioConnection channelId:" + mMicLinkBean.micNo + ", uid:" + mCurUid + ", token:" + token);
            if (isTurbo()) {
                //主播 slot 传 0
                HashMap<String, String> param = new HashMap<>();
                param.put("token", token);
                param.put("uid", String.valueOf(mCurUid));
                param.put("channelId", mMicLinkBean.micNo);

                param.put("width", String.valueOf(mVideoWidth));
                param.put("height", String.valueOf(mVideoHeight));
                param.put("height", String.valueOf(mVideoHeight));
                param.put("height", String.valueOf(mVideoHeight));
                param.put("remoteUid", String.valueOf(mRemoteInviteId));
                param.put("slot", String.valueOf(0));

                TurboRtcEngine.getInstance().setTurboRtcType(turboRtcType);
                TurboRtcEngine.getInstance().addEventListener(this);
                TurboRtcEngine.getInstance().switchSendToLinkType(TurboEnumerates.TurboLinkType.TurboLinkTypeVideo, param,  mRoomDataBean.getPublishUrl());
            } else {
                AgoraManager.getInstance().addAgoraEventListener(this);
                AgoraManager.getInstance().updateHostLinkMicSettings(mVideoWidth, mVideoHeight);
                AgoraManager.getInstance().joinChannel(token, mMicLinkBean.micNo, (int) mCurUid);
            }
            getView().tryToJoinAgoraChannelViaVoice();
            // Set after the join call. From here, the offline, joined and exit handlers act on
            // callbacks.
            mVoiceConnecting = true;
        }
    }

    /**
     * 退出连线
     */
    private void showExitConnectingDialog() {
        // Reuses one dialog instance once it has been created.
        QuLogUtils.d("showExitConnectingDialog");
        if (getView() != null) {
            Context context = getView().getContext();
            if (mExitConnectionDialog == null) {
                mExitConnectionDialog = new ExitRtcConnectionDialog(context, this);
            }
            mExitConnectionDialog.show();
        }
    }

    /**
     * Does nothing if the list dialog was closed before the reply arrived. Otherwise it fills the
     * dialog and refreshes the badge with the total count.
     */
    private void handleConnectionListSuccess(ConnectionListBean connectionListBean) {
        if (connectionListBean != null && mRequestListDialog != null) {
            mRequestListDialog.setAdapter(connectionListBean.list);
            updateRequestConnectionCntStatus(connectionListBean.totalCount);
        }
    }

    /**
     * 频道加入限制超时
     */
    private void onChannelMemberJoinedTimeout() {
        // Reached only from the handler's message code 2 when no remote uid has arrived.
        QuLogUtils.d("onChannelMemberJoinedTimeout");
        postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonTimeout);
    }

    /**
     * 主播接受连麦动作
     */
    private void postMicLinkAccept() {
        // The server reply carries the channel token, and an rtcType of 1 turns the Turbo RTC type
        // on. The success report ("1") is sent even when the reply is null, in which case no join
        // happens. An error reports type "2".
        QuLogUtils.d("postMicLinkAccept");
        if (mMicLinkBean != null) {
            RequestBody reqJson = HttpRequestUtils.getEncodedFrameBody(
                    new AcceptLinkMicHeaderBean(
                            mMicLinkBean.inviterId, mMicLinkBean.micNo,
                            mMicLinkBean.roomId, mMicLinkBean.liveId
                    )
            );
            ApiManager.getInstance().getService(ApiService.class).acceptLinkMic(reqJson)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<LinkMicAcceptResponseBean>() {
                        @Override
                        public void onNext(LinkMicAcceptResponseBean linkMicAcceptResponseBean) {
                            if (linkMicAcceptResponseBean != null) {
                                QuLogUtils.d("postMicLinkAccept success, join channel now, micNO:" + linkMicAcceptResponseBean.micNo
                                        + ", inviteeToken:" + linkMicAcceptResponseBean.inviteeToken);
                                joinChannelAsAudioConnection(linkMicAcceptResponseBean.inviteeToken,linkMicAcceptResponseBean.rtcType == 1L);
                            }
                            reportLinkMicResult("1", mAcceptFrom);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            QuLogUtils.e("postMicLinkAccept error, msg:" + e.getMessage());
                            reportLinkMicResult("2", "2".equals(mAcceptFrom) ? "4" : "3");
                        }
                    });
        }
    }


    /**
     * 退出连麦
     */
    private void postMicLinkExit() {
        // Playback stops at once, but local teardown through exitAudioConnection waits for the
        // server's success. Without a stored bean, only playback stops.
        QuLogUtils.d("postMicLinkExit");
        stopPlay();
        if (mMicLinkBean != null) {
            RequestBody reqJson = HttpRequestUtils.getEncodedFrameBody(
                    new ExitLinkMicHeaderBean(
                            mCurUid, mMicLinkBean.micNo,
                            mMicLinkBean.roomId, mMicLinkBean.liveId
                    )
            );
            ApiManager.getInstance().getService(ApiService.class).exitLinkMic(reqJson)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            QuLogUtils.d("postMicLinkExit success");
                            exitAudioConnection();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            QuLogUtils.e("postMicLinkExit error,  msg:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 连麦失败
     *
     * @param reason 失败原因
     */
    private void postMicLinkFail(LinkMicFailReason reason) {
        // Sends the remote uid and the reason's string form. On success it tears the link down
        // locally and then reports the finish with describe "2".
        QuLogUtils.d("postMicLinkFail, reason is:" + reason);
        if (mMicLinkBean != null) {
            RequestBody reqJson = HttpRequestUtils.getEncodedFrameBody(
                    new LinkMicFailHeaderBean(
                            mRemoteUid, mMicLinkBean.micNo,
                            mMicLinkBean.roomId, mMicLinkBean.liveId,
                            "" + reason
                    )
            );
            ApiManager.getInstance().getService(ApiService.class).linkMicFail(reqJson)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            QuLogUtils.d("postMicLinkFail success");
                            exitAudioConnection();
                            reportLinkMicFinish(mMicLinkBean.micNo, "2");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            QuLogUtils.e("postMicLinkFail error msg:" + e.getMessage());
                        }
                    });
        }
    }


    /**
     * 远端用户退出频道
     *
     * @param reason 离开原因，0 按正常退出处理，其他按连麦失败处理
     */
    private void handleUserOffline(int reason) {
        // Callbacks that arrive when no join is in progress are ignored, for example after
        // exitAudioConnection has already run.
        if (mVoiceConnecting) {
            if (reason != 0) {
                postMicLinkFail(LinkMicFailReason.AgoraRtcFailReasonDropped);
            } else {
                postMicLinkExit();
            }
        }
    }

    /**
     *  连麦结束监控
     *
     * @param micNo   连麦ID
     * @param describe 主动/被动
     */
    private void reportLinkMicFinish(String micNo, String describe) {
        // The report sends three fields: the link id, the describe value, and the host uid as
        // "toid".
        QuLogUtils.d("reportLinkMicFinish micNo:" + micNo + ", describe:" + describe);
        HashMap<String, String> extendInfoMap = new HashMap<>(3);
        extendInfoMap.put("ligature_id", micNo);
        extendInfoMap.put("describe", describe);
        extendInfoMap.put("toid", "" + mCurUid);
        ReportUtils.reportEventDelay("/page/live/broadcast", "ligature_monitoring", "click", extendInfoMap);
    }

    /**
     * 连麦请求结果监控
     *
     * @param type 是否成功
     * @param describe 其他
     */
    private void reportLinkMicResult(String type, String describe) {
        // Sends the accept outcome under the live page path. The type and describe values come
        // from postMicLinkAccept.
        QuLogUtils.d("reportLinkMicRequest type:" + type + ", describe:" + describe);
        HashMap<String, String> extendInfoMap = new HashMap<>(2);
        extendInfoMap.put("type", type);
        extendInfoMap.put("describe", describe);
        ReportUtils.reportEventDelay("/page/live", "audio_malt.successful", "click", extendInfoMap);
    }

    /**
     * 显示确认关闭对话框
     */
    private void showExitRoomDialog() {
        // A new dialog is built each time, and any one still showing is dismissed first, so only
        // one stays visible.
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
     * Builds the player only once, until stopPlay clears it. A surface is attached when the given
     * texture view's texture becomes available; with a null view, no surface listener is set. The
     * anchor role, the host uid as room id and start() are applied on every call.
     */
    public void startPlay(TextureView textureView) {

            if (mVideoPlayer == null) {
                mVideoPlayer = new VideoPlayer(null);
                mVideoPlayer.setOnPreparedListener(this);
                mVideoPlayer.setEventListener(this);
                if (textureView != null) {
                    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                            Surface surface = new Surface(surfaceTexture);
                            mVideoPlayer.setDisplay(surface);
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                        }
                    });
                }
            }
            mVideoPlayer.setClientRole(TurboEnumerates.TurboClientRole.TurboClientRoleAnchor, false);
        mVideoPlayer.setRoomId(String.valueOf(mCurUid));
        mVideoPlayer.start();
    }

    /**
     * Drops the player after stopping it, so the next startPlay builds and wires up a new one.
     */
    public void stopPlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Static, so it changes the mode for every presenter. The mode is on when the URL contains
     * "isTurboSDK=1" anywhere; a null URL turns it off.
     */
    public static void parseUrlForRtc(String pushUrl) {
        if(null != pushUrl&&pushUrl.contains("isTurboSDK=1")){
            isTurboMode = true;
        }else{
            isTurboMode = false;
        }
    }

    /**
     * Reads the shared flag that parseUrlForRtc last set.
     */
    private static boolean isTurbo(){
        return isTurboMode;
    }

    @Override
    public void onFirstRemoteVideoDecoded(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onLocalVideoFps(int i) {

    }

    @Override
    public void onRtcStats(int i, int i1, int i2, int i3) {

    }

}
