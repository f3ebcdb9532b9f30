package com.valrotor.biz.social.event;

/**
 * 粉丝提示显示
 */
public class FansTipsShowEvent {
}
