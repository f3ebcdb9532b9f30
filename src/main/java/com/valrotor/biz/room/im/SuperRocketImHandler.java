/*
 * Updates the super-rocket red-packet indicator from an IM message. It copies the receiver's
 * anchor and consumer levels into the room data, then maps the frame action to a status and
 * remaining count that it passes to the video content view.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.SuperRocketPacketMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * <p>
 * 直播间 超级火箭红包 Im handle 处理
 */
public class SuperRocketImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        SuperRocketPacketMessage message = (SuperRocketPacketMessage) baseImMessage.getFrameBody().getData();
        if (message == null) {
            return;
        }
        //更新当前主播的等级
        if(message.toUser != null && roomFragment.mData!=null && roomFragment.mData.anchorData!=null){
            UserInfoBase toUser = message.toUser;
            AnchorData anchorData = roomFragment.mData.anchorData;
            // A parse failure is logged; an anchor level set before a bad consumer level stays.
            try {
                anchorData.setAnchorLevel(Integer.parseInt(toUser.getAnchorLevel()));
                anchorData.setConsumerLevel(Integer.parseInt(toUser.getConsumerLevel()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String action = baseImMessage.getFrameBody().getAction();
        // An action matching none of the three names passes the status object on as constructed.
        SuperRocketStatus status = new SuperRocketStatus();
        // Send gives status 1 and Get gives status 2, both with the message's num as the left
        // count; Over gives status 0 with 0 left.
        if (action.equals("LotteryRedGiftSend")) {
            status.status = 1;
            status.leftNum = message.num;
        } else if (action.equals("LotteryRedGiftGet")) {
            status.status = 2;
            status.leftNum = message.num;
        } else if (action.equals("LotteryRedGiftOver")) {
            status.status = 0;
            status.leftNum = 0;
        }
        if(roomFragment.mVideoContenView != null){
            roomFragment.mVideoContenView.initRedRocketStatus(status);
        }
    }
}
