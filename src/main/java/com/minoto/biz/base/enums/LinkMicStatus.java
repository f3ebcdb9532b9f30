/*
 * Lists the mic-link lifecycle states from invite through start, cancel, reject, success and fail
 * to exit, with codes "00" to "06" in declaration order. Each state carries English and Chinese
 * labels. getByCode turns a code string received from elsewhere into its state.
 */
package com.minoto.biz.base.enums;

/**
 * 连麦状态定义
 */
public enum LinkMicStatus {
    /**
     * 连麦邀请
     */
    MIC_INVITE("00", "MIC_INVITE", "连麦邀请"),
    /**
     * 准备连麦
     */
    MIC_LINK_START("01", "MIC_LINK_START", "准备连麦"),
    /**
     * 连麦取消
     */
    MIC_CANCEL("02", "MIC_CANCEL", "连麦取消"),
    /**
     * 连麦拒绝
     */
    MIC_REJECT("03", "MIC_REJECT", "连麦拒绝"),
    /**
     * 连麦成功
     */
    MIC_SUCCESS("04", "MIC_SUCCESS", "连麦成功"),
    /**
     * 连麦失败
     */
    MIC_FAIL("05", "MIC_FAIL", "连麦失败"),
    /**
     * 连麦结束
     */
    MIC_EXIT("06", "MIC_EXIT", "连麦结束");

    /**
     * The code is the string form that getByCode matches against.
     */
    private final String code;
    private final String desc;
    private final String desc_zh;

    LinkMicStatus(String code, String desc, String desc_zh) {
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
     * Null and empty codes return null before the scan. Otherwise the first constant whose code
     * equals the input exactly is returned, for example "04" gives MIC_SUCCESS, and anything
     * unmatched, such as "4", gives null.
     */
    public static LinkMicStatus getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (LinkMicStatus respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
