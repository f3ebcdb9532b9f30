package com.minoto.biz.base.bean;

/**
 * 送礼物界面  弹幕信息
 *
 */
public enum DanMuType {
    /**
     * Declaration order sets each ordinal(), so reordering changes them.
     */
    SINGLE_SPEAK,        // 单条弹幕
    DANMU_SINGLE_ROOM,        // 单房间弹幕
    DANMU_ALL_ROOM,        // 全房间弹幕
    DANMU_ALL_ROOM_VIP        // VIP全房间弹幕
}
