package com.minoto.biz.base.event;

/**
 * 随机列表获取失败
 */
public class RandomListFailEvent {
}
