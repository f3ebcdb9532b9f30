/*
 * Process-wide singleton that stores the current room data and the guest room data handed to it.
 * getCurrentRoom returns whatever was last set, or null before any set.
 */
package com.valrotor.biz.room;

import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomGuestVo;

public class UQRoomManager implements IUQRoomManager {

    private static UQRoomManager sInstance = null;
    private RoomGuestVo mGuestRoom;
    private RoomDataBean mCurrentRoom;

    public static IUQRoomManager getInstance() {
        // Double-checked creation under the class lock: the instance is built and init runs once,
        // and later calls skip the lock.
        if (sInstance == null){
            synchronized (UQRoomManager.class){
                if (sInstance == null){
                    sInstance = new UQRoomManager();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }


    protected UQRoomManager() {
    }

    protected void init(){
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
    public void setCurrentRoom(RoomDataBean dataBean) {
        mCurrentRoom = dataBean;
    }

    @Override
    public void createRoom(String config) {
    }

    @Override
    public void setRoomGuestData(RoomGuestVo roomGuest) {
        mGuestRoom = roomGuest;
    }
}
