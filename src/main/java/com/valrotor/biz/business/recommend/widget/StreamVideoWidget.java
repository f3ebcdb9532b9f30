/*
 * Plays a live stream preview inside a recommend card. A card binds a RoomItem and a host page
 * hash through onBindData, and playback starts only when that item is the same object as the
 * current stream item held by StreamConfigHelper's manager for that hash, or when a play
 * OperatePlayerEvent for this item arrives over EventBus. Play requests are queued as PLAY_STREAM
 * messages; handling one creates the video view (TXCloudVideoView or QkmPlayerView, picked by the
 * start manager), builds the matching IUQPlayer, starts it and records the item as current. The
 * cover view shows until the first frame and again while buffering; detaching or a stop event
 * destroys the player and removes its views.
 */
package com.valrotor.biz.business.recommend.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valrotor.biz.business.stream.OperatePlayerEvent;
import com.valrotor.biz.business.stream.StreamConfigHelper;
import com.valrotor.biz.liveroom.uqplayer.IUQPlayer;
import com.valrotor.biz.liveroom.uqplayer.QKPlayer;
import com.valrotor.biz.liveroom.uqplayer.TXPlayer;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时流播放控件
 */
public class StreamVideoWidget extends FrameLayout implements IUQPlayer.OnPlayListener, IUQPlayer.OnEndListener,
        IUQPlayer.OnFrameListener, IUQPlayer.OnPlayerParamListener, IUQPlayer.OnCartonListener, Handler.Callback {

    private static final int PLAY_STREAM = 100;

    private Context context;
    private RoomItem roomItem;
    private IUQPlayer uqPlayer;
    private View coverView;
    private ViewGroup videoView;
    private String playUrl;
    /**
     * Key for StreamConfigHelper's manager, so each host page keeps its own current stream item.
     */
    private int hostHash;
    /**
     * Play requests go through handleMessage, so the player is built on a later pass of the
     * message loop instead of inside the caller.
     */
    private Handler handler = new Handler(this);

    public StreamVideoWidget(Context context) {
        this(context, null);
    }

    public StreamVideoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamVideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means only attached widgets receive
        // player events.
        EventBusUtils.register(this);
        // Reattaching restarts playback if this widget's item is still the page's current stream
        // item.
        addPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
        removePlayer();
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    private boolean useTxPlayer() {
         return ApplicationUtils.getStartManager().isTxPlayer();
    }

    private void removePlayer() {
        // Queued play requests are dropped first so a pending message cannot rebuild the player
        // after removal.
        if (handler != null) {
            handler.removeMessages(PLAY_STREAM);
        }
        // The cover is shown before the early return, so the placeholder is visible even when no
        // player was ever added.
        ViewUtils.setVisible(coverView);
        if (videoView == null) {
            return;
        }
        QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):移除实时流播放器", hostHash));
        // The player is destroyed and all children (video view and any debug label) are removed;
        // clearing videoView makes the next play build a fresh view.
        stop(true);
        removeAllViews();
        videoView = null;
    }

    private void addPlayer() {
        // Identity comparison: an equal but different RoomItem object does not start playback.
        if (roomItem == null || roomItem != StreamConfigHelper.getInstance().getManager(hostHash).getCurrentStreamRoomItem()) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(PLAY_STREAM);
        }
    }

    private void innerAddPlayer(final String playUrl) {
        QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):播放实时流地址->%s", hostHash, playUrl));
        this.playUrl = playUrl;
        // An existing video view is reused; only the player object is rebuilt.
        if (videoView == null) {
            if (useTxPlayer()) {
                videoView = new TXCloudVideoView(context);
            } else {
                videoView = new QkmPlayerView(context);
            }
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            addView(videoView);

            // Debug builds overlay a label naming which player is in use.
            if (LiveConfig.DEBUG) {
                TextView textView = new TextView(context);
                textView.setText(useTxPlayer() ? "腾讯播放器" : "自研播放器");
                textView.setTextSize(24);
                textView.setTextColor(0xffff0000);
                textView.setGravity(Gravity.CENTER);
                addView(textView);
            }
        }

        initPlayer();
        StreamConfigHelper.getInstance().getManager(hostHash).setCurrentStreamRoomItem(roomItem);
    }

    private void initPlayer() {
        // The previous player is stopped and destroyed before a new one is created.
        if (uqPlayer != null) {
            stop(true);
        }

        // The player type follows the view actually created rather than re-reading the setting, so
        // view and player always match.
        if (videoView instanceof TXCloudVideoView) {
            uqPlayer = new TXPlayer(context, (TXCloudVideoView) videoView);
        } else {
            uqPlayer = new QKPlayer(context, (QkmPlayerView) videoView, IQkmPlayer.PlayerMode.PLAYER_MODE_LIVE_FLV, !LiveConfig.DEBUG);
        }

        uqPlayer.setAdjustMode(true);
        // Audio is muted except in debug builds.
        uqPlayer.mute(!LiveConfig.DEBUG);

        uqPlayer.setOnPlayListener(this);
        uqPlayer.setOnFrameListener(this);
        uqPlayer.setOnEndListener(this);
        uqPlayer.setOnPlayerParamListener(this);
        uqPlayer.setOnCartonListener(this);

        preload();
    }

    public void preload() {
        // preload is skipped for an empty URL, which getPlayUrl returns when the item or its
        // roomData is null, but start still runs whenever a player exists.
        if (uqPlayer != null && !TextUtils.isEmpty(playUrl)) {
            uqPlayer.preload(playUrl);
        }
        if (uqPlayer != null) {
            uqPlayer.start();
            uqPlayer.showVideoView(true);
        }
    }

    private void stop() {
        stop(false);
    }

    /**
     * Both paths stop playback and clear uqPlayer; only destroy=true also releases the player.
     */
    private void stop(boolean destroy) {
        if (uqPlayer != null) {
            uqPlayer.stopPlay();
            if (destroy) {
                uqPlayer.destroy();
                QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):销毁播放器", hostHash));
            }
            uqPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChange(int videoWidth, int videoHeight) {
    }

    @Override
    public void onFirstFrame(long outputTimeMs, long playerTimeMs) {
        // The first rendered frame hides the cover so the video shows through.
        ViewUtils.setGone(coverView);
        QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]onFirstFrame duration = %d , loadTime = %d", outputTimeMs, playerTimeMs));
    }

    @Override
    public void onEndEvent(int code) {
        QuLogUtils.k("RecommendStream", "[Stream]onEndEvent");
    }

    @Override
    public void onVideoFps(int fps) {
    }

    @Override
    public void onVideoBitrate(int videoBitrate) {
    }

    @Override
    public void onBufferEnd() {
        QuLogUtils.k("RecommendStream", "[Stream]onBufferEnd");
        // Buffering end hides the cover again; buffering start below brings it back over the
        // stalled video.
        ViewUtils.setGone(coverView);
    }

    @Override
    public void onBufferStart() {
        QuLogUtils.k("RecommendStream", "[Stream]onBufferStart");
        ViewUtils.setVisible(coverView);
    }

    @Override
    public void onCarton(long cartonTime) {
        QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]onCarton duration = %d", cartonTime));
    }

    /**
     * Bound data is stored even when it is not current, so a later play event or reattach can
     * still start playback.
     */
    public void onBindData(RoomItem roomItem, int hostHash) {
        this.roomItem = roomItem;
        this.hostHash = hostHash;

        RoomItem currentRoomItem = StreamConfigHelper.getInstance().getManager(this.hostHash).getCurrentStreamRoomItem();
        if (currentRoomItem == roomItem) {
            addPlayer();
        }
    }

    private String getPlayUrl(RoomItem roomItem) {
        if (roomItem == null || roomItem.roomData == null) {
            return "";
        }
        return roomItem.roomData.playUrl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatePlayer(OperatePlayerEvent operatePlayerEvent) {
        RoomItem roomItem = operatePlayerEvent.getRoomItem();
        // Events for other items are ignored by reference comparison, so only the widget bound to
        // that exact object reacts.
        if (roomItem == null || roomItem != this.roomItem) return;

        QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):接收到实时流控制命令(%s)", hostHash, operatePlayerEvent.isPlay() ? "播放" : "销毁"));

        if (operatePlayerEvent.isPlay()) {
            addPlayer();
        } else {
            removePlayer();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // If onBindData and onAttachedToWindow each queue a request, the first one handled clears
        // the other, so the player is built once.
        if (msg.what == PLAY_STREAM) {
            if (handler != null) {
                // drop any further queued play requests
                handler.removeMessages(PLAY_STREAM);
            }
            innerAddPlayer(getPlayUrl(roomItem));
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // this plain Handler.
        return false;
    }
}
