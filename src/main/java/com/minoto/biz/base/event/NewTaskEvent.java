/*
 * Holds a task name and optional hint text; the one-argument constructor leaves hintText null, and
 * TASK_CHAT_WITH_HINT offers one name value.
 */
package com.minoto.biz.base.event;

public class NewTaskEvent {
    public String taskName, hintText;
    public static final String TASK_CHAT_WITH_HINT = "chatWithHint";

    public NewTaskEvent(String name) {
        this.taskName = name;
    }

    public NewTaskEvent(String name, String hint) {
        this.taskName = name;
        this.hintText = hint;
    }
}
