/*
 * Hands loudspeaker messages to the room's RoomHandler instead of handling them inline, by
 * wrapping the payload in a Message that carries the loudspeaker danmu code.
 */
package com.valrotor.biz.room.im;

import android.os.Message;

import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.RoomHandler;

public class LoudspeakerImHandler implements IImHandler {

    /**
     * RoomHandler injected by the caller; messages sent to it are processed on its own looper.
     */
    private RoomHandler handler;

    public LoudspeakerImHandler(RoomHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        // 293: loudspeaker message type handled by RoomHandler
        Message message = handler.obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU);
        // Only the payload travels in obj; the frame itself is not passed on.
        message.obj = imMessage.getFrameBody().getData();
        handler.sendMessage(message);

    }
}
