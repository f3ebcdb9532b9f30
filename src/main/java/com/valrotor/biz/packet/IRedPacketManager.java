package com.valrotor.biz.packet;

/**
 * 红包大厦管理接口
 */

public interface IRedPacketManager {
    /**
     * 添加红包可见性变化观察者
     * @param observer
     */
    void addVisibleStatusObserver(IRedPacketVisibleStatusChange observer);

    /**
     * 添加观察者
     * @param observer
     */
    void addVisibleStatusObserverWithHighPriority(IRedPacketVisibleStatusChange observer);

    /**
     * 移除红包可见性变化观察者
     * @param observer
     */
    void removeVisibleStatusObserver(IRedPacketVisibleStatusChange observer);

    /**
     * 火箭红包表演历史是否已展示
     * @return
     */
    boolean isRocketPacketVisible();

    /**
     * 设置火箭红包表演历史是否已展示
     * @param visible
     */
    void setRocketPacketVisible(boolean visible);

    /**
     * 答题红包是否已展示
     * @return
     */
    boolean isRewardPacketVisible();

    /**
     * 设置答题红包是否已展示
     * @param visible
     */
    void setRewardPacketVisible(boolean visible);

    /**
     * 任务大厦是否已展示
     * @return
     */
    boolean isTaskPacketVisible();

    /**
     * 设置任务大厦是否已展示
     * @param visible
     */
    void setTaskPacketVisible(boolean visible);
}
