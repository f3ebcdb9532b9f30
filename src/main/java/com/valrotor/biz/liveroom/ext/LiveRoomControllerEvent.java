/*
 * An event sent through UquCompManager that is keyed to ILiveRoomControllerApi and carries an
 * action id such as EVENT_ROOM_CHANGE.
 */
package com.valrotor.biz.liveroom.ext;

import com.minoto.compmanager.UquCompEvent;

public class LiveRoomControllerEvent extends UquCompEvent {

    public static final int EVENT_ROOM_CHANGE = 1;

    public LiveRoomControllerEvent(int actionId) {
        super(ILiveRoomControllerApi.class, actionId);
    }
}
