/*
 * Relationship-list model in which each method forwards its request body to the API instance at
 * index 1 and returns the Flowable as is. Following, fans and blacklist queries come back wrapped
 * in BaseRespose with a typed bean, while the follow, add-to-blacklist and remove-from-blacklist
 * actions return the raw ResponseBody for the caller to read.
 */
package com.valrotor.live.model;

import com.valrotor.common_define.beans.BlackListBean;
import com.valrotor.common_define.beans.FansListBean;
import com.valrotor.common_define.beans.FollowingListBean;
import com.valrotor.live.contract.PersonListContract;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PersonListModel implements PersonListContract.Model {
    @Override
    public Flowable<BaseRespose<FollowingListBean>> requestFollowListRoomData(RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestFollowData(request);
    }

    @Override
    public Flowable<BaseRespose<FansListBean>> requestFansListRoomData(RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestFanseData(request);
    }

    @Override
    public Flowable<ResponseBody> requestFollowUser(RequestBody request) {

        // The follow action goes to the followHost endpoint and, unlike the list queries, yields
        // an untyped body.
        return ApiManager.getInstence().getApi(1).followHost(request);
    }

    @Override
    public Flowable<BaseRespose<BlackListBean>> requestBlackList(RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestBlackListData(request);
    }

    @Override
    public Flowable<ResponseBody> removeBlackList(RequestBody request) {
        // Removal maps to delBlackListRequest and addBlackList below to addBlackListRequest; both
        // leave parsing of the result to the caller.
        return ApiManager.getInstence().getApi(1).delBlackListRequest(request);
    }

    @Override
    public Flowable<ResponseBody> addBlackList(RequestBody request) {
        return ApiManager.getInstence().getApi(1).addBlackListRequest(request);
    }
}
