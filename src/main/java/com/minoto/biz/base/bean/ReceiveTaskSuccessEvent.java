/*
 * Event carrying a task id. The class is final, but the field stays public and writable.
 */
package com.minoto.biz.base.bean;

public final class ReceiveTaskSuccessEvent {
    public int taskId;
    public ReceiveTaskSuccessEvent(int taskId) {
        this.taskId = taskId;

    }
}
