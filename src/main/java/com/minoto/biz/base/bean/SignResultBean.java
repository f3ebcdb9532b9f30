/*
 * Sign-in result with total and consecutive sign counts plus an amount and a level amount, behind
 * plain getters and setters.
 */
package com.minoto.biz.base.bean;

public class SignResultBean {
    int totalNums;
    int continuityNums;
    /**
     * The amounts are long rather than int, so values above about 2.1 billion still fit.
     */
    long amount;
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
