package com.dravarix.qttlivevideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayer {
  /**
   * Every library request, whatever libName is, goes to VideoEngine.loadLibraries, so the player's
   * native code comes from the engine's own loading step and not from the requested name.
   */
  private static final IjkLibLoader inkeLibLoader = new IjkLibLoader() {
    @Override
    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
      VideoEngine.loadLibraries();
    }

    @Override
    public void load(String libName) throws UnsatisfiedLinkError, SecurityException {
      VideoEngine.loadLibraries();
    }
  };

  /**
   * Null after stop(); setDisplay, setMute, scalePreview and normalStart create a new one through
   * initPlayer when they find it null.
   */
  public IjkMediaPlayer ijkMediaPlayer = null;

  /*播放器类型*/
  final static int KRNS_LINK = -100;
  final static int DEFAULT_LINK = -200;
  /**
   * Only setStreamUrl changes this, and only to KRNS_LINK; nothing in this class sets it back to
   * DEFAULT_LINK.
   */
  private int mLinkType = DEFAULT_LINK;

  private VideoEvent.EventListener mOnlistener;
  private IMediaPlayer.OnPreparedListener mOnPreparedListener;

  /*kronos*/
  private int mKronosSlot = 0;
  /**
   * Set only by a streamInfoCallback with status 0, and cleared by stop(), so after a stop the
   * next start() asks the room for stream info again.
   */
  private boolean mKronosRoomInfoGet = false;
  private String mKronosRoomID;
  private long mKronosSSRC;
  private String mStreamUrlKrns;
  private KronosRoom mKronosRoom;

  public VideoPlayer(Context mContext) {
    initPlayer();
  }

  public void setEventListener(VideoEvent.EventListener listener) {
    this.mOnlistener = listener;
  }

  public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
    this.mOnPreparedListener = listener;
  }

  /**
   * Creates a player only if none exists, but attaches the listener and applies the options on
   * every call; callers reach it only when the field is null, so each new native player is
   * configured before any data source is set.
   */
  private void initPlayer() {
    Log.e("TurboEngine", "initPlayer");
    if (ijkMediaPlayer == null) {
      ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
    }
    // Reports event 33029 with the room id and the decoded size, then forwards to the external
    // prepared listener; a null room id appears as the string "null".
    ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(IMediaPlayer mp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(mKronosRoomID));
        params.put("width", String.valueOf(mp.getVideoWidth()));
        params.put("height", String.valueOf(mp.getVideoHeight()));
        if (mOnlistener != null) {
          mOnlistener.onVideoEvent(33029, params);
        }

        if (mOnPreparedListener != null) {
          mOnPreparedListener.onPrepared(mp);
        }
      }
    });
    IjkMediaPlayer.native_setLogLevel(3);
    setIJKPlayerOption();
  }

  private static void get_video_play_info(String ui_id, String degree) {
  }

  private static void get_video_play_sei_info(int ui_id, int degree, ByteBuffer buf) {
  }

  public void actionEventCallBack(int what, String msg) {

  }

  private static void get_video_metadata_info(String info, float v2_bitrate, int bitrate) {
    Log.e("lhf","bitrate:"+bitrate);
  }

  /**
   * These options are set on each new native player from initPlayer, before any data source is
   * given.
   */
  private void setIJKPlayerOption() {
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_live_stream", 1);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 16);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "iformat", "flv");
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1L);

    /* kronos option */
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_roomid", 100L);
    ijkMediaPlayer
        .setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_timestamp", 1000L);
    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_master_flag", 1L);
    ijkMediaPlayer
        .setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_stream_type", 1L);
  }

  /**
   * On reconnect the slot is always 0; otherwise audience gets 0 and any other role gets 1. The
   * URL is then replaced by the bare scheme, which selects the room link and drops any URL set
   * before.
   */
  public void setClientRole(TurboEnumerates.TurboClientRole role, boolean isReconnect) {
    if (isReconnect) {
      mKronosSlot = 0;
    } else {
      if (role == TurboEnumerates.TurboClientRole.TurboClientRoleAudience) {
        mKronosSlot = 0;
      } else {
        mKronosSlot = 1;
      }
    }
    setStreamUrl("qttrtc://");
  }

  /**
   * Matches the scheme anywhere in the string, not only as a prefix; a null URL throws
   * NullPointerException. The KronosRoom is created once and kept across later calls.
   */
  public void setStreamUrl(String streamUrl) {
    if (streamUrl.contains("qttrtc://")) {
      mLinkType = KRNS_LINK;
      if(mKronosRoom == null){
        mKronosRoom = new KronosRoom(this);
      }
    }
    mStreamUrlKrns = streamUrl;
  }

  public String getStreamUrl() {
    return mStreamUrlKrns;
  }

  /**
   * Only registers a listener, so scaling happens when the player reports a size. The size
   * attaches to the player existing now, and a player recreated after stop() does not get it.
   */
  public void scalePreview(final TextureView texture, final int sWidth, final int sHeight,
      boolean fitXY) {
    if (ijkMediaPlayer == null) {
      initPlayer();
    }
    ijkMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
      @Override public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum,
          int sarDen) {
        float ratio = 0;
        boolean isWidthMax = false;
        // The video size only picks the orientation; the aspect is then fixed at 9:16 or 16:9, and
        // a square video takes the landscape branch. Example: a 1280x720 video in a 1080x1920 view
        // gives swidth = (int)(1920 * 16/9) = 3413, so scaleX ≈ 3.16 and scaleY = 1. A 720x1280
        // video in the same view gives sheigth = 1080 / 0.5625 = 1920, so both scales are 1.
        if (width < height) {
          ratio = 9 / 16.0f;
          isWidthMax = true;
        } else {
          ratio = 16 / 9.0f;
        }

        //将height或者width设置成固定的视频宽高比
        int swidth = sWidth;
        int sheigth = sHeight;
        if (isWidthMax) {
          sheigth = (int) (swidth / ratio);
        } else {
          swidth = (int) (sheigth * ratio);
        }
        //将调整后的swidth,sheight除以屏幕swidth,sheight获取到的结果即为该后视频放大或缩小的缩放系数。
        float mScalex = (float) swidth / sWidth;
        float mScaley = (float) sheigth / sHeight;

        texture.setScaleX(mScalex);
        texture.setScaleY(mScaley);
        Log.e("TurboEngine", "videoPlayer scalePreview ratio:"+ratio+" swidth:"+swidth+" sheigth:"+sheigth);
      }
    });
  }

  public void setDisplay(final Surface sh) {
    if (ijkMediaPlayer == null) {
      initPlayer();
    }
    ijkMediaPlayer.setDisplayS(sh);
  }

  /**
   * On the room link, playback does not begin here unless info was already received; otherwise it
   * begins later from streamInfoCallback.
   */
  public void start() {
    if(mLinkType == DEFAULT_LINK){
      normalStart();
    } if(mLinkType == KRNS_LINK){
      if(mKronosRoomInfoGet){
        Log.e("TurboEngine","krns already get info just start!!");
        normalStart();
        return;
      } else {
        Log.e("TurboEngine","play start rid:"+mKronosRoomID+" slot:" + mKronosSlot);
        // A missing or empty room id, or a slot outside 0..7, makes start() return silently
        // without contacting the room.
        if(mKronosRoomID == null || mKronosRoomID.isEmpty() || mKronosSlot < 0 || mKronosSlot > 7){
          return;
        }
        mKronosRoom.kronosStartPlay(mKronosRoomID, mKronosSlot);
      }
    }
  }

  /**
   * A setDataSource failure is only printed, and prepareAsync is still tried. There is no explicit
   * start call because the player is configured with start-on-prepared.
   */
  private void normalStart() {
    if (ijkMediaPlayer == null) {
      initPlayer();
    }
    try {
      ijkMediaPlayer.setDataSource(mStreamUrlKrns);
    } catch (Exception e) {
      e.printStackTrace();
    }
    /* 准备播放器 */
    try {
      ijkMediaPlayer.prepareAsync();
    } catch (Exception e){
      Log.e("TurboEngine","start prepareAsync fail for:"+e);
    }

  }

  /**
   * On the room link, event 33032 goes out before the room play stops. mKronosRoom is non-null
   * here because setStreamUrl creates it whenever it sets KRNS_LINK.
   */
  public void stop() {
    if (mLinkType == KRNS_LINK) {
      HashMap<String, String> params = new HashMap<>();
      params.put("leave_reason", String.valueOf(0));
      params.put("uid", String.valueOf(mKronosRoomID));
      if (mOnlistener != null) {
        mOnlistener.onVideoEvent(33032, params);
      }
      mKronosRoom.kronosStopPlay();
    }
    if (ijkMediaPlayer != null) {
      ijkMediaPlayer.stop();
      ijkMediaPlayer.release();
      ijkMediaPlayer = null;
    }

    mKronosRoomInfoGet = false;
  }

  public void setRoomId(String rid) {
    mKronosRoomID = rid;
  }

  public void setRoomSlot(int slot) {
    mKronosSlot = slot;
  }

  public void streamInfoCallback(int krnsReqSeq, int status, long local_ssrc, long dst_ssrc,
      String cls_srv_ip, int port) {
    Log.e("TurboEngine", "play streamInfoCallback reqSeq:"+krnsReqSeq+" status:"+status+" local_ssrc:"+local_ssrc+" dst_ssrc:"
        +dst_ssrc+" cls_srv_ip:"+cls_srv_ip+" port:"+port);
    if(status != 0) {
      return;
    }
    mKronosRoomInfoGet = true;
    mKronosSSRC = dst_ssrc;
    String url = "turbo://" + cls_srv_ip + ":" + port + "/channel/200?L_SSRC_A=" + local_ssrc
        + "&L_SSRC_V=" + (local_ssrc + 1) + "&R_SSRC_A=" + dst_ssrc + "&R_SSRC_V=" + (
        dst_ssrc + 1) + "&ikKnRoomID=" + mKronosRoomID + "&ikKnSlot=" + mKronosSlot;
    mStreamUrlKrns = url;

    HashMap<String, String> params = new HashMap<>();
    params.put("uid", String.valueOf(mKronosRoomID));
    params.put("elapsed", String.valueOf(0));
    if (mOnlistener != null) {
      mOnlistener.onVideoEvent(33025, params);
    }
    Log.e("TurboEngine", "mStreamUrlKrns:"+mStreamUrlKrns);
    // normalStart runs on the main thread, whichever thread delivers this callback.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        normalStart();
      }
    });
  }

  /**
   * Only 1 mutes; any other value restores full volume on both channels.
   */
  public void setMute(int mute){
    if (ijkMediaPlayer == null) {
      initPlayer();
    }
    if(mute == 1){
      ijkMediaPlayer.setVolume(0,0);
    } else {
      ijkMediaPlayer.setVolume(1,1);
    }
  }
}
