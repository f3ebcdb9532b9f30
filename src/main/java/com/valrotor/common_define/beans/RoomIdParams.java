/*
 * Wraps one room id, set by the only constructor and left as a public field.
 */
package com.valrotor.common_define.beans;

public class RoomIdParams {

    /*请求房间的roomId */
    public String roomId;

    public RoomIdParams(String roomId) {
        this.roomId = roomId;
    }
}
