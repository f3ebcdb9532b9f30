/*
 * Holds one constant, kUnknown, pairing code 0 with a display text; getCode serves the QLoveEnum
 * interface and getDesc returns the text.
 */
package com.minoto.biz.base.bean.enums;

/**
 * Education level. Server values are the constant names.
 */
public enum QLoveUserEduLevelEnum implements QLoveEnum {
    kUnknown(0, "未知");
    private int code;
    private String desc;

    QLoveUserEduLevelEnum(int code, String desc) {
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
