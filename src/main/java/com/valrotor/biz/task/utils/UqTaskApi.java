/*
 * Thin wrappers that call the API service endpoints and adapt each Rx stream to a RequestCallBack.
 * Each returns the subscription's Disposable so a caller can cancel it. Errors reach
 * callBack.error with code -111 and the throwable's message, which may be null.
 */
package com.valrotor.biz.task.utils;

import com.minoto.biz.base.bean.TaskStyleConfig;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

public class UqTaskApi {
    public static Disposable requestTaskAbConfig(RequestCallBack<String> callBack) {
        return ApiManager.getInstance().getService(ApiService.class).requestTaskAbConfig().compose(QuScheduler.composeThread())
                .subscribe(data -> callBack.success(data), e -> callBack.error(-111, e.getMessage()));
    }


    //风格化参数配置
    public static Disposable requestTaskStyleConfig(RequestCallBack<TaskStyleConfig> callBack) {
        return ApiManager.getInstance().getService(ApiService.class).requestTaskStyleConfig().compose(QuScheduler.composeThread())
                .subscribe(data -> callBack.success(data), e -> callBack.error(-111, e.getMessage()));
    }

}
