/*
 * A lazily created, process-wide holder for the live room state. The state starts as kLRSOther and
 * changes only through setLiveRoomStatus.
 */
package com.valrotor.biz.liveroom.manager;

import com.minoto.biz.base.enums.LiveRoomState;

public class LiveRoomDataManager implements ILiveRoomDataManager {

    private static ILiveRoomDataManager s_instance;
    private LiveRoomState roomStatus;

    private LiveRoomDataManager() {
        roomStatus = LiveRoomState.kLRSOther;
    }

    /**
     * The check outside the lock skips locking once the instance exists. The check inside the lock
     * stops two racing first callers from each creating an instance.
     */
    public static ILiveRoomDataManager getInstance() {
        if (s_instance != null) {
            return s_instance;
        }
        synchronized (LiveRoomDataManager.class) {
            if (s_instance == null) {
                s_instance = new LiveRoomDataManager();
            }
        }
        return s_instance;
    }

    @Override
    public LiveRoomState getLiveRoomStatus() {
        return roomStatus;
    }

    @Override
    public void setLiveRoomStatus(LiveRoomState roomStatus) {
        this.roomStatus = roomStatus;
    }

}
