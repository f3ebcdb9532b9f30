package com.valrotor.common_define.beans;

/**
 * @Des 单次发言 / 单次弹幕(本房间）/ 全房间弹幕
 */
public enum DanMuType {
    /**
     * The constants mirror the three modes named above, in the same order.
     */
    SINGLE_SPEAK,
    DANMU_SINGLE_ROOM,
    DANMU_ALL_ROOM,
}
