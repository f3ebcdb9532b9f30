/*
 * Files a user report for the current room when the message carries a JubaoContentBean, passing
 * its content and its id as a Long to the fragment's HTTP manager; any other payload is ignored.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.minoto.biz.base.bean.JubaoContentBean;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ReportUserEventHandler implements IEventHandler {
    @Override
    public void handle(RoomFragment fragment, Message msg) {
        if(!(msg.obj instanceof JubaoContentBean)){
            return;
        }
        JubaoContentBean contentBean = (JubaoContentBean)msg.obj;
        fragment.mHttpManager.sendJubaoMessage(fragment.roomId,contentBean.getContent(),Long.valueOf(contentBean.getId()),2);
    }
}
