/*
 * Wraps one RechargeVo in payInfo; every order, merchant, signature and amount field is a public
 * String, orderAmount included.
 */
package com.valrotor.common_define.beans;

public class ExchangeResultBean {
    public RechargeVo payInfo;

    /**
     * Non-static inner class, so code must create it through an ExchangeResultBean instance.
     */
    public class RechargeVo {
        public String openId;
        public String appId;
        public String clientRequestSign;
        public String merchantNo;
        public String orderId;
        public String merchantOrderNo;
        public String sign;
        public String goodsName;
        public String appName;
        public String orderAmount;
        public String notifyUrl;
    }
}
