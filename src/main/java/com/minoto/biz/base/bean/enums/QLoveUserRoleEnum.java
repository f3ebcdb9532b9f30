package com.minoto.biz.base.bean.enums;

/**
 * Role of a user. Server values are the constant names.
 */
public enum QLoveUserRoleEnum implements QLoveEnum {
    kNormal(0, "普通用户"),
    kAnchor(1, "主播");
    private int code;
    private String desc;

    QLoveUserRoleEnum(int code, String desc) {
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
