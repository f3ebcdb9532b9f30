package com.valrotor.biz.packet;

/**
 * 红包大厦可见状态变化回调
 */

public interface IRedPacketVisibleStatusChange {
    /**
     * 红包可见性发生变化
     * @param which
     * @return true 表示消费了这个事件，其他不会再继续回调了
     */
    boolean onRedPacketVisibleStatusChanged(int which);
}
