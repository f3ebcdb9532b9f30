/*
 * Accepts noble-open messages and discards them, so routing a type here leaves it without any
 * effect in the room.
 */
package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class NobleOpenImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        // intentionally does nothing
    }
}
