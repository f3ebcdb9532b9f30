/*
 * Maps each red packet task type to a code string, a short label and a tip text, and finds a type
 * again from its code. The codes are distinct, so a lookup can match at most one constant.
 */
package com.minoto.biz.base.enums;

/**
 * @desc ：task red packet type
 */
public enum TaskRedPacketType {

    WATCH("D10001", "观看", "关注主播就有机会获得高额奖励～"),
    CHAT("D10002", "发言", "认真发言就有机会获得高额奖励～"),
    GIFT("D10003", "送礼", "给主播送礼物就有机会获得高额奖励～"),
    WATCH_L1("D10004", "观看30s", "关注主播就有机会获得高额奖励～"),
    WATCH_L2("D10005", "观看60s", "关注主播就有机会获得高额奖励～"),
    WATCH_L3("D10006", "观看90s", "关注主播就有机会获得高额奖励～"),
    ;

    private final String code;
    private final String desc;
    private final String tipsMore;

    TaskRedPacketType(String code, String desc, String tipsMore) {
        this.code = code;
        this.desc = desc;
        this.tipsMore = tipsMore;
    }

    public final String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getTipsMore() {
        return tipsMore;
    }

    /**
     * Scans values() in declaration order and compares codes case-sensitively with equals. For
     * example, "D10005" gives WATCH_L2, while "D10099", "d10005", null or an empty string give
     * null.
     */
    public static TaskRedPacketType getByCode(String code) {
        // Null or empty input returns before the loop, so getCode().equals is never reached with a
        // null code.
        if (code == null || "".equals(code)) {
            return null;
        }
        for (TaskRedPacketType nodeKey : TaskRedPacketType.values()) {
            if (nodeKey.getCode().equals(code)) {
                return nodeKey;
            }
        }
        return null;
    }
}
