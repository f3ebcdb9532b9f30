/*
 * Maps mic-link kinds (audio, video, PK) to the string codes "100", "200" and "300", with English
 * and Chinese labels. getByCode converts a code back to its kind.
 */
package com.minoto.biz.base.enums;

/**
 * 连麦类型定义
 */
public enum LinkMicType {
    /**
     * 音频连麦
     */
    AUDIO_MIC("100", "AUDIO_MIC", "音频连麦"),
    /**
     * 视频连麦
     */
    VIDEO_MIC("200", "VIDEO_MIC", "视频连麦"),
    /**
     * PK连麦
     */
    BATTLE_MIC("300", "BATTLE_MIC", "PK连麦");

    private final String code;
    private final String desc;
    private final String desc_zh;

    LinkMicType(String code, String desc, String desc_zh) {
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
     * Uses exact string equality, so "200" gives VIDEO_MIC and "2" gives null. Null or empty input
     * also returns null.
     */
    public static LinkMicType getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (LinkMicType respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
