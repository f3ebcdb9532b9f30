/*
 * Holds an order id together with two client request sign strings.
 */
package com.valrotor.common_define.beans;

public class OrderBean {
    public String wechatPayClientRequestSign;
    public String orderId;
    public String aliPayClientRequestSign;
}
