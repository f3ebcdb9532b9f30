/*
 * Links one gift's serial number to the member grade it needs and the member grade the user holds.
 */
package com.minoto.biz.base.bean.gift;

/**
 * 礼物等级
 */
public class BlackGoldGiftLevel {

    /** giftSn : 123456789
     * userMemberGrade : 0
     * giftMemberGrade : 0
     */

    public String giftSn;
    /**
     * The current user's member grade, set beside the grade the gift requires.
     */
    public int userMemberGrade;
    public int giftMemberGrade;

}
