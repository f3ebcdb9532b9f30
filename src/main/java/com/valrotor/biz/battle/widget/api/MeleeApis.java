/*
 * Wraps the melee-mode requests on ApiService. Each method gets the service from ApiManager,
 * applies the QuScheduler.composeThread() transformer and passes the single result to a
 * RequestCallBack. The methods differ only in endpoint and in how they handle a null callback and
 * errors. They return nothing, so a caller learns the outcome only through the callback.
 */
package com.valrotor.biz.battle.widget.api;

import com.minoto.biz.base.bean.pk.BattleMeleeBaseInfo;
import com.minoto.biz.base.bean.pk.BattleMeleeHotRankListBean;
import com.minoto.biz.base.bean.pk.BattleMeleeRankListBean;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

/**
 * 乱斗相关APIs封装
 */
public class MeleeApis {

    /**
     * 当前轮排名
     */
    public static void getMeleeCurrentRank(RequestCallBack<BattleMeleeRankListBean> callBack) {
        // A null callback still sends the request; the checks below then drop the result and any
        // error.
        ApiManager.getInstance().getService(ApiService.class).getMeleeCurrentRank()
                .compose(QuScheduler.composeThread())
                .subscribe(listBean -> {
                    if (callBack != null) {
                        callBack.success(listBean);
                    }
                }, throwable -> {
                    if (callBack != null) {
                        // Errors are reported with code -1 and the throwable's message, which may
                        // be null.
                        callBack.error(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 上一轮排名
     */
    public static void getMeleePreRank(RequestCallBack<BattleMeleeRankListBean> callBack) {
        // Same flow as the current-rank call, against the previous-round endpoint.
        ApiManager.getInstance().getService(ApiService.class).getMeleePrevRank()
                .compose(QuScheduler.composeThread())
                .subscribe(listBean -> {
                    if (callBack != null) {
                        callBack.success(listBean);
                    }
                }, throwable -> {
                    if (callBack != null) {
                        callBack.error(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 乱斗热榜
     */
    public static void getMeleeHotRank(RequestCallBack<BattleMeleeHotRankListBean> callBack) {
        // With no callback the request is not sent at all, unlike the two rank calls above.
        if (callBack == null) return;
        ApiManager.getInstance().getService(ApiService.class).getMeleeHotRank()
                .compose(QuScheduler.composeThread())
                .subscribe(listBean -> {
                    callBack.success(listBean);
                }, throwable -> {
                    if (callBack != null) {
                        callBack.error(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 乱斗静态信息
     */
    public static void getMeleeBaseInfo(RequestCallBack<BattleMeleeBaseInfo> callBack) {
        // A null callback skips the request entirely.
        if (callBack == null) return;
        ApiManager.getInstance().getService(ApiService.class).getMeleeBaseInfo()
                .compose(QuScheduler.composeThread())
                .subscribe(listBean -> {
                    // Errors never reach callBack.error here, so callers must treat a null
                    // BattleMeleeBaseInfo as a failure.
                    callBack.success(listBean);
                }, throwable -> {
                    //出错时以null回调success
                    callBack.success(null);
                });
    }

}
