package com.minoto.biz.base.event;

/**
 * 直接进入随机匹配
 */
public class SwitchToRandomMatchingEvent {
}
