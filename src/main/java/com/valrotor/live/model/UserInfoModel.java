/*
 * Fetches host or regular user info for UserInfoContract through ApiService.
 */
package com.valrotor.live.model;

import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.contract.UserInfoContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * 直播间的接口
 */
public class UserInfoModel implements UserInfoContract.Model {

    /**
     * 获取主播/普通用户信息
     */
    @Override
    public Flowable<UserInfoBean> requestUserInfo(RequestBody body) {
        // Uses the service's requestUserInfoOld endpoint.
        return ApiManager.getInstance().getService(ApiService.class).requestUserInfoOld(body);
    }
}
