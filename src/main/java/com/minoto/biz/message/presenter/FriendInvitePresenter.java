/*
 * Shows received friend requests page by page and lets the user accept one. Paging is inherited:
 * refresh asks for page 1 and loadMore for the page after the last one loaded. Each result, or
 * null on failure, reaches displayFriendInviteList through display.
 */
package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.message.bean.AcceptFriendInviteResponse;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.IFriendInviteView;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

/**
 * Received friend requests (v1/im/friend/apply/list) and accepting one (v1/im/friend/accept).
 */
public class FriendInvitePresenter extends PageListPresenter<IFriendInviteView, InvitedItem> {

    public FriendInvitePresenter(IFriendInviteView view) {
        super(view);
    }

    public void refreshFriendInviteList() {
        refresh();
    }

    public void loadMoreFriendInviteList() {
        loadMore();
    }

    public void acceptFriendInvited(long userId) {
        // This request is not added to the base presenter's disposables, so onDestroy does not
        // drop it.
        ApiManager.getInstance().getService(ChatService.class)
                .acceptFriendInvited(userId)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<AcceptFriendInviteResponse>() {
                    @Override
                    public void onNext(AcceptFriendInviteResponse response) {
                        // The view is told only on success and receives the userId passed in, not
                        // a value from the response.
                        view.onAcceptInvitedSuccess(userId);
                    }
                });
    }

    @Override
    Flowable<PageResponse<InvitedItem>> requestPage(int page, int pageSize) {
        return ApiManager.getInstance().getService(ChatService.class).friendInviteList(page, pageSize);
    }

    @Override
    void display(PageResponse<InvitedItem> response) {
        view.displayFriendInviteList(response);
    }
}
