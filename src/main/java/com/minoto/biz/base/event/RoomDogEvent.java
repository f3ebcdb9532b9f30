/*
 * Keeps a room id from the constructor, exposed only through getRoomId.
 */
package com.minoto.biz.base.event;

public class RoomDogEvent {

    public RoomDogEvent(String roomId) {
        this.roomId = roomId;
    }

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
