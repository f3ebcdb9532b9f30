package com.minoto.biz.base.bean;

/**
 * All fields are public; anchorId and type start at 0 and the strings start as null.
 */
public class GiftBoxInfoBean {
    // 广告链接地址
    public String adUrl;
    // 主播id
    public int anchorId;
    // 主播头像url
    public String avatar;
    // 底部礼物图片url
    public String bottomImg;
    // 底部礼物名称
    public String bottomText;
    // 说明url
    public String explainUrl;
    // 昵称
    public String nickname;
    // 类型
    public int type;
}
