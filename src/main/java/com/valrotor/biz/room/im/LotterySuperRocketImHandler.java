/*
 * Handles a super-rocket upgrade. It copies the recipient's anchor and consumer levels into the
 * room's anchor data, then queues a gift animation built from the sender, the recipient and the
 * message name.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.LotterySuperRocketMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * 升级超级火箭的IM处理 数据更新和全局动画播放
 */
public class LotterySuperRocketImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        LotterySuperRocketMessage message = (LotterySuperRocketMessage) imMessage.getFrameBody().getData();
        if (message == null) {
            return;
        }
        // The levels are updated only when the message names a recipient and both the room data
        // and its anchor data are loaded.
        if (message.toUser != null && fragment.mData != null && fragment.mData.anchorData != null) {
            UserInfoBase userInfoBase = message.toUser;
            AnchorData anchorData = fragment.mData.anchorData;
            // Levels arrive as strings and are parsed with Integer.valueOf. A non-numeric anchor
            // level is logged and also skips the consumer-level update.
            try {
                anchorData.setAnchorLevel(Integer.valueOf(userInfoBase.getAnchorLevel()));
                anchorData.setConsumerLevel(Integer.valueOf(userInfoBase.getConsumerLevel()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        RoomGiftMessage giftMessage = new RoomGiftMessage();
        giftMessage.setFromUser(message.fromUser);
        giftMessage.toUser = message.toUser;
        // The animation key is a fixed prefix followed by the message name, so a name of "x" gives
        // lottery_super_rocket_animationx.
        giftMessage.giftSn = "lottery_super_rocket_animation" + message.name;
        fragment.mGiftAnManager.addAnimation(giftMessage, 0);
    }

}
