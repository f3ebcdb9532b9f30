package com.minoto.biz.base.event;

/**
 * 发送礼物成功
 */
public class SendGiftSuccessEvent {

}
