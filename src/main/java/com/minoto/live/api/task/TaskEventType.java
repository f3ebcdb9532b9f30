/*
 * A source-only annotation that limits TaskEvent codes; only a chat-task progress update is
 * defined.
 */
package com.minoto.live.api.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskEventType {
    int UPDATE_CHAT_TASK_PROGRESS = 0x01;
}
