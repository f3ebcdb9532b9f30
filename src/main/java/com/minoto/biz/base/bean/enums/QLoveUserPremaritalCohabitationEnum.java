package com.minoto.biz.base.bean.enums;

/**
 * View on living together before marriage. Server values are the constant names.
 */
public enum QLoveUserPremaritalCohabitationEnum implements QLoveEnum {
    kUnknown(0, "未知");
    private int code;
    private String desc;

    QLoveUserPremaritalCohabitationEnum(int code, String desc) {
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
