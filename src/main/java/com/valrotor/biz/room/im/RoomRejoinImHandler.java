/*
 * Turns a rejoin IM message into a RoomDogEvent on the event bus, carrying the room id from the
 * message. Frames without a body, or whose payload is another type, are dropped with no effect.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomReJoinMessage;
import com.minoto.biz.base.event.RoomDogEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 *<p>
 * 直播间 重新加入 Im handle 处理
 */
public class RoomRejoinImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        FrameBody frameBody = baseImMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        BaseMessage data = frameBody.getData();
        if(!(data instanceof RoomReJoinMessage)){
            return;
        }
        RoomReJoinMessage rjoinMessage = (RoomReJoinMessage) data;
        // The fragment is not touched here; whatever subscribes to RoomDogEvent acts on the id.
        EventBusUtils.post(new RoomDogEvent(rjoinMessage.getReJoinRoomId()));

    }
}
