/*
 * Turns an incoming AngelCallStart IM frame into an AngelCallStartEvent, which carries the message
 * id and the original IM message, and posts it on the event bus, logging the content on the way.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.AngelCallStart;
import com.valrotor.biz.im.msg.AngelCallStartEvent;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class AngelCallStartImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        QuLogUtils.d("AngelCallStartImHandler handle");

        FrameBody frameBody = imMessage.getFrameBody();
        BaseMessage data = frameBody.getData();
        // The event is posted only while the fragment's video content view exists; otherwise the
        // message is dropped after the first log line.
        if (data instanceof AngelCallStart && null != roomFragment.mVideoContenView) {
            AngelCallStart message = (AngelCallStart) data;
            QuLogUtils.d("AngelCallStartImHandler handle" + message.getContent());
            EventBusUtils.post(new AngelCallStartEvent(message.getId(), imMessage));
        }
    }
}
