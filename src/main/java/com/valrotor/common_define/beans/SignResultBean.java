/*
 * Result of a check-in action: the total and consecutive check-in counts plus two reward amounts.
 */
package com.valrotor.common_define.beans;

public class SignResultBean {

    /**
     * 总签到次数
     */
    int totalNums;

    /**
     * 连续签到天数
     */
    int continuityNums;

    /**
     * 签到获得的土豪金
     */
    long amount;

    /**
     * 等级土豪金
     */
    long levelAmount;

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
     * The amounts are longs while the counts are ints; all four default to 0 when absent.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getLevelAmount() {
        return levelAmount;
    }

    public void setLevelAmount(long levelAmount) {
        this.levelAmount = levelAmount;
    }
}
