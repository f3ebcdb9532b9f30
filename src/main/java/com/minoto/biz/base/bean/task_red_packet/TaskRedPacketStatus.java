/*
 * Maps the two-digit status codes "00" to "03" to NOT_START, DOING, COMPLETE and OPENED.
 */
package com.minoto.biz.base.bean.task_red_packet;

public enum TaskRedPacketStatus {
    NOT_START("00"), DOING("01"), COMPLETE("02"), OPENED("03");

    private final String code;

    private TaskRedPacketStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null for null, empty or unknown codes. Matching is exact, so "1" or " 01" finds
     * nothing; "02" gives COMPLETE.
     */
    public static TaskRedPacketStatus getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }

        for (TaskRedPacketStatus status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }
}
