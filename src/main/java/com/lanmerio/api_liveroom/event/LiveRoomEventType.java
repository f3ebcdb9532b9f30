/*
 * Defines int codes 1 to 4 for live-room lifecycle events; SOURCE retention leaves only the ints
 * at runtime.
 */
package com.lanmerio.api_liveroom.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveRoomEventType {
    int LIVE_ROOM_INIT = 1;
    int LIVE_ROOM_UNINIT = 2;
    int LIVE_ROOM_FEEDBACK = 3;
    int LIVE_ROOM_CLOSEROOM = 4;
}
