/*
 * Forwards a gift IM payload to the video content view's guest all-state list. It skips frames
 * without a body, payloads that are not RoomGiftMessage, and fragments whose view is not set.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * 直播间发送礼物 状态
 */

public class SendGiftBoardImHandler implements IImHandler {
    
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        FrameBody frameBody = baseImMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        BaseMessage data = frameBody.getData();
        if(!(data instanceof RoomGiftMessage)){
            return;
        }
        RoomGiftMessage message = (RoomGiftMessage) data;
        // The view field can be null, and in that case the message is dropped rather than kept for
        // later.
        if(roomFragment.mVideoContenView != null){
            roomFragment.mVideoContenView.addToAllStateListForGuest(message);
        }
    }
    
}
