/*
 * Component event whose source is IPlayerApi and whose business event is an integer code, such as
 * the constants below.
 */
package com.valrotor.biz.liveroom.uqplayer.ext;

import com.minoto.compmanager.UquCompEvent;

public class ModulePlayerEvent extends UquCompEvent {

    public static final int EVENT_FIRST_FRAME = 1;
    public static final int EVENT_SIZE_CHANGED = 2;


    public ModulePlayerEvent(int bizEvent) {
        super(IPlayerApi.class, bizEvent);
    }
}
