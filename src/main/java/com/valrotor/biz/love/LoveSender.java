package com.valrotor.biz.love;

/**
 * Called by LoveSendController once per batch with the knocks collected in it.
 */
public interface LoveSender {
    /**
     * 发送爱心
     * @param count 数量
     * @param hasHead 是否有头像
     */
    void send(int count, boolean hasHead);
}
