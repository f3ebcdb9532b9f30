/*
 * Forwards the shut-up parameters in the message to the fragment's HTTP manager after setting the
 * current room id on them.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.minoto.biz.base.bean.ShutUpParams;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ShutUpEventHandler implements IEventHandler {

    @Override
    public void handle(RoomFragment roomFragment, Message msg) {
        if (!(msg.obj instanceof ShutUpParams)) {
            return;
        }
        ShutUpParams params = (ShutUpParams) msg.obj;
        // Overwrites any room id the sender set with the fragment's current room id.
        params.setRoomId(roomFragment.roomId);
        roomFragment.mHttpManager.sendShutUpMessage(params);
    }
}
