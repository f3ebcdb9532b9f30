/*
 * Callback that receives the raw messages of a history query.
 */
package com.minoto.lib.im.core;

import com.minoto.lib.im.IMRawMessage;

import java.util.List;

/**
 * Desc: 历史消息结果
 */
public interface MessageResult {

    void onSuccess(List<IMRawMessage> messages);
}
