/*
 * Carries the name and certificate number submitted for Alipay authentication.
 */
package com.minoto.biz.base.bean;

public class AlipayAuthParams {
    /**
     * 真实姓名
     */
    public String certName;
    /**
     * 证件号
     */
    public String certNo;

}
