/*
 * Identifies who invited whom to link mics, with codes "00" to "02" and English and Chinese
 * labels. getByCode maps a code string back to its constant.
 */
package com.minoto.biz.base.enums;

public enum InviteMicType {
    /**
     * 用户邀请主播
     */
    USER_TO_ANCHOR("00", "USER_TO_ANCHOR", "用户邀请主播"),
    /**
     * 主播邀请用户
     */
    ANCHOR_TO_USER("01", "ANCHOR_TO_USER", "主播邀请用户"),
    /**
     * 主播邀请主播
     */
    ANCHOR_TO_ANCHOR("02", "ANCHOR_TO_ANCHOR", "主播邀请主播");


    private final String code;
    private final String desc;
    private final String desc_zh;

    InviteMicType(String code, String desc, String desc_zh) {
        this.code = code;
        this.desc = desc;
        this.desc_zh = desc_zh;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_zh() {
        return desc_zh;
    }

    /**
     * Returns null for a null, empty or unmatched code. Otherwise it returns the constant whose
     * code equals the input exactly, for example "01" gives ANCHOR_TO_USER.
     */
    public static InviteMicType getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (InviteMicType respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
