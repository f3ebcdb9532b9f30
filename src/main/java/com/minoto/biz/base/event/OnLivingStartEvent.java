package com.minoto.biz.base.event;

/**
 * 开播
 */
public class OnLivingStartEvent {
}
