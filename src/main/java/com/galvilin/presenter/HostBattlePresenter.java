/*
 * Runs the host side of a PK battle as a single shared instance. HTTP calls to the battle API
 * create, cancel, accept, reject, ready, start, penalise and finish a battle, while incoming
 * BattleEvent messages and AgoraManager channel callbacks move it forward. The inviter learns the
 * battle number from the invite response, and the invitee learns it from the battleInvite message.
 * Both then get a mic number and a token from the accept step and join the channel through
 * StartPkJoinChannelEvent; the join resets the transcoding user list and reports ready, and stage
 * countdowns then call start, penalty and finish in turn. mBattleNo, mMicNo and mCurUid are shared
 * by every step, and most requests are skipped while either number is empty. subscribe() must run
 * first to register for events and load the user id, and updateHostRoomConfig() must run before a
 * channel is joined so the video size and push URL are set.
 */
package com.galvilin.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvilin.interfaces.PKInviteBattleListener;
import com.galvilin.widget.R;
import com.galvilin.widget.dialog.BattleInviteDialog;
import com.galvilin.widget.dialog.ExitBattleDialog;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.agora.AgoraEventHandler;
import com.valrotor.biz_basemodule.agora.AgoraManager;
import com.valrotor.biz_basemodule.im.msg.BattleEvent;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.pk.header_bean.BattleCancelHeaderBean;
import com.valrotor.common_define.beans.pk.header_bean.BattleFinishDto;
import com.valrotor.common_define.beans.pk.header_bean.BattleInviteHeaderBean;
import com.valrotor.common_define.beans.pk.header_bean.BattlePenaltyDto;
import com.valrotor.common_define.beans.pk.header_bean.BattleReadyDto;
import com.valrotor.common_define.beans.pk.header_bean.BattleStartDto;
import com.valrotor.common_define.beans.pk.msg.BattleAcceptBean;
import com.valrotor.common_define.beans.pk.msg.BattleAcceptMessage;
import com.valrotor.common_define.beans.pk.msg.BattleCancelMessage;
import com.valrotor.common_define.beans.pk.msg.BattleInviteMessage;
import com.valrotor.common_define.beans.pk.msg.BattleRejectMessage;
import com.valrotor.common_define.beans.pk.result_bean.BattleAcceptResponseBean;
import com.valrotor.common_define.beans.pk.result_bean.BattleInviteResponseBean;
import com.valrotor.common_define.enums.BattleStageEnum;
import com.valrotor.common_define.event.ExitRoomInBattleEvent;
import com.valrotor.common_define.event.FinishLiveRoomEvent;
import com.valrotor.common_define.event.RemoteUserJoinChannel;
import com.valrotor.common_define.event.StartPkJoinChannelEvent;
import com.valrotor.common_define.event.StopPkLeaveChannelEvent;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Implements AgoraEventHandler so tryToJoinAgoraChannel can register it for channel callbacks and
 * onLeaveChannel can remove it again.
 */
public class HostBattlePresenter implements BasePresenter, AgoraEventHandler {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile HostBattlePresenter s_instance;
    //  邀请连接麦对话框
    private BattleInviteDialog mInviteDialog;
    //  退出连接麦对话框
    private ExitBattleDialog mExitDialog;
    //  当前用户id
    private long mCurUid = -1L;
    //  本机端推流地址
    private String mPushStreamUrl;
    //  连麦用户列表
    private ArrayList<Integer> mBattleUsers = new ArrayList<>(2);

    /**
     * Output video size used in every transcoding update; both stay 0 until updateHostRoomConfig
     * sets them.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    //  当前连接麦流水号
    private String mBattleNo;
    //  声网麦流号
    private String mMicNo;

    /**
     * Set only by the quit confirmation, so a successful finish request also closes the live room;
     * the finish success handler resets it to false.
     */
    private boolean mExitRoom = false;

    private HostBattlePresenter() {
    }

