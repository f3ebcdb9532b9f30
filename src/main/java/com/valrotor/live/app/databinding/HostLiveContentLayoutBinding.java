/*
 * Holds typed references to the views of the host live-room content layout, so callers can reach
 * each widget without doing their own lookups. inflate adds the layout straight into a parent the
 * caller supplies and then passes that parent to bind. bind looks up each required view by
 * resource id in a fixed order. It either builds the binding through the private constructor or
 * throws, naming the first view it could not find. Several fields are ViewStub placeholders whose
 * content is created only when the caller inflates them, and getRoot returns the container that
 * the lookups searched.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.ui.bubble.BubbleTextView;
import com.valrotor.biz.account.dialog.SuperAdminDialog;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.widget.AcceleratorCardAnimLayout;
import com.valrotor.biz.gift.widget.AllStateView;
import com.valrotor.biz.gift.widget.DanMuContainView;
import com.valrotor.biz.gift.widget.DanMuLabaContainView;
import com.valrotor.biz.gift.widget.DialogParentLayout;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.giftrecord.GiftProfitWidget;
import com.valrotor.biz.im.view.UquMessageView;
import com.valrotor.biz.love.LoveLayout;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;
import com.valrotor.biz.redrocket.RedRocketWidget;
import com.valrotor.biz.reward.packet.RewardPacketWidget;
import com.valrotor.biz.voice.view.VoiceTipsView;
import com.valrotor.biz.vote.VoteWidget;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.LiveRoomHostBottomBar;

/**
 * Each public field refers directly to a view found under getRoot(), and the binding keeps no
 * other state. A field keeps pointing at the same view object even if that view is later removed
 * from the hierarchy.
 */
public final class HostLiveContentLayoutBinding implements ViewBinding {
  /**
   * The view that bind searched. For a binding made by inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AcceleratorCardAnimLayout acceleratorCardAnimLayout;

  @NonNull
  public final EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation;

  @NonNull
  public final VoteWidget bizLiveVoteWidget;

  @NonNull
  public final DialogParentLayout dialogParent;

  @NonNull
  public final EnterRoomAnimateContainView enterRoomView;

  /**
   * A placeholder whose content appears only when the caller inflates it. The stub then leaves the
   * hierarchy, so this reference keeps pointing at the stub, not at the inflated view. The same
   * holds for each other ViewStub field here.
   */
  @NonNull
  public final ViewStub exceptionTipViewStub;

  @NonNull
  public final ExplosionRewardsLayout giftExplosionRewards;

  @NonNull
  public final GiftCardLayout giftGeneralId;

  @NonNull
  public final BSRGiftLayout giftLayout;

  @NonNull
  public final GiftProfitWidget giftProfitWidget;

  @NonNull
  public final TextView grayFansJoinRoomClose;

  @NonNull
  public final RelativeLayout grayFansJoinRoomLayout;

  @NonNull
  public final RichTextView grayFansLevel;

  @NonNull
  public final LiveRoomTopBar hostHeadId;

  @NonNull
  public final ImageView ivGuideNetwork;

  @NonNull
  public final ConvenientBanner liveAdsBanner;

  @NonNull
  public final AllStateView liveBigGiftId;

  @NonNull
  public final DanMuContainView liveDanmuId;

  @NonNull
  public final DanMuLabaContainView liveDanmuLabaId;

  @NonNull
  public final TextView liveDevBitrate;

  @NonNull
  public final TextView liveDevFps;

  @NonNull
  public final TextView liveDevRatio;

  @NonNull
  public final LinearLayout liveDevVideoLayout;

  @NonNull
  public final ViewStub liveSuperUgcWaterMark;

  @NonNull
  public final MyWebView liveWebview;

  @NonNull
  public final ViewStub luckyLotteryGiftViewStub;

  @NonNull
  public final PKContainLayout pkContainLayout;

  @NonNull
  public final ViewStub redPacketViewViewStub;

  @NonNull
  public final RedRocketWidget redRocket;

  @NonNull
  public final RewardPacketWidget rewardPacket;

  @NonNull
  public final RtcConnectingView rtcConnectingView;

  @NonNull
  public final SuperAdminDialog superAdminDialog;

  @NonNull
  public final BubbleTextView taskTips;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final UquMessageView umvLive;

  @NonNull
  public final LiveRoomHostBottomBar videoBottomId;

  @NonNull
  public final LoveLayout videoContentLoveLayout;

