/*
 * Pairs an action string with the MicLinkMessage it applies to. One event class therefore serves
 * every link action, and receivers tell them apart by the action.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;

public class MicLinkEvent {
    /**
     * 连麦事件
     */

    public String action;
    public MicLinkMessage micLinkMessage;

    public MicLinkEvent(String action, MicLinkMessage micLinkMessage){
        this.action = action;
        this.micLinkMessage = micLinkMessage;
    }
}
