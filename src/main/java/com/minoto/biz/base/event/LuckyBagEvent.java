package com.minoto.biz.base.event;

/**
 * 福袋
 */
public class LuckyBagEvent {
}
