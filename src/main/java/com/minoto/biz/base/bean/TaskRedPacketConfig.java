/*
 * Red-packet task configuration: description, ids, type, counts, status, display flags and tips.
 * Most numeric-looking values arrive as strings.
 */
package com.minoto.biz.base.bean;

public class TaskRedPacketConfig {
    /**
     * 对任务的描述
     */

    public String taskDesc;
    public String taskLogo;
    /**
     * 任务id
     */
    public String taskMid;
    /**
     * 任务类型0每日任务, 1永久任务
     */
    public String taskType;
    /**
     * 任务计划数
     */
    public String taskPlans;
    /**
     * 任务创建数
     */
    public String madeCount;
    /**
     * 用户id
     */
    public long userId;
    public String taskName;
    /**
     * 0未完成, 1已完成
     */
    public String taskStatus;
    /**
     * 是否显示任务按钮
     */
    public boolean isShowPacket;
    /**
     * 额外tips
     */
    public String tips;
    /**
     * 是否展示拆红包时候弹出的toast
     */
    public int isShowToast;
    public int isGb;

    /**
     * Turns the int flag into a boolean: 1 gives true, and 0 or any other value gives false.
     */
    public boolean isShowToast() {
        return isShowToast == 1;
    }


    @Override
    public String toString() {
        // Builds a log line from the main fields; isShowToast and isGb are not included.
        return "UserId:" + userId + ", taskName:" + taskName + ", taskDesc:" + taskDesc + ", taskLogo:" + taskLogo +
                ", taskMid:" + taskMid + ", taskType:" + taskType + ", taskPlans" + taskPlans +
                ", madeCount:" + madeCount + ", taskStatus:" + taskStatus + ", isShowPacket:" + isShowPacket + ", tips:" + tips;
    }
}
