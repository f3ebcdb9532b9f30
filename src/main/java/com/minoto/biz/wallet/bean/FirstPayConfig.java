/*
 * Two integer status codes for the first-recharge state, read as public fields.
 */
package com.minoto.biz.wallet.bean;

public class FirstPayConfig {
    public int status; //状态值为未登录或未实名认证0，未进行首充1，首充成功2
    public int isPay; // 是否进行过首次充值 0-未充值，1-已充值
}
