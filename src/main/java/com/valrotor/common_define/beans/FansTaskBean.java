/*
 * Holds one fan task: identifiers, text, reward, progress and status, each behind a getter and
 * setter pair with no checks. Progress values such as madeCount and taskPlans are Strings, so any
 * numeric comparison needs parsing by the caller. startTime and endTime are typed Object and
 * accept whatever value is assigned.
 */
package com.valrotor.common_define.beans;

public class FansTaskBean {

    /**
     * Declared apart from the task fields and left out of toString, so it never shows in logged
     * output.
     */
    private int anchorNum;

    public int getAnchorNum() {
        return anchorNum;
    }

    public void setAnchorNum(int anchorNum) {
        this.anchorNum = anchorNum;
    }

    /**
     * A plain int, unlike the long user ids in the link-mic beans.
     */
    private int userId;
    private String taskName;
    private String taskDesc;
    private String taskLogo;
    private String taskMid;
    /**
     * Stored as a String, whereas FansDetailBean keeps its taskType as an int.
     */
    private String taskType;
    private String awardType;
    private String taskReward;
    private String taskPlans;
    private String madeCount;
    private String taskStatus;
    /**
     * Typed Object, so a caller must check the runtime type before treating the value as a number
     * or string.
     */
    private Object startTime;
    private Object endTime;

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
     * Returns whatever object was stored, or null if none was set.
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
     * Quotes every String field, prints startTime and endTime through their own toString, and
     * omits anchorNum.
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
