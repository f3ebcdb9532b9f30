package com.minoto.biz.base.event.recharge;

/**
 * 充值成功事件
 */
public class RechargeSuccessEvent {
}
