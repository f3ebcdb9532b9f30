/*
 * Connects VideoHostContentView to eighteen child views: custom widget types, text views, layouts,
 * a web view and a view stub. The constructor assigns each field from a single search root, and
 * unbind nulls the same eighteen fields, so the content view must not use them after that. Lookups
 * run in the order written, and one missing or mistyped id throws at that point, leaving the later
 * fields unassigned.
 */
package com.valrotor.live.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.widget.MyWebView;
import com.valrotor.biz.gift.widget.AllStateView;
import com.valrotor.biz.gift.widget.DanMuContainView;
import com.valrotor.biz.gift.widget.DanMuLabaContainView;
import com.valrotor.biz.im.view.UquMessageView;
import com.valrotor.biz.redrocket.RedRocketWidget;
import com.valrotor.biz.reward.packet.RewardPacketWidget;
import com.valrotor.stream.R;

public class VideoHostContentView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already gone.
   */
  private VideoHostContentView target;

  public VideoHostContentView_ViewBinding(VideoHostContentView target) {
    // Passes the view as its own search root, so its layout must be inflated into it beforehand.
    this(target, target);
  }

  public VideoHostContentView_ViewBinding(VideoHostContentView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view found is not of the requested
    // class, so any change of widget type in the layout must be matched here.
    target.liveRoomBottomBar = Utils.findRequiredViewAsType(source, R.id.video_bottom_id, "field 'liveRoomBottomBar'", LiveRoomHostBottomBar.class);
    // ivGuideNetwork is a plain View with no cast. Like the other com.valrotor.live.app.R ids here, it
    // must still sit inside this view's tree.
    target.ivGuideNetwork = Utils.findRequiredView(source, com.valrotor.live.app.R.id.ivGuideNetwork, "field 'ivGuideNetwork'");
    target.mDanMuView = Utils.findRequiredViewAsType(source, R.id.live_danmu_id, "field 'mDanMuView'", DanMuContainView.class);
    target.danMuBigGiftView = Utils.findRequiredViewAsType(source, R.id.live_big_gift_id, "field 'danMuBigGiftView'", AllStateView.class);
    target.mLabaView = Utils.findRequiredViewAsType(source, R.id.live_danmu_laba_id, "field 'mLabaView'", DanMuLabaContainView.class);
    target.mLiveDevBitrate = Utils.findRequiredViewAsType(source, R.id.live_dev_bitrate, "field 'mLiveDevBitrate'", TextView.class);
    target.mLiveDevFps = Utils.findRequiredViewAsType(source, R.id.live_dev_fps, "field 'mLiveDevFps'", TextView.class);
    target.mLiveDevRatio = Utils.findRequiredViewAsType(source, R.id.live_dev_ratio, "field 'mLiveDevRatio'", TextView.class);
    target.mLiveDevVideoLayout = Utils.findRequiredViewAsType(source, R.id.live_dev_video_layout, "field 'mLiveDevVideoLayout'", LinearLayout.class);
    // Typed as MyWebView, so the layout must use that class or a subclass at this id, not a plain
    // WebView.
    target.mWebLayout = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.live_webview, "field 'mWebLayout'", MyWebView.class);
    target.mGrayFansJoinLayout = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.gray_fans_join_room_layout, "field 'mGrayFansJoinLayout'", RelativeLayout.class);
    target.mGrayFansLevel = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.gray_fans_level, "field 'mGrayFansLevel'", RichTextView.class);
    target.mGrayJoinLayoutClose = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.gray_fans_join_room_close, "field 'mGrayJoinLayoutClose'", TextView.class);
    target.mUquMessageView = Utils.findRequiredViewAsType(source, R.id.umv_live, "field 'mUquMessageView'", UquMessageView.class);
    target.mUnreadTextView = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mUnreadTextView'", TextView.class);
    target.mRedRocketWidget = Utils.findRequiredViewAsType(source, R.id.red_rocket, "field 'mRedRocketWidget'", RedRocketWidget.class);
    target.mRewardPacketWidget = Utils.findRequiredViewAsType(source, R.id.rewardPacket, "field 'mRewardPacketWidget'", RewardPacketWidget.class);
    // The stub itself is bound, not inflated, so none of these fields refers to what it inflates.
    // Once inflated, the stub leaves the hierarchy, but this field still refers to it.
    target.luckyLotteryGiftViewStub = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.luckyLotteryGiftViewStub, "field 'luckyLotteryGiftViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    VideoHostContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eighteen fields set in the constructor, so the content view stops holding
    // those views.
    target.liveRoomBottomBar = null;
    target.ivGuideNetwork = null;
    target.mDanMuView = null;
    target.danMuBigGiftView = null;
    target.mLabaView = null;
    target.mLiveDevBitrate = null;
    target.mLiveDevFps = null;
    target.mLiveDevRatio = null;
    target.mLiveDevVideoLayout = null;
    target.mWebLayout = null;
    target.mGrayFansJoinLayout = null;
    target.mGrayFansLevel = null;
    target.mGrayJoinLayoutClose = null;
    target.mUquMessageView = null;
    target.mUnreadTextView = null;
    target.mRedRocketWidget = null;
    target.mRewardPacketWidget = null;
    target.luckyLotteryGiftViewStub = null;
  }
}
