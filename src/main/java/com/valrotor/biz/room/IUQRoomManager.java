/*
 * Declares room lifecycle calls (create by key, enter, leave) plus setters and getters for the
 * current room and its guest data.
 */
package com.valrotor.biz.room;

import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomGuestVo;

public interface IUQRoomManager {

    void createRoom(String key);

    void enterRoom();

    void leaveRoom();

    void setRoomGuestData(RoomGuestVo roomGuestData);

    RoomDataBean getCurrentRoom();

    void setCurrentRoom(RoomDataBean room);

}
