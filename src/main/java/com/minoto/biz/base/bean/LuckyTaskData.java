package com.minoto.biz.base.bean;

/**
 * Desc: 幸运转盘任务
 */
public class LuckyTaskData {

    public int taskId;
    /**
     * 0未完成 1完成
     */
    public int status;

    /**
     * gbNum is an int here but a long in LuckyTaskResultData.
     */
    public int gbNum;

    public String title;

}
