/*
 * Static helpers that fire one-off requests through the shared ApiManager client and report
 * results through a RemoteApiCallBack. Each request passes through CommonTransformer, then
 * subscribes with two handlers. A response whose success() is true delivers its data to onSuccess.
 * A failed response forwards its own code and message to onFail. A stream error becomes onFail
 * with code -111 and the throwable's message.
 */
package com.valrotor.biz.api;

import com.valrotor.common_define.beans.AppStartConfigBean;
import com.valrotor.common_define.beans.DeviceConfigBean;
import com.valrotor.common_define.beans.UpTokenBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.callback.RemoteApiCallBack;
import com.valrotor.networks.transformer.CommonTransformer;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class OthersApi {

    /**
     * 获取App启动功能特性配置信息对象
     */
    public static Disposable requestStartConfig(final RemoteApiCallBack<AppStartConfigBean> netApiCallBack) {
        // The returned Disposable lets the caller cancel the request, for example when the screen
        // goes away, so the callback is not invoked afterwards.
        return ApiManager.getInstence().getApi(1)
                .requestStartConfig()
                .compose(new CommonTransformer<>())
                .subscribe(respose -> {
                    if (respose.success()) {
                        netApiCallBack.onSuccess(respose.getData());
                    } else {
                        netApiCallBack.onFail(respose.getCode(), respose.getMessage());
                    }
                }, e -> netApiCallBack.onFail(-111, e.getMessage()));
    }



    /**
     * 获取配置列表
     */
    public static void requestDeviceConfig(final RemoteApiCallBack<DeviceConfigBean> netApiCallBack) {
        // Unlike the other two helpers, this one returns nothing, so the caller has no Disposable
        // with which to cancel it.
        ApiManager.getInstence().getApi(1)
                .requestDeviceConfig()
                .compose(new CommonTransformer<>())
                .subscribe(respose -> {
                    if (respose.success()) {
                        netApiCallBack.onSuccess(respose.getData());
                    } else {
                        netApiCallBack.onFail(respose.getCode(), respose.getMessage());
                    }
                }, e -> netApiCallBack.onFail(-111, e.getMessage()));
    }

    /**
     * 获取upload token
     */
    public static Disposable requestUploadToken(RequestBody body, final RemoteApiCallBack<UpTokenBean> netApiCallBack) {
        // The caller builds the request body. It is passed through unchanged to the uploadToken
        // call.
        return ApiManager.getInstence().getApi(1)
                .uploadToken(body)
                .compose(new CommonTransformer<>())
                .subscribe(respose -> {
                    if (respose.success()) {
                        netApiCallBack.onSuccess(respose.getData());
                    } else {
                        netApiCallBack.onFail(respose.getCode(), respose.getMessage());
                    }
                }, e -> netApiCallBack.onFail(-111, e.getMessage()));
    }
}
