package com.minoto.biz.base.bean;

/**
 * Desc: 开奖
 */
public class LuckyLotteryGiftAnimEndEvent {
}
