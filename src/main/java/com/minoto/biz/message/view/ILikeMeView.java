package com.minoto.biz.message.view;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.FavoriteItem;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * View of a like list (who likes me, or whom I like).
 */
public interface ILikeMeView extends QuLifecycleView {

    /**
     * A page of users; null when the request failed.
     */
    void displayLikeMeResponse(PageResponse<FavoriteItem> response);

    /**
     * Liking the user succeeded.
     */
    void favoriteSuccess(long userId);

    /**
     * One item changed and its row has to be redrawn.
     */
    void updateChatListItem(FavoriteItem item);
}
