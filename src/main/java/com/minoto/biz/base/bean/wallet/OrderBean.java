/*
 * Mutable order holder with public fields, a nested PayInfo and two request-signature strings.
 */
package com.minoto.biz.base.bean.wallet;

public class OrderBean {

    public String aliPayClientRequestSign;
    public String orderId;
    public PayInfo payInfo;
    public int status;
    public String successImage;
    public String wechatPayClientRequestSign;
}
