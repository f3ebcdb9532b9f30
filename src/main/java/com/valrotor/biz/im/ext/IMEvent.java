/*
 * Defines IM component events, each bound to IMApi and identified by one of the listed event ids.
 */
package com.valrotor.biz.im.ext;

import com.minoto.compmanager.UquCompEvent;

public class IMEvent extends UquCompEvent {
    public static final int EVENT_PK = 1;
    public static final int EVENT_ACTIVITY_BANNER = 2;
    public static final int EVENT_OFFICIAL_CHANNEL = 3;

    public IMEvent(int eventId) {
        super(IMApi.class, eventId);
    }
}
