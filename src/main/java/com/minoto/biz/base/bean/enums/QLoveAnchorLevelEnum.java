/*
 * Five levels, each pairing a numeric code from 0 to 4 with a Chinese label.
 */
package com.minoto.biz.base.bean.enums;

/**
 * Anchor certification level. Server values are the constant names.
 */
public enum QLoveAnchorLevelEnum implements QLoveEnum {
    kUnknown(0, "未知"),
    kCertified(1, "认证"),
    kSilver(2, "白银"),
    kGold(3, "黄金"),
    kTrump(4, "王牌");
    /**
     * Code and label are set once by the constructor and only read through getters.
     */
    private int code;
    private String desc;

    QLoveAnchorLevelEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
