/*
 * Holds preference keys for TaskManager's per-day display counters; TASK_POPUP_AUTO_SHOW is a
 * prefix that gets a task type appended.
 */
package com.minoto.live.biz.task.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskSpConst {
    String SIGN_REMIND_POPUP_SHOW = "sign_remind_popup_show";
    String TASK_HOPE_STAY_POPUP_SHOW = "task_hope_stay_popup_show";
    String TASK_TIPS_SHOW = "task_tips_show";
    String TASK_POPUP_AUTO_SHOW = "task_popup_auto_show_";
}
