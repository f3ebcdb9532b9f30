/*
 * Annotation with SOURCE retention, so it is gone at runtime. It lists task kinds as ints 1 to 6:
 * sign-in, visit, watch, chat, gift and treasure box.
 */
package com.minoto.biz.base.bean.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskType {
    /**
     * 签到
     */
    int SIGN = 1;

    /**
     * 访问
     */
    int VISIT = 2;

    /**
     * 观看
     */
    int WATCH = 3;

    /**
     * 聊天
     */
    int CHAT = 4;

    /**
     * 送礼
     */
    int GIFT = 5;

    /**
     * 宝箱
     */
    int TREASURE_BOX = 6;
}
