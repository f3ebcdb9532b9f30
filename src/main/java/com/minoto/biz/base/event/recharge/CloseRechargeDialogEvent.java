package com.minoto.biz.base.event.recharge;

/**
 * 关闭充值弹框事件
 */
public class CloseRechargeDialogEvent {
}
