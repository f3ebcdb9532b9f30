package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;

/**
 * Returning false lets the message continue to later filters and into the list.
 */
public interface IMsgFilter {

    /**
     * 过滤消息列表
     * @param list 消息列表
     * @param content 当前收到的消息
     * @return true：消息丢弃，不再将消息展示到消息列表
     */
    boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content);

}
