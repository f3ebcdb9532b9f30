/*
 * Declares the component API that other modules use to drive the live room: they can change,
 * switch or start rooms with an enter type, move to the next room, end the room and open a user
 * dialog. The EnterType annotation checks, at compile time only, that those int parameters use one
 * of the two constants below.
 */
package com.valrotor.biz.liveroom.ext;

import android.support.annotation.IntDef;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.compmanager.IUquCompApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ILiveRoomControllerApi extends IUquCompApi {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            ENTER_TYPE_NORMAL,
            ENTER_TYPE_OFFICIAL_CH,
    })
    @interface EnterType {

    }

    int ENTER_TYPE_NORMAL = 1;
    int ENTER_TYPE_OFFICIAL_CH = 8;

    void initContext(Object... args);

    void changeLiveRoom(RoomItem roomItem, @EnterType int enterType);

    RoomItem getLiveRoom();

    int getRoomEnterType();

    /**
     * LiveRoomControllerModule.EnterType is this interface's EnterType, which the module inherits,
     * so both spellings allow the same values.
     */
    void innerSwitchLiveRoom(RoomItem roomItem, @LiveRoomControllerModule.EnterType int enterType);

    void innerStartLiveRoom(RoomItem roomItem, @LiveRoomControllerModule.EnterType int enterType);

    void nextLiveRoom();

    boolean isFirstRoom();

    void onLiveRoomEnd();

    //CHECKSTYLE:OFF
    void setRoomStatus(int roomStatus);

    void showUserInfoDialog(String userId);
    //CHECKSTYLE:ON
}
