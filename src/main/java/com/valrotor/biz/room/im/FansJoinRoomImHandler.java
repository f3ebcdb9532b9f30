/*
 * Passes a fans-join IM message to the video content view's addHeightFansJoinRoom, and drops it
 * when that view is absent.
 */
package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class FansJoinRoomImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        if (roomFragment.mVideoContenView != null) {
            roomFragment.mVideoContenView.addHeightFansJoinRoom(imMessage);
        }
    }
}
