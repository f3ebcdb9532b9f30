package com.minoto.biz.base.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
