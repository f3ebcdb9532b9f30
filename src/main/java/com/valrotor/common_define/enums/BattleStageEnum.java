/*
 * Lists the four PK stages in declaration order: invite, ready, battle and penalty. Each is keyed
 * by a code from "00" to "03", and getByCode maps a code back to its stage.
 */
package com.valrotor.common_define.enums;

/**
 * PK阶段
 */
public enum  BattleStageEnum {

    STAGE_INVITE("00", "INVITE", "邀请"),
    STAGE_READY("01", "READY", "准备"),
    STAGE_PK("02", "PK", "PK"),
    STAGE_PENALTY("03", "PENALTY", "惩罚"),
    ;

    private final String code; //阶段码
    private final String desc; //阶段
    private final String desc_zh; //阶段中文描述
    private BattleStageEnum(String code, String desc, String desc_zh){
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
     * Null or empty input returns null before the loop. Otherwise the first constant whose code
     * equals the input is returned, or null if none does.
     */
    public static BattleStageEnum getByCode(String code){
        if(code == null || "".equals(code)) return null;

        for (BattleStageEnum bse : BattleStageEnum.values()) {
            if(bse.getCode().equals(code)) return bse;
        }

        return null;
    }

}