    public static HostBattlePresenter getInstance() {
        // The unsynchronised check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (s_instance == null) {
            synchronized (HostBattlePresenter.class) {
                if (s_instance == null) {
                    s_instance = new HostBattlePresenter();
                }
            }
        }
        return s_instance;
    }

    /**    判断是否连麦相关Action     */
    public static boolean isBattleAction( String action) {
        // Null or empty actions return false; otherwise it is true for exactly the ten action
        // names the BattleEvent switch lists, e.g. "battleScore" is true even though that case
        // does nothing.
        return !TextUtils.isEmpty(action) && (action.equals("battleInvite")
                        || action.equals("battleCancel")
                        || action.equals("battleFinish")
                        || action.equals("battleAccept")
                        || action.equals("battleReject")
                        || action.equals("battleResult")
                        || action.equals("battleScore")
                        || action.equals("battleStart")
                        || action.equals("battleSyncTime")
                        || action.equals("battleReady"));
    }

    @Override
    public void subscribe() {
        LogUtils.d("subscribe");
        // Guarded so repeated subscribe calls on the shared instance never register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // The account id string is parsed as an int and widened to long, so "123" gives 123; a
            // non-numeric id or one beyond the int range throws and leaves mCurUid at its prior
            // value, -1 on first use.
            mCurUid = Integer.parseInt(UqAccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            LogUtils.d("error msg:" + e.getMessage());
        }
    }

    @Override
    public void unsubscribe() {
        // Guarded the same way, so unsubscribe without a prior subscribe does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**    声网加入频道成功    */
    @Override
    public void onJoinChannelSuccess( String channel, int uid, int elapsed) {
        LogUtils.d("onJoinChannelSuccess channel:" + channel + ", uid:" + uid);
        // The list is cleared and the local uid placed at index 0 so the local stream comes first
        // in the transcoding layout; onUserJoined relies on that slot existing before it adds at
        // index 1.
        mBattleUsers.clear();
        mBattleUsers.add(0, uid);
        AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers,mVideoWidth,
                                                        mVideoHeight,true);
        // The push URL is added after the transcoding layout is set, so the pushed stream starts
        // with the local user in place.
        AgoraManager.getInstance().addPushStreamUrl(mPushStreamUrl);
        // postBattleReady does nothing unless mBattleNo and mMicNo are both set; mMicNo was stored
        // by tryToJoinAgoraChannel before the join was requested.
        postBattleReady();
    }

    /**    声网用户离开频道    */
    @Override
    public void onUserOffline(int uid, int reason) {
        // A remote leave is only logged; mBattleUsers and the transcoding layout are left
        // unchanged.
        LogUtils.d("onUserOffline uid:" + uid);
    }

    /**    声网用户加入频道    */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.d("onUserJoined uid:" + uid);
        // Inserting at index 1 needs the local uid already at index 0, because add(1, ...) on an
        // empty list throws IndexOutOfBoundsException. E.g. local 100 then remote 200 gives [100,
        // 200] for the layout update below.
        mBattleUsers.add(1,uid);
        EventBus.getDefault().post(new RemoteUserJoinChannel(uid));
        AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mVideoWidth,
                                                            mVideoHeight,true);
    }

    /**
     * The decoded remote size is not used; transcoding keeps the configured mVideoWidth and
     * mVideoHeight.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    /**
     * The publish error code is only logged and changes no battle state.
     */
    @Override
    public void onStreamPublished(String url, int error) {
        LogUtils.d("onStreamPublished url:" + url + ", error:" + error);
    }

    @Override
    public void onStreamUnpublished(String url, int error) {
        LogUtils.d("onStreamUnpublished, url is:" + url + ", error is:" + error);
    }

    @Override
    public void onLeaveChannel() {
        LogUtils.d("onLeaveChannel");
        // Removing the listener pairs with addAgoraEventListener in tryToJoinAgoraChannel, so each
        // battle's join registers it afresh.
        AgoraManager.getInstance().removeAgoraEventListener(this);
        EventBus.getDefault().post(new StopPkLeaveChannelEvent());
    }

    /**    更新房间配置    */
    public void updateHostRoomConfig(int videoWidth,int videoHeight,String pushStreamUrl) {
        // Only stores the values; they take effect at the next join or remote-join transcoding
        // update and push URL setup.
        mVideoHeight = videoHeight;
        mVideoWidth = videoWidth;
        mPushStreamUrl = pushStreamUrl;
    }

    /**    发起连麦    */
    public void onInviteBattleBtnClicked(BattleInviteHeaderBean inviteHeaderBean,
                                         PKInviteBattleListener listener) {
        // inviteHeaderBean must be non-null, since its inviteeId is read for this log before any
        // request is sent.
        LogUtils.d("onBattleBtnClicked, inviter id:" + mCurUid + ", invitee id:"
                + inviteHeaderBean.inviteeId);

        RequestBody requestBodyApi = HttpRequestUtils
                .getEncodedFrameBody(inviteHeaderBean);
        // The battle number from the response is kept in mBattleNo for the cancel, ready, start,
        // penalty and finish calls; a null response neither stores it nor calls the listener.
        ApiManager.getInstence().getApi(1)
                .requestBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BattleInviteResponseBean>(
                        ApplicationUtils.getApplication(), false) {
                    @Override
                    public void onNext(BattleInviteResponseBean inviteResponseBean) {
                        if (inviteResponseBean != null) {
                            LogUtils.d("requestBattle success, battle number is:"
                                    + inviteResponseBean.battleNo);
                            mBattleNo = inviteResponseBean.battleNo;
                            if (listener != null) {
                                listener.inviteSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The subscriber is built with setNeedShowToast(false), and this handler
                        // shows the error text as a centred toast after telling the listener.
                        if (listener != null) {
                            listener.inviteFailed();
                        }
                        ToastUtils.showCenterToast(ApplicationUtils.getApplication(),
                                e.getMessage(),Toast.LENGTH_SHORT);
                    }
                }.setNeedShowToast(false));
    }

    /**    取消邀请    */
    public void onCancelBattleBtnClicked(long inviteeId) {
        LogUtils.d("onCancelBattleBtnClicked, inviter id:" + mCurUid
                + ", invitee id:" + inviteeId);
        // Skipped silently while no battle number is known, e.g. if cancel is pressed before the
        // invite request has returned.
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }

        // The header carries the current user as inviter, the given invitee, and the stored battle
        // number.
        BattleCancelHeaderBean cancelHeaderBean =
                new BattleCancelHeaderBean(mCurUid,inviteeId, mBattleNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(cancelHeaderBean);
        ApiManager.getInstence().getApi(1)
                .cancelBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(
                        ApplicationUtils.getApplication(), false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("onCancelBattle success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("onCancelBattle error");
                    }
                }.setNeedShowToast(false));
    }

    /**    接受连麦    */
    public void onAcceptBattleBtnClicked(long inviterId) {
        LogUtils.d("onAcceptBattleBtnClicked, inviter id:" + inviterId);
        // For the invitee, this battle number was stored by handleBattleInvite when the invite
        // addressed to this user arrived.
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        // Reuses BattleCancelHeaderBean with the inviter first and this user second, the same
        // field order the reject requests use.
        BattleCancelHeaderBean acceptHeaderBean =
                new BattleCancelHeaderBean(inviterId,mCurUid, mBattleNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(acceptHeaderBean);
        ApiManager.getInstence().getApi(1)
                .acceptBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BattleAcceptResponseBean>(
                        ApplicationUtils.getApplication(), false) {
                    @Override
                    public void onNext(BattleAcceptResponseBean acceptResponse) {
                        LogUtils.d("acceptBattle success, mic number:" +
                                acceptResponse.micNo + ", uid:" + mCurUid);
                        // The invitee joins the channel from this HTTP response, whereas the
                        // inviter joins only when the battleAccept message arrives.
                        onInviteeAcceptBattleSuccess(acceptResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("acceptBattle error");
                    }
                }.setNeedShowToast(false));
    }

    /**    拒绝他人邀请   */
    public void onRejectBattleBtnClicked(long inviterId) {
        LogUtils.d("onRejectBattleBtnClicked, inviter id:"
                + inviterId + ", invitee id:" + mCurUid);
        // Same guard and header layout as accept; success or failure is only logged.
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean rejectHeaderBean =
                new BattleCancelHeaderBean(inviterId,
                        mCurUid, mBattleNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(rejectHeaderBean);
        ApiManager.getInstence().getApi(1)
                .rejectBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(
                        ApplicationUtils.getApplication(), false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("reject battle success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("reject battle error");
                    }
                }.setNeedShowToast(false));
    }

    /**    拒绝他人邀请超时处理   */
    public void onRejectBattleBtnTimeout(long inviterId) {
        LogUtils.d("onRejectBattleBtnTimeout, inviter id:"
                + inviterId + ", invitee id:" + mCurUid);
        // Sends the same rejectBattle request as a manual reject, differing only in the log text.
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean rejectHeaderBean =
                new BattleCancelHeaderBean(inviterId,
                        mCurUid, mBattleNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(rejectHeaderBean);
        ApiManager.getInstence().getApi(1)
                .rejectBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(
                        ApplicationUtils.getApplication(), false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("time out rejectBattle success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("time out rejectBattle error");
                    }
                }.setNeedShowToast(false));
    }

    /**    点击确认退出连麦    */
    public void onQuitBattleConfirmBtnClicked() {
        ReportUtils.reportEventImmediate("/page/live/broadcast", "pk_end", "click");
        // Set before the finish request so its success handler posts FinishLiveRoomEvent; if
        // postBattleFinish skips the request for lack of a battle or mic number, the flag stays
        // set until a later finish succeeds.
        mExitRoom = true;
        // The current user is passed as the finisher, narrowed to int, with isForced true and a
        // reason naming this exit path.
        postBattleFinish((int) mCurUid, true, "exitRoomInPk");
    }

    /**    连麦阶段倒计时结束    */
    public void onBattleStageCountdownFinish(String stage) {
        // Each countdown end advances one stage: ready leads to start, PK to penalty, penalty to
        // finish. Any other code, null included, matches nothing, because the enum code is the
        // receiver of equals.
        if (BattleStageEnum.STAGE_READY.getCode().equals(stage)) {
            postBattleStart();
        } else if (BattleStageEnum.STAGE_PK.getCode().equals(stage)) {
            postBattlePenalty();
        } else if (BattleStageEnum.STAGE_PENALTY.getCode().equals(stage)) {
            postBattleFinish((int) mCurUid, false, "");
        }
    }

    /**    连麦中退出房间，弹出退出确认框   */
    public void onEventMainThread(ExitRoomInBattleEvent event) {
        // By the EventBus onEventMainThread convention this runs on the main thread, where the
        // dialog can be created.
        showExitBattleDialog();
    }

    public void onEventMainThread(BattleEvent event) {
        LogUtils.d("receive Rongyun BattleEvent, action is:" + event.action);
        // action must be non-null, since a switch on a null String throws NullPointerException.
        switch (event.action) {
            case "battleInvite":
                handleBattleInvite(event.body);
                break;
            case "battleCancel":
                handleBattleCanceled(event.body);
                break;
            case "battleFinish":
                // A battleFinish message makes this side report a non-forced finish with an empty
                // reason, under the same number guards.
                postBattleFinish((int) mCurUid, false, "");
                break;
            case "battleAccept":
                handleInviteAccept(event.body);
                break;
            case "battleReject":
                handleBattleRejected(event.body);
                break;
            // These actions pass isBattleAction but cause no work in this presenter.
            case "battleResult":
                break;
            case "battleScore":
                break;
            case "battleStart":
                break;
            case "battleSyncTime":
                break;
            case "battleReady":
                break;
            default:
                break;
        }
    }

    /**    处理连麦邀请   */
    private void handleBattleInvite(MessageCustomContent.FrameBody body) {
        LogUtils.d("handleBattleInvite ");
        // For a battleInvite action, body.getData() must hold a BattleInviteMessage; any other
        // type throws ClassCastException at the cast.
        if (null != body && null != body.getData()) {
            BattleInviteMessage msg = (BattleInviteMessage) body.getData();
            if (null != msg && null != msg.battle) {
                LogUtils.d("handleBattleInvite mCurUid:" + mCurUid
                        + ", msg.battle.inviteeId:" + msg.battle.inviteeId);
                // Invites meant for other hosts are ignored; only the addressed invitee stores the
                // battle number and sees the dialog.
                if (msg.battle.inviteeId == mCurUid) {
                    mBattleNo = msg.battle.battleNo;
                    showInviteBattleDialog(msg.fromUser);
                }
            }
        }
    }

    /**   处理连麦被接受邀请   */
    private void handleInviteAccept(MessageCustomContent.FrameBody body) {
        LogUtils.d("handleInviteAccept in rongyun msg");
        if (null != body && null != body.getData()) {
            BattleAcceptMessage acceptMessage = (BattleAcceptMessage) body.getData();
            if (null != acceptMessage && null != acceptMessage.battle) {
                BattleAcceptBean acceptBean = acceptMessage.battle;
                LogUtils.d("handleInviteAccept, inviterId:" + acceptBean.inviterId
                        + ", curId:" + mCurUid
                        + ", micNo:" + acceptBean.micNo);
                //  邀请者收到语音通频道token
                if (acceptBean.inviterId == mCurUid) {
                    // Only the inviter reacts here; the invitee has already joined from its accept
                    // response, and its own message does not name it as inviter.
                    onInviterReceiveAcceptBattleMsg(acceptBean);
                }
            }
        }
    }

    /**    处理连麦被拒绝    */
    private void handleBattleRejected(MessageCustomContent.FrameBody body) {
        if (null != body && null != body.getData()) {
            BattleRejectMessage rejectMessage = (BattleRejectMessage) body.getData();
            // Only the inviter of the rejected battle gets the toast; no stored state changes, so
            // mBattleNo keeps its value.
            if (null != rejectMessage && null != rejectMessage.battle
                    && rejectMessage.battle.inviterId == mCurUid) {
                ToastUtils.showCenterToast(ApplicationUtils.getApplication(),
                                                "对方未接受你您的邀请，去约战另外的主播吧!",Toast.LENGTH_SHORT);
            }
        }
    }

    /**   处理连麦已取消   */
    private void handleBattleCanceled(MessageCustomContent.FrameBody body) {
        if (null != body && null != body.getData()) {
            BattleCancelMessage cancelMessage = (BattleCancelMessage) body.getData();
            // Only the invitee reacts: it gets a toast, and the pending invite dialog is closed if
            // still open, which runs release through the dismiss listener.
            if (null != cancelMessage && null != cancelMessage.battle
                    && cancelMessage.battle.inviteeId == mCurUid) {
                ToastUtils.showCenterToast(ApplicationUtils.getApplication(),
                                                    "对方已取消邀请",Toast.LENGTH_SHORT);
                if (null != mInviteDialog && mInviteDialog.isShowing()) {
                    mInviteDialog.dismiss();
                }
            }
        }
    }

    /**    显示连麦邀请对话框    */
    private void showInviteBattleDialog( @NonNull UserInfoBase inviterInfo) {
        LogUtils.d("showInviteBattleDialog, inviter id:" + inviterInfo.getUserId()
                + ", inviter name:" + inviterInfo.getNickname());
        // The dialog attaches to whatever activity is on top of the task; nothing is shown if that
        // activity no longer exists.
        final Activity topActivity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(topActivity)) {
            return;
        }
        // A dialog still showing from an earlier invite is dismissed first, so at most one invite
        // dialog is visible; its own dismiss listener releases it.
        if (mInviteDialog != null && mInviteDialog.isShowing()) {
            mInviteDialog.dismiss();
            mInviteDialog = null;
        }
        //  显示
        mInviteDialog = new BattleInviteDialog(topActivity, R.style.AlphaDialog);
        mInviteDialog.updateInviterInfo(inviterInfo);
        mInviteDialog.show();
        // Every later dismissal of this dialog, including the replacement and cancel paths, calls
        // release on that instance.
        mInviteDialog.setOnDismissListener(dialog -> ((BattleInviteDialog) dialog).release());
    }

    /**    接受者成功处理邀请    */
    private void onInviteeAcceptBattleSuccess(BattleAcceptResponseBean acceptResponse) {
        LogUtils.d("onInviteeAcceptBattleSuccess");
        // Joins only when the response carries a mic number and names this user as invitee, and
        // uses the invitee token.
        if (null != acceptResponse
                && !TextUtils.isEmpty(acceptResponse.micNo)
                && mCurUid == acceptResponse.inviteeId) {
            tryToJoinAgoraChannel(acceptResponse.inviteeToken,
                    acceptResponse.micNo);
        }
    }

    /**    邀请者收到连麦请求回复成功    */
    private void onInviterReceiveAcceptBattleMsg(BattleAcceptBean acceptBean) {
        LogUtils.d("onInviterReceiveAcceptBattleMsg");
        // Mirrors the invitee path: the inviter joins with the inviter token from the message and
        // the same mic number, so both hosts end up in one channel.
        if (null != acceptBean
                && !TextUtils.isEmpty(acceptBean.micNo)
                && mCurUid == acceptBean.inviterId) {
            tryToJoinAgoraChannel(acceptBean.inviterToken, acceptBean.micNo);
        }
    }

    /**    尝试加入声网频道，准备连麦   */
    private void tryToJoinAgoraChannel(String token, String micNo) {
        // The mic number is stored before the join is requested, so the ready request sent from
        // onJoinChannelSuccess can include it.
        mMicNo = micNo;
        LogUtils.d("tryToJoinAgoraChannel, micNO:" + micNo + ", userid:" + mCurUid);
        // The listener is added before the join event is posted, and onLeaveChannel removes it
        // after the channel is left.
        AgoraManager.getInstance().addAgoraEventListener(this);
        EventBus.getDefault().post(new StartPkJoinChannelEvent(mMicNo, token, mCurUid));
    }

    /**    连麦结束     */
    private void postBattleFinish( int finishUserId, boolean isForced, String reason) {
        LogUtils.d("postBattleFinish, finishUserId:" + finishUserId);
        // Needs both numbers, so until a channel join has stored mMicNo, every finish path returns
        // here without a request.
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        // The stage sent is always STAGE_PENALTY's code, whichever stage or path the finish came
        // from.
        BattleFinishDto finishDto = new BattleFinishDto(mBattleNo, mMicNo, finishUserId,
                                            BattleStageEnum.STAGE_PENALTY.getCode(), isForced, reason);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(finishDto);

        ApiManager.getInstence()
                .getApi(1)
                .finishBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(ApplicationUtils.getApplication(),false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("postBattleFinish success");
                        // The channel service is released only after the server accepts the
                        // finish; on error it is left running.
                        AgoraManager.getInstance().releaseAgoraService(mPushStreamUrl);
                        // FinishLiveRoomEvent goes out only on the quit-confirm path, and the flag
                        // is cleared so later finishes never close the room.
                        if (mExitRoom) {
                            EventBus.getDefault().post(new FinishLiveRoomEvent());
                            mExitRoom = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("onError error msg:" + e.getMessage());
                    }
                });
    }

    /**    连麦准备PK    */
    private void postBattleReady() {
        LogUtils.d("postBattleReady micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        // Sent from onJoinChannelSuccess once the channel is joined; success or failure is only
        // logged.
        BattleReadyDto readyDto = new BattleReadyDto(mBattleNo, mMicNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(readyDto);

        ApiManager.getInstence()
                .getApi(1)
                .readyBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(ApplicationUtils.getApplication(),false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("postBattleReady success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("postBattleReady error msg:" + e.getMessage());
                    }
                });
    }

    /**    开始PK     */
    private void postBattleStart() {
        LogUtils.d("postBattleStart micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        // Triggered when the ready countdown ends, with the same number guard as the other stage
        // requests.
        if ( TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        BattleStartDto startDto = new BattleStartDto(mBattleNo, mMicNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(startDto);

        ApiManager.getInstence().getApi(1)
                .startBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(ApplicationUtils.getApplication(),false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("postBattleStart success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("postBattleStart error msg:" + e.getMessage());
                    }
                });
    }

    /**    进入惩罚阶段    */
    private void postBattlePenalty() {
        LogUtils.d("postBattlePenalty micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        // Sent when the PK countdown ends; the next countdown end leads to postBattleFinish.
        BattlePenaltyDto startDto = new BattlePenaltyDto(mBattleNo, mMicNo);
        RequestBody requestBodyApi = HttpRequestUtils.getEncodedFrameBody(startDto);

        ApiManager.getInstence()
                .getApi(1)
                .penaltyBattle(requestBodyApi)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(ApplicationUtils.getApplication(),false) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("postBattlePenalty success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("postBattlePenalty error msg:" + e.getMessage());
                    }
                });
    }

    private void showExitBattleDialog() {
        // Uses the same top-activity check and replace-existing handling as the invite dialog, but
        // no dismiss listener is set on this one.
        final Activity topActivity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(topActivity)) {
            return;
        }
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
            mExitDialog = null;
        }
        // 显示退出pk页面
        mExitDialog = new ExitBattleDialog(topActivity);
        mExitDialog.show();
    }
}
