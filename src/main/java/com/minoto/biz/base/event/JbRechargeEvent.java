package com.minoto.biz.base.event;

/**
 * 加币成功
 */
public class JbRechargeEvent {
}
