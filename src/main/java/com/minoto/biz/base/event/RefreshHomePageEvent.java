package com.minoto.biz.base.event;

/**
 * 刷新首页
 */
public class RefreshHomePageEvent {
}
