/*
 * Source-only annotation holding string tag constants; its one tag names a task badge update.
 */
package com.minoto.live.biz.task.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskBusTags {
    /**
     * 更新任务角标
     */
    String UPDATE_TASK_BADGE = "UPDATE_TASK_BADGE";
}
