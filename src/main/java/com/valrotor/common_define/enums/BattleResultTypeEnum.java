/*
 * Pairs each PK result kind, a draw or a win-and-loss game, with a two-digit string code and two
 * labels. getByCode resolves a code back to its constant.
 */
package com.valrotor.common_define.enums;

/**
 * PK的结果状态
 */
public enum BattleResultTypeEnum {

    DRAW("00", "DRAW", "平局"),//平局
    VODB("01", "VODB", "胜负局"),//输赢局
    ;

    private final String code; //结果类型码
    private final String desc; //结果类型
    private final String desc_zh; //结果类型
    private BattleResultTypeEnum(String code, String desc, String desc_zh){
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
     * Returns null for null, empty or unknown codes, so callers must check the result. For "01"
     * the loop passes DRAW and returns VODB.
     */
    public static BattleResultTypeEnum getByCode(String code){
        if(code == null || "".equals(code)) return null;
        for (BattleResultTypeEnum mte : BattleResultTypeEnum.values()) {
            if(mte.getCode().equals(code)) return mte;
        }

        return null;
    }
}
