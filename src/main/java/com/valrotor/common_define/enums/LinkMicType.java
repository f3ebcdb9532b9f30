/*
 * Lists three link kinds, audio, video and PK, keyed by the codes "100", "200" and "300". The PK
 * code "300" is the same string as BattleModelEnum.COMBAT_PK, so a code alone does not tell which
 * enum it belongs to.
 */
package com.valrotor.common_define.enums;

/**
 *
 * 枚举: 连麦类型
 * 其中: 100 为语音连麦 , 200 为视频连麦 , 300 为PK连麦
 *
 */

public enum LinkMicType {

    AUDIO_MIC("100", "AUDIO_MIC", "音频连麦"),
    VIDEO_MIC("200", "VIDEO_MIC", "视频连麦"),
    BATTLE_MIC("300", "BATTLE_MIC", "PK连麦"),
    ;

    private final String code; //类型码
    private final String desc;
    private final String desc_zh;
    private LinkMicType(String code, String desc, String desc_zh){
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
     * Null or empty input yields null at once. Otherwise it does an exact string match over the
     * three constants and returns null if none matches.
     */
    public static LinkMicType getByCode(String code){
        if(code == null || "".equals(code)) return null;

        for (LinkMicType t : LinkMicType.values()) {
            if(t.getCode().equals(code)) return t;
        }

        return null;
    }
}
