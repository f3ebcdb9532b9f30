/*
 * Contract for one item in the aggregation popup: its type, icon, name, switch state, badge, tag
 * icon, click action and show callback.
 */
package com.valrotor.biz.aggregation;

public interface IAggregationEntry {
    /**
     * 入口类型
     */
    int getEntryType();

    /**
     * 入口的icon
     */
    int getEntryIcon();

    /**
     * 入口名称
     */
    String getEntryName();

    /**
     * 开关是否打开
     */
    boolean switchOpen();

    /**
     * 是否显示小红点
     */
    boolean showRedBadge();

    int getTagIcon();

    /**
     * 执行点击
     */
    boolean onClick();

    void onShow();

}
