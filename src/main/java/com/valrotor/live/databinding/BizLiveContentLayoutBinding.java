/*
 * Gives typed access to the views of the live-room content layout. There are two ways in: inflate
 * expands R.layout.biz_live_content_layout straight into a caller's container and hands that
 * container to bind, while bind can also be called on a hierarchy that already exists. bind looks
 * up 51 view IDs under the given root in a fixed order. It stops at the first ID that is absent
 * and throws a NullPointerException naming the matching field, so a binding it returns has no null
 * field. Fourteen fields are ViewStub placeholders rather than the views they later expand into,
 * and each lookup runs once, so every field keeps pointing at whatever was found at bind time.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.account.dialog.SuperAdminDialog;
import com.valrotor.biz.bar.LiveRoomBottomBar;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.boss.v2.DragonWidget;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcView;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.widget.AllStateView;
import com.valrotor.biz.gift.widget.DanMuContainView;
import com.valrotor.biz.gift.widget.DanMuLabaContainView;
import com.valrotor.biz.gift.widget.DialogParentLayout;
import com.valrotor.biz.gift.widget.EnterRoomAnimateContainView;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.gift.widget.MarqueeTextView;
import com.valrotor.biz.im.view.UquMessageView;
import com.valrotor.biz.love.LoveLayout;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;
import com.valrotor.biz.read_packet_v2.TaskRedPacketWidgetV2;
import com.valrotor.biz.read_packet_v2.redPacketB.TaskRedPacketBWidgetV2;
import com.valrotor.biz.redrocket.RedRocketWidget;
import com.valrotor.biz.reward.packet.RewardPacketWidget;
import com.valrotor.biz.task_red_packet.TaskRedPacketWidget;
import com.valrotor.biz.voice.view.VoiceTipsView;
import com.valrotor.biz.vote.VoteWidget;
import com.valrotor.live.R;

/**
 * All fields are final and set only by the private constructor, and only bind calls that
 * constructor, after every lookup has succeeded.
 */
