/*
 * Event object carrying one flag that says whether the task red packet should be visible.
 */
package com.minoto.biz.base.bean.task_red_packet;

public class UpdateTaskPacketVisibleChangeEvent {
    public boolean mVisible;

    public UpdateTaskPacketVisibleChangeEvent(boolean visible) {
        this.mVisible = visible;
    }
}
