/*
 * Maps battle-result string codes to a draw or a win/loss constant, each with English and Chinese
 * labels. getByCode converts a received code back.
 */
package com.minoto.biz.base.enums;

/**
 * PK结果类型定义
 */
public enum BattleResultTypeEnum {
    /**
     * 平局
     */
    DRAW("00", "DRAW", "平局"),
    /**
     * 胜负
     */
    VODB("01", "VODB", "胜负局");

    private final String code;
    private final String desc;
    private final String desc_zh;

    BattleResultTypeEnum(String code, String desc, String desc_zh) {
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
     * Codes are compared as strings, not numbers. For example "01" gives VODB, but "1" gives null.
     * A null or empty code also returns null.
     */
    public static BattleResultTypeEnum getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (BattleResultTypeEnum respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
