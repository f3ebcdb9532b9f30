package com.valrotor.live.recharge.event;

/**
 * 充值成功
 */

public class RechargeSuccessEvent {
}
