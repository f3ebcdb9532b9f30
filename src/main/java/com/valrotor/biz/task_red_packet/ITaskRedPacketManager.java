/*
 * Declares what a task red packet manager offers: visibility and opened flags, the current plan
 * type, fetching the server config, and the watch-task countdown in milliseconds.
 */
package com.valrotor.biz.task_red_packet;

import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.manager.IQuBaseManager;

public interface ITaskRedPacketManager extends IQuBaseManager {
    /**
     * 任务红包（或送礼任务）是否可见
     */
    boolean displayRedPacket();

    /**
     * 设置任务红包是否可见
     */
    void updateCurrentTaskPacketStatus(boolean displayRedPacket);

    /**
     * 获取当前任务红包的类型
     */
    int getCurrentUserPacketPlan();

    /**
     * 用户是否已经开过任务红包
     */
    boolean openedPacket();

    /**
     * 更新任务红包开启状态
     */
    void updateOpenedPacket(boolean isOpenedPacket);

    /**
     * 请求后台配置
     */
    void requestRedPacketConfig();

    /**
     * 设置任务红包观看倒计时（毫秒）
     */
    void setWatchTaskMillSeconds(int seconds);

    /**
     * 获取倒计时的剩余毫秒数
     */
    int getWatchTaskLeftMillSeconds();

    /**
     * Stores the given config and, when no countdown time is left, seeds the remaining watch time
     * again from it.
     */
    void updateTaskConfigForCorrectWatchTime(TaskRedPacketConfig config);

    /**
     * 是否是红包开启新样式
     */
    boolean isRedPacketStyleB();
}
