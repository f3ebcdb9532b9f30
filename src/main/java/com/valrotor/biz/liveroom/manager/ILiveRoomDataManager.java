/*
 * Lets callers read and replace the live room's current LiveRoomState.
 */
package com.valrotor.biz.liveroom.manager;

import com.minoto.biz.base.enums.LiveRoomState;

public interface ILiveRoomDataManager {

    LiveRoomState getLiveRoomStatus();

    void setLiveRoomStatus(LiveRoomState roomStatus);

}
