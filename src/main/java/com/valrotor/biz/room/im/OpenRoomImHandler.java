/*
 * On a room-open message, adds the payload to the video content view's guest all-state list;
 * skipped when the fragment, the payload or the view is missing.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class OpenRoomImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage mQuImMessage) {
        BaseMessage baseMessage = mQuImMessage.getFrameBody().getData();
        if (fragment != null && baseMessage != null && fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addToAllStateListForGuest(baseMessage);
        }
    }
}
