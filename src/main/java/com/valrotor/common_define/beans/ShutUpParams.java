/*
 * Request parameters for muting in a room: the target user, the room, and whether one user or all
 * users are muted.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class ShutUpParams implements Serializable {

    /**
     * 目标用户Id
     */
    String toId;

    /**
     * 房间id
     */
    String roomId;

    /**
     * 要禁言的类型
     * 单个：1
     * 所有：0
     */
    int shutupType;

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
     * 1 mutes one user and 0 mutes all; a field never set is 0, which selects all.
     */
    public int getShutupType() {
        return shutupType;
    }

    public void setShutupType(int shutupType) {
        this.shutupType = shutupType;
    }
}
