package com.minoto.biz.base.bean.enums;

/**
 * Gender of a user. Server values are the constant names.
 */
public enum QLoveUserGenderEnum implements QLoveEnum {
    kUnknown(0, "未知"),
    kMale(1, "男"),
    kFemale(2, "女");
    private int code;
    private String desc;

    QLoveUserGenderEnum(int code, String desc) {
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
