/*
 * Single-constant enum pairing code 0 with a label; getCode satisfies QLoveEnum and getDesc
 * returns the label.
 */
package com.minoto.biz.base.bean.enums;

/**
 * Car ownership. Server values are the constant names.
 */
public enum QLoveUserCarEnum implements QLoveEnum {
    kUnknown(0, "未知");
    private int code;
    private String desc;

    QLoveUserCarEnum(int code, String desc) {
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
