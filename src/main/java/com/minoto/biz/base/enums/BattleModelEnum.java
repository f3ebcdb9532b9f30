/*
 * Maps battle-mode string codes to constants, each with an English and a Chinese label. getByCode
 * turns a received code string back into its constant.
 */
package com.minoto.biz.base.enums;

/**
 * 玩法模式类型定义
 */
public enum BattleModelEnum {
    /**
     * 约战PK
     */
    COMBAT_PK("300", "COMBAT_PK", "约战PK"),
    /**
     * 随机PK
     */
    RANDOM_PK("400", "RANDOM_PK", "随机PK");

    private final String code;
    private final String desc;
    private final String desc_zh;

    BattleModelEnum(String code, String desc, String desc_zh) {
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
     * Returns null for a null or empty code and for any code that matches nothing. Matching is
     * exact string equality, so "300" gives COMBAT_PK while "0300" gives null.
     */
    public static BattleModelEnum getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (BattleModelEnum respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
