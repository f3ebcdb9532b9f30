/*
 * Fetches the first three entries of the star and richer daily ranks in parallel and reports both
 * to the view in one SearchRankZipBean. The two requests are merged, so each result fills its own
 * slot as it arrives. The view is updated once, on completion or on error, with whatever has
 * arrived.
 */
package com.valrotor.live.search.rank;

import com.minoto.biz.base.bean.SearchRankZipBean;
import com.minoto.biz.base.bean.SearchRichRankBean;
import com.minoto.biz.base.bean.SearchStarRankBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class SearchRankPresenter implements SearchRankContract.Presenter {
    private SearchRankContract.View mView;

    public SearchRankPresenter(SearchRankContract.View view) {
        // A null view leaves mView null, and the result is then discarded.
        if (view != null) {
            mView = view;
        }
    }

    @Override
    public void subscribe() {
        requestRankListData();
    }

    private void requestRankListData() {
        RequestParams.RequestMapInfo starMapInfo = new RequestParams.RequestMapInfo();
        // Page 1 with page size 3: only the top three entries are requested.
        starMapInfo.put("pageNo", 1);
        starMapInfo.put("pageSize", 3);
        RequestBody starBody = RequestParams.toBody(starMapInfo);
        Flowable<SearchStarRankBean> starRankFlowable =
                ApiManager.getInstance().getService(ApiService.class).requestRankStarRequest(4, starBody)
                        .compose(QuScheduler.composeThread());

        RequestParams.RequestMapInfo richMapInfo = new RequestParams.RequestMapInfo();
        richMapInfo.put("pageNo", 1);
        richMapInfo.put("pageSize", 3);
        RequestBody richBody = RequestParams.toBody(starMapInfo);
        Flowable<SearchRichRankBean> richRankFlowable =
                ApiManager.getInstance().getService(ApiService.class)
                        .requestRankRicherRequest(4, richBody)
                        .compose(QuScheduler.composeThread());

        // Shared result holder. A slot stays null if its request fails or never emits.
        SearchRankZipBean tempZipBean = new SearchRankZipBean();
        // mergeDelayError lets the other request finish before an error is reported, so a single
        // failure still leaves the other list in the bean.
        Flowable.mergeDelayError(starRankFlowable, richRankFlowable).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onNext(Object rankBean) {
                // Results are told apart by type, because the merge emits both as Object.
                if (rankBean instanceof SearchStarRankBean) {
                    tempZipBean.starRankBean = (SearchStarRankBean) rankBean;
                } else if (rankBean instanceof SearchRichRankBean) {
                    tempZipBean.richRankBean = (SearchRichRankBean) rankBean;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.updateRankList(tempZipBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Error and success both deliver the bean. updateRankList hides the layout when
                // both slots are null.
                super.onError(t);
                if (mView != null) {
                    mView.updateRankList(tempZipBean);
                }
            }
        });
    }

    @Override
    public void unsubscribe() {

    }
}
