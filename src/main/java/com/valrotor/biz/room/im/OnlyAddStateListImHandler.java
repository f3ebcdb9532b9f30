/*
 * Adds the frame's payload to the video content view's all-state list for guests and does nothing
 * else; a null payload or a missing view is skipped.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class OnlyAddStateListImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage mQuImMessage) {

        BaseMessage baseMessage = mQuImMessage.getFrameBody().getData();
        if (baseMessage != null && fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addToAllStateListForGuest(baseMessage);
        }
    }
}
