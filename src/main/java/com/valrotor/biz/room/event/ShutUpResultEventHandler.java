/*
 * Passes the Boolean outcome carried in the message to the fragment's shut-up result callback.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ShutUpResultEventHandler implements IEventHandler {

    @Override
    public void handle(RoomFragment roomFragment, Message msg) {
        // A null or non-Boolean payload is ignored, which also keeps the unboxing below from
        // failing.
        if (!(msg.obj instanceof Boolean)) {
            return;
        }
        boolean success = (Boolean) msg.obj;
        roomFragment.onShutUpResult(success);
    }
}
