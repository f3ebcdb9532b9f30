/*
 * Handles reward packets in a live room. While subscribed, packets arriving as RewardPacketV2Event
 * on the EventBus are added to the view. Clicking a packet remembers it and opens a single dialog,
 * and the dialog's open button sends a grab request for the room. A successful grab shows a result
 * popup, deletes the grabbed packet from the view and reports whether anything was received.
 */
package com.valrotor.biz.reward.packet;

import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.enums.RewardPacketState;
import com.minoto.biz.base.event.RewardPacketV2Event;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.valrotor.biz.gift.widget.GiftRedPacketCenterPopup;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.reward.packet.dialog.RewardPacketV2Dialog;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardPacketPresenter implements RewardPacketContract.Presenter {
  private RewardPacketContract.View mView;
  private RewardPacketV2Dialog mRewardPacketDialog;
  private RoomGuestVo mRoomGuestVo;
  private int mRoomHostId;
  private String mRoomId;
  /**
   * Packet clicked most recently; it is passed to the dialog and deleted from the view after a
   * successful grab.
   */
  private RewardPacket mConfig;

  /**
   * A null widget leaves mView null, which turns every view-dependent step below into a no-op.
   */
  public RewardPacketPresenter(RewardPacketWidget innerView) {
    if (innerView != null) {
      mView = innerView;
    }
  }

  /**
   * Must be called for packet events to reach the view; unsubscribe stops them.
   */
  @Override
  public void subscribe() {
    QuLogUtils.d("subscribe");
    EventBusUtils.register(this);
  }

  @Override
  public void unsubscribe() {
    QuLogUtils.d("unsubscribe");
    EventBusUtils.unRegister(this);
  }

  /**
   * Delivered on the main thread, so the view can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RewardPacketV2Event event) {
    QuLogUtils.d("onEventMainThread RewardPacketV2Event");
    if (mView != null) {
      mView.addNewRewardPacket(event.rewardPacket, event.roomId);
    }
  }


  @Override
  public void onRewardPacketClicked(final RewardPacketState viewType,long leftToOpen, RewardPacket config, List<Integer> hosts) {
    // config must not be null, since its packetId is read here.
    QuLogUtils.d("onRewardPacketClicked, cur state:" + viewType+", leftToOpen:"+leftToOpen+", packetId:"+config.packetId);
    // Kept because a grab request deletes, on success, the packet that mConfig holds when the
    // request is sent.
    mConfig = config;
    // Only the first host entry is used, e.g. [5, 9] gives 5; a null or empty list gives -1.
    int selfPacketPos = hosts == null || hosts.isEmpty() ? -1 : hosts.get(0);
    showRewardPacketV2Dialog(leftToOpen,selfPacketPos);

  }

  @Override
  public void onRoomGuestInfoReady(RoomGuestVo hasFollowHost, int roomHostId, String roomId) {
    // Logs 0 for the follow flag when no guest info was given.
    QuLogUtils.d("onRoomGuestInfoReady has follow host : " + (hasFollowHost != null ? hasFollowHost.getIsFollow() : 0) + ", hostId:" + roomHostId + ", roomId:" + roomId);
    mRoomGuestVo = hasFollowHost;
    mRoomHostId = roomHostId;
    mRoomId = roomId;
  }

  @Override
  public void onOpenRewardPacketBtnClicked(RewardPacket config) {
    // A null config is ignored and no request is sent.
    if (config != null) {
      QuLogUtils.d("onOpenRewardPacketBtnClicked reward packet id:" + config.packetId);
      openRewardPacket(config.packetId);
    }
  }

  private void showRewardPacketV2Dialog(long leftToOpen, int selfPacketPos) {
    QuLogUtils.d("showRewardPacketV2Dialog left time(ms):" + leftToOpen + ", selfPacketPOS："+selfPacketPos);
    if (mView != null) {
      // Dismisses any earlier dialog first, so at most one reward dialog is open.
      resetAllDialog();
      mRewardPacketDialog = new RewardPacketV2Dialog(mView.getContext(), this);
      new UPopup.Builder(mView.getContext())
              .hasShadowBg(false)
              .popupAnimation(PopupAnimation.NoAnimation)
              .dismissOnTouchOutside(false)
              .asCustom(mRewardPacketDialog).showPopup();
      // Status is filled in after the popup is shown, from the countdown, the stored packet and
      // the host position.
      mRewardPacketDialog.updateDialogStatus(leftToOpen,mConfig, selfPacketPos);
    }
  }

  private void resetAllDialog() {
    if (mRewardPacketDialog != null) {
      mRewardPacketDialog.dismiss();
      mRewardPacketDialog = null;
    }
  }

  private void openRewardPacket(final long packetId) {
    // Read once at send time; clicking another packet while the request is pending replaces
    // mConfig but not this value.
    final RewardPacket grabbedConfig = mConfig;
    RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
    params.put("packetId", packetId);
    // mRoomId comes from the last onRoomGuestInfoReady call and is null if that never ran.
    params.put("roomId", mRoomId);
    RequestBody info = RequestParams.getCanSendRequestParams(params);

    ApiManager.getInstance().getService(ApiService.class)
        .grabPacket(info)
        .compose(QuScheduler.composeThread())
        .subscribe(new HttpSubscriber<RewardPacketResult>() {
          @Override
          public void onNext(RewardPacketResult rewardPacketResult) {
            // With a null result or no view, nothing is shown, deleted or reported.
            if (rewardPacketResult != null && mView != null) {
                new UPopup.Builder(mView.getContext())
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .asCustom(new GiftRedPacketCenterPopup(mView.getContext(), rewardPacketResult,mRoomId,packetId)).showPopup();
              QuLogUtils.d("openRewardPacket success, packetId:"+packetId+", delete current packet!");
              mView.deleteOneRewardPacket(grabbedConfig);
              ReportUtils.createBuild()
                  .page("/page/live")
                  .event("gift_get_click2")
                  .action("click")
                  .appendExtendInfo("result",rewardPacketResult.receivedAmount != 0 ? "1" : "0")
                  .report();
            }
          }
        });
  }
}
