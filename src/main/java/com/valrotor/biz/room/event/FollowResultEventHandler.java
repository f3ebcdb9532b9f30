/*
 * Handles a follow result by clearing pending follow-result and auto-follow messages from the
 * shared RoomHandler, then passing the user id stored under the Bundle key USERID to the room
 * fragment.
 */
package com.valrotor.biz.room.event;

import android.os.Bundle;
import android.os.Message;

import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.RoomHandler;

public class FollowResultEventHandler implements IEventHandler {

    private RoomHandler handler;
    public FollowResultEventHandler(RoomHandler handler){
        this.handler=handler;
    }

    @Override
    public void handle(RoomFragment fragment, Message msg) {
        handler.removeMessages(HandlerWhats.MSG_HOST_ATTENTION_RESULT);
        handler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
        Bundle data = msg.getData();
        if(data == null){
            return;
        }
        // If the key is absent the id is null, and it is forwarded unchanged.
        String userId = data.getString("USERID");
        fragment.handlerFollowResult(userId);
    }
}
