/*
 * Drives a streamer's side of a live PK battle: it handles the invite, accept, reject, cancel and
 * random-match flows, joins the PK channel, and then walks the battle through ready, start,
 * penalty and finish requests to the server. A single shared instance holds the battle state: the
 * battle number, the mic number, the remote uid, the max battle time and the in-battle and rejoin
 * flags. Server messages and UI signals arrive as main-thread EventBus events, while channel
 * callbacks come either from the Turbo engine through onVideoEvent or from the Agora callbacks.
 * subscribe must run first so that mCurUid can filter messages meant for this user, and
 * updateHostRoomConfig must run before joining so the push URL and video size are set.
 */
package com.valrotor.biz.battle.presenter;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.VideoPlayer;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.pk.BattleInterruptInfo;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.bean.pk.header_bean.BattleCancelHeaderBean;
import com.minoto.biz.base.bean.pk.header_bean.BattleFinishDto;
import com.minoto.biz.base.bean.pk.header_bean.BattleInviteHeaderBean;
import com.minoto.biz.base.bean.pk.header_bean.BattlePenaltyDto;
import com.minoto.biz.base.bean.pk.header_bean.BattleReadyDto;
import com.minoto.biz.base.bean.pk.header_bean.BattleStartDto;
import com.minoto.biz.base.bean.pk.msg.BattleAcceptBean;
import com.minoto.biz.base.bean.pk.msg.BattleAcceptMessage;
import com.minoto.biz.base.bean.pk.msg.BattleCancelMessage;
import com.minoto.biz.base.bean.pk.msg.BattleInviteMessage;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeAnchorBean;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeSuccessBean;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeSuccessMessage;
import com.minoto.biz.base.bean.pk.msg.BattleRejectMessage;
import com.minoto.biz.base.bean.pk.result_bean.BattleAcceptResponseBean;
import com.minoto.biz.base.bean.pk.result_bean.BattleInviteResponseBean;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.ExitRoomInBattleEvent;
import com.minoto.biz.base.event.FinishLiveRoomEvent;
import com.minoto.biz.base.event.MuteRemoteEvent;
import com.minoto.biz.base.event.RejoinBattleEvent;
import com.minoto.biz.base.event.RemoteUserJoinChannel;
import com.minoto.biz.base.event.StartPkJoinChannelEvent;
import com.minoto.biz.base.event.StopPkLeaveChannelEvent;
import com.minoto.biz.base.event.UpdateBattleStatusEvent;
import com.minoto.biz.base.event.UpdateRoomBattleInfoEvent;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.dialog.CommonBottomConfirmDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.uq.uilib.popup.UPopup;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.interfaces.PKInviteBattleListener;
import com.valrotor.biz.battle.widget.dialog.BattleInviteDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;
import com.valrotor.stream.Logs;
import com.valrotor.stream.UqStreamingManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 主播PK的控制器
 */
public class HostBattlePresenter implements BasePresenter, AgoraEventHandler, VideoEvent.EventListener, IMediaPlayer.OnPreparedListener {

    private static final String TAG = "HostBattlePresenter";

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HostBattlePresenter      s_instance;

    /**
     * Set by updateHostRoomConfig. The same URL is reused for transcoding pushes, push retries,
     * releasing the services and error reports.
     */
    private String                                  mPushStreamUrl;               //主播推流地址

    /**
     * Width and height of the streamer's output. They are passed both to the Agora transcoding
     * layout and to the Turbo join map.
     */
    private int                                     mVideoWidth;                  //主播窗口宽度

    private int                                     mVideoHeight;                 //主播窗口高度

    /**
     * Stays -1 until subscribe parses the account id. Every incoming battle message is matched
     * against it to decide whether the message concerns this streamer.
     */
    private long                                    mCurUid = -1;                 //当前登录用户id

    /**
     * Uids for the transcoding layout. onJoinChannelSuccess inserts the local uid at index 0 and
     * onUserJoined inserts the remote uid at index 1. postBattleFinish clears the list.
     */
    private ArrayList<Integer>                      mBattleUsers = new ArrayList<>(2);                //PK用户绿幕id

    private BattleInviteDialog                      mInviteDialog;                //PK邀请弹窗

    /**
     * Set from the invite response, an incoming invite, a random match or a rejoin. Cancel,
     * accept, reject, ready, start, penalty and finish all return early while it is empty.
     */
    private String                                  mBattleNo;                    //pk编号

    /**
     * Channel id of the PK. postBattleReady, postBattleStart, postBattlePenalty and
     * postBattleFinish send nothing until it is non-empty.
     */
    private String                                  mMicNo;                       //麦位编号

    /**
     * The other streamer's uid. It serves as the Turbo player's room id, the target for remote
     * mute and the base of the volume request's roomId, and it stays -1 until a flow assigns it.
     */
    private long                                    mRemoteUid = -1;              //PK对方用户id，Turbo播放需要id

    /**
     * Created lazily by startPlay and set back to null by stopPlay, so the next startPlay builds a
     * fresh player.
     */
    private VideoPlayer                             mVideoPlayer;                 //Turbo播放器实例

    /**
     * Set by onQuitBattleConfirmBtnClicked. handleBattleFinish reads it once, posts
     * FinishLiveRoomEvent when it is true, then resets it.
     */
    private boolean                                 mExitRoom = false;                        //退出房间还是PK

    /**
     * Counts consecutive push-URL re-adds in onStreamPublished. A successful publish sets it back
     * to 0.
     */
    private int                                     retryCnt = 0;

    /**
     * Set true once a join or play path runs, and false again when the channel is left.
     * RejoinBattleEvent only acts while it is false.
     */
    private boolean                                 mInBattle = false;            //是否处于PK中

    private static final int                        MAX_RETRY_COUNT = 3;          //PK开始推流失败后尝试重试次数

    /**
     * Set by parseUrlForRtc whenever the push URL contains the isTurboSDK=1 query marker.
     */
    private static boolean isTurboMode = false;                                   //是否turbo播放

    private static boolean isOldPkPush = false;                                   //推流是否qttlink

    /**
     * Set true only by the RejoinBattleEvent handler and reset on leaving the channel. While it is
     * true, the join and play paths skip postBattleReady, so a streamer rejoining mid-battle does
     * not report ready a second time.
     */
    private boolean mRejoinBattle = false;                                        //是否退出重新进入PK，用于获取用户在PK中异常离开房间的处理

    /**
     * At most one timer is live, because initBattleTimer cancels the previous one before it starts
     * another.
     */
    private RxTimer mExitBattleTimer;                                             //PK倒计时时间

    /**
     * The remaining battle time, computed as finishTime minus currTime from the server payload. It
     * is used as a millisecond delay, so finishTime 1000300000 with currTime 1000000000 gives
     * 300000.
     */
    private long maxBattleTime;                                                   //此次PK最大的时长

    /**
     * mRoomId and mLiveId are only read when a cancel fails with code 100046 and the battle status
     * is queried again.
     */
    private String mRoomId;                                                       //房间room Id

    private long mLiveId;                                                         //当前主播的直播id

    private HostBattlePresenter() {}

    /**
     * Double-checked locking: the unlocked null check skips synchronization once the instance
     * exists, and the second check inside the lock stops two threads from both creating one.
     */
    public static HostBattlePresenter getInstance() {
        if (null == s_instance) {
            synchronized (HostBattlePresenter.class) {
                if (null == s_instance) {
                    s_instance = new HostBattlePresenter();
                }
            }
        }
        return s_instance;
    }

