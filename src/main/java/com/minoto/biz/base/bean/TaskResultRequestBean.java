/*
 * Request body pairing a room id with a task id, both set at construction.
 */
package com.minoto.biz.base.bean;

public class TaskResultRequestBean {
    public String roomId;
    public String taskMid;

    public TaskResultRequestBean(String roomId, String taskMid) {
        this.roomId = roomId;
        this.taskMid = taskMid;
    }
}
