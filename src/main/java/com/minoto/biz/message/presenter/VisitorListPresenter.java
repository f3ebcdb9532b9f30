/*
 * Lists the users who visited me, page by page, using the shared paging presenter and sending each
 * page, or null on failure, to displayVisitorListResponse.
 */
package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.VisitorItem;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.IVisitorListView;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

/**
 * My visitors (v1/im/visit/me/list).
 */
public class VisitorListPresenter extends PageListPresenter<IVisitorListView, VisitorItem> {

    public VisitorListPresenter(IVisitorListView view) {
        super(view);
    }

    /**
     * The overrides only widen the package-private refresh and loadMore to public, so callers
     * outside this package can start a load.
     */
    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void loadMore() {
        super.loadMore();
    }

    @Override
    Flowable<PageResponse<VisitorItem>> requestPage(int page, int pageSize) {
        return ApiManager.getInstance().getService(ChatService.class).visitorList(page, pageSize);
    }

    @Override
    void display(PageResponse<VisitorItem> response) {
        view.displayVisitorListResponse(response);
    }
}