    public static void parseUrlForRtc(String url){
        if(url != null && url.contains("isTurboSDK=1")){
            isTurboMode = true;
        }else{
            isTurboMode = false;
        }
        if(url != null && url.contains("qttrtc://")){
            isOldPkPush = false;
        }else{
            isOldPkPush = true;
        }
    }

    /**
     * Case-sensitive exact matching against a fixed list of action names. An empty or null action
     * returns false, and SetVolume has to keep its capital S to match.
     */
    public static boolean isBattleAction(String action){
        if(TextUtils.isEmpty(action)){
            return false;
        }
        return action.equals("battleInvite")
                   || action.equals("battleCancel")
                   || action.equals("battleFinish")
                   || action.equals("battleAccept")
                   || action.equals("battleReject")
                   || action.equals("battleResult")
                   || action.equals("battleScore")
                   || action.equals("battleStart")
                   || action.equals("battleSyncTime")
                   || action.equals("battleReady")
                   || action.equals("battleMeleeSucc")
                   || action.equals("battleSubject")
                   || action.equals("battleSubjectChoice")
                   || action.equals("battleFogMode")
                   || action.equals("SetVolume");
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
        try {
            mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            QuLogUtils.d("error msg:" + e.getMessage());
            Logs.d(TAG, "error msg:" + e.getMessage());
        }
    }

    @Override
    public void unsubscribe() {
        QuLogUtils.k("unsubscribe");
        EventBusUtils.unRegister(this);
    }

    /**
     * Turbo engine callback, dispatched by event code. Code 33024, logged as join success, follows
     * the same steps as the Agora onJoinChannelSuccess except the transcoding update: it reports
     * ready unless rejoining, marks the battle active, starts the exit timer and reports the join.
     */
    @Override
    public void onVideoEvent(int evtType, HashMap<String, String> map) {
        if (evtType == 33024) {
            QuLogUtils.d("onJoinChannelSuccess channel:" + map.get("channel") + ", uid:" +  String.valueOf(map.get("uid")));
            QuLogUtils.k("[PK] onVideoEvent onJoinChannelSuccess channel:" + map.get("channel") + ", uid:" +  String.valueOf(map.get("uid")));
            Logs.d(TAG,"onJoinChannelSuccess channel:" + map.get("channel") + ", uid:" +  String.valueOf(map.get("uid")));

            // 自研回调TURBO_DID_JOIN_CHANNEL时请求battleReady接口
            QuLogUtils.k("[PK] 自研回调TURBO_DID_JOIN_CHANNEL时请求battleReady接口");
            // PK中途重进房间时不再请求battleReady接口
            if (!mRejoinBattle) {
                postBattleReady();
            }
            mInBattle = true;

            // 开始PK计时
            initBattleTimer();
            // 上报加入频道事件
            reportDidJoinChannel();
        }else if (evtType == 33025) {
            QuLogUtils.d("onUserJoined uid:" + String.valueOf(map.get("uid")));
            QuLogUtils.k("[PK] onVideoEvent onUserJoined uid:" + String.valueOf(map.get("uid")));
            Logs.d(TAG,"onUserJoined uid:" + String.valueOf(map.get("uid")));
            // The uid is parsed from the map's string value, so a non-numeric value throws
            // NumberFormatException here.
            int uid = Integer.valueOf(String.valueOf(map.get("uid")));
            // Posted only when the Turbo RTC type is off. When it is on, joinAgroChannel has
            // already posted RemoteUserJoinChannel before switching the link type.
            if(!TurboRtcEngine.getInstance().getTurboRtcType()){
                EventBusUtils.post(new RemoteUserJoinChannel(uid));
            }
            mInBattle = true;
        }else if (evtType == 33033) {
            QuLogUtils.k("[PK] onVideoEvent agoraPublishStreamError");
            // Push-stream errors on the Turbo path are only reported; unlike onStreamPublished,
            // this branch never retries.
            ReportUtils.createBuild()
                    .isDelay(false)
                    .event("report_agora_publish_stream_error")
                    .appendExtendInfo("error", "" + map.get("error"))
                    .appendExtendInfo("pushUrl", mPushStreamUrl).report();

        }else if(evtType == 33032){
            QuLogUtils.e("onleaveChannel");
            QuLogUtils.k("[PK] onVideoEvent onleaveChannel");
            // Detaching the listener stops later engine events from reaching the presenter until
            // tryToJoinAgoraChannel adds it again for the next battle.
            TurboRtcEngine.getInstance().removeEventListener(this);
            EventBusUtils.post(new StopPkLeaveChannelEvent());
            mInBattle = false;
            mRejoinBattle = false;

            //关闭PK计时
            cancelBattleTimer();
        }else if(evtType == 33027){
            Logs.d(TAG, "TURBO_DID_OFFLINE");
            QuLogUtils.d("TURBO_DID_OFFLINE");
            QuLogUtils.k("[PK] TURBO_DID_OFFLINE");
        }else if(evtType == 8448){
            ReportUtils.createBuild().isDelay(false).event("yy_auth_result")
                    .appendExtendInfo("error", "" + map.get("error"))
                    .report();
        }
    }

    /**
     * These overloads take no part in the PK flow and do nothing.
     */
    @Override
    public void onVideoEvent(int evtType) {

    }

    @Override
    public void onVideoEvent(int evtType, int value) {

    }

    /**
     * Agora join callback. It lays out transcoding with the local uid, attaches the push URL,
     * reports ready unless rejoining, marks the battle active, starts the exit timer and reports
     * the join.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        QuLogUtils.d("onJoinChannelSuccess channel:" + channel + ", uid:" + uid);
        Logs.d(TAG,"onJoinChannelSuccess channel:" + channel + ", uid:" + uid);
        // 声网回调onJoinChannelSuccess时请求battleReady接口
        QuLogUtils.k("[PK] 声网回调onJoinChannelSuccess时请求battleReady接口");

        // Index 0 holds the local uid so it comes before the remote uid that onUserJoined puts at
        // index 1.
        mBattleUsers.add(0, uid);

        // Transcoding is configured before the push URL is added, so the pushed stream already
        // uses the PK layout for mVideoWidth by mVideoHeight.
        AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mVideoWidth, mVideoHeight, true);

        AgoraManager.getInstance().addPushStreamUrl(mPushStreamUrl);

        // PK中途重进房间时不再请求battleReady接口
        if (!mRejoinBattle) {
            postBattleReady();
        }
        mInBattle = true;

        // 开始PK计时
        initBattleTimer();
        // 上报加入频道事件
        reportDidJoinChannel();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logs.d(TAG,"onUserOffline uid:" + uid);
        QuLogUtils.d("onUserOffline uid:" + uid);
    }

    /**
     * Precondition: mBattleUsers needs at least one element, which onJoinChannelSuccess supplies;
     * inserting at index 1 of an empty ArrayList throws IndexOutOfBoundsException. After the
     * insert, the layout is updated with both uids.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        QuLogUtils.d("onUserJoined uid:" + uid);
        Logs.d(TAG,"onUserJoined uid:" + uid);
        mBattleUsers.add(1, uid);
        EventBusUtils.post(new RemoteUserJoinChannel(uid));
        AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mVideoWidth, mVideoHeight, true);
        mInBattle = true;
    }

    /**
     * Any nonzero error is reported. Errors 1, 10, 20, 22, 151, 154 and 157 also re-add the push
     * URL, at most MAX_RETRY_COUNT times in a row. For example, error 20 three times gives
     * retryCnt 1, 2, 3, and a fourth error 20 is only reported. Error 0 resets the count.
     */
    @Override
    public void onStreamPublished(String url, int error) {
        QuLogUtils.d("onStreamPublished url:" + url + ", error:" + error);
        Logs.d(TAG,"onStreamPublished url:" + url + ", error:" + error);
        if(error != 0){
            ReportUtils.createBuild()
                    .isDelay(false)
                    .event("report_agora_publish_stream_error")
                    .appendExtendInfo("error", "" + error)
                    .appendExtendInfo("pushUrl", mPushStreamUrl)
                    .report();

            if ((error == 1
                    || error == 10
                    || error == 20
                    || error == 22
                    || error == 151
                    || error == 154
                    || error == 157) && retryCnt < MAX_RETRY_COUNT){
                AgoraManager.getInstance().addPushStreamUrl(mPushStreamUrl);
                retryCnt ++;
            }
        }else{
            retryCnt = 0;
        }
    }

