/*
 * Holds the values for the guess-number screen: the chosen and remaining coin counts, the correct
 * tail number and three odds. Each value sits in a private field behind plain accessors with no
 * logic.
 */
package com.minoto.biz.base.bean;

/**
 * 猜数字展示配置
 */
public class GuessNumberPageBean {
    /**
     * Has a getter but no setter, so this class never changes it after creation.
     */
    private int choiceCoin;//选择的甜豆数
    private int coin;//甜豆余额
    private int rightNum;//正确的尾号
    private double bigOdds;//猜大
    private double pingOdds;//猜平
    private double smallOdds;//猜小

    public int getChoiceCoin() {
        return choiceCoin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }


    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public double getBigOdds() {
        return bigOdds;
    }

    /**
     * The three odds are stored exactly as given; nothing here checks or combines them.
     */
    public void setBigOdds(double bigOdds) {
        this.bigOdds = bigOdds;
    }

    public double getPingOdds() {
        return pingOdds;
    }

    public void setPingOdds(double pingOdds) {
        this.pingOdds = pingOdds;
    }

    public double getSmallOdds() {
        return smallOdds;
    }

    public void setSmallOdds(double smallOdds) {
        this.smallOdds = smallOdds;
    }
}
