/*
 * The user's current check-in state: total and consecutive check-in counts and whether today's
 * check-in is done.
 */
package com.valrotor.common_define.beans;

public class SignStatusBean {

    /**
     * 总计签到次数
     */
    int totalNums;

    /**
     * 连续签到天数
     */
    int continuityNums;

    /**
     * 今天是否签到
     */
    boolean todaySignStatus;

    public int getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(int totalNums) {
        this.totalNums = totalNums;
    }

    public int getContinuityNums() {
        return continuityNums;
    }

    public void setContinuityNums(int continuityNums) {
        this.continuityNums = continuityNums;
    }

    /**
     * False both when today has no check-in and when the field was never set.
     */
    public boolean isTodaySignStatus() {
        return todaySignStatus;
    }

    public void setTodaySignStatus(boolean todaySignStatus) {
        this.todaySignStatus = todaySignStatus;
    }
}
