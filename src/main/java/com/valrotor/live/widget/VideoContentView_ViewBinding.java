/*
 * Fills VideoContentView's view fields from a source view by id and type, and nulls them in unbind
 * so the host drops its references to the views. It covers the bottom bar, chat list, danmu views,
 * big-gift view, the three text views and the layout with live_dev ids, and the web layout. Every
 * lookup is required, so a missing id or a mismatched type throws while binding.
 */
package com.valrotor.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;
import com.valrotor.live.im.view.ChatListView;

public class VideoContentView_ViewBinding implements Unbinder {
  private VideoContentView target;

  @UiThread
  public VideoContentView_ViewBinding(VideoContentView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public VideoContentView_ViewBinding(VideoContentView target, View source) {
    this.target = target;

    target.liveRoomBottomBar = Utils.findRequiredViewAsType(source, R.id.video_bottom_id, "field 'liveRoomBottomBar'", LiveRoomBottomBar.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'mChatListView'", ChatListView.class);
    target.mDanMuView = Utils.findRequiredViewAsType(source, R.id.live_danmu_id, "field 'mDanMuView'", DanMuContainView.class);
    target.danMuBigGiftView = Utils.findRequiredViewAsType(source, R.id.live_big_gift_id, "field 'danMuBigGiftView'", AllStateView.class);
    target.mLabaView = Utils.findRequiredViewAsType(source, R.id.live_danmu_laba_id, "field 'mLabaView'", DanMuLabaContainView.class);
    target.mLiveDevBitrate = Utils.findRequiredViewAsType(source, R.id.live_dev_bitrate, "field 'mLiveDevBitrate'", TextView.class);
    target.mLiveDevFps = Utils.findRequiredViewAsType(source, R.id.live_dev_fps, "field 'mLiveDevFps'", TextView.class);
    target.mLiveDevRatio = Utils.findRequiredViewAsType(source, R.id.live_dev_ratio, "field 'mLiveDevRatio'", TextView.class);
    target.mLiveDevVideoLayout = Utils.findRequiredViewAsType(source, R.id.live_dev_video_layout, "field 'mLiveDevVideoLayout'", LinearLayout.class);
    // The type check accepts any MyWebView subclass, RoundWebView included.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.live_webview, "field 'mWebLayout'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoContentView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.liveRoomBottomBar = null;
    target.mChatListView = null;
    target.mDanMuView = null;
    target.danMuBigGiftView = null;
    target.mLabaView = null;
    target.mLiveDevBitrate = null;
    target.mLiveDevFps = null;
    target.mLiveDevRatio = null;
    target.mLiveDevVideoLayout = null;
    target.mWebLayout = null;
  }
}
