/*
 * Queues the danmu data on the room handler as a MESSAGE_ARRIVAL_DANMU message, then adds the full
 * IM message to the chat list through the default handler.
 */
package com.valrotor.biz.room.im;

import android.os.Message;

import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.RoomHandler;

public class DanMuImHandler implements IImHandler {
    private RoomHandler handler;
    private DefaultImHandler imHandler;

    public DanMuImHandler(RoomHandler handler, DefaultImHandler imHandler) {
        this.handler = handler;
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        // obtainMessage takes a pooled Message bound to this handler; the danmu data travels
        // through its queue, while the chat entry below is added right away.
        Message message = handler.obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_DANMU);
        message.obj = imMessage.getFrameBody().getData();
        handler.sendMessage(message);
        imHandler.handle(roomFragment, imMessage);
    }
}
