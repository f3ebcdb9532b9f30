/*
 * Task red packet kinds WATCH, CHAT and GIFT. Each has a code from D10001 to D10003, a short label
 * and a longer tip line, all read through getters.
 */
package com.minoto.biz.base.bean.task_red_packet;

public enum TaskRedPacketType {
    WATCH("D10001", "观看", "关注主播就有机会获得高额奖励～"), CHAT("D10002", "发言", "认真发言就有机会获得高额奖励～"), GIFT("D10003", "送礼", "给主播送礼物就有机会获得高额奖励～");

    private final String code;
    private final String desc;
    private final String tipsMore;

    private TaskRedPacketType(String code, String desc, String tipsMore) {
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
     * Null or empty input gives null. Otherwise it scans the three values for an exact,
     * case-sensitive code match and returns null if none matches; for example "D10002" gives CHAT
     * and "d10002" gives null.
     */
    public static TaskRedPacketType getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }

        for (TaskRedPacketType type : values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return null;
    }
}
