/*
 * Hands a sticker payload from an IM frame to the room's video content view, skipping payloads of
 * other types and fragments whose view is not set.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.StickerMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class StickerImHandler implements IImHandler {
    
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        BaseMessage data = baseImMessage.getFrameBody().getData();
        if(!(data instanceof StickerMessage)){
            return;   
        }
        if(roomFragment.mVideoContenView != null){
            roomFragment.mVideoContenView.addSticker((StickerMessage) data);
        }
    }
}
