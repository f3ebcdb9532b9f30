package com.minoto.biz.message.utils;

import com.lanmerio.api_liveroom.ILiveRoomApi;
import com.minoto.api.chat.IChatApi;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.UquCompManager;

/**
 * The message module's access to the live room component.
 */
public class ModuleLiveRoomUtils {

    /**
     * Opens the room of the anchor; nothing happens while no live room component is registered.
     */
    public static void goToLiveRoom(long anchorId) {
        BaseComp comp = UquCompManager.getModule(ILiveRoomApi.class, IChatApi.class);
        if (comp instanceof ILiveRoomApi) {
            ((ILiveRoomApi) comp).goToLiveRoom(anchorId);
        }
    }
}
