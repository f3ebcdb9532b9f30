package com.minoto.biz.base.bean;

/**
 * 礼物动画紧急中断事件
 */

public class GiftAnimInterruptEvent {
}
