/*
 * Enumerates the seven stages of a mic link, each with a two-digit code. They run from invite and
 * start, through cancel, reject, success or fail, to exit. getByCode turns a code received as text
 * back into a stage.
 */
package com.valrotor.common_define.enums;

/**
 *
 *
 * 作用: 连麦的阶段状态
 *
 */
public enum LinkMicStatus {
    MIC_INVITE("00", "MIC_INVITE", "连麦邀请"),
    MIC_LINK_START("01", "MIC_LINK_START", "准备连麦"),
    MIC_CANCEL("02", "MIC_CANCEL", "连麦取消"),
    MIC_REJECT("03", "MIC_REJECT", "连麦拒绝"),
    MIC_SUCCESS("04", "MIC_SUCCESS", "连麦成功"),
    MIC_FAIL("05", "MIC_FAIL", "连麦失败"),
    MIC_EXIT("06", "MIC_EXIT", "连麦结束"),
    ;

    private final String code; //状态码
    private final String desc; //状态
    private final String desc_zh; //状态中文描述
    private LinkMicStatus(String code, String desc, String desc_zh){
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
     * Checks all seven constants in order. "04" returns MIC_SUCCESS, while null, "" or any code
     * outside "00" to "06" returns null, which callers must handle.
     */
    public static LinkMicStatus getByCode(String code){
        if(code == null || "".equals(code)) return null;

        for (LinkMicStatus status : LinkMicStatus.values()) {
            if(status.getCode().equals(code)) return status;
        }

        return null;
    }

}