    @Override
    public void onStreamUnpublished(String url, int error) {
        QuLogUtils.d("onStreamUnpublished, url is:" + url + ", error is:" + error);
        Logs.d(TAG,"onStreamUnpublished, url is:" + url + ", error is:" + error);
    }

    /**
     * The Agora counterpart of Turbo event 33032: it detaches the listener, posts
     * StopPkLeaveChannelEvent, clears both battle flags and cancels the exit timer.
     */
    @Override
    public void onLeaveChannel() {
        QuLogUtils.d("onLeaveChannel");
        AgoraManager.getInstance().removeAgoraEventListener(this);
        EventBusUtils.post(new StopPkLeaveChannelEvent());
        mInBattle = false;
        mRejoinBattle = false;

        //关闭PK计时
        cancelBattleTimer();
    }

    /**
     * After a rejoin the push URL is added again so the PK stream keeps publishing.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        QuLogUtils.d("onRejoinChannelSuccess channel:" + channel + ", uid:" + uid);
        AgoraManager.getInstance().addPushStreamUrl(mPushStreamUrl);
    }


    /**
     * Plays the remote streamer's video into playerView. In the new push mode (isOldPkPush false)
     * with the Turbo RTC type, starting playback also counts as joining: it reports ready unless
     * rejoining, sets mInBattle and starts the exit timer. The surface listener is only installed
     * when no player exists yet.
     */
    public void startPlay(TextureView playerView) {
        // qttrtc模式，开始Turbo播放，添加播放流
        if(!isOldPkPush && TurboRtcEngine.getInstance().getTurboRtcType()){
            /**
             * 如果以播放的方式开始PK，也调用battleReady接口
             */
            if (!mRejoinBattle) {
                QuLogUtils.k("[PK] qttrtc模式推流下,startPlay时请求battleReady接口");
                postBattleReady();
            }
            mInBattle = true;

            // 开始PK计时
            initBattleTimer();
        }

        if(mVideoPlayer == null){
            //创建Turbo播放器
            mVideoPlayer = new VideoPlayer(null);
            mVideoPlayer.setOnPreparedListener(this);
            mVideoPlayer.setEventListener(this);
            playerView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
                    Log.e("TurboEngine", "onSurfaceTextureAvailable mVideoPlayer1");
                    Log.e("TurboEngine", "setDisplayPreview i " + i + " i1 " + i1);
                    // The player may have been cleared by stopPlay before the surface became
                    // available, so it is rebuilt here before use.
                    if (mVideoPlayer == null) {
                        mVideoPlayer = new VideoPlayer(null);
                        mVideoPlayer.setOnPreparedListener(HostBattlePresenter.this);
                        mVideoPlayer.setEventListener(HostBattlePresenter.this);
                    }

                    // Height-to-width ratio decides the last scalePreview argument. 720x1280 gives
                    // 1.7777, which is below 1.778, so it passes true; 1080x2340 gives about 2.17
                    // and passes false.
                    float vbl = i1 * 1.0f / i;
                    if (vbl >= 1.778) {
                        mVideoPlayer.scalePreview(playerView, i, i1, false);

                    } else {
                        mVideoPlayer.scalePreview(playerView, i, i1, true);
                    }
                    Surface mSurface = new Surface(surface);
                    mVideoPlayer.setDisplay(mSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false leaves releasing the SurfaceTexture to the caller instead of
                    // the TextureView.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
        // The player joins as anchor with the remote uid as its room id, so mRemoteUid must be set
        // first; otherwise the room id is "-1".
        mVideoPlayer.setClientRole(TurboEnumerates.TurboClientRole.TurboClientRoleAnchor, true);
        mVideoPlayer.setRoomId(String.valueOf(mRemoteUid));
        mVideoPlayer.start();
    }

    /**
     * Safe to call repeatedly: it does nothing without a player, and nulling the field makes the
     * next startPlay build a new one.
     */
    public void stopPlay() {
        QuLogUtils.k("[PK] PK结束时停止播放对方视频==#stopPlay");
        if(mVideoPlayer != null){
            mVideoPlayer.stop();
            mVideoPlayer = null;
        }
    }

    //加入PK频道
    public int joinAgroChannel(String token, String channelId) {
        QuLogUtils.k(String.format("[PK] 加入PK频道==micNo==%1s==joinAgroChannel",channelId));
        int ret = 0;
        mMicNo = channelId;
        if(UqStreamingManager.isTurbo()){
            /**
             * TurboRtcEngine SDK版本加入频道方法
             */
            QuLogUtils.e("TurboEngine", "1 tryToJoinAgoraChannel, micNO:" + channelId + ", userid:" + mCurUid);
            Logs.d(TAG, "2 tryToJoinAgoraChannel, micNO:" + channelId + ", userid:" + mCurUid);

            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", String.valueOf(mCurUid));
            map.put("channelId", channelId);
            map.put("width", String.valueOf(mVideoWidth));
            map.put("height", String.valueOf(mVideoHeight));
            map.put("remoteUid", String.valueOf(mRemoteUid));
            map.put("slot", String.valueOf(0));

            // The uid read back from the map is mCurUid, so this posts RemoteUserJoinChannel with
            // the local uid. It fires only in the Turbo RTC type, which onVideoEvent excludes when
            // the remote user joins.
            if(TurboRtcEngine.getInstance().getTurboRtcType()){
                int uid = Integer.valueOf(String.valueOf(map.get("uid")));
                EventBusUtils.post(new RemoteUserJoinChannel(uid));
            }
            ret = TurboRtcEngine.getInstance().switchSendToLinkType(TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK, map,
                    mPushStreamUrl);

        }else{
            /**
             * 声网SDK版本加入频道方法
             */
            AgoraManager.getInstance().enableAudioEffect(true);
            ret =  AgoraManager.getInstance().joinChannel(token, channelId, (int) mCurUid);
        }
        return ret;
    }

    /**
     * 更新主播直播信息
     * @param width
     * @param height
     * @param pushUrl
     */
    public void updateHostRoomConfig(int width, int height, String pushUrl, String roomId, long liveId) {
        QuLogUtils.d("updateHostRoomConfig width:" + width + ", height:" + height + ", pushUrl:" + pushUrl);
        mVideoHeight = height;
        mVideoWidth = width;
        mPushStreamUrl = pushUrl;
        mRoomId = roomId;
        mLiveId = liveId;
    }

    /**
     * Sends the invite. On a non-null response it stores the battle number, which later cancel and
     * finish calls need, notifies the listener and reports the invite. A null response changes
     * nothing and calls neither listener method. On error the listener gets inviteFailed and the
     * error message is toasted.
     */
    public void onInviteBattleBtnClicked(BattleInviteHeaderBean inviteHeaderBean, PKInviteBattleListener listener) {
        QuLogUtils.d("onBattleBtnClicked, inviter id:" + mCurUid + ", invitee id:" + inviteHeaderBean.inviteeId);
        Logs.d(TAG, "onBattleBtnClicked, inviter id:" + mCurUid + ", invitee id:" + inviteHeaderBean.inviteeId);
        QuLogUtils.k("[PK] 邀请按钮点击==主播ID==" + mCurUid + "==邀请人ID==" + inviteHeaderBean.inviteeId);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(inviteHeaderBean);
        ApiManager.getInstance().getService(ApiService.class)
                .requestBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleInviteResponseBean>() {
                    @Override
                    public void onNext(BattleInviteResponseBean response) {
                        if (null != response) {
                            QuLogUtils.d("requestBattle success, battle number is:" + response.battleNo);
                            QuLogUtils.k("[PK] 邀请接口请求成功==PKID==" + response.battleNo + "==被邀请人==" + response.inviteeId);
                            Logs.d(TAG, "requestBattle success, battle number is:" + response.battleNo);
                            mBattleNo = response.battleNo;

                            if (listener != null) {
                                listener.inviteSuccess();
                            }
                            reportInviteBattle("" + inviteHeaderBean.inviterId,
                                    "" + inviteHeaderBean.inviteeId,
                                    mBattleNo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (listener != null) {
                            listener.inviteFailed();
                        }
                        QuLogUtils.d("requestBattle onError, msg:" + throwable.getMessage());
                        QuLogUtils.k("[PK] 邀请接口请求失败==exception==" + throwable.getMessage());
                        ToastUtils.showCenterToast(throwable.getMessage(), 0 );
                    }
                });
    }

    /**
     * Returns without a request when no battle number is known. On API error 100046 it asks
     * BattleUtils for the room's battle status and, if a battle is running, posts
     * RejoinBattleEvent, which this class handles itself by rejoining.
     */
    public void onCancelBattleBtnClicked(long inviteeId) {
        QuLogUtils.d("onCancelBattleBtnClicked, inviter id:" + mCurUid + ", invitee id:" + inviteeId);
        QuLogUtils.k("[PK] 主动取消邀请==inviterId:" + mCurUid + "==inviteeId:" + inviteeId + "==#onCancelBattleBtnClicked");
        Logs.d(TAG, "onCancelBattleBtnClicked, inviter id:" + mCurUid + ", invitee id:" + inviteeId);
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean cancelHeaderBean = new BattleCancelHeaderBean(mCurUid, inviteeId, mBattleNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(cancelHeaderBean);
        ApiManager.getInstance().getService(ApiService.class)
                .cancelBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.k("[PK] 主动取消邀请==成功");
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        QuLogUtils.k("[PK] 主动取消邀请==失败==code:" + code + "==msg:" + msg);
                        if (code == 100046) {
                            /**
                             * 尝试重新加入频道
                             */
                            BattleUtils.checkBattleStatus(mRoomId, mLiveId, (inBattle, roomBattleInfo) -> {
                                if (inBattle && roomBattleInfo != null) {
                                    QuLogUtils.k(TAG, "[PK] 主动取消邀请==尝试重新加入PK==roomBattleInfo:" + roomBattleInfo.toString());
                                    QuLogUtils.d(TAG,"checkBattleStatus, inBattle:" + inBattle + ", roomBattleInfo:" + roomBattleInfo.toString());
                                    EventBusUtils.post(new RejoinBattleEvent(roomBattleInfo));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The request body puts the inviter first and the current user second, matching the invitee's
     * view. The response is handed to onInviteeAcceptBattleSuccess, which validates it before
     * joining.
     */
    public void onAcceptBattleBtnClicked(long inviterId) {
        QuLogUtils.d("onAcceptBattleBtnClicked, inviter id:" + inviterId);
        QuLogUtils.k("[PK] 接受PK邀请==#onAcceptBattleBtnClicked==inviterId=" + inviterId);
        Logs.d(TAG, "onAcceptBattleBtnClicked, inviter id:" + inviterId);
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean cancelHeaderBean = new BattleCancelHeaderBean(inviterId, mCurUid, mBattleNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(cancelHeaderBean);
        ApiManager.getInstance().getService(ApiService.class)
                .acceptBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleAcceptResponseBean>() {
                    @Override
                    public void onNext(BattleAcceptResponseBean bean) {
                        QuLogUtils.e("acceptBattle success, mic number:" + bean.micNo + ", uid:" + mCurUid
                                + ", rtcType:" + bean.rtcType);
                        Logs.e(TAG,"acceptBattle success, mic number:" + bean.micNo + ", uid:" + mCurUid
                                + ", rtcType:" + bean.rtcType);

                        QuLogUtils.k("[PK] 接受PK邀请==成功==");
                        QuLogUtils.kJson(bean);

                        onInviteeAcceptBattleSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("acceptBattle error");
                        QuLogUtils.k("[PK] 接受PK邀请==失败==e=" + throwable.getMessage());
                        Logs.e(TAG,"acceptBattle error");
                    }
                });
    }

    /**
     * Sends the same reject request as onRejectBattleBtnTimeout; only the log text differs.
     * Nothing is sent without a battle number.
     */
    public void onRejectBattleBtnClicked(long inviterId) {
        QuLogUtils.d("onRejectBattleBtnClicked, inviter id:H" + inviterId + ", invitee id:" + mCurUid);
        QuLogUtils.k("[PK] 拒绝PK邀请点击==#onRejectBattleBtnClicked==inviterId:" + inviterId + "==inviteeId:" + mCurUid);
        Logs.d(TAG, "onRejectBattleBtnClicked, inviter id:" + inviterId + ", invitee id:" + mCurUid);
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean cancelHeaderBean = new BattleCancelHeaderBean(inviterId, mCurUid, mBattleNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(cancelHeaderBean);
        ApiManager.getInstance().getService(ApiService.class)
                .rejectBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.k("[PK] 拒绝PK邀请点击==成功");
                        QuLogUtils.d("reject battle success");
                        Logs.d(TAG, "reject battle success");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("reject battle error");
                        QuLogUtils.k("[PK] 拒绝PK邀请点击==失败==e=" + throwable.getMessage());
                        Logs.e(TAG, "reject battle error");
                    }
                });
    }

    /**
     * 邀请弹窗超时自动拒绝邀请
     * @param inviterId
     */
    public void onRejectBattleBtnTimeout(long inviterId) {
        QuLogUtils.d("onRejectBattleBtnTimeout, inviter id:" + inviterId + ", invitee id:" + mCurUid);
        QuLogUtils.k("[PK] 拒绝PK邀请(超时)==#onRejectBattleBtnTimeout==inviterId:" + inviterId + "==inviteeId:" + mCurUid);
        Logs.d(TAG, "onRejectBattleBtnTimeout, inviter id:" + inviterId + ", invitee id:" + mCurUid);
        if (TextUtils.isEmpty(mBattleNo)) {
            return;
        }
        BattleCancelHeaderBean cancelHeaderBean = new BattleCancelHeaderBean(inviterId, mCurUid, mBattleNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(cancelHeaderBean);
        ApiManager.getInstance().getService(ApiService.class)
                .rejectBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("time out rejectBattle success");
                        QuLogUtils.k("[PK] 拒绝PK邀请(超时)==成功");
                        Logs.d(TAG, "time out rejectBattle success");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("time out rejectBattle error");
                        QuLogUtils.k("[PK] 拒绝PK邀请(超时)==失败==e=" + throwable.getMessage());
                        Logs.e(TAG, "time out rejectBattle error");
                    }
                });
    }

    /**
     * Remembers whether the room should close afterwards; handleBattleFinish reads that flag once
     * the finish request succeeds. The finish request is sent with reason exitRoomInPk and the
     * music-switch flag set.
     */
    public void onQuitBattleConfirmBtnClicked(boolean isExitRoom) {
        QuLogUtils.k("[PK] 确认结束PK==是否关播==" + isExitRoom);
        ReportUtils.reportEventDelay("/page/live/broadcast", "pk_end", "click");
        mExitRoom = isExitRoom;
        postBattleFinish((int)mCurUid, true /*退出房间导致结束PK，弹即时换音乐弹窗*/ , "exitRoomInPk" /*退出房间导致结束PK，reason为exitRoomInPk*/);
    }


    /**
     * A stage's countdown ending moves the battle to the next server step: READY sends start, PK
     * sends penalty, PENALTY sends finish. Any other stage code is ignored.
     */
    public void onBattleStageCountdownFinish(String currStage) {
        QuLogUtils.k("[PK] 每个PK阶段倒计时结束时请求接口==当前阶段==" + currStage);
        if (BattleStageEnum.STAGE_READY.getCode().equals(currStage)) {
            postBattleStart();
        } else if (BattleStageEnum.STAGE_PK.getCode().equals(currStage)) {
            postBattlePenalty();
        }else if (BattleStageEnum.STAGE_PENALTY.getCode().equals(currStage)) {
            postBattleFinish((int)mCurUid, false /*结束PK倒计时，前端自己结束PK，不用弹即时换音乐弹窗*/, "" /*结束PK倒计时，前端自己结束PK，reason为空*/);
        }
    }


    /**
     * The event's status is taken as the stage that just ended, so the client times the stages and
     * the server is only called at the transitions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateBattleStatusEvent event) {
        // 只修改状态，前端计时，减少接口请求
        if (event != null) {
            onBattleStageCountdownFinish(event.status);
        }
    }


    /**
     * The event type is passed on as the dialog type: 0 means ending the broadcast, anything else
     * means ending only the PK.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(ExitRoomInBattleEvent event) {
            battleInterruptInfo(event.type);
    }

    /**
     * Dispatches server battle messages. battleSyncTime and battleScore are not logged because
     * they arrive often. Only five actions are handled here; other actions that isBattleAction
     * accepts fall through to default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BattleEvent event) {
        if(!("battleSyncTime".equals(event.action) || "battleScore".equals(event.action))){
            QuLogUtils.d("receive Rongyun BattleEvent, action is:" + event.action);
            QuLogUtils.k("[PK] HostBattlePresenter==PK关键消息Action==" + event.action);
            Logs.d(TAG, "receive Rongyun BattleEvent, action is:" + event.action);
        }

        switch (event.action) {
            case "battleInvite":
                handleBattleInvite(event.body);
                break;
            case "battleAccept":
                handleInviteAccept(event.body);
                break;
            case "battleMeleeSucc":
                onRandomBattleMatchSuccessMsg(event.body);
                break;
            case "battleReject":
                handleBattleRejected(event.body);
                break;
            case "battleCancel":
                handleBattleCanceled(event.body);
                break;
            case "battleFinish":
                // A finish message from the server is answered with this client's own finish
                // request, which then releases the PK resources.
                postBattleFinish((int)mCurUid, false /*收到PK结束消息，不用弹即时换音乐弹窗*/, "" /*reason为空*/);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when no battle is active, no rejoin is in progress and room info is present, so
     * repeated events cause at most one rejoin until the channel is left. The remote uid is
     * whichever side is not the current user. If mCurUid is 100 and toUser is 100, fromUser's id
     * becomes mRemoteUid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RejoinBattleEvent event) {
        QuLogUtils.d("RejoinBattleEvent inBattleStatus:" + mInBattle);
        QuLogUtils.k("[PK] 重新加入PK频道==#RejoinBattleEvent");
        QuLogUtils.k("[PK] RejoinBattleEvent inBattleStatus:" + mInBattle);
        if (!mInBattle && !mRejoinBattle && event.roomBattleInfo != null) {
            RoomBattleInfo roomBattleInfo = event.roomBattleInfo;
            mBattleNo = roomBattleInfo.battleNo;
            mRejoinBattle = true;
            if(mCurUid == roomBattleInfo.toUser.userId){
                mRemoteUid = roomBattleInfo.fromUser.userId;
            }else{
                mRemoteUid = roomBattleInfo.toUser.userId;
            }

            /**
             * 设置当前PK的最大时长，只执行一次重新加入PK
             * maxBattleTime = PK结束的绝对时间 - 房间当前的绝对时间
             */
            maxBattleTime = LongUtils.getLong(roomBattleInfo.finishTime) - LongUtils.getLong(roomBattleInfo.currTime);
            QuLogUtils.d("RejoinBattleEvent maxBattleTime:" + maxBattleTime);
            QuLogUtils.k("RejoinBattleEvent maxBattleTime:" + maxBattleTime);
            /**
             * 更新房间PK信息
             */
            EventBusUtils.post(new UpdateRoomBattleInfoEvent(roomBattleInfo));

            // An rtcType of 1 selects the Turbo RTC join mode; any other value selects the other
            // mode.
            tryToJoinAgoraChannel(roomBattleInfo.anchorToken, roomBattleInfo.micNo, roomBattleInfo.rtcType == 1L? true : false);
        }
    }

    /**
     * 处理被邀请人收到PK邀请消息
     * @param data
     */
    private void handleBattleInvite(FrameBody data) {
        QuLogUtils.d("handleBattleInvite ");
        QuLogUtils.k("handleBattleInvite ");
        Logs.d(TAG, "handleBattleInvite ");
        if (null == data || null == data.getData()) {
            return;
        }
        BattleInviteMessage msg = (BattleInviteMessage) data.getData();
        if (msg == null || msg.battle == null) {
            return;
        }
        QuLogUtils.k(String.format("[PK] %s邀请你PK==BattleNo==%s", msg.battle.inviteeId,msg.battle.battleNo));
        QuLogUtils.d("handleBattleInvite mCurUid:" + mCurUid + ", msg.battle.inviteeId:" + msg.battle.inviteeId);
        Logs.d(TAG, "handleBattleInvite mCurUid:" + mCurUid + ", msg.battle.inviteeId:" + msg.battle.inviteeId);
        if (msg.battle.inviteeId != mCurUid) {
            return;
        }
        mBattleNo = msg.battle.battleNo;
        showInviteBattleDialog(msg.fromUser);
        reportInviteBattle("" + msg.battle.inviterId, "" + msg.battle.inviteeId, mBattleNo);
    }

    /**
     * 处理消息发布者，即邀请者收到被邀请者同意PK请求
     * @param data
     */
    private void handleInviteAccept(FrameBody data) {
        QuLogUtils.d("handleInviteAccept in rongyun msg");
        Logs.d(TAG, "handleInviteAccept in rongyun msg");
        if (null == data || null == data.getData()) {
            return;
        }
        BattleAcceptMessage msg = (BattleAcceptMessage) data.getData();
        if (msg == null || msg.battle == null) {
            return;
        }
        BattleAcceptBean battle = msg.battle;
        QuLogUtils.k(String.format("[PK] 对方接受了您的PK邀请==InviteeId=%1s==BattleNo==%2s", battle.inviteeId,battle.battleNo));
        QuLogUtils.d("handleInviteAccept, inviterId:" + battle.inviterId + ", curId:" + mCurUid
                        + ", micNo:" + battle.micNo);
        Logs.d(TAG, "handleInviteAccept, inviterId:" + battle.inviterId + ", curId:" + mCurUid
                        + ", micNo:" + battle.micNo);

        if (battle.inviterId != mCurUid) {
            return;
        }
        onInviterReceiveAcceptBattleMsg(battle);

    }

    /**
     * Shows the rejection toast only when this streamer sent the invite; the battle state is left
     * as it was.
     */
    private void handleBattleRejected(FrameBody data) {
        QuLogUtils.k("[PK] 对方未接受你您的PK邀请");
        if (null == data || null == data.getData()) {
            return;
        }
        BattleRejectMessage msg = (BattleRejectMessage) data.getData();
        if (msg == null || msg.battle == null) {
            return;
        }
        if (msg.battle.inviterId != mCurUid) {
            return;
        }
        ToastUtils.showCenterToast("对方未接受你您的邀请，去约战另外的主播吧!", 0);
    }

    /**
     * For the invitee only, it toasts the cancellation and closes the invite dialog if it is still
     * showing.
     */
    private void handleBattleCanceled(FrameBody data) {
        if (null == data || null == data.getData()) {
            return;
        }
        BattleCancelMessage msg = (BattleCancelMessage) data.getData();
        if (msg == null || msg.battle == null) {
            return;
        }
        if (msg.battle.inviteeId != mCurUid) {
            return;
        }
        ToastUtils.showCenterToast("对方已取消邀请", 0);
        if (null != mInviteDialog && mInviteDialog.isShowing()) {
            mInviteDialog.dismiss();
        }

    }

    /**
     * Needs a live top activity; without one, no dialog is shown. A dialog already showing is
     * released, dismissed and dropped before the new one is built.
     */
    private void showInviteBattleDialog(UserInfoBase userInfoBase) {
        QuLogUtils.d("showInviteBattleDialog, inviter id:" + userInfoBase.getUserId() + ", inviter name:" + userInfoBase.getNickname());
        Logs.d(TAG, "showInviteBattleDialog, inviter id:" + userInfoBase.getUserId() + ", inviter name:" + userInfoBase.getNickname());

        Activity topActivity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(topActivity)) {
            return;
        }

        if (null != mInviteDialog && mInviteDialog.isShowing()) {
            mInviteDialog.release();
            mInviteDialog.dismiss();
            mInviteDialog = null;
        }
        mInviteDialog = new BattleInviteDialog(topActivity, R.style.AlphaDialog);
        mInviteDialog.updateInviterInfo(userInfoBase);
        mInviteDialog.show();
        // The identity check means only the current dialog is released on dismiss. The old dialog
        // dismissed above no longer equals mInviteDialog, so it is not released twice.
        mInviteDialog.setOnDismissListener(dialogInterface -> {
            if (mInviteDialog == dialogInterface) {
                mInviteDialog.release();
            }
        });
    }

    /**
     * 处理被邀请者同意PK邀请
     * @param bean
     */
    private void onInviteeAcceptBattleSuccess(BattleAcceptResponseBean bean) {
        QuLogUtils.d("onInviteeAcceptBattleSuccess");
        Logs.d(TAG, "onInviteeAcceptBattleSuccess");
        if (null == bean || TextUtils.isEmpty(bean.micNo) || mCurUid != bean.inviteeId) {
            return;
        }
        mRemoteUid = bean.inviterId; // 对方即邀请者

        /**
         * 设置当前PK的最大时长
         * maxBattleTime = PK结束的绝对时间 - 当前时间
         */
        maxBattleTime = bean.finishTime - bean.currTime;
        QuLogUtils.d("onInviteeAcceptBattleSuccess maxBattleTime:" + maxBattleTime);

        tryToJoinAgoraChannel(bean.inviteeToken, bean.micNo, bean.rtcType == 1L? true : false);
        reportAcceptBattle("" + bean.inviterId, "" + bean.inviteeId, mBattleNo, bean.micNo);
    }

    /**
     * 处理邀请发起方接收被邀请方同意PK请求
     * @param bean
     */
    private void onInviterReceiveAcceptBattleMsg(BattleAcceptBean bean) {
        QuLogUtils.d("[PK] onInviterReceiveAcceptBattleMsg");
        Logs.d(TAG, "onInviterReceiveAcceptBattleMsg");
        if (null == bean || TextUtils.isEmpty(bean.micNo) || mCurUid != bean.inviterId) {
            return;
        }

        mRemoteUid = bean.inviteeId;

        /**
         * 设置当前PK的最大时长
         * maxBattleTime = PK结束的绝对时间 - 房间当前的绝对时间
         */
        maxBattleTime = bean.finishTime - bean.currTime;
        QuLogUtils.d("onInviterReceiveAcceptBattleMsg maxBattleTime:" + maxBattleTime);

        tryToJoinAgoraChannel(bean.inviterToken, bean.micNo, bean.rtcType == 1L? true : false);
        reportAcceptBattle("" + bean.inviterId, "" + bean.inviteeId, mBattleNo, bean.micNo);
    }

    /**
     * 随机PK接口成功返回并匹配成功后，回调
     * @param data
     */
    private void onRandomBattleMatchSuccessMsg(FrameBody data) {
        QuLogUtils.d("onRandomBattleMatchSuccessMsg");
        Logs.d(TAG, "onRandomBattleMatchSuccessMsg");
        if (null == data || null == data.getData()) {
            return;
        }
        BattleMeleeSuccessMessage msg = (BattleMeleeSuccessMessage) data.getData();
        if (msg == null || msg.battle == null || msg.battle.meleeXAnchor == null || msg.battle.meleeYAnchor == null) {
            return;
        }
        BattleMeleeSuccessBean battle = msg.battle;
        BattleMeleeAnchorBean xAnchor = battle.meleeXAnchor;
        BattleMeleeAnchorBean yAnchor = battle.meleeYAnchor;

        QuLogUtils.d("onRandomBattleMatchSuccessMsg xAnchor:" + xAnchor.toString() +", yAnchor:" + yAnchor.toString());

        boolean bIsXAnchor = mCurUid == xAnchor.anchorId ? true : false;
        boolean bIsYAnchor = mCurUid == yAnchor.anchorId ? true : false;

        if (bIsXAnchor) {
            mRemoteUid = yAnchor.anchorId;
        } else {
            mRemoteUid = xAnchor.anchorId;
        }

        String token = "";
        if (bIsXAnchor || bIsYAnchor) {
            if (bIsXAnchor) {
                token = xAnchor.token;
            } else if (bIsYAnchor) {
                token = yAnchor.token;
            }
            mBattleNo = battle.battleNo;

            /**
             * 设置当前PK的最大时长
             * maxBattleTime = PK结束的绝对时间 - 房间当前的绝对时间
             */
            maxBattleTime = LongUtils.getLong(battle.finishTime) - LongUtils.getLong(battle.currTime);
            QuLogUtils.d("onRandomBattleMatchSuccessMsg maxBattleTime:" + maxBattleTime);

            // The rtcType of the X anchor decides the join mode for both sides.
            tryToJoinAgoraChannel(token, battle.micNo, battle.meleeXAnchor.rtcType == 1L? true : false);
        } else {
            QuLogUtils.d("");
        }
    }


    /**
     * 开始加入声网频道
     * @param token， 用于加入声网频道
     * @param channelId， 对象声网的channelName
     * @param isTurboRtcType 是否qttrtc模式推流
     */
    private void tryToJoinAgoraChannel(String token, String channelId, boolean isTurboRtcType) {
        QuLogUtils.d("tryToJoinAgoraChannel, leave channel first !!");
        QuLogUtils.k("[PK] 开始加入声网频道 tryToJoinAgoraChannel, leave channel first !!");

        mMicNo = channelId;
        QuLogUtils.d("tryToJoinAgoraChannel, micNO:" + channelId + ", userid:" + mCurUid);
        QuLogUtils.k("[PK] tryToJoinAgoraChannel, micNO:" + channelId + ", userid:" + mCurUid);
        Logs.d(TAG, "tryToJoinAgoraChannel, micNO:" + channelId + ", userid:" + mCurUid);

        /**
         * 如果是Turbo SDK版本加入PK，添加TurboRtcEngine Engine的回调，如果是声网sdk方案，添加声网的回调
         */
        if(UqStreamingManager.isTurbo()){
            TurboRtcEngine.getInstance().addEventListener(this);
        }else{
            AgoraManager.getInstance().addAgoraEventListener(this);
        }

        /**
         * isTurboRtcType 是否qttrtc模式加入频道
         */
        EventBusUtils.post(new StartPkJoinChannelEvent(mMicNo, token, mCurUid,isTurboRtcType));
    }


    /**
     * Needs both a battle and a mic number, otherwise it returns without stopping anything.
     * Playback is stopped and the layout list cleared before the request, so they happen even if
     * it fails. The stage is always sent as PENALTY. The SDK resources are released on success, or
     * when the API returns code 100035.
     */
    private void postBattleFinish(int finishUserId, boolean enableSwitchMusic, String reason) {
        QuLogUtils.d("postBattleFinish, finishUserId:" + finishUserId);
        QuLogUtils.k("[PK] PK结束接口调用==#postBattleFinish==finishUserId:" + finishUserId);
        Logs.d(TAG, "postBattleFinish, finishUserId:" + finishUserId);

        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        stopPlay();
        mBattleUsers.clear();
        BattleFinishDto finishDto = new BattleFinishDto(mBattleNo, mMicNo, finishUserId, BattleStageEnum.STAGE_PENALTY.getCode(), enableSwitchMusic, reason);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(finishDto);
        ApiManager.getInstance().getService(ApiService.class)
                .finishBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleFinishDto>() {
                    @Override
                    public void onNext(BattleFinishDto dto) {
                        QuLogUtils.k("[PK] PK结束接口调用==成功");
                        QuLogUtils.kJson(dto);
                        handleBattleFinish();
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        QuLogUtils.k("[PK] PK结束接口调用==失败==code:" + code + "==msg:" + msg);
                        if (code == 100035) {
                            handleBattleFinish();
                        }
                    }
                });
    }

    /**
     * Releases the PK resources for whichever SDK is active. On the Turbo SDK nothing is released
     * here when the Turbo RTC type is on. If the streamer chose to close the room,
     * FinishLiveRoomEvent is posted once and the flag is cleared.
     */
    private void handleBattleFinish(){

        /**
         * Turbo SDK模式，非qttrtc模式推流时释放PK相关的资源
         */
        if(UqStreamingManager.isTurbo()){
            if(!TurboRtcEngine.getInstance().getTurboRtcType()){
                TurboRtcEngine.getInstance().releaseAgoraService(mPushStreamUrl);
            }
        }
        /**
         * 声网SDK方案,PK结束后释放PK相关的资源，回到单主播状态
         */
        else{
            AgoraManager.getInstance().releaseAgoraService(mPushStreamUrl);
        }


        if (mExitRoom) {
            EventBusUtils.post(new FinishLiveRoomEvent());
            mExitRoom = false;
        }
    }

    /**
     * Tells the server this side is ready. The join callbacks and startPlay call it, except during
     * a rejoin; failures are only logged.
     */
    private void postBattleReady() {
        QuLogUtils.d("postBattleReady micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        QuLogUtils.k("[PK] 请求battleReady接口,通知服务端已经准备好PK==MicNo:" + mMicNo + ", battleNo:" + mBattleNo);
        Logs.d(TAG, "postBattleReady micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        BattleReadyDto dto = new BattleReadyDto(mBattleNo, mMicNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(dto);
        ApiManager.getInstance().getService(ApiService.class)
                .readyBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("postBattleReady success");
                        Logs.d(TAG, "postBattleReady success");
                        QuLogUtils.k("[PK] 请求battleReady接口==成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("postBattleReady error msg:" + throwable.getMessage());
                        Logs.e(TAG, "postBattleReady error msg:" + throwable.getMessage());
                        QuLogUtils.k("[PK] 请求battleReady接口==失败==msg=" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sent when the READY countdown ends; failures are only logged and not retried.
     */
    private void postBattleStart() {
        QuLogUtils.d("postBattleStart micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        Logs.d(TAG, "postBattleStart micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        QuLogUtils.k("[PK] PK请求battleStart接口==#postBattleStart micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        BattleStartDto dto = new BattleStartDto(mBattleNo, mMicNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(dto);
        ApiManager.getInstance().getService(ApiService.class)
                .startBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("postBattleStart success");
                        Logs.d(TAG, "postBattleStart success");
                        QuLogUtils.k("[PK] PK请求battleStart接口==成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("postBattleStart error msg:" + throwable.getMessage());
                        Logs.e(TAG, "postBattleStart error msg:" + throwable.getMessage());
                        QuLogUtils.k("[PK] PK请求battleStart接口==失败==" + throwable.getMessage());
                    }
                });
    }

    /**
     * 请求服务端进入惩罚倒计时
     */
    private void postBattlePenalty() {
        QuLogUtils.k("[PK] PK请求BattlePenalty接口==#postBattlePenalty micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        QuLogUtils.d("postBattlePenalty micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        Logs.d(TAG, "postBattlePenalty micNo:" + mMicNo + ", battleNo:" + mBattleNo);
        if (TextUtils.isEmpty(mBattleNo) || TextUtils.isEmpty(mMicNo)) {
            return;
        }
        BattlePenaltyDto dto = new BattlePenaltyDto(mBattleNo, mMicNo);
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(dto);
        ApiManager.getInstance().getService(ApiService.class)
                .penaltyBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("postBattlePenalty success");
                        QuLogUtils.k("[PK] PK请求惩罚阶段接口==成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        QuLogUtils.e("postBattlePenalty error msg:" + throwable.getMessage());
                        QuLogUtils.k("[PK] PK请求惩罚阶段接口==失败==" + throwable.getMessage());
                    }
                });
    }

    /**
     * 查询提前结束PK的封禁惩罚信息
     * @param type 0:结束直播 1 结束pk
     */
    private void battleInterruptInfo(final int type) {
        ApiManager.getInstance().getService(ApiService.class)
                .battleInterruptInfo()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleInterruptInfo>() {
                    @Override
                    public void onNext(BattleInterruptInfo o) {
                        if (o != null) {
                            showExitBattleDialog(type, o.forbidTime, false);
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showExitBattleDialog(type, 30, true);
                    }
                });
    }

    /**
     * Type 0 gives the end-broadcast title and any other type gives the end-PK title. With
     * isInterrupt the text gives no duration; otherwise forbidTime fills the minutes placeholder,
     * so 5 reads as 5 minutes. Confirming calls onQuitBattleConfirmBtnClicked with true only for
     * type 0, which closes the room after the finish.
     */
    private void showExitBattleDialog(int type, int forbidTime, boolean isInterrupt) {
        final Activity topActivity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(topActivity)) {
            return;
        }
        String title;
        String content;
        if (type == 0) {
            title = "确定关播并结束PK？";
        } else {
            title = "提前结束PK？";
        }

        if (isInterrupt) {
            if (type == 0) {
                content = "当前正在PK中，此时关播，你的PK权限将被封禁一定时间，确定要提前结束吗？";
            } else {
                content = "当前正在PK中，提前结束PK，你的PK权限将被封禁一定时间，确定要提前结束吗？";
            }
        } else {
            content = String.format("当前正在PK，若提前结束，你的PK权限将被封禁%d分钟，确定提前结束吗？",forbidTime);
        }

        CommonBottomConfirmDialog shareDialog = CommonBottomConfirmDialog.Builder.Companion.with(topActivity)
                .title(title)
                .des(content)
                .confirmClick(() -> getInstance().onQuitBattleConfirmBtnClicked(type == 0 ))
                .builder();

        new UPopup.Builder(topActivity)
                .hasShadowBg(false)
                .enableDrag(false)
                .autoDismiss(true)
                .asCustom(shareDialog).showPopup();

    }

    /**
     * Reports the invite under the page path with the inviter as userId.
     */
    private void reportInviteBattle(String inviterId, String inviteeId, String battleNo) {
        QuLogUtils.d("reportInviteBattle, inviterId:" + inviterId + ", inviteeId:" + inviteeId + ", battleNo:" + battleNo);
        Logs.d(TAG, "reportInviteBattle, inviterId:" + inviterId + ", inviteeId:" + inviteeId + ", battleNo:" + battleNo);
        HashMap<String, String> map = new HashMap<>(3);
        map.put("userId", inviterId);
        map.put("invitee_id", inviteeId);
        map.put("battle_no", battleNo);
        ReportUtils.reportEventDelay("/page/live/broadcast", "pk_invite", map);
    }

    /**
     * Same fields as the invite report plus the mic number, sent as the pk_accept event.
     */
    private void reportAcceptBattle(String inviterId, String inviteeId, String battleNo, String micNo) {
        QuLogUtils.d("reportInviteBattle, inviterId:" + inviterId + ", inviteeId:" + inviteeId + ", battleNo:" + battleNo + ", micNo:" + micNo);
        Logs.d(TAG, "reportInviteBattle, inviterId:" + inviterId + ", inviteeId:" + inviteeId + ", battleNo:" + battleNo + ", micNo:" + micNo);
        HashMap<String, String> map = new HashMap<>(4);
        map.put("userId", inviterId);
        map.put("invitee_id", inviteeId);
        map.put("battle_no", battleNo);
        map.put("mic_no", micNo);
        ReportUtils.reportEventDelay("/page/live/broadcast", "pk_accept", map);
    }

    /**
     * 开始PK计时
     */
    private void initBattleTimer() {
        QuLogUtils.d("initBattleTimer maxBattleTime:" + maxBattleTime);
        cancelBattleTimer();
        if (maxBattleTime > 0) {
            /**
             * PK最大时长之外再留10秒缓冲
             */
            mExitBattleTimer = RxTimer.timer(maxBattleTime + 10 * 1000, () -> {
                QuLogUtils.d( "mExitBattleTimer on finish, exit channel");

                if(TurboRtcEngine.getInstance().getTurboRtcType()){
                    postBattleFinish((int)mCurUid, false, "");
                }
                handleBattleFinish();
                maxBattleTime = 0;

            });
        }
    }

    /**
     * 关闭PK计时
     */
    private void cancelBattleTimer() {
        QuLogUtils.d( "cancelBattleTimer ");
        if (mExitBattleTimer != null) {
            mExitBattleTimer.cancel();
            mExitBattleTimer = null;
        }
    }
    /**
     * Reports which SDK joined the channel, with the Turbo RTC type sent as "1" or "0".
     */
    private void reportDidJoinChannel(){
        HashMap<String ,Object> map = new HashMap<>();
        map.put("isTurbo", UqStreamingManager.isTurbo());
        map.put("isTurboRtc", UqStreamingManager.getTurboRtcType()?"1":"0");
        ReportUtils.createBuild().isDelay( false).event("did_join_channel").extendInfo(map).report();
    }
    /**
     * This and the next three callbacks take no part in the PK flow and are left empty.
     */
    @Override
    public void onRtcStats(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onLocalVideoFps(int fps) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    /**
     * 同步PK对方的静音状态
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(MuteRemoteEvent muteRemoteEvent) {
        if(UqStreamingManager.isTurbo() && null != muteRemoteEvent) {
            TurboRtcEngine.getInstance().setMuteRemoteVoice(mRemoteUid + "", muteRemoteEvent.isMute ? 1 : 0);
            if(UqStreamingManager.getTurboRtcType()){
                if (null != mVideoPlayer) {
                    mVideoPlayer.setMute(muteRemoteEvent.isMute ? 1 : 0);
                }
            }
            setvolume(muteRemoteEvent.isMute);
        }
    }

    /**
     * The roomId is the remote uid with "-1" appended, so 12345 becomes "12345-1". Volume is "0"
     * when muted and "1" otherwise. The result is ignored, and errors go to HttpSubscriber's
     * default handling.
     */
    public void setvolume(boolean isMute){
        QuLogUtils.k("[PK静音]调用setvolume方法==mute="+isMute+"==roomId="+mRemoteUid+"==battleNo="+mBattleNo);
        RequestBody body = RequestParams.newBuilder()
                .addParam("roomId", mRemoteUid+"-1")
                .addParam("battleNo", mBattleNo)
                .addParam("volume",isMute?"0":"1")
                .build();

         ApiManager.getInstance().getService(ApiService.class)
                .setRemoteVolume(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

}
