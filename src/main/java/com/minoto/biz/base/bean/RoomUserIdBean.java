package com.minoto.biz.base.bean;

/**
 * Request body holding a room id and a user id.
 */
public class RoomUserIdBean {
    private String roomId;
    private String userId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public RoomUserIdBean() {
    }

    public RoomUserIdBean(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }
}
