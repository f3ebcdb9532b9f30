/*
 * Pops up a notice that a reward packet was received, sliding in from the left with the message
 * text. Its close button dismisses it. Its look button asks the server for the packet's status by
 * packet and room id and, on a non-null result, opens a GiftRedPacketCenterPopup over it. Each of
 * these actions, and the dismissal itself, sends a report event.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.widget.TextView;

import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.im.RewardPacketReceivedMessage;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.animator.PopupAnimator;
import com.uq.uilib.popup.animator.TranslateAnimator;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.impl.PositionPopupView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;

import okhttp3.RequestBody;

public class RewardPacketReceivedPopup extends PositionPopupView {
  public RewardPacketReceivedMessage message;

  public RewardPacketReceivedPopup(Context context, RewardPacketReceivedMessage message) {
    super(context);
    this.message = message;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.biz_live_popup_reward_received;
  }

  @Override
  public void configViews() {
    super.configViews();
    findViewById(R.id.btnClose).setOnClickListener(v -> {
      dismiss();
      ReportUtils.createBuild().event("gift_tips_close_click").report();
    });
    findViewById(R.id.look).setOnClickListener(v -> {
      // Packet and room ids are read from the message field at click time, so an updateMessage
      // after the views are configured changes which packet is queried, while the shown text stays
      // as set in configViews.
      RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
      params.put("packetId", message.packetId);
      params.put("roomId", message.roomId);
      RequestBody canSendRequestParams = RequestParams.getCanSendRequestParams(params);
      // The status request runs through QuScheduler's thread composer; the click report below is
      // sent right away, not after the response.
      ApiManager.getInstance().getService(ApiService.class)
          .rewardPacketStatus(canSendRequestParams)
          .compose(QuScheduler.composeThread())
          .subscribe(new HttpSubscriber<RewardPacketResult>() {
            @Override
            public void onNext(RewardPacketResult packetResult) {
              if (packetResult != null) {
                if (getContext() != null) {
                  // The detail popup is built with a shadow background, no animation and no
                  // dismissal on outside touch, so touching outside it does not close it.
                  UPopup.Builder builder = new UPopup.Builder(getContext());
                  builder.hasShadowBg(true)
                      .immediateAdd()
                      .popupAnimation(PopupAnimation.NoAnimation)
                      .dismissOnTouchOutside(false)
                      .asCustom(new GiftRedPacketCenterPopup(getContext(), packetResult, message.roomId, message.packetId))
                      .showPopup();
                }
              }
            }
          });
      ReportUtils.createBuild().event("gift_tips_check_click").report();
    });
    TextView content = (TextView) findViewById(R.id.content);
    // With a null message the text keeps its layout default.
    if (message != null) {
      content.setText(message.content);
    }
  }

  /**
   * Only replaces the field; the displayed text is not refreshed here.
   */
  public void updateMessage(RewardPacketReceivedMessage message) {
    this.message = message;
  }

  @Override
  protected PopupAnimator getPopupAnimator() {
    return new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromLeft);
  }

  @Override
  protected void onDismiss() {
    super.onDismiss();
    ReportUtils.createBuild().event("gift_tips_disappear").report();
  }
}
