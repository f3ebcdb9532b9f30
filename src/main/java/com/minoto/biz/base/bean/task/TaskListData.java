/*
 * Two TaskItem lists, room tasks and common tasks, held behind getters and setters.
 */
package com.minoto.biz.base.bean.task;

import java.util.List;

public class TaskListData {
    /**
     * Both lists are null until set. The getters return the stored reference, so changes to a
     * returned list change this object.
     */
    private List<TaskItem> roomTaskList;
    private List<TaskItem> commonTaskList;

    public List<TaskItem> getRoomTaskList() {
        return roomTaskList;
    }

    public void setRoomTaskList(List<TaskItem> roomTaskList) {
        this.roomTaskList = roomTaskList;
    }

    public List<TaskItem> getCommonTaskList() {
        return commonTaskList;
    }

    public void setCommonTaskList(List<TaskItem> commonTaskList) {
        this.commonTaskList = commonTaskList;
    }
}
