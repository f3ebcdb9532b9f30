package com.minoto.biz.base.event;

/**
 * 摇奖-发送礼物成功
 */
public class LotterySendGiftSuccessEvent {
}
