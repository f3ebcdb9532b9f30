/*
 * Defines the two-way contract for room reward packets. The view reports packet clicks and room
 * guest info to the presenter. The presenter tells the view to add, delete, show, hide or restyle
 * packet entries.
 */
package com.valrotor.biz.reward.packet;

import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.enums.RewardPacketState;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface RewardPacketContract {
  interface Presenter extends BasePresenter {
    void onRewardPacketClicked(RewardPacketState state,long leftToOpen, RewardPacket config, List<Integer> hosts);

    void onRoomGuestInfoReady(RoomGuestVo hasFollowHost, int mRoomHostId, String mRoomId);

    /**
     * 领取按钮点击
     */
    void onOpenRewardPacketBtnClicked(RewardPacket config);
  }

  /**
   * Implemented by RewardPacketWidget, whose instance the presenter receives in its constructor.
   */
  interface View extends BaseView<Presenter> {
    void addNewRewardPacket(RewardPacket config, String roomId);

    void deleteOneRewardPacket(final RewardPacket config);

    void showWidget();

    void hideWidget();

    void performRedPacketClicked();

    void updateViewType(RewardPacketState viewType, RewardPacket config);
  }
}
