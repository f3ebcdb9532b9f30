package com.minoto.biz.wallet.bean;

/**
 * statusCode defaults to 0, the not-hit value, until assigned.
 */
public class RechargePayUbCheckBean {

    public int statusCode; //0-未命中   1-赠送盲盒   2-赠送场次卡
}
