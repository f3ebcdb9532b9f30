/*
 * One recharge option shown by RechargeAdapter: price, coin count, selection flag, activity texts
 * and tag image, all read directly as public fields.
 */
package com.minoto.biz.wallet.bean;

public class PayBean {
    //金额
    public float money;
    //乌币个数
    public int currency;
    //是否选中
    public boolean isSelected;
    public int activityCode;
    public String activityName;
    public String activityLogo;
    public String moneyStr;
    public String currencyStr;
    public String descTips;
    public String doubleDescTips;
    public String activityTag;
    public int id;

    /**
     * This constructor leaves currency at 0, which RechargeAdapter renders as the custom-amount
     * entry.
     */
    public PayBean(int id, float money, boolean isSelected) {
        this.id = id;
        this.money = money;
        this.isSelected = isSelected;
    }

    public PayBean(int id, int currency, float money, boolean isSelected) {
        this.id = id;
        this.money = money;
        this.currency = currency;
        this.isSelected = isSelected;
    }
}
