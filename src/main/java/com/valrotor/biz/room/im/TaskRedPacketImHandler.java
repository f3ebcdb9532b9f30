/*
 * Passes task red-packet messages to the shared DefaultImHandler only when they carry a non-empty
 * packet reward.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class TaskRedPacketImHandler implements IImHandler {
    private DefaultImHandler imHandler;

    public TaskRedPacketImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        // The checks run left to right, so the cast and field read happen only after the null and
        // type checks pass; an empty reward string drops the message.
        if (baseImMessage == null || baseImMessage.getFrameBody() == null || !(baseImMessage.getFrameBody().getData() instanceof TaskPacketMessage) || TextUtils.isEmpty(((TaskPacketMessage) baseImMessage.getFrameBody().getData()).packetTask.packetReward)) {
            return;
        }

        imHandler.handle(roomFragment, baseImMessage);
    }



}
