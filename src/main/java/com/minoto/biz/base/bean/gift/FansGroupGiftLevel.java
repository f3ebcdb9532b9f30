/*
 * Pairs a gift serial number with the fan-group level the gift requires and the user's current
 * fan-group level. A caller can compare the two levels to decide whether the gift is unlocked. The
 * class only stores these values behind plain getters and setters.
 */
package com.minoto.biz.base.bean.gift;

/**
 * 粉丝团新加字段
 */
public class FansGroupGiftLevel {

    //礼物sn
    private String giftSn;
    //礼物所需的粉丝团等级
    private int fansGroupLevel;
    //当前粉丝团等级
    private int userGroupLevel;

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    /**
     * The level needed to send this gift, to compare with getUserGroupLevel.
     */
    public int getFansGroupLevel() {
        return fansGroupLevel;
    }

    public void setFansGroupLevel(int fansGroupLevel) {
        this.fansGroupLevel = fansGroupLevel;
    }

    public int getUserGroupLevel() {
        return userGroupLevel;
    }

    public void setUserGroupLevel(int userGroupLevel) {
        this.userGroupLevel = userGroupLevel;
    }
}
