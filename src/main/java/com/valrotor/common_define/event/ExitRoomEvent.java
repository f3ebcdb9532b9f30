package com.valrotor.common_define.event;

/**
 * Marker with no fields. The type alone tells receivers the user backed out.
 */
public class ExitRoomEvent {
    /**
     *
     *  作用:  用户按了返回键或者后退方法该类
     *  比如 用户点了返回键退出直播间
     */

    public ExitRoomEvent() {

    }
}
