/*
 * Lists the four battle stages (invite, ready, PK, penalty) with codes "00" to "03" in that order.
 * Each stage carries English and Chinese labels, and getByCode turns a code string into its stage.
 */
package com.minoto.biz.base.enums;

/**
 * 当前阶段类型定义
 */
public enum BattleStageEnum {
    /**
     * 邀请
     */
    STAGE_INVITE("00", "INVITE", "邀请"),
    /**
     * 准备
     */
    STAGE_READY("01", "READY", "准备"),
    /**
     * PK
     */
    STAGE_PK("02", "PK", "PK"),
    /**
     * 惩罚
     */
    STAGE_PENALTY("03", "PENALTY", "惩罚");

    private final String code;
    private final String desc;
    private final String desc_zh;

    BattleStageEnum(String code, String desc, String desc_zh) {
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
     * Scans values() linearly and returns the first exact string match, for example "02" gives
     * STAGE_PK. Null, empty or unknown codes return null.
     */
    public static BattleStageEnum getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (BattleStageEnum respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
