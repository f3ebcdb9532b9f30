/*
 * Sign-in display state: the show flag, two sign flags, the source and the reward coins.
 */
package com.minoto.biz.base.bean;

public class SignBean {
    /**
     * 是否显示签到标识  0不显示  1显示
     */
    public int isShow;
    public int isSign;
    public int isSignRoom;
    /**
     * 签到来源
     */
    public int source;
    /**
     * 签到奖励
     */
    public int coin;

}
