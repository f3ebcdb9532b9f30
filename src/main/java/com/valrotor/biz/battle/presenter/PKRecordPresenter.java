/*
 * Loads PK records page by page from the pkRecordList endpoint and passes each page's summary to
 * the view's header and its items to the view's list. getRecordList and refresh both restart at
 * page 1, and loadMore continues from currentPage. Here the counter advances only after a
 * non-empty page has been delivered to a bound view. Paging ends only when an empty page arrives,
 * because a non-empty page always reports that more data may follow. The back action posts a
 * switch to PKInviteListFragmentEx, and the remaining click callbacks have empty bodies.
 */
package com.valrotor.biz.battle.presenter;

import com.minoto.biz.base.bean.BattleRecordResultBean;
import com.minoto.biz.base.bean.PKPageBodyBean;
import com.minoto.biz.base.bean.PKRecordList;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.battle.interfaces.PKRecordContract;
import com.valrotor.biz.battle.widget.fragment.PKInviteListFragmentEx;
import com.valrotor.biz.liveroom.http.ApiService;

import java.util.List;

import okhttp3.RequestBody;

public class PKRecordPresenter implements PKRecordContract.Presenter {

    private static final int BEGIN_PAGE = 1;
    /**
     * Next page to request. It is reset by refresh and incremented only in getDateSuccess.
     */
    private int currentPage = BEGIN_PAGE;
    PKRecordContract.View view;

    public PKRecordPresenter(PKRecordContract.View view) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
    }

    public PKRecordContract.View getView(){
        return view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getRecordList() {
        // Same as refresh: the counter goes back to page 1 before the request.
        refresh();
    }

    @Override
    public void refresh() {
        currentPage = BEGIN_PAGE;
        getListData();
    }

    @Override
    public void loadMore() {
        // Requests currentPage as it stands. It is advanced after each successful non-empty page.
        getListData();
    }

    @Override
    public void onBackClick() {
        EventBusUtils.post(new SwitchFragmentEvent(PKInviteListFragmentEx.class.getSimpleName()));
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void onTotalSessionClick() {

    }

    @Override
    public void onWinRateClick() {

    }


    private void getListData() {
        if (currentPage < BEGIN_PAGE) {
            // Clamps the page so the request never carries a number below 1.
            currentPage = BEGIN_PAGE;
        }
        PKPageBodyBean bodyBean = new PKPageBodyBean();
        bodyBean.pageNo = currentPage + "";
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(bodyBean);
        ApiManager.getInstance().getService(ApiService.class)
                .pkRecordList(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<PKRecordList>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadMore(false, false);
                    }

                    @Override
                    public void onNext(PKRecordList detailsList) {
                        // The counter is not changed here. A null or empty response leaves it as
                        // it was, so the next loadMore asks for the same page.
                        getDateSuccess(detailsList);
                    }
                });
    }

    private void getDateSuccess(PKRecordList PKRecordList) {
        if (PKRecordList == null) {
            finishLoadMore(false, false);
            return;
        }
        List<PKRecordList.ListBean> list = PKRecordList.getList();
        // An empty page is the only point at which paging is marked as finished.
        if (list == null || list.isEmpty()) {
            finishLoadMore(true, true);
            return;
        }

        int pageNo = PKRecordList.getPage();
        BattleRecordResultBean battleRecordResultBean = PKRecordList.getData();
        // Returning here skips the increment as well, so the same page is requested again next
        // time.
        if (getView() == null) {
            return;
        }
        // The header is updated with the summary from every page, not only from the first.
        getView().updateHeaderData(battleRecordResultBean);
        // The second argument is true only when the server reports page 1.
        getView().updateList(PKRecordList.getList(), pageNo == BEGIN_PAGE);
        currentPage++;
        // noMoreData is always false for a page that has items. For example, after a full last
        // page, the next loadMore fetches an empty page and that page ends the paging.
        finishLoadMore(false, true);
    }

    private void finishLoadMore(boolean noMoreData, boolean success) {
        if (getView() != null) {
            getView().finishLoadMore(noMoreData, success);
        }
    }
}