  @NonNull
  public final ViewStub videoContentQuickSendMsgStub;

  @NonNull
  public final VoiceTipsView voiceTipsView;

  @NonNull
  public final ViewStub vsAnimationView;

  @NonNull
  public final ViewStub vsBackgroundEquity;

  @NonNull
  public final ViewStub vsConsumptionGuideDialog;

  @NonNull
  public final ViewStub vsGift;

  @NonNull
  public final ViewStub vsPip;

  /**
   * Private, so bind is the only way to build a binding. bind calls it only after every lookup has
   * returned non-null, so each field is set once to a view found under rootView.
   */
  private HostLiveContentLayoutBinding(@NonNull View rootView,
      @NonNull AcceleratorCardAnimLayout acceleratorCardAnimLayout,
      @NonNull EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation,
      @NonNull VoteWidget bizLiveVoteWidget, @NonNull DialogParentLayout dialogParent,
      @NonNull EnterRoomAnimateContainView enterRoomView,
      @NonNull ViewStub exceptionTipViewStub, @NonNull ExplosionRewardsLayout giftExplosionRewards,
      @NonNull GiftCardLayout giftGeneralId, @NonNull BSRGiftLayout giftLayout,
      @NonNull GiftProfitWidget giftProfitWidget, @NonNull TextView grayFansJoinRoomClose,
      @NonNull RelativeLayout grayFansJoinRoomLayout, @NonNull RichTextView grayFansLevel,
      @NonNull LiveRoomTopBar hostHeadId, @NonNull ImageView ivGuideNetwork,
      @NonNull ConvenientBanner liveAdsBanner, @NonNull AllStateView liveBigGiftId,
      @NonNull DanMuContainView liveDanmuId, @NonNull DanMuLabaContainView liveDanmuLabaId,
      @NonNull TextView liveDevBitrate, @NonNull TextView liveDevFps,
      @NonNull TextView liveDevRatio, @NonNull LinearLayout liveDevVideoLayout,
      @NonNull ViewStub liveSuperUgcWaterMark, @NonNull MyWebView liveWebview,
      @NonNull ViewStub luckyLotteryGiftViewStub, @NonNull PKContainLayout pkContainLayout,
      @NonNull ViewStub redPacketViewViewStub, @NonNull RedRocketWidget redRocket,
      @NonNull RewardPacketWidget rewardPacket, @NonNull RtcConnectingView rtcConnectingView,
      @NonNull SuperAdminDialog superAdminDialog, @NonNull BubbleTextView taskTips,
      @NonNull TextView tvUnread, @NonNull UquMessageView umvLive,
      @NonNull LiveRoomHostBottomBar videoBottomId, @NonNull LoveLayout videoContentLoveLayout,
      @NonNull ViewStub videoContentQuickSendMsgStub, @NonNull VoiceTipsView voiceTipsView,
      @NonNull ViewStub vsAnimationView, @NonNull ViewStub vsBackgroundEquity,
      @NonNull ViewStub vsConsumptionGuideDialog, @NonNull ViewStub vsGift,
      @NonNull ViewStub vsPip) {
    this.rootView = rootView;
    this.acceleratorCardAnimLayout = acceleratorCardAnimLayout;
    this.bizLiveEnterRoomFrameAnimation = bizLiveEnterRoomFrameAnimation;
    this.bizLiveVoteWidget = bizLiveVoteWidget;
    this.dialogParent = dialogParent;
    this.enterRoomView = enterRoomView;
    this.exceptionTipViewStub = exceptionTipViewStub;
    this.giftExplosionRewards = giftExplosionRewards;
    this.giftGeneralId = giftGeneralId;
    this.giftLayout = giftLayout;
    this.giftProfitWidget = giftProfitWidget;
    this.grayFansJoinRoomClose = grayFansJoinRoomClose;
    this.grayFansJoinRoomLayout = grayFansJoinRoomLayout;
    this.grayFansLevel = grayFansLevel;
    this.hostHeadId = hostHeadId;
    this.ivGuideNetwork = ivGuideNetwork;
    this.liveAdsBanner = liveAdsBanner;
    this.liveBigGiftId = liveBigGiftId;
    this.liveDanmuId = liveDanmuId;
    this.liveDanmuLabaId = liveDanmuLabaId;
    this.liveDevBitrate = liveDevBitrate;
    this.liveDevFps = liveDevFps;
    this.liveDevRatio = liveDevRatio;
    this.liveDevVideoLayout = liveDevVideoLayout;
    this.liveSuperUgcWaterMark = liveSuperUgcWaterMark;
    this.liveWebview = liveWebview;
    this.luckyLotteryGiftViewStub = luckyLotteryGiftViewStub;
    this.pkContainLayout = pkContainLayout;
    this.redPacketViewViewStub = redPacketViewViewStub;
    this.redRocket = redRocket;
    this.rewardPacket = rewardPacket;
    this.rtcConnectingView = rtcConnectingView;
    this.superAdminDialog = superAdminDialog;
    this.taskTips = taskTips;
    this.tvUnread = tvUnread;
    this.umvLive = umvLive;
    this.videoBottomId = videoBottomId;
    this.videoContentLoveLayout = videoContentLoveLayout;
    this.videoContentQuickSendMsgStub = videoContentQuickSendMsgStub;
    this.voiceTipsView = voiceTipsView;
    this.vsAnimationView = vsAnimationView;
    this.vsBackgroundEquity = vsBackgroundEquity;
    this.vsConsumptionGuideDialog = vsConsumptionGuideDialog;
    this.vsGift = vsGift;
    this.vsPip = vsPip;
  }

