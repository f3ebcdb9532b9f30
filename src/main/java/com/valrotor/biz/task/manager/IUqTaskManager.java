/*
 * Task feature contract: initial config requests, dialog priority lookup, task card gating and
 * style flags.
 */
package com.valrotor.biz.task.manager;

public interface IUqTaskManager {
    //初始化任务状态请求
    void init();
    //获取dialog优先级配置
    String getDialogPriorityConfig();
    //设置是否任务分流引导
    void setOutsideGuideSign(boolean isOutside);
    //是否展示任务卡片
    boolean isShowTaskCard();

    boolean isTaskStyleB();
}
