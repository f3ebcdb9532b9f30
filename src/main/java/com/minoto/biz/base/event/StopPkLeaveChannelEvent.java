package com.minoto.biz.base.event;

/**
 * PK 离开频道
 */
public class StopPkLeaveChannelEvent {
}
