/*
 * Carries one boolean visibility flag, stored in a public field.
 */
package com.minoto.biz.base.event;

public class UpdateTaskPacketVisibleChangeEvent {

    public boolean mVisible;

    public UpdateTaskPacketVisibleChangeEvent(boolean visible) {
        this.mVisible = visible;
    }
}
