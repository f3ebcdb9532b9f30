package com.minoto.biz.message.view;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * View of a page list of sent friend requests.
 */
public interface IMyInviteView extends QuLifecycleView {

    /**
     * A page of sent friend requests; null when the request failed.
     */
    void displayMyInviteList(PageResponse<InvitedItem> response);
}
