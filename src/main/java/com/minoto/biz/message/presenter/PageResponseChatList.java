package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.ChatListItem;

/**
 * A page of v1/chat/list. The friend list also carries one entry standing for all stranger
 * sessions.
 */
public class PageResponseChatList extends PageResponse<ChatListItem> {
    /**
     * Values of the "type" query parameter.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_STRANGER = 1;

    private ChatListItem strangerItem;

    public ChatListItem getStrangerItem() {
        return strangerItem;
    }
}