  /**
   * Returns the view passed to bind. For a binding made by inflate, that is the parent the layout
   * was added to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the layout's views always go into parent, and the
   * returned binding's root is parent itself.
   */
  @NonNull
  public static HostLiveContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected before inflating, because there would be no container to add the
    // views to and no root for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the inflated views to
    // that root and returns the root. The return value is therefore dropped and parent is bound
    // instead.
    inflater.inflate(R.layout.host_live_content_layout, parent);
    // Each lookup searches all of parent, so if parent already holds views with the same ids,
    // those may be matched instead of the newly added ones.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains every required id. It inflates nothing and does not
   * check where the views came from.
   */
  @NonNull
  public static HostLiveContentLayoutBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup so a missing view can be reported.
    String id;
    // Each failed lookup breaks out of this labeled block to the throw below. The checks therefore
    // stop at the first missing view, and only that one is named even if later ones are absent
    // too.
    missingId: {
      id = "acceleratorCardAnimLayout";
      // findViewById is generic, so the cast to the local's type happens at this assignment. A
      // view with the right id but a different type throws ClassCastException here instead of
      // being reported as missing.
      AcceleratorCardAnimLayout acceleratorCardAnimLayout = rootView.findViewById(R.id.acceleratorCardAnimLayout);
      if (acceleratorCardAnimLayout == null) {
        break missingId;
      }

      id = "bizLiveEnterRoomFrameAnimation";
      EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation = rootView.findViewById(R.id.biz_liveEnterRoomFrameAnimation);
      if (bizLiveEnterRoomFrameAnimation == null) {
        break missingId;
      }

      id = "bizLiveVoteWidget";
      VoteWidget bizLiveVoteWidget = rootView.findViewById(R.id.bizLiveVoteWidget);
      if (bizLiveVoteWidget == null) {
        break missingId;
      }

      id = "dialogParent";
      DialogParentLayout dialogParent = rootView.findViewById(R.id.dialogParent);
      if (dialogParent == null) {
        break missingId;
      }

      id = "enterRoomView";
      EnterRoomAnimateContainView enterRoomView = rootView.findViewById(R.id.enterRoom_view);
      if (enterRoomView == null) {
        break missingId;
      }

      id = "exceptionTipViewStub";
      // This requires the stub itself. Once a stub has been inflated it is no longer in the
      // hierarchy, so binding the same hierarchy again afterwards can stop at this check.
      ViewStub exceptionTipViewStub = rootView.findViewById(R.id.exceptionTipViewStub);
      if (exceptionTipViewStub == null) {
        break missingId;
      }

      id = "giftExplosionRewards";
      ExplosionRewardsLayout giftExplosionRewards = rootView.findViewById(R.id.gift_explosion_rewards);
      if (giftExplosionRewards == null) {
        break missingId;
      }

      id = "giftGeneralId";
      GiftCardLayout giftGeneralId = rootView.findViewById(R.id.gift_general_id);
      if (giftGeneralId == null) {
        break missingId;
      }

      // Reported names are field names, not resource names. If R.id.gift_layout is absent, id is
      // giftLayout and the message reads "Missing required view with ID: giftLayout".
      id = "giftLayout";
      BSRGiftLayout giftLayout = rootView.findViewById(R.id.gift_layout);
      if (giftLayout == null) {
        break missingId;
      }

      id = "giftProfitWidget";
      GiftProfitWidget giftProfitWidget = rootView.findViewById(R.id.giftProfitWidget);
      if (giftProfitWidget == null) {
        break missingId;
      }

      id = "grayFansJoinRoomClose";
      TextView grayFansJoinRoomClose = rootView.findViewById(R.id.gray_fans_join_room_close);
      if (grayFansJoinRoomClose == null) {
        break missingId;
      }

      id = "grayFansJoinRoomLayout";
      RelativeLayout grayFansJoinRoomLayout = rootView.findViewById(R.id.gray_fans_join_room_layout);
      if (grayFansJoinRoomLayout == null) {
        break missingId;
      }

      id = "grayFansLevel";
      RichTextView grayFansLevel = rootView.findViewById(R.id.gray_fans_level);
      if (grayFansLevel == null) {
        break missingId;
      }

      id = "hostHeadId";
      LiveRoomTopBar hostHeadId = rootView.findViewById(R.id.host_head_id);
      if (hostHeadId == null) {
        break missingId;
      }

      id = "ivGuideNetwork";
      ImageView ivGuideNetwork = rootView.findViewById(R.id.ivGuideNetwork);
      if (ivGuideNetwork == null) {
        break missingId;
      }

      id = "liveAdsBanner";
      ConvenientBanner liveAdsBanner = rootView.findViewById(R.id.live_ads_banner);
      if (liveAdsBanner == null) {
        break missingId;
      }

      id = "liveBigGiftId";
      AllStateView liveBigGiftId = rootView.findViewById(R.id.live_big_gift_id);
      if (liveBigGiftId == null) {
        break missingId;
      }

      id = "liveDanmuId";
      DanMuContainView liveDanmuId = rootView.findViewById(R.id.live_danmu_id);
      if (liveDanmuId == null) {
        break missingId;
      }

      id = "liveDanmuLabaId";
      DanMuLabaContainView liveDanmuLabaId = rootView.findViewById(R.id.live_danmu_laba_id);
      if (liveDanmuLabaId == null) {
        break missingId;
      }

      id = "liveDevBitrate";
      TextView liveDevBitrate = rootView.findViewById(R.id.live_dev_bitrate);
      if (liveDevBitrate == null) {
        break missingId;
      }

      id = "liveDevFps";
      TextView liveDevFps = rootView.findViewById(R.id.live_dev_fps);
      if (liveDevFps == null) {
        break missingId;
      }

      id = "liveDevRatio";
      TextView liveDevRatio = rootView.findViewById(R.id.live_dev_ratio);
      if (liveDevRatio == null) {
        break missingId;
      }

      id = "liveDevVideoLayout";
      LinearLayout liveDevVideoLayout = rootView.findViewById(R.id.live_dev_video_layout);
      if (liveDevVideoLayout == null) {
        break missingId;
      }

      id = "liveSuperUgcWaterMark";
      ViewStub liveSuperUgcWaterMark = rootView.findViewById(R.id.live_super_ugc_water_mark);
      if (liveSuperUgcWaterMark == null) {
        break missingId;
      }

      id = "liveWebview";
      MyWebView liveWebview = rootView.findViewById(R.id.live_webview);
      if (liveWebview == null) {
        break missingId;
      }

      id = "luckyLotteryGiftViewStub";
      ViewStub luckyLotteryGiftViewStub = rootView.findViewById(R.id.luckyLotteryGiftViewStub);
      if (luckyLotteryGiftViewStub == null) {
        break missingId;
      }

      id = "pkContainLayout";
      PKContainLayout pkContainLayout = rootView.findViewById(R.id.pk_contain_layout);
      if (pkContainLayout == null) {
        break missingId;
      }

      id = "redPacketViewViewStub";
      ViewStub redPacketViewViewStub = rootView.findViewById(R.id.redPacketViewViewStub);
      if (redPacketViewViewStub == null) {
        break missingId;
      }

      id = "redRocket";
      RedRocketWidget redRocket = rootView.findViewById(R.id.red_rocket);
      if (redRocket == null) {
        break missingId;
      }

      id = "rewardPacket";
      RewardPacketWidget rewardPacket = rootView.findViewById(R.id.rewardPacket);
      if (rewardPacket == null) {
        break missingId;
      }

      id = "rtcConnectingView";
      RtcConnectingView rtcConnectingView = rootView.findViewById(R.id.rtc_connecting_view);
      if (rtcConnectingView == null) {
        break missingId;
      }

      id = "superAdminDialog";
      SuperAdminDialog superAdminDialog = rootView.findViewById(R.id.super_admin_dialog);
      if (superAdminDialog == null) {
        break missingId;
      }

      id = "taskTips";
      BubbleTextView taskTips = rootView.findViewById(R.id.task_tips);
      if (taskTips == null) {
        break missingId;
      }

      id = "tvUnread";
      TextView tvUnread = rootView.findViewById(R.id.tv_unread);
      if (tvUnread == null) {
        break missingId;
      }

      id = "umvLive";
      UquMessageView umvLive = rootView.findViewById(R.id.umv_live);
      if (umvLive == null) {
        break missingId;
      }

      id = "videoBottomId";
      LiveRoomHostBottomBar videoBottomId = rootView.findViewById(R.id.video_bottom_id);
      if (videoBottomId == null) {
        break missingId;
      }

      id = "videoContentLoveLayout";
      LoveLayout videoContentLoveLayout = rootView.findViewById(R.id.video_content_love_layout);
      if (videoContentLoveLayout == null) {
        break missingId;
      }

      id = "videoContentQuickSendMsgStub";
      // Lookups run in field order, so when several views are absent the earliest one is reported.
      // For example, if videoContentQuickSendMsgStub and vsGift are both missing, only
      // videoContentQuickSendMsgStub is named.
      ViewStub videoContentQuickSendMsgStub = rootView.findViewById(R.id.video_content_quick_send_msg_stub);
      if (videoContentQuickSendMsgStub == null) {
        break missingId;
      }

      id = "voiceTipsView";
      VoiceTipsView voiceTipsView = rootView.findViewById(R.id.voice_tips_view);
      if (voiceTipsView == null) {
        break missingId;
      }

      id = "vsAnimationView";
      ViewStub vsAnimationView = rootView.findViewById(R.id.vsAnimationView);
      if (vsAnimationView == null) {
        break missingId;
      }

      id = "vsBackgroundEquity";
      ViewStub vsBackgroundEquity = rootView.findViewById(R.id.vsBackgroundEquity);
      if (vsBackgroundEquity == null) {
        break missingId;
      }

      id = "vsConsumptionGuideDialog";
      ViewStub vsConsumptionGuideDialog = rootView.findViewById(R.id.vsConsumptionGuideDialog);
      if (vsConsumptionGuideDialog == null) {
        break missingId;
      }

      id = "vsGift";
      ViewStub vsGift = rootView.findViewById(R.id.vs_gift);
      if (vsGift == null) {
        break missingId;
      }

      id = "vsPip";
      // This is the last check, so reaching the return below means every lookup found its view.
      ViewStub vsPip = rootView.findViewById(R.id.vsPip);
      if (vsPip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, such as
      // TextView or ViewStub, so swapping two of them would still compile but wire the wrong views
      // to the fields.
      return new HostLiveContentLayoutBinding(rootView, acceleratorCardAnimLayout,
          bizLiveEnterRoomFrameAnimation, bizLiveVoteWidget, dialogParent, enterRoomView,
          exceptionTipViewStub, giftExplosionRewards, giftGeneralId, giftLayout, giftProfitWidget,
          grayFansJoinRoomClose, grayFansJoinRoomLayout, grayFansLevel, hostHeadId, ivGuideNetwork,
          liveAdsBanner, liveBigGiftId, liveDanmuId, liveDanmuLabaId, liveDevBitrate, liveDevFps,
          liveDevRatio, liveDevVideoLayout, liveSuperUgcWaterMark, liveWebview,
          luckyLotteryGiftViewStub, pkContainLayout, redPacketViewViewStub, redRocket, rewardPacket,
          rtcConnectingView, superAdminDialog, taskTips, tvUnread, umvLive, videoBottomId,
          videoContentLoveLayout, videoContentQuickSendMsgStub, voiceTipsView, vsAnimationView,
          vsBackgroundEquity, vsConsumptionGuideDialog, vsGift, vsPip);
    }
    // Reached only through a break. id then holds the field name of the lookup that returned null,
    // because id is assigned before each lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
