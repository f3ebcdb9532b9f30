/*
 * Carries no data; the event type itself is the notification.
 */
package com.valrotor.live.bean.event;

/**
 * 周榜关注事件通知房间页收起曝光卡
 */
public class WeekRankEvent {

    public WeekRankEvent() {
    }
}
