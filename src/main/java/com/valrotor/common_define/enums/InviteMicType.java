/*
 * Names who invites whom to a mic link: user to anchor, anchor to user, or anchor to anchor. The
 * codes run from "00" to "02", and getByCode turns a code back into its constant.
 */
package com.valrotor.common_define.enums;

/**
 * 连麦邀请的类型
 */
public enum  InviteMicType {
    USER_TO_ANCHOR("00", "USER_TO_ANCHOR", "用户邀请主播"),
    ANCHOR_TO_USER("01", "ANCHOR_TO_USER", "主播邀请用户"),
    ANCHOR_TO_ANCHOR("02", "ANCHOR_TO_ANCHOR", "主播邀请主播"),
    ;

    private final String code; //类型码
    private final String desc;
    private final String desc_zh;
    private InviteMicType(String code, String desc, String desc_zh){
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
     * Codes are compared with equals, so "2" does not match ANCHOR_TO_ANCHOR. Null, empty and
     * unmatched codes all give null.
     */
    public static InviteMicType getByCode(String code){
        if(code == null || "".equals(code)) return null;

        for (InviteMicType t : InviteMicType.values()) {
            if(t.getCode().equals(code)) return t;
        }

        return null;
    }
}
