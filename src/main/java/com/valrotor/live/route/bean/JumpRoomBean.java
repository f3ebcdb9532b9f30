/*
 * Argument bean carrying a single room id as a string.
 */
package com.valrotor.live.route.bean;

public class JumpRoomBean extends BaseParamBean {

    public String roomId;

    public JumpRoomBean(String roomId) {
        this.roomId = roomId;
    }
}
