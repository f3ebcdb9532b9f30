/*
 * Carries a single room id, set at construction and publicly writable.
 */
package com.minoto.biz.base.bean;

public class RoomIdParams {

    public RoomIdParams(String roomId) {
        this.roomId = roomId;
    }
    public String roomId;
}
