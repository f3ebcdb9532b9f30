/*
 * Carries a single public isMute flag, fixed at construction but still writable.
 */
package com.minoto.biz.base.event;

public class LiveVideoEvent {
    public LiveVideoEvent(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute;
}
