package com.minoto.biz.base.event;

/**
 * im 登录成功事件
 */
public class IMLoginSuccessEvent {
}
