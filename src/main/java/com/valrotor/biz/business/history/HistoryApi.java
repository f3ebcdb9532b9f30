/*
 * Wraps the two watch-history network calls: fetching a page of the user's history and reporting
 * seconds watched in an anchor's room. Both build a RequestParams map that includes the current
 * user id, send it through ApiService on the io scheduler and deliver results on the main thread.
 * Fetching needs login and otherwise yields a failing Flowable, while reporting is fire-and-forget
 * and sends nothing when logged out.
 */
package com.valrotor.biz.business.history;

import android.util.Log;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.WatchHistoryBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.message.utils.FormatUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

public class HistoryApi {
    /**
     * Page 1 is the first page; the history screen treats any page of 1 or lower as a refresh.
     */
    public static Flowable<WatchHistoryBean> refreshHistory() {
        return requestHistory(1);
    }

    public static Flowable<WatchHistoryBean> requestHistory(int page) {
        if (QuAccountManager.getInstance().isLogin()) {
            RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
            requestMapInfo.put("page", page);
            // Page size is fixed at 15 rows; the caller advances the page number itself after each
            // response.
            requestMapInfo.put("pageSize", 15);
            requestMapInfo.put("userId", QuAccountManager.getInstance().getUserId());

            return ApiManager.getInstance()
                    .getService(ApiService.class)
                    .watchHistory(requestMapInfo.toBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // When logged out no request is made: subscribing at once signals an error with
            // message "not login", which the history screen turns into its empty view.
            return new Flowable<WatchHistoryBean>() {
                @Override
                protected void subscribeActual(Subscriber<? super WatchHistoryBean> s) {
                    s.onError(new Throwable("not login"));
                }
            };
        }
    }

    public static void reportWatchHistory(String anchorId, int lastDuration) {
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("anchorId", anchorId);
        requestMapInfo.put("lastDuration", lastDuration);
        requestMapInfo.put("userId", QuAccountManager.getInstance().getUserId());
        // The date is taken on the device when each report is built, so a session spanning
        // midnight is filed under the date of each separate report.
        requestMapInfo.put("watchDate",
                FormatUtils.formatyy_MM_dd(System.currentTimeMillis()));
        Log.w("reportWatchHistory","在" + anchorId + "的房间观看了" + lastDuration + "秒");
        // Params are built and logged before the login check, so a logged-out call still logs but
        // sends nothing.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        ApiManager.getInstance().getService(ApiService.class)
                .reportWatch(requestMapInfo.toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }
}
