/*
 * Event with no fields; its type is the whole signal.
 */
package com.valrotor.live.bean.event;

/**
 * 周榜点击跳转主播
 */
public class GiftWeekRankEvent {

    public GiftWeekRankEvent() {
    }
}
