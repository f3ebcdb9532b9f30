/*
 * Adds any non-null IM payload, whatever its message type, to the video content view's guest
 * all-state list, provided the view exists.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class UpdateFullImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        BaseMessage data = baseImMessage.getFrameBody().getData();
        if(data!=null){
            if(roomFragment.mVideoContenView != null){
                roomFragment.mVideoContenView.addToAllStateListForGuest(data);
            }
        }
    }
}
