package com.valrotor.live.recharge.event;

/**
 * 充值失败
 */

public class RechargeFailEvent {
}
