/*
 * Entry points a lottery push can come from. Each carries an explicit numeric index instead of
 * relying on its ordinal.
 */
package com.minoto.biz.base.enums;

public enum LotterySourceEnum {
    /**
     * 大胃猫推送
     */
    BOTTOM_TAB(1),
    /**
     * 视频顶部tab入口推送
     */
    VIDEO_TOP_TAB(2),
    /**
     * uq中推荐房间员链接入口推送
     */
    UQ_APP(3),
    /**
     * index或房间浮窗入口推送
     */
    INDEX_PERIOD(4),
    /**
     * 任务中心入口推送
     */
    TASK_CENTER(5),
    /**
     * push消息链接入口推送
     */
    PUSH(6),
    /**
     * 首页推荐入口推送
     */
    INDEX_TOP_TAB(7),
    /**
     * 短视频推荐入口推送
     */
    UGC(8),
    /**
     * 来自首页红包入口
     */
    INDEX_FIRST(100);

    /**
     * Differs from ordinal() for the last constant: INDEX_FIRST has ordinal 8 but index 100.
     */
    public final int index;

    LotterySourceEnum(int index) {
        this.index = index;
    }
}
