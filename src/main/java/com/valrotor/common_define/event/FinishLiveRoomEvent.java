package com.valrotor.common_define.event;

/**
 * 作用:  退出直播间 ，关闭 落地页
 */

public class FinishLiveRoomEvent {
    /**
     * No fields. The event type alone requests closing the room and the landing page.
     */
    public FinishLiveRoomEvent() {
    }
}
