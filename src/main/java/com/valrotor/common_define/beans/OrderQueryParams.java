/*
 * Wraps one order id, set only through the constructor, in a package-private field.
 */
package com.valrotor.common_define.beans;

public class OrderQueryParams {

    // 订单号
    String orderId;

    public OrderQueryParams(String order) {
        this.orderId = order;
    }
}
