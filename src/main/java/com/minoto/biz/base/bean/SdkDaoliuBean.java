/*
 * Holds three string settings and one integer minimum time, all named with the sdkDaoliu prefix.
 */
package com.minoto.biz.base.bean;

public class SdkDaoliuBean {
    public String sdkDaoliuCoin;
    public String sdkDaoliuQuan;
    public String sdkDaoliuButton;
    public int sdkDaoliuMinTime;
}
