/*
 * Wraps one FrameBody in a public field set by the constructor.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.FrameBody;

/**
 * 任务红包
 */
public class TaskRedPacketMsgEvent {
    public TaskRedPacketMsgEvent(FrameBody body) {
        this.body = body;
    }

    public FrameBody body;
}
