/*
 * Marker event with no data; its type alone asks to leave the PK channel.
 */
package com.valrotor.common_define.event;

public class StopPkLeaveChannelEvent {
    public StopPkLeaveChannelEvent(){

    }
}
