/*
 * Only logs an incoming battle penalty-choice message; nothing in the room changes.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.BattleChoosePenaltyMessage;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * 选择惩罚
 */

public class BattleChoosePenaltyImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        // Expects the frame data to be a BattleChoosePenaltyMessage; null data passes the cast and
        // is logged as "null".
        BattleChoosePenaltyMessage message = (BattleChoosePenaltyMessage) imMessage.getFrameBody().getData();
        QuLogUtils.d("receive msg in BattleChoosePenaltyImHandler, msg:" + message);
    }
}
