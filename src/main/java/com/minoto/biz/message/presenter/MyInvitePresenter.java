/*
 * Lists the friend requests this user has sent, in pages of 20, through the shared paging
 * presenter. The two public methods just start a refresh or load the next page, and results, or
 * null on failure, go to displayMyInviteList.
 */
package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.IMyInviteView;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

/**
 * Friend requests I sent (v1/im/apply/friend/list).
 */
public class MyInvitePresenter extends PageListPresenter<IMyInviteView, InvitedItem> {

    public MyInvitePresenter(IMyInviteView view) {
        super(view);
    }

    public void refreshMyInvitedList() {
        refresh();
    }

    public void loadMoreMyInvitedList() {
        loadMore();
    }

    @Override
    Flowable<PageResponse<InvitedItem>> requestPage(int page, int pageSize) {
        // Called by the base class with page 1 on refresh or the page after the last one loaded.
        return ApiManager.getInstance().getService(ChatService.class).myInvitedList(page, pageSize);
    }

    @Override
    void display(PageResponse<InvitedItem> response) {
        view.displayMyInviteList(response);
    }
}
