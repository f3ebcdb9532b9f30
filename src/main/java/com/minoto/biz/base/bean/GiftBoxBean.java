/*
 * Wraps a single GiftBoxInfoBean in the giftBoxInfo field.
 */
package com.minoto.biz.base.bean;

/**
 * 礼物盒子数据对象
 */

public class GiftBoxBean {
    public GiftBoxInfoBean giftBoxInfo;
}
