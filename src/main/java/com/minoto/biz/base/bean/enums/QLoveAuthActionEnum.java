package com.minoto.biz.base.bean.enums;

/**
 * Profile changes that go through review; the name is the key of the status map. Server values are the constant names.
 */
public enum QLoveAuthActionEnum implements QLoveEnum {
    kAuthNickName(1, "昵称"),
    kAuthAvatar(2, "头像");
    private int code;
    private String desc;

    QLoveAuthActionEnum(int code, String desc) {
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
