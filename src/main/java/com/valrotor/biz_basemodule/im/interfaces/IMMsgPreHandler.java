package com.valrotor.biz_basemodule.im.interfaces;

import io.rong.imlib.model.Message;

/**
 * 消息预处理
 */
public interface IMMsgPreHandler {

    /**
     * 如果消息不要，则返回null
     *
     * @param message 原消息
     * @return 新消息
     */
    Message process(Message message);

}
