/*
 * Static shortcuts that look up the official-channel component through UquCompManager, passing
 * ILiveRoomControllerApi.class as the second argument. They forward room join, exit, membership
 * and entry-notification calls to it. init passes its arguments to that component's initContext.
 * Every call repeats the lookup instead of caching the module.
 */
package com.valrotor.biz.liveroom.modulehelper;

import android.text.TextUtils;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;

import io.reactivex.Flowable;

/**
 * <pre>
 *     desc   : 直播间官方频道模块帮助类
 * </pre>
 */
public class ModuleOfficialChannelUtils {

    public static void init(Object... args) {
        ((IOfficialChannelApi)UquCompManager.getModule(IOfficialChannelApi.class,
            ILiveRoomControllerApi.class)).initContext(args);
    }

    private static IOfficialChannelApi getApi() {
        return (IOfficialChannelApi)UquCompManager.getModule(IOfficialChannelApi.class, ILiveRoomControllerApi.class);
    }

    /**
     * 是否进入了官方频道
     */
    public static boolean isEnterOfficialChannel(RoomItem data) {
        return getApi().isInteresting(data);
    }

    public static Flowable<RoomGuestVo> joinRoom(String roomId) {
        return getApi().joinOfficialRoom(roomId);
    }

    public static void exitRoom(String roomId) {
        // A null or empty id returns before the component is looked up, so no exit request is
        // made.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        getApi().exitOfficialRoom(roomId);
    }

    public static void notifyEnteredOfficialChannelRoom(long roomId) {
        // Unlike joinRoom and exitRoom, this takes the room id as a long.
        getApi().joinOfficialChannelFromRoomSuccess(roomId);
    }


}
