/*
 * Holds one GuestRtcState value, public and supplied to the constructor.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.enums.GuestRtcState;

public class RtcConnectionEvent {
    public RtcConnectionEvent(GuestRtcState curState) {
        this.curState = curState;
    }

    public GuestRtcState curState;

}
