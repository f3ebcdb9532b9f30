/*
 * Data holder for a user's Alipay authentication state: two differently coded status fields, plus
 * authStatus, tip texts for the anchor's add-Alipay page, and a nested holder of the certified
 * name and number.
 */
package com.minoto.biz.base.bean;

public class AlipayAuthStatus {
    /**
     * -1 未认证, 0 审核中, 1 认证通过, 2 认证失败
     */
    public int authAlipayStatus;
    /**
     * 0 未认证, 1 已认证
     */
    public int authStatusAlipay;

    public int authStatus;


    /**
     * 主播到添加支付宝界面时顶部提示语
     */
    public String authAnchorAlipayPageTips;
    /**
     * 主播到添加支付宝界面时底部提示语
     */
    public String authAnchorAlipayGuideTips;


    /**
     * 用户已认证支付宝时，该字段不为 null
     */
    public UserAuthAlipay userAuthAlipay;

    public static class UserAuthAlipay {

        /**
         * 认证姓名
         */
        public String certName;
        /**
         * 认证证件号
         */
        public String certNo;
    }
}
