/*
 * Mute request parameters: target user id, room id and mute type, held in package-private fields
 * behind getters and setters.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class ShutUpParams implements Serializable {
    String toId;
    String roomId;
    int shutupType;  // 单次禁言 1  本场禁言 2

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns 0 if the type was never set.
     */
    public int getShutupType() {
        return shutupType;
    }

    public void setShutupType(int shutupType) {
        this.shutupType = shutupType;
    }
}
