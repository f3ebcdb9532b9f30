/*
 * Declares room actions (create, enter, leave), reading and replacing the current room bean, and
 * storing room guest data.
 */
package com.valrotor.biz_basemodule.room;

import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomGuestVo;

public interface IUQRoomManager {

    void createRoom(String name);

    void enterRoom();

    void leaveRoom();

    RoomDataBean getCurrentRoom();

    void setCurrentRoom(RoomDataBean data);

    void setRoomGuestData(RoomGuestVo data);
}
