/*
 * Empty marker event; its class alone tells leaving while linked apart from the other exit events.
 */
package com.valrotor.common_define.event;

public class ExitRoomInMicLinkEvent {
    /**
     *
     *  作用:  连麦状态关闭直播间
     *  返回键不退出的
     */

    public ExitRoomInMicLinkEvent() {

    }
}
