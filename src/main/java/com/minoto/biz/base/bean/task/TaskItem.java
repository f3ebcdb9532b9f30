/*
 * Holds a task's type and status codes with its progress as current out of total, for example
 * current 3 of total 5.
 */
package com.minoto.biz.base.bean.task;

/**
 * One task of the user task list.
 */
public class TaskItem {
    private int type;
    private int status;
    private int total;
    private int current;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }
}
