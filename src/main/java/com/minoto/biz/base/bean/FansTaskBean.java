/*
 * Describes one fan-group task for a user: name, description, logo, mid, type, reward kind and
 * amount, required and completed counts, status, anchor count, and start and end times. Apart from
 * the ints anchorNum and userId, every value is a string or an untyped Object, so callers must
 * parse counts and cast times themselves. Each field has a plain getter and setter with no
 * validation.
 */
package com.minoto.biz.base.bean;

public class FansTaskBean {
    private int anchorNum; //主播数量
    private int userId;//用户ID
    private String taskName;//任务名称
    private String taskDesc;//任务说明
    private String taskLogo;//任务LOGO地址
    private String taskMid;//任务MID
    /**
     * taskType and taskStatus are strings, so comparisons must use equals rather than ==.
     */
    private String taskType; //任务类型
    private String awardType;//奖励类型
    private String taskReward;//任务奖励
    /**
     * taskPlans and madeCount are both strings, e.g. "5" and "2" must be parsed before comparing 2
     * done of 5; Integer.parseInt throws on a non-numeric or null value.
     */
    private String taskPlans;//任务次数要求
    private String madeCount;//已完成次数
    private String taskStatus;//任务状态
    /**
     * startTime and endTime are typed as Object, so the getters return whatever was set,
     * unconverted, and callers must check the runtime type before casting.
     */
    private Object startTime;//任务开始时间
    private Object endTime;//任务结束时间

    public int getAnchorNum() {
        return anchorNum;
    }

    public void setAnchorNum(int anchorNum) {
        this.anchorNum = anchorNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskLogo() {
        return taskLogo;
    }

    public void setTaskLogo(String taskLogo) {
        this.taskLogo = taskLogo;
    }

    public String getTaskMid() {
        return taskMid;
    }

    public void setTaskMid(String taskMid) {
        this.taskMid = taskMid;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public String getTaskPlans() {
        return taskPlans;
    }

    public void setTaskPlans(String taskPlans) {
        this.taskPlans = taskPlans;
    }

    public String getMadeCount() {
        return madeCount;
    }

    public void setMadeCount(String madeCount) {
        this.madeCount = madeCount;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Returns the raw Object with no parsing, or null if it was never set.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    /**
     * Prints every field except anchorNum, quoting strings and printing the Object times through
     * their own toString.
     */
    @Override
    public String toString() {
        return "FansTaskBean{" +
                "userId=" + userId +
                ", taskName='" + taskName + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskLogo='" + taskLogo + '\'' +
                ", taskMid='" + taskMid + '\'' +
                ", taskType='" + taskType + '\'' +
                ", awardType='" + awardType + '\'' +
                ", taskReward='" + taskReward + '\'' +
                ", taskPlans='" + taskPlans + '\'' +
                ", madeCount='" + madeCount + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
