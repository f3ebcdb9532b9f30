package com.valrotor.biz.social.event;

/**
 * 隐藏粉丝提示显示
 */
public class HideFansTipsShowEvent {
}
