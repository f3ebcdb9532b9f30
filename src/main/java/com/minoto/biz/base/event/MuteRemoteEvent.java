/*
 * Holds one public isMute flag, supplied when the object is built.
 */
package com.minoto.biz.base.event;

public class MuteRemoteEvent {
    public MuteRemoteEvent(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute;
}
