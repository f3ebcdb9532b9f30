/*
 * Reads a stream-info payload from an IM frame and checks that the fragment sits in a
 * LiveActivity. Once all checks pass it takes no further action and changes no state.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomStreamInfoMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

public class StreamInfoImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        FrameBody frameBody = baseImMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        // The cast expects a RoomStreamInfoMessage, and a null payload returns early.
        RoomStreamInfoMessage streamInfo = (RoomStreamInfoMessage) frameBody.getData();
        if (streamInfo == null) {
            return;
        }
        if(!(roomFragment.getActivity() instanceof LiveActivity)){
            return;
        }
    }
}
