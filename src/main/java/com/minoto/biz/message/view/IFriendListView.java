package com.minoto.biz.message.view;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.Friend;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * View of a page list of friends.
 */
public interface IFriendListView extends QuLifecycleView {

    /**
     * A page of friends; null when the request failed.
     */
    void displayFriendList(PageResponse<Friend> response);
}
