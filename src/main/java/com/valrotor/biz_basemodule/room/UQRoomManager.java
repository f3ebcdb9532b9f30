/*
 * Keeps the current room and guest data in one lazily built, process-wide instance reached through
 * getInstance.
 */
package com.valrotor.biz_basemodule.room;

import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomGuestVo;

public class UQRoomManager implements IUQRoomManager {
    private static UQRoomManager sInstance;

    private RoomDataBean mCurrentRoom;
    private RoomGuestVo mGuestRoom;

    /**
     * The null check is repeated inside the class lock so that two callers racing on first use
     * still construct only one instance, and init runs on it before it is published to later
     * callers.
     */
    public static IUQRoomManager getInstance() {
        if (sInstance == null) {
            synchronized (UQRoomManager.class) {
                if (sInstance == null) {
                    sInstance = new UQRoomManager();
                    sInstance.init();
                }
            }
        }

        return sInstance;
    }

    /**
     * The constructor is protected so callers go through getInstance rather than creating separate
     * managers.
     */
    protected UQRoomManager() {
    }

    protected void init() {

    }

    @Override
    public void createRoom(String name) {

    }

    @Override
    public void enterRoom() {

    }

    @Override
    public void leaveRoom() {

    }

    @Override
    public RoomDataBean getCurrentRoom() {
        return mCurrentRoom;
    }

    @Override
    public void setCurrentRoom(RoomDataBean roomBean) {
        mCurrentRoom = roomBean;
    }

    @Override
    public void setRoomGuestData(RoomGuestVo data) {
        mGuestRoom = data;
    }
}
