/*
 * Task card display data: show switches, titles, study task id and coins, and task content and
 * coins.
 */
package com.minoto.biz.base.bean;

public class TaskCardInfo {
    /**
     * 是否展示
     */
    public int isShow;
    /**
     * 升级加1开关
     */
    public int studyIsShow;
    /**
     * 任务标题
     */
    public String taskTitle;
    /**
     * 学习任务ID
     */
    public int studyTaskId;
    /**
     * 学习金币数量
     */
    public int studyCoin;
    /**
     * 学习文案
     */
    public String studyTitle;
    /**
     * Button text paired with studyTitle.
     */
    public String studyButton;
    /**
     * 任务内容
     */
    public String taskContent;
    /**
     * 任务金币
     */
    public int taskCoin;
}
