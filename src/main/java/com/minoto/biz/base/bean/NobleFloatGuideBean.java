/*
 * Holds a level, three image or link strings and a guide flag, with no logic.
 */
package com.minoto.biz.base.bean;

/**
 * @Desc: 贵族浮层引导
 */
public class NobleFloatGuideBean {
    public int linkUserMemberLevel;
    public String giftImageUrl;
    public String linkUrl;
    public boolean isShowGuide;
    public String chatImageUrl;
}
