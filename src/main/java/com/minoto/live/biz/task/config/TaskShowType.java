/*
 * Lists the integer codes accepted where a task display mode is passed; lint checks them only at
 * compile time because the annotation is kept only in source.
 */
package com.minoto.live.biz.task.config;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        TaskShowType.NONE,
        TaskShowType.SHOW_TASK,
        TaskShowType.SHOW_SIGN_TIPS,
        TaskShowType.SHOW_TASK_FOCUS
})
@Retention(RetentionPolicy.SOURCE)
public @interface TaskShowType {
    int NONE = 0;//不显示
    int SHOW_SIGN_TIPS = 1; //显示签到提示
    int SHOW_TASK = 2; //显示领任务
    int SHOW_TASK_FOCUS = 3;
}
