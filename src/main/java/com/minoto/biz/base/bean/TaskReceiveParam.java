/*
 * Request body carrying the id of the task to receive.
 */
package com.minoto.biz.base.bean;

public class TaskReceiveParam {
    public int taskId;

    public TaskReceiveParam(int taskId) {
        this.taskId = taskId;
    }
}
