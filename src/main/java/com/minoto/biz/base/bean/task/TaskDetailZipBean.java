/*
 * Wraps a TaskDetailBean for a multi-type list adapter. type picks a new-task title row, a task
 * row or a daily title row, and getItemType hands that choice to the adapter.
 */
package com.minoto.biz.base.bean.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskDetailZipBean implements MultiItemEntity {
    public static final int TASK_NEW_TITLE = 1;
    public static final int TASK_DETAIL_ITEM = 2;
    public static final int TASK_DAILY_TITLE = 3;

    public TaskDetailBean taskDetailBean;
    public int type;

    // 是否为“新用户专享”
    public boolean isNewbieTask;

    //新用户任务可获得的总金币数
    public int totalCoin;

    //已经获得金币数
    public int alreadyCoin;

    /**
     * Used for title rows, which carry no task: taskDetailBean stays null and isNewbieTask false.
     */
    public TaskDetailZipBean(int type) {
        this.type = type;
    }

    public TaskDetailZipBean(int type, TaskDetailBean taskDetailBean, boolean isNewbieTask) {
        this.type = type;
        this.taskDetailBean = taskDetailBean;
        this.isNewbieTask = isNewbieTask;
    }

    /**
     * Returns type unchanged, so a value outside the three constants reaches the adapter as is.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
