/*
 * Annotation with SOURCE retention, so it exists only at compile time. Its int constants 0 to 3
 * name task states: default, in progress, completed, and claimed and over.
 */
package com.minoto.biz.base.bean.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskStatus {
    /**
     * 任务初始化状态-默认
     */
    int DEFAULT = 0;

    /**
     * 任务正在进行中
     */
    int PROCESSING = 1;

    /**
     * 任务已完成
     */
    int COMPLETED = 2;

    /**
     * 任务已领取，结束
     */
    int OVER = 3;
}
