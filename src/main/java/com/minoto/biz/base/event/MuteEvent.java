/*
 * Holds one public isMute flag, supplied when the object is built.
 */
package com.minoto.biz.base.event;

public class MuteEvent {
    public MuteEvent(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute;
}
