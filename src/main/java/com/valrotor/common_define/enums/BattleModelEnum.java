/*
 * Maps the two PK modes to the string codes "300" and "400", each with an English and a Chinese
 * label. getByCode turns a code received as text back into its constant.
 */
package com.valrotor.common_define.enums;

/**
 * PK的模式
 */
public enum BattleModelEnum {

    COMBAT_PK("300", "COMBAT_PK", "约战PK"),
    RANDOM_PK("400", "RANDOM_PK", "随机PK"),
    ;

    private final String code; //模式码
    private final String desc; //模式
    private final String desc_zh; //模式中文描述
    private BattleModelEnum(String code, String desc, String desc_zh){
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
     * Scans values() with an exact, case-sensitive match. "300" yields COMBAT_PK, while " 300" or
     * an unknown code yields null, as do null and "".
     */
    public static BattleModelEnum getByCode(String code){
        if(code == null || "".equals(code)) return null;

        for (BattleModelEnum bme : BattleModelEnum.values()) {
            if(bme.getCode().equals(code)) return bme;
        }

        return null;
    }

}
