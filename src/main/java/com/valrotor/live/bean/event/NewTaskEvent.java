/*
 * Event whose sole payload is the name of the task.
 */
package com.valrotor.live.bean.event;

/**
 * 下播，关闭dialog，回到房间页显示新任务
 */
public class NewTaskEvent {
    public String taskName;

    public NewTaskEvent(String taskName) {
        this.taskName = taskName;
    }
}
