package com.minoto.biz.base.bean.enums;

/**
 * System role of a user. Server values are the constant names.
 */
public enum QLoveUserSysRoleEnum implements QLoveEnum {
    kNormal(0, "普通用户");
    private int code;
    private String desc;

    QLoveUserSysRoleEnum(int code, String desc) {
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
