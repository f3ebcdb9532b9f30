package com.minoto.biz.message.bean.callback;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.MessageItem;

/**
 * Receives the rows of the message hub.
 */
public interface OnMessageItemListener {
    void displayMessageItem(PageResponse<MessageItem> response);
}
