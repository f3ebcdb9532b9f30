package com.minoto.biz.base.bean;

/**
 * Desc: 礼物动画播放完毕
 */
public class LuckyLotteryGiftAnimCompleteEvent {
}
