package com.minoto.biz.message.view;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * View of the received friend requests.
 */
public interface IFriendInviteView extends QuLifecycleView {

    /**
     * A page of requests; null when the request failed.
     */
    void displayFriendInviteList(PageResponse<InvitedItem> response);

    void onAcceptInvitedSuccess(long userId);
}
