package com.minoto.biz.base.bean;

// 倒计时返聊豆
//  用户当前房间贡献度 贡献度
public class ChatCoinUserInfoBean {
    /**
     * Counts arrive as Strings and may be "0"; parse before doing arithmetic.
     */
    public String userEnergyCount; //用户贡献度
    public String userCountDownCnt; //应该领取的倒计时返聊豆(可能为0) type = COUNTDOWN直接读这个字段
}
