/*
 * Forwards switch and start requests for a room to the live-room controller module, looked up on
 * each call; a null room is ignored, and both calls pass the fixed value 8.
 */
package com.valrotor.biz.officialchannel;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;

class ModuleLiveRoomControllerUtils {

    private static ILiveRoomControllerApi getApi() {
        return UquCompManager.getModule(ILiveRoomControllerApi.class, IOfficialChannelApi.class);
    }

    static void switchRoom(RoomItem roomItem) {
        if (roomItem == null) {
            return;
        }
        getApi().innerSwitchLiveRoom(roomItem, 8);
    }

    static void startRoom(RoomItem roomItem) {
        if (roomItem == null) {
            return;
        }
        getApi().innerStartLiveRoom(roomItem, 8);
    }
}
