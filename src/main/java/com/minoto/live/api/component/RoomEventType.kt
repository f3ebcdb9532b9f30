/*
 * Integer constants for room event codes; the annotation is kept in source only.
 */
package com.minoto.live.api.component

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class RoomEventType {
    companion object {

        //直播间切换通知
        const val ON_ROOM_CHANGE = 1

        //直播间开启通知
        const val ON_ROOM_CREATE = 2

    }
}
