/*
 * Holds the claimed coin count as a string in the public coinNum field.
 */
package com.minoto.biz.base.bean;

// 倒计时返聊豆
public class ChatCountdownRewardBean {
    public String coinNum; //领取到的聊豆数量,如果为空，说明已经领取过了
}
