package com.minoto.biz.base.bean.enums;

/**
 * Review status of a profile change. Server values are the constant names.
 */
public enum QLoveAuthStatusEnum implements QLoveEnum {
    kUnknown(0, "未知");
    private int code;
    private String desc;

    QLoveAuthStatusEnum(int code, String desc) {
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
