/*
 * Result of receiving a lucky package: gift sn, prop type, two package-kind flags and a forward
 * path code.
 */
package com.minoto.biz.wallet.bean;

public class ReceiveLuckyPackageData {
    public String giftSn;
    public String propType;
    public boolean isTomorrowLuck;  //true:明天礼包  false:幸运礼包
    public boolean isGroupFans;    //true:群粉丝礼包
    public int forwardPath;        //跳转地址，默认跳直播间
}
