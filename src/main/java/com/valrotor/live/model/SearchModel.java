/*
 * Carries out the search page's network calls for SearchContract. Each method fetches the shared
 * ApiService from ApiManager and returns its Flowable unchanged. Subscribing and threading are
 * left to the caller.
 */
package com.valrotor.live.model;

import com.minoto.biz.base.bean.RankListBean;
import com.minoto.biz.base.bean.SearchDataBean;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.contract.SearchContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * 搜索页面相关的请求
 */
public class SearchModel implements SearchContract.Model {

    /**
     * The request body is passed through as built by the caller; nothing is added here.
     */
    @Override
    public Flowable<SearchDataBean> requestSearchData(@Body RequestBody body) {
        return ApiManager.getInstance().getService(ApiService.class).requestSearchData(body);
    }

    /**
     * Following a user goes through the service's followHost call and yields the raw response
     * body.
     */
    @Override
    public Flowable<ResponseBody> requestFollowUser(RequestBody body) {
        return ApiManager.getInstance().getService(ApiService.class).followHost(body);
    }

    /**
     * Nearby results come back in the same SearchDataBean shape as search results.
     */
    @Override
    public Flowable<SearchDataBean> requestNearByData(@Body RequestBody body) {
        return ApiManager.getInstance().getService(ApiService.class).requestNearByData(body);
    }

    @Override
    public Flowable<RankListBean> requestRicherRank(int type, RequestBody body) {
        return null;
    }

    @Override
    public Flowable<RankListBean> requestStarRank(int type, RequestBody body) {
        return null;
    }
}
