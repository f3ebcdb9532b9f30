package com.minoto.biz.base.event;

/**
 * 领取主播任务成功
 */
public final class ReceiveAnchorTaskSuccessEvent {
}
