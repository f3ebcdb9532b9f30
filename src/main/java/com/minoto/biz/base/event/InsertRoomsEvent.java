/*
 * Holds a RoomItem list by reference; the constructor stores it without copying.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.RoomItem;

import java.util.List;

public class InsertRoomsEvent {
    public InsertRoomsEvent(List<RoomItem> roomItems) {
        this.roomItems = roomItems;
    }

    public List<RoomItem> roomItems;



}
