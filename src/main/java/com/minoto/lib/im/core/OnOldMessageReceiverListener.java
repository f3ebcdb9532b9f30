package com.minoto.lib.im.core;

import com.valrotor.biz.basemodule.im.BaseUqImMessage;

/**
 * Desc: 旧版消息监听器
 */
public interface OnOldMessageReceiverListener {
    /**
     * 消息到达
     */
    void onMessage(BaseUqImMessage msg);

    /**
     * 根据原始内容生成消息
     */
    BaseUqImMessage newMessage(byte[] contents);
}
