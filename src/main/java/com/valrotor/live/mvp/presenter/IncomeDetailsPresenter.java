/*
 * Loads a host's income records page by page and hands each page to IncomeDetailsView. Flags stop
 * overlapping requests and stop any request once the last page has arrived. A cursor from each
 * response is sent with the next call.
 */
package com.valrotor.live.mvp.presenter;

import com.minoto.biz.base.bean.IncomeRecord;
import com.minoto.biz.base.bean.PageData;
import com.minoto.biz.base.mvp.UQPresenter;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.valrotor.biz.api.IncomeApi;
import com.valrotor.live.mvp.view.IncomeDetailsView;

public class IncomeDetailsPresenter extends UQPresenter<IncomeDetailsView> {
    /**
     * Fixed page size sent with every request.
     */
    private final int pageSize = 20;
    private int pageNo = 1;
    /**
     * Null on the first call, then replaced by each response's cursor.
     */
    private String indexGroup;
    private String hostUserId;
    /**
     * True from request start until onError or onComplete.
     */
    private boolean isLoading = false;
    /**
     * Nothing in this class clears it, so once the last page arrives, later calls return at once.
     */
    private boolean hasLoadAll = false;

    public IncomeDetailsPresenter(IncomeDetailsView view, String userId) {
        super(view);
        this.hostUserId = userId;
    }

    public void getIncomeRecords() {
        // Drops calls made while a request is in flight or after everything has loaded.
        if (isLoading || hasLoadAll) return;
        isLoading = true;
        IncomeApi.getIncomeRecords(hostUserId, pageNo, pageSize, indexGroup)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<PageData<IncomeRecord>>() {
                    @Override
                    public void onNext(PageData<IncomeRecord> data) {
                        //若indexGroup为null则为第一页，之后会使用indexGroup进行分页
                        indexGroup = data.data.indexGroup;
                        // Computed before display so the view learns in the same call whether more
                        // pages remain.
                        hasLoadAll = !data.hasMore();
                        view.display(data.list, hasLoadAll);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // pageNo is not advanced, so the next call retries the same page.
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Advanced only on success. Page 1 completing makes the next request page
                        // 2.
                        pageNo++;
                        isLoading = false;
                    }
                });
    }
}
