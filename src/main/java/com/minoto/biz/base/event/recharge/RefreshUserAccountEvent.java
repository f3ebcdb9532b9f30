package com.minoto.biz.base.event.recharge;

/**
 * 刷新用户账户事件
 */
public class RefreshUserAccountEvent {
}
