package com.valrotor.live.recharge.model;

/**
 * Both fields stay null until assigned. There is no constructor or validation.
 */
public class Order {

    /**
     * orderId : 订单id
     * credential : 订单凭证
     */

    public String orderId;
    public String credential;

}
