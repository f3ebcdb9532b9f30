/*
 * Holds a first-payment flag and an exclusive gift count, both as public fields.
 */
package com.minoto.biz.base.bean;

public class FirstPaymentBean {

    public boolean firstPaymentFlag; //是否是首次支付
    public int userExcluSiveGiftNum; // 用户专属礼物数量
}
