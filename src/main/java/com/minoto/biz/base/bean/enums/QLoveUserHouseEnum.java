/*
 * Holds one constant, kUnknown, pairing code 0 with a display text; getCode fulfils QLoveEnum and
 * getDesc returns the text.
 */
package com.minoto.biz.base.bean.enums;

/**
 * House ownership. Server values are the constant names.
 */
public enum QLoveUserHouseEnum implements QLoveEnum {
    kUnknown(0, "未知");
    private int code;
    private String desc;

    QLoveUserHouseEnum(int code, String desc) {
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
