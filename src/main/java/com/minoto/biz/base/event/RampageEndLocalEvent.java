package com.minoto.biz.base.event;

/**
 * 本地暴走结束
 */
public class RampageEndLocalEvent {
}
