/*
 * Loads the friend list in pages of 20 using the shared paging presenter. refreshFriendList and
 * loadMoreFriendList only expose the base refresh and loadMore, and each page, or null on failure,
 * goes to displayFriendList.
 */
package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.Friend;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.IFriendListView;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

/**
 * Friend list (v1/im/friend/list).
 */
public class FriendListPresenter extends PageListPresenter<IFriendListView, Friend> {

    public FriendListPresenter(IFriendListView view) {
        super(view);
    }

    public void refreshFriendList() {
        refresh();
    }

    public void loadMoreFriendList() {
        loadMore();
    }

    @Override
    Flowable<PageResponse<Friend>> requestPage(int page, int pageSize) {
        // page and pageSize come from the base class: 1 on refresh, then one past the last page
        // loaded.
        return ApiManager.getInstance().getService(ChatService.class).friendList(page, pageSize);
    }

    @Override
    void display(PageResponse<Friend> response) {
        view.displayFriendList(response);
    }
}
