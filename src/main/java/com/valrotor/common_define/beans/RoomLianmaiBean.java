/*
 * Pairs a room id with a type string, both given to the only constructor.
 */
package com.valrotor.common_define.beans;

public class RoomLianmaiBean {

    public String roomId;
    public String type;

    public RoomLianmaiBean(String roomId, String type) {
        this.roomId = roomId;
        this.type = type;
    }
}
