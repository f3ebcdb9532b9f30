package com.minoto.biz.base.event;

/**
 * 更新弹幕
 */
public class UpdateDanMuEvent {
}