public final class BizLiveContentLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. On the inflate path this is the caller's parent container itself, not
   * a view created from the layout, so getRoot can return a view that also holds children that
   * were there before.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields, lookups and reported failures all follow the alphabetical order of the field names,
   * not the order of the views in the layout, so which missing view gets named depends on its
   * field name.
   */
  @NonNull
  public final DragonWidget bigGiftBossFloat;

  /**
   * A ViewStub field references the placeholder, not its content. Once ViewStub.inflate runs, the
   * stub removes itself from its parent while this field still points at it, and a second inflate
   * call on the detached stub throws IllegalStateException. The same holds for every other
   * ViewStub field here.
   */
  @NonNull
  public final ViewStub bizGraffitiEnterViewStub;

  @NonNull
  public final EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation;

  @NonNull
  public final VoteWidget bizLiveVoteWidget;

  @NonNull
  public final DialogParentLayout dialogParent;

  @NonNull
  public final EnterRoomAnimateContainView enterRoomView;

  @NonNull
  public final FrameLayout followTipGroup;

  @NonNull
  public final ExplosionRewardsLayout giftExplosionRewards;

  @NonNull
  public final GiftCardLayout giftGeneralId;

  @NonNull
  public final BSRGiftLayout giftLayout;

  @NonNull
  public final GuestRtcView guestRtcView;

  @NonNull
  public final LiveRoomTopBar hostHeadId;

  @NonNull
  public final ImageView ivGiftTips;

  @NonNull
  public final TextView ivLuckyPackageGiftTips;

  @NonNull
  public final QuLottieAnimationView ivWelcomeGold;

  @NonNull
  public final ConvenientBanner liveAdsBanner;

  @NonNull
  public final AllStateView liveBigGiftId;

  @NonNull
  public final DanMuContainView liveDanmuId;

  @NonNull
  public final DanMuLabaContainView liveDanmuLabaId;

  /**
   * The three dev text views and liveDevVideoLayout are required like every other field, so a
   * layout without them makes bind throw instead of leaving them null.
   */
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
  public final ViewStub redPacketViewViewStub;

  @NonNull
  public final RedRocketWidget redRocket;

  @NonNull
  public final RewardPacketWidget rewardPacket;

  @NonNull
  public final RtcConnectingView rtcConnectingView;

  @NonNull
  public final ViewStub stubActivityBar;

  @NonNull
  public final ViewStub stubPKContainLayout;

  /**
   * Found through findViewById like the rest, so SuperAdminDialog must be a View subclass placed
   * in this layout and is reached like any other child.
   */
  @NonNull
  public final SuperAdminDialog superAdminDialog;

  @NonNull
  public final TaskRedPacketWidget taskRedPacket;

  @NonNull
  public final TaskRedPacketBWidgetV2 taskRedPacketBV2;

  @NonNull
  public final TaskRedPacketWidgetV2 taskRedPacketV2;

  @NonNull
  public final MarqueeTextView tvSticker;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView tvWelcomeGold;

  @NonNull
  public final UquMessageView umvLive;

  @NonNull
  public final LiveRoomBottomBar videoBottomId;

  @NonNull
  public final ViewStub videoContentExpressionGuideStub;

  @NonNull
  public final LoveLayout videoContentLoveLayout;

  @NonNull
  public final ViewStub videoContentQuickSendMsgStub;

  @NonNull
  public final RelativeLayout viewWelcome;

  @NonNull
  public final VoiceTipsView voiceTipsView;

  @NonNull
  public final ViewStub vsAnimationView;

  @NonNull
  public final ViewStub vsBackgroundEquity;

  @NonNull
  public final ViewStub vsDoCallOnGift;

  @NonNull
  public final ViewStub vsDoCallToHost;

  @NonNull
  public final ViewStub vsGift;

  @NonNull
  public final ViewStub vsJoinFansTopView;

  @NonNull
  public final ViewStub vsPipTaskGuide;

  private BizLiveContentLayoutBinding(@NonNull View rootView,
      @NonNull DragonWidget bigGiftBossFloat, @NonNull ViewStub bizGraffitiEnterViewStub,
      @NonNull EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation,
      @NonNull VoteWidget bizLiveVoteWidget, @NonNull DialogParentLayout dialogParent,
      @NonNull EnterRoomAnimateContainView enterRoomView, @NonNull FrameLayout followTipGroup,
      @NonNull ExplosionRewardsLayout giftExplosionRewards,
      @NonNull GiftCardLayout giftGeneralId, @NonNull BSRGiftLayout giftLayout,
      @NonNull GuestRtcView guestRtcView, @NonNull LiveRoomTopBar hostHeadId,
      @NonNull ImageView ivGiftTips, @NonNull TextView ivLuckyPackageGiftTips,
      @NonNull QuLottieAnimationView ivWelcomeGold, @NonNull ConvenientBanner liveAdsBanner,
      @NonNull AllStateView liveBigGiftId, @NonNull DanMuContainView liveDanmuId,
      @NonNull DanMuLabaContainView liveDanmuLabaId, @NonNull TextView liveDevBitrate,
      @NonNull TextView liveDevFps, @NonNull TextView liveDevRatio,
      @NonNull LinearLayout liveDevVideoLayout, @NonNull ViewStub liveSuperUgcWaterMark,
      @NonNull ViewStub redPacketViewViewStub, @NonNull RedRocketWidget redRocket,
      @NonNull RewardPacketWidget rewardPacket, @NonNull RtcConnectingView rtcConnectingView,
      @NonNull ViewStub stubActivityBar, @NonNull ViewStub stubPKContainLayout,
      @NonNull SuperAdminDialog superAdminDialog, @NonNull TaskRedPacketWidget taskRedPacket,
      @NonNull TaskRedPacketBWidgetV2 taskRedPacketBV2,
      @NonNull TaskRedPacketWidgetV2 taskRedPacketV2, @NonNull MarqueeTextView tvSticker,
      @NonNull TextView tvUnread, @NonNull TextView tvWelcomeGold, @NonNull UquMessageView umvLive,
      @NonNull LiveRoomBottomBar videoBottomId,
      @NonNull ViewStub videoContentExpressionGuideStub, @NonNull LoveLayout videoContentLoveLayout,
      @NonNull ViewStub videoContentQuickSendMsgStub, @NonNull RelativeLayout viewWelcome,
      @NonNull VoiceTipsView voiceTipsView, @NonNull ViewStub vsAnimationView,
      @NonNull ViewStub vsBackgroundEquity, @NonNull ViewStub vsDoCallOnGift,
      @NonNull ViewStub vsDoCallToHost, @NonNull ViewStub vsGift,
      @NonNull ViewStub vsJoinFansTopView, @NonNull ViewStub vsPipTaskGuide) {
    // Each argument is stored by reference; building the binding changes nothing in the view
    // hierarchy.
    this.rootView = rootView;
    this.bigGiftBossFloat = bigGiftBossFloat;
    this.bizGraffitiEnterViewStub = bizGraffitiEnterViewStub;
    this.bizLiveEnterRoomFrameAnimation = bizLiveEnterRoomFrameAnimation;
    this.bizLiveVoteWidget = bizLiveVoteWidget;
    this.dialogParent = dialogParent;
    this.enterRoomView = enterRoomView;
    this.followTipGroup = followTipGroup;
    this.giftExplosionRewards = giftExplosionRewards;
    this.giftGeneralId = giftGeneralId;
    this.giftLayout = giftLayout;
    this.guestRtcView = guestRtcView;
    this.hostHeadId = hostHeadId;
    this.ivGiftTips = ivGiftTips;
    this.ivLuckyPackageGiftTips = ivLuckyPackageGiftTips;
    this.ivWelcomeGold = ivWelcomeGold;
    this.liveAdsBanner = liveAdsBanner;
    this.liveBigGiftId = liveBigGiftId;
    this.liveDanmuId = liveDanmuId;
    this.liveDanmuLabaId = liveDanmuLabaId;
    this.liveDevBitrate = liveDevBitrate;
    this.liveDevFps = liveDevFps;
    this.liveDevRatio = liveDevRatio;
    this.liveDevVideoLayout = liveDevVideoLayout;
    this.liveSuperUgcWaterMark = liveSuperUgcWaterMark;
    this.redPacketViewViewStub = redPacketViewViewStub;
    this.redRocket = redRocket;
    this.rewardPacket = rewardPacket;
    this.rtcConnectingView = rtcConnectingView;
    this.stubActivityBar = stubActivityBar;
    this.stubPKContainLayout = stubPKContainLayout;
    this.superAdminDialog = superAdminDialog;
    this.taskRedPacket = taskRedPacket;
    this.taskRedPacketBV2 = taskRedPacketBV2;
    this.taskRedPacketV2 = taskRedPacketV2;
    this.tvSticker = tvSticker;
    this.tvUnread = tvUnread;
    this.tvWelcomeGold = tvWelcomeGold;
    this.umvLive = umvLive;
    this.videoBottomId = videoBottomId;
    this.videoContentExpressionGuideStub = videoContentExpressionGuideStub;
    this.videoContentLoveLayout = videoContentLoveLayout;
    this.videoContentQuickSendMsgStub = videoContentQuickSendMsgStub;
    this.viewWelcome = viewWelcome;
    this.voiceTipsView = voiceTipsView;
    this.vsAnimationView = vsAnimationView;
    this.vsBackgroundEquity = vsBackgroundEquity;
    this.vsDoCallOnGift = vsDoCallOnGift;
    this.vsDoCallToHost = vsDoCallToHost;
    this.vsGift = vsGift;
    this.vsJoinFansTopView = vsJoinFansTopView;
    this.vsPipTaskGuide = vsPipTaskGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the layout always lands inside parent, and parent serves as
   * both the search root and the binding root. A view elsewhere under parent that shares one of
   * these IDs can therefore be found instead of the new one, since findViewById returns the first
   * match in its depth-first search.
   */
  @NonNull
  public static BizLiveContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null passed from Java still gets here; this check fails
    // with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new content to parent and
    // returns parent rather than the new view, so the result is ignored and parent is bound
    // instead.
    inflater.inflate(R.layout.biz_live_content_layout, parent);
    return bind(parent);
  }

  /**
   * Works on any hierarchy that contains these IDs, for example a view inflated elsewhere.
   * rootView is not checked for null, so a null makes the first findViewById call throw a plain
   * NullPointerException with no field name.
   */
  @NonNull
  public static BizLiveContentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, record its field name and leave the block to throw.
    String id;
    // Each failed lookup stores the field name and breaks out of this block, skipping the return
    // so control reaches the throw. Every break is preceded by an assignment, so Java accepts id
    // as definitely assigned there.
    missingId: {
      // The generic findViewById result is cast to the declared type at this assignment. An ID
      // that is present on a view of a different class therefore raises ClassCastException here
      // rather than the missing-view NullPointerException.
      DragonWidget bigGiftBossFloat = rootView.findViewById(R.id.bigGiftBossFloat);
      if (bigGiftBossFloat == null) {
        id = "bigGiftBossFloat";
        break missingId;
      }

      // The ViewStub lookups expect stubs that have not yet been inflated. An inflated stub has
      // left the hierarchy, so its ID then yields null and bind throws, or it yields a view of
      // another class if the inflated content carries that ID, and the cast fails.
      ViewStub bizGraffitiEnterViewStub = rootView.findViewById(R.id.bizGraffitiEnterViewStub);
      if (bizGraffitiEnterViewStub == null) {
        id = "bizGraffitiEnterViewStub";
        break missingId;
      }

      // Resource and field names can differ, as with R.id.biz_liveEnterRoomFrameAnimation here.
      // The error text uses the field name, so a failure reads "Missing required view with ID:
      // bizLiveEnterRoomFrameAnimation".
      EnterRoomFrameAnimationView bizLiveEnterRoomFrameAnimation = rootView.findViewById(R.id.biz_liveEnterRoomFrameAnimation);
      if (bizLiveEnterRoomFrameAnimation == null) {
        id = "bizLiveEnterRoomFrameAnimation";
        break missingId;
      }

      VoteWidget bizLiveVoteWidget = rootView.findViewById(R.id.bizLiveVoteWidget);
      if (bizLiveVoteWidget == null) {
        id = "bizLiveVoteWidget";
        break missingId;
      }

      DialogParentLayout dialogParent = rootView.findViewById(R.id.dialogParent);
      if (dialogParent == null) {
        id = "dialogParent";
        break missingId;
      }

      EnterRoomAnimateContainView enterRoomView = rootView.findViewById(R.id.enterRoom_view);
      if (enterRoomView == null) {
        id = "enterRoomView";
        break missingId;
      }

      FrameLayout followTipGroup = rootView.findViewById(R.id.follow_tip_group);
      if (followTipGroup == null) {
        id = "followTipGroup";
        break missingId;
      }

      ExplosionRewardsLayout giftExplosionRewards = rootView.findViewById(R.id.gift_explosion_rewards);
      if (giftExplosionRewards == null) {
        id = "giftExplosionRewards";
        break missingId;
      }

      GiftCardLayout giftGeneralId = rootView.findViewById(R.id.gift_general_id);
      if (giftGeneralId == null) {
        id = "giftGeneralId";
        break missingId;
      }

      BSRGiftLayout giftLayout = rootView.findViewById(R.id.gift_layout);
      if (giftLayout == null) {
        id = "giftLayout";
        break missingId;
      }

      GuestRtcView guestRtcView = rootView.findViewById(R.id.guest_rtc_view);
      if (guestRtcView == null) {
        id = "guestRtcView";
        break missingId;
      }

      LiveRoomTopBar hostHeadId = rootView.findViewById(R.id.host_head_id);
      if (hostHeadId == null) {
        id = "hostHeadId";
        break missingId;
      }

      ImageView ivGiftTips = rootView.findViewById(R.id.iv_gift_tips);
      if (ivGiftTips == null) {
        id = "ivGiftTips";
        break missingId;
      }

      TextView ivLuckyPackageGiftTips = rootView.findViewById(R.id.iv_lucky_package_gift_tips);
      if (ivLuckyPackageGiftTips == null) {
        id = "ivLuckyPackageGiftTips";
        break missingId;
      }

      QuLottieAnimationView ivWelcomeGold = rootView.findViewById(R.id.ivWelcomeGold);
      if (ivWelcomeGold == null) {
        id = "ivWelcomeGold";
        break missingId;
      }

      ConvenientBanner liveAdsBanner = rootView.findViewById(R.id.live_ads_banner);
      if (liveAdsBanner == null) {
        id = "liveAdsBanner";
        break missingId;
      }

      AllStateView liveBigGiftId = rootView.findViewById(R.id.live_big_gift_id);
      if (liveBigGiftId == null) {
        id = "liveBigGiftId";
        break missingId;
      }

      DanMuContainView liveDanmuId = rootView.findViewById(R.id.live_danmu_id);
      if (liveDanmuId == null) {
        id = "liveDanmuId";
        break missingId;
      }

      DanMuLabaContainView liveDanmuLabaId = rootView.findViewById(R.id.live_danmu_laba_id);
      if (liveDanmuLabaId == null) {
        id = "liveDanmuLabaId";
        break missingId;
      }

      TextView liveDevBitrate = rootView.findViewById(R.id.live_dev_bitrate);
      if (liveDevBitrate == null) {
        id = "liveDevBitrate";
        break missingId;
      }

      TextView liveDevFps = rootView.findViewById(R.id.live_dev_fps);
      if (liveDevFps == null) {
        id = "liveDevFps";
        break missingId;
      }

      TextView liveDevRatio = rootView.findViewById(R.id.live_dev_ratio);
      if (liveDevRatio == null) {
        id = "liveDevRatio";
        break missingId;
      }

      LinearLayout liveDevVideoLayout = rootView.findViewById(R.id.live_dev_video_layout);
      if (liveDevVideoLayout == null) {
        id = "liveDevVideoLayout";
        break missingId;
      }

      ViewStub liveSuperUgcWaterMark = rootView.findViewById(R.id.live_super_ugc_water_mark);
      if (liveSuperUgcWaterMark == null) {
        id = "liveSuperUgcWaterMark";
        break missingId;
      }

      ViewStub redPacketViewViewStub = rootView.findViewById(R.id.redPacketViewViewStub);
      if (redPacketViewViewStub == null) {
        id = "redPacketViewViewStub";
        break missingId;
      }

      RedRocketWidget redRocket = rootView.findViewById(R.id.red_rocket);
      if (redRocket == null) {
        id = "redRocket";
        break missingId;
      }

      RewardPacketWidget rewardPacket = rootView.findViewById(R.id.rewardPacket);
      if (rewardPacket == null) {
        id = "rewardPacket";
        break missingId;
      }

      RtcConnectingView rtcConnectingView = rootView.findViewById(R.id.rtc_connecting_view);
      if (rtcConnectingView == null) {
        id = "rtcConnectingView";
        break missingId;
      }

      ViewStub stubActivityBar = rootView.findViewById(R.id.stubActivityBar);
      if (stubActivityBar == null) {
        id = "stubActivityBar";
        break missingId;
      }

      ViewStub stubPKContainLayout = rootView.findViewById(R.id.stubPKContainLayout);
      if (stubPKContainLayout == null) {
        id = "stubPKContainLayout";
        break missingId;
      }

      SuperAdminDialog superAdminDialog = rootView.findViewById(R.id.super_admin_dialog);
      if (superAdminDialog == null) {
        id = "superAdminDialog";
        break missingId;
      }

      TaskRedPacketWidget taskRedPacket = rootView.findViewById(R.id.task_red_packet);
      if (taskRedPacket == null) {
        id = "taskRedPacket";
        break missingId;
      }

      TaskRedPacketBWidgetV2 taskRedPacketBV2 = rootView.findViewById(R.id.task_red_packet_b_v2);
      if (taskRedPacketBV2 == null) {
        id = "taskRedPacketBV2";
        break missingId;
      }

      TaskRedPacketWidgetV2 taskRedPacketV2 = rootView.findViewById(R.id.task_red_packet_v2);
      if (taskRedPacketV2 == null) {
        id = "taskRedPacketV2";
        break missingId;
      }

      MarqueeTextView tvSticker = rootView.findViewById(R.id.tvSticker);
      if (tvSticker == null) {
        id = "tvSticker";
        break missingId;
      }

      TextView tvUnread = rootView.findViewById(R.id.tv_unread);
      if (tvUnread == null) {
        id = "tvUnread";
        break missingId;
      }

      TextView tvWelcomeGold = rootView.findViewById(R.id.tvWelcomeGold);
      if (tvWelcomeGold == null) {
        id = "tvWelcomeGold";
        break missingId;
      }

      UquMessageView umvLive = rootView.findViewById(R.id.umv_live);
      if (umvLive == null) {
        id = "umvLive";
        break missingId;
      }

      LiveRoomBottomBar videoBottomId = rootView.findViewById(R.id.video_bottom_id);
      if (videoBottomId == null) {
        id = "videoBottomId";
        break missingId;
      }

      ViewStub videoContentExpressionGuideStub = rootView.findViewById(R.id.video_content_expression_guide_stub);
      if (videoContentExpressionGuideStub == null) {
        id = "videoContentExpressionGuideStub";
        break missingId;
      }

      LoveLayout videoContentLoveLayout = rootView.findViewById(R.id.video_content_love_layout);
      if (videoContentLoveLayout == null) {
        id = "videoContentLoveLayout";
        break missingId;
      }

      ViewStub videoContentQuickSendMsgStub = rootView.findViewById(R.id.video_content_quick_send_msg_stub);
      if (videoContentQuickSendMsgStub == null) {
        id = "videoContentQuickSendMsgStub";
        break missingId;
      }

      RelativeLayout viewWelcome = rootView.findViewById(R.id.viewWelcome);
      if (viewWelcome == null) {
        id = "viewWelcome";
        break missingId;
      }

      VoiceTipsView voiceTipsView = rootView.findViewById(R.id.voice_tips_view);
      if (voiceTipsView == null) {
        id = "voiceTipsView";
        break missingId;
      }

      ViewStub vsAnimationView = rootView.findViewById(R.id.vsAnimationView);
      if (vsAnimationView == null) {
        id = "vsAnimationView";
        break missingId;
      }

      ViewStub vsBackgroundEquity = rootView.findViewById(R.id.vsBackgroundEquity);
      if (vsBackgroundEquity == null) {
        id = "vsBackgroundEquity";
        break missingId;
      }

      ViewStub vsDoCallOnGift = rootView.findViewById(R.id.vs_do_call_on_gift);
      if (vsDoCallOnGift == null) {
        id = "vsDoCallOnGift";
        break missingId;
      }

      ViewStub vsDoCallToHost = rootView.findViewById(R.id.vs_do_call_to_host);
      if (vsDoCallToHost == null) {
        id = "vsDoCallToHost";
        break missingId;
      }

      ViewStub vsGift = rootView.findViewById(R.id.vs_gift);
      if (vsGift == null) {
        id = "vsGift";
        break missingId;
      }

      ViewStub vsJoinFansTopView = rootView.findViewById(R.id.vsJoinFansTopView);
      if (vsJoinFansTopView == null) {
        id = "vsJoinFansTopView";
        break missingId;
      }

      ViewStub vsPipTaskGuide = rootView.findViewById(R.id.vsPipTaskGuide);
      if (vsPipTaskGuide == null) {
        id = "vsPipTaskGuide";
        break missingId;
      }

      // Reached only when all 51 lookups returned non-null. Arguments must stay in constructor
      // order: there are six TextView and fourteen ViewStub parameters, so swapping two arguments
      // of the same type here would still compile but leave fields pointing at the wrong views.
      return new BizLiveContentLayoutBinding(rootView, bigGiftBossFloat, bizGraffitiEnterViewStub,
          bizLiveEnterRoomFrameAnimation, bizLiveVoteWidget, dialogParent, enterRoomView,
          followTipGroup, giftExplosionRewards, giftGeneralId, giftLayout, guestRtcView, hostHeadId,
          ivGiftTips, ivLuckyPackageGiftTips, ivWelcomeGold, liveAdsBanner, liveBigGiftId,
          liveDanmuId, liveDanmuLabaId, liveDevBitrate, liveDevFps, liveDevRatio, liveDevVideoLayout,
          liveSuperUgcWaterMark, redPacketViewViewStub, redRocket, rewardPacket, rtcConnectingView,
          stubActivityBar, stubPKContainLayout, superAdminDialog, taskRedPacket, taskRedPacketBV2,
          taskRedPacketV2, tvSticker, tvUnread, tvWelcomeGold, umvLive, videoBottomId,
          videoContentExpressionGuideStub, videoContentLoveLayout, videoContentQuickSendMsgStub,
          viewWelcome, voiceTipsView, vsAnimationView, vsBackgroundEquity, vsDoCallOnGift,
          vsDoCallToHost, vsGift, vsJoinFansTopView, vsPipTaskGuide);
    }
    // Runs only after a break, and id holds the first missing field in lookup order. With both
    // vsGift and vsPipTaskGuide absent, the message names only vsGift, because the later IDs are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
