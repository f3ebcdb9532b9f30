/*
 * Contract for a single IM message handler, which acts on one message for the given room fragment.
 */
package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public interface IImHandler {

    void handle(RoomFragment fragment, UqImMessage imMessage);
}
