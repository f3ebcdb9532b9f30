/*
 * Red-packet progress states with codes "00" to "03": not started, in progress, complete, opened.
 * getByCode maps a code string back to its state.
 */
package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 红包状态定义
 * </pre>
 */
public enum TaskRedPacketStatus {
    /**
     * 未开始
     */
    NOT_START("00"),
    /**
     * 进行中
     */
    DOING("01"),
    /**
     * 完成
     */
    COMPLETE("02"),

    /**
     * 已开启
     */
    OPENED("03");
    private final String code;

    TaskRedPacketStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    /**
     * A null or empty code returns null. Otherwise the first exact match wins, for example "03"
     * gives OPENED, and an unknown code falls through to null.
     */
    public static TaskRedPacketStatus getByCode(String code) {
        if (code == null || "".equals(code)) {
            return null;
        }
        for (TaskRedPacketStatus respStatusEnum : values()) {
            if (respStatusEnum.getCode().equals(code)) {
                return respStatusEnum;
            }
        }
        return null;
    }
}
