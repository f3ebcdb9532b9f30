/*
 * Common callback through which each room event handler receives the room fragment and the Message
 * that triggered it.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.valrotor.biz.liveroom.fragment.RoomFragment;

public interface IEventHandler {

    void handle(RoomFragment fragment, Message msg);

}
