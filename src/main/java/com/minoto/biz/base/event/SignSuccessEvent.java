package com.minoto.biz.base.event;

/**
 * 签到成功
 */
public class SignSuccessEvent {
}
