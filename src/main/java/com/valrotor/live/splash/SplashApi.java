/*
 * Static entry points that fetch the splash configuration and a host's live status as Flowables
 * from the shared HTTP service.
 */
package com.valrotor.live.splash;

import com.minoto.biz.base.bean.splash.LivingStatusBean;
import com.minoto.biz.base.bean.splash.SplashConfigBean;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

public class SplashApi {

    /**
     * 获取闪屏相关信息
     */
    public static Flowable<SplashConfigBean> getSplashList() {
        return ApiManager.getInstance().getService(ApiService.class).getSplashList();
    }

    /**
     * userId is the host id that SplashHelper parses from a type-2 banner's link.
     */
    public static Flowable<LivingStatusBean> getLivingStatus(long userId) {
        return ApiManager.getInstance().getService(ApiService.class).getLivingStatus(userId);
    }
}
