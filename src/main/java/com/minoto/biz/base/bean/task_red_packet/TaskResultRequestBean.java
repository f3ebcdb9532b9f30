/*
 * Pairs a room id with a task id for asking for a task red packet result.
 */
package com.minoto.biz.base.bean.task_red_packet;

public class TaskResultRequestBean {
    public String roomId;
    public String taskMid;

    public TaskResultRequestBean(String roomId, String taskMid) {
        this.roomId = roomId;
        this.taskMid = taskMid;
    }
}
