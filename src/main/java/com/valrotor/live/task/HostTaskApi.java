/*
 * Wraps three data-card endpoints of ApiService as Flowables. Each is obtained from the shared
 * ApiManager and passed through QuScheduler.composeThread, so UI code can subscribe to it
 * directly.
 */
package com.valrotor.live.task;

import com.minoto.biz.base.bean.HostTaskDataCardInfo;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class HostTaskApi {

    public static Flowable<HostTaskDataCardInfo> getHostDataCardInfo(){
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .getHostDataCardInfo()
                .compose(QuScheduler.composeThread());
    }

    public static Flowable<HostTaskDataCardInfo> exchangeDataCard(){
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .exchangeDataCard()
                .compose(QuScheduler.composeThread());
    }

    /**
     * The card count goes out as a single "card" field in a request body built by RequestParams;
     * the other two calls send no arguments.
     */
    public static Flowable<Object> useDataCard(int card){
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("card", card);
        RequestBody body = RequestParams.getCanSendRequestParams(requestMapInfo);

        return ApiManager.getInstance()
                .getService(ApiService.class)
                .useDataCard(body)
                .compose(QuScheduler.composeThread());
    }
}
