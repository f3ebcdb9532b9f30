/*
 * Empty event; posting it is the only information it conveys.
 */
package com.valrotor.live.bean.event;

/**
 * 刷新免费模式下累计看点总时间（接动态流）
 */
public class LookTimeRefreshEvent {

    public LookTimeRefreshEvent() {
    }
}
