/*
 * Sign-in status: total and consecutive counts, and whether today is already signed, behind plain
 * getters and setters.
 */
package com.minoto.biz.base.bean;

public class SignStatusBean {
    int totalNums;
    int continuityNums;
    /**
     * Defaults to false, so a status that was never set reads as not signed today.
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

    public boolean isTodaySignStatus() {
        return todaySignStatus;
    }

    public void setTodaySignStatus(boolean todaySignStatus) {
        this.todaySignStatus = todaySignStatus;
    }
}
