package com.valrotor.biz.social.event;

/**
 * 礼物提示显示
 */
public class GiftTipsShowEvent {
}
