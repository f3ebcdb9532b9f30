/*
 * Marker event with no fields; posting it signals that the IM session was kicked off.
 */
package com.valrotor.common_define.event;

public class IMKickOffEvent {
    /**
     * im 被踢下线
     */

    public IMKickOffEvent(){

    }
}
