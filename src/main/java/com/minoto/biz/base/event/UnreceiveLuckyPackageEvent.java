package com.minoto.biz.base.event;

/**
 * 未领取的红包
 */
public class UnreceiveLuckyPackageEvent {
}
