/*
 * Sends a cancel-shut-up request for the user id in the message through the fragment's HTTP
 * manager, using the current room id.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ShutUpCancelEventHandler implements IEventHandler {

    @Override
    public void handle(RoomFragment roomFragment, Message msg) {
        // Any non-String payload, including null, is dropped without a request.
        if (!(msg.obj instanceof String)) {
            return;
        }
        String userId = (String) msg.obj;
        roomFragment.mHttpManager.sendCancelShutUpMessage(roomFragment.roomId, userId);
    }
}
