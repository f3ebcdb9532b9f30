package com.minoto.biz.base.event;

/**
 * 悬浮窗送礼
 */
public class PipSendGiftEvent {
}
