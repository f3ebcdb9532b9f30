/*
 * Five public int counters for cards and fragments, with no logic; each starts at 0.
 */
package com.minoto.biz.base.bean;

public class HostTaskDataCardInfo {

    public int card;

    public int fragment;

    public int exchangeCard;

    public int fragmentToCard;

    public int todayUseCardNum;
}
