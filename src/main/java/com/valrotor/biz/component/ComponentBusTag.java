package com.valrotor.biz.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 事件总线通知
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentBusTag {
    /**
     * 随机访问房间
     */
    String VISIT_RANDOM = "VISIT_RANDOM";
    /**
     * 展示滑动引导动画
     */
    String SHOW_SLIDE_GUIDE_ANIM = "SHOW_SLIDE_GUIDE_ANIM";
    /**
     * 聊一聊任务进度变化
     */
    String UPDATE_CHAT_TASK_PROGRESS="UPDATE_CHAT_TASK_PROGRESS";

    /**
     * 通知聊天框是否展开
     * */
    public static final String NOTIFY_CHAT_INPUT_STATUS="NOTIFY_CHAT_INPUT_STATUS";
    /**
     * 退出主页
     * */
    public static final String EXIT_HOME="EXIT_HOME";
    /**
     *通知外部红包雨状态
     */
    public static final String NOTIFY_RED_PACKET_STATUS="NOTIFY_RED_PACKET_STATUS";

    /**
     * 添加贴纸
     */
    public static final String ADD_STICKER = "ADD_STICKER";
}
