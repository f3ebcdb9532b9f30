/*
 * Serializable holder for a user's account totals and balances, with plain getters and setters and
 * no checks. Whole-number balances are stored as long and income figures as double.
 */
package com.minoto.biz.wallet.bean;

import java.io.Serializable;

public class AccountBalanceData implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable while fields are
     * added. Changing the value makes old data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7864514067574828920L;

    /**
     * 累计充值乌币
     */
    private long totalAmount;
    /**
     * 累计获得收益（元）
     */
    private double totalIncomeAmount;
    /**
     * 用户当前乌币数量
     */
    private long userCommonAmount;

    /**
     * Setters below store values as given, with no rounding, range or sign checks.
     */
    private long activityAmount;

    private double moonIncomeAmount;

    private double guestIncomeAmount;

    private long goldBalance;

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setTotalIncomeAmount(double totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    public long getUserCommonAmount() {
        return userCommonAmount;
    }

    public void setUserCommonAmount(long userCommonAmount) {
        this.userCommonAmount = userCommonAmount;
    }

    public long getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(long activityAmount) {
        this.activityAmount = activityAmount;
    }

    public double getMoonIncomeAmount() {
        return moonIncomeAmount;
    }

    public void setMoonIncomeAmount(double moonIncomeAmount) {
        this.moonIncomeAmount = moonIncomeAmount;
    }

    public double getGuestIncomeAmount() {
        return guestIncomeAmount;
    }

    public void setGuestIncomeAmount(double guestIncomeAmount) {
        this.guestIncomeAmount = guestIncomeAmount;
    }

    public long getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(long goldBalance) {
        this.goldBalance = goldBalance;
    }
}
