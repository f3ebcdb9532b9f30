/*
 * Dynamic-feed model that hands each request body straight to the API instance at index 1:
 * requestDynamicData returns a DynamicBean wrapped in BaseRespose, while commitDynamicRequest
 * returns the raw ResponseBody for the caller to read.
 */
package com.valrotor.live.model;

import com.valrotor.common_define.beans.DynamicBean;
import com.valrotor.live.contract.DynamicContract;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

public class DynamicModel implements DynamicContract.Model {

    @Override
    public Flowable<BaseRespose<DynamicBean>> requestDynamicData(@Body RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestDynamicData(request);
    }

    @Override
    public Flowable<ResponseBody> commitDynamicRequest(@Body RequestBody body) {
        return ApiManager.getInstence().getApi(1).commitDynamicData(body);
    }
}
