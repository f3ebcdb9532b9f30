package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 *<p>
 * 直播间 结束 Im handle 处理
 */
public class RoomExitImHandler implements IImHandler {
    /**
     * Does nothing, so an exit message leaves the room fragment unchanged.
     */
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
    }
}
