/*
 * Holds process-wide visibility flags for the rocket, reward and task red packets behind a lazily
 * created singleton. Setting the rocket or reward flag notifies observers in list order with that
 * packet's constant, and notification stops at the first observer that returns true. The task flag
 * is stored without notifying anyone. High-priority observers are inserted at the front so they
 * can consume an event before the rest see it.
 */
package com.valrotor.biz.packet;

import com.minoto.lib.base.logger.QuLogUtils;

import java.util.ArrayList;

/**
 * 用于红包大厦全局管理
 */

public class RedPacketManager implements IRedPacketManager {
    private static IRedPacketManager s_instance = null;

    //火箭红包
    public static final int ROCKET_STATUS_CHANGE = 0x01;
    //拆红包
    public static final int REWARD_STATUS_CHANGE = 0x02;

    //红包状态
    private boolean mRocketPacketVisible = false;

    private boolean mRewardPacketVisible = false;
    private boolean mTaskPacketVisible = false;

    private ArrayList<IRedPacketVisibleStatusChange> mObservers = new ArrayList<>();

    private RedPacketManager() {

    }

    public static IRedPacketManager getInstance() {
        // Fast path without locking once the instance exists.
        if (s_instance != null) {
            return s_instance;
        }
        synchronized (RedPacketManager.class) {
            // Re-checked under the class lock so callers that both saw null before locking do not
            // each build an instance.
            if (s_instance == null) {
                s_instance = new RedPacketManager();
            }
        }
        return s_instance;
    }

    /**
     * 添加红包可见性变化观察者
     * @param observer
     */
    @Override
    public void addVisibleStatusObserver(IRedPacketVisibleStatusChange observer) {
        // No duplicate check: adding the same observer twice makes it get called twice per event.
        mObservers.add(observer);
    }

    /**
     * 添加观察者
     * @param observer
     */
    @Override
    public void addVisibleStatusObserverWithHighPriority(IRedPacketVisibleStatusChange observer) {
        // On an empty list add and add(0, ...) give the same result, so the observer ends up first
        // either way.
        if (mObservers.isEmpty()) {
            mObservers.add(observer);
        } else {
            mObservers.add(0, observer);
        }
    }

    /**
     * 移除红包可见性变化观察者
     * @param observer
     */
    @Override
    public void removeVisibleStatusObserver(IRedPacketVisibleStatusChange observer) {
        // ArrayList.remove(Object) drops only the first matching entry.
        mObservers.remove(observer);
    }

    /**
     * 火箭红包表演历史是否已展示
     * @return
     */
    @Override
    public boolean isRocketPacketVisible() {
        return mRocketPacketVisible;
    }

    /**
     * 设置火箭红包表演历史是否已展示
     * @param visible
     */
    @Override
    public void setRocketPacketVisible(boolean visible) {
        this.mRocketPacketVisible = visible;
        notifyVisibleStatusChanged(ROCKET_STATUS_CHANGE);
    }

    /**
     * 答题红包是否已展示
     * @return
     */
    @Override
    public boolean isRewardPacketVisible() {
        return mRewardPacketVisible;
    }

    /**
     * 设置答题红包是否已展示
     * @param visible
     */
    @Override
    public void setRewardPacketVisible(boolean visible) {
        this.mRewardPacketVisible = visible;
        notifyVisibleStatusChanged(REWARD_STATUS_CHANGE);
    }

    /**
     * 任务大厦是否已展示
     * @return
     */
    @Override
    public boolean isTaskPacketVisible() {
        return mTaskPacketVisible;
    }

    /**
     * 设置任务大厦是否已展示
     *
     * @param mSignPacketVisible
     */
    @Override
    public void setTaskPacketVisible(boolean mSignPacketVisible) {
        // Unlike the other two setters, no observers are notified here.
        this.mTaskPacketVisible = mSignPacketVisible;
    }

    private void notifyVisibleStatusChanged(int which) {
        for (int i = 0; i < mObservers.size(); i++) {
            // Null entries are skipped rather than called.
            if (mObservers.get(i) != null) {
                QuLogUtils.d("notifyVisibleStatusChanged, which:" + which + ", observer:" + mObservers.get(i));
                // A true return consumes the event: with observers [A, B], if A returns true for
                // ROCKET_STATUS_CHANGE, B is not called.
                if (mObservers.get(i).onRedPacketVisibleStatusChanged(which)) {
                    return;
                }
            }
        }
    }
}
