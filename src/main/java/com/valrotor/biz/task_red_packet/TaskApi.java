/*
 * Static helpers that send three live-room task requests through the shared ApiService and pass
 * the RxJava results on to a RequestCallBack. Each one builds the call, applies
 * QuScheduler.composeThread for its threading, and subscribes with two consumers. The success
 * consumer forwards the response unchanged. The failure consumer reports E_CUSTOM_ERROR with the
 * throwable's message. The returned Disposable lets the caller cancel the request. A callback is
 * optional and is skipped when it is null.
 */
package com.valrotor.biz.task_red_packet;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.TaskRedPacketResult;
import com.minoto.biz.base.bean.TaskResultRequestBean;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任务专用APIManager
 */
public class TaskApi {

    /**
     * Posts that the watch task is finished; the request carries no body, and the untyped response
     * goes to the callback.
     */
    public static Disposable postWatchTaskFinished(RequestCallBack<Object> requestCallback) {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .postWatchTaskFinish()
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        // With a null callback the request still runs, but its result is dropped.
                        if (requestCallback != null) {
                            requestCallback.success(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestCallback != null) {
                            // The failure is reduced to its message, and getMessage can return
                            // null, so the caller gets this fixed code and possibly null text.
                            requestCallback.error(ApiCode.E_CUSTOM_ERROR, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server for the red packet result of one user, sending openId and token as a JSON
     * body.
     */
    public static Disposable requestTaskRedPacketResult(String openId, String token,
                                                        RequestCallBack<TaskRedPacketResult> requestCallback) {
        TaskResultRequestBean requestBean = new TaskResultRequestBean(openId, token);
        // Gson turns the bean into the JSON text that becomes the request body.
        String json = new Gson().toJson(requestBean);
        // The body is tagged as UTF-8 JSON so the server reads the text in that encoding.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        Disposable result = ApiManager.getInstance()
                .getService(ApiService.class)
                .requestTaskRedPacketResult(requestBody)
                .compose(QuScheduler.<TaskRedPacketResult>composeThread())
                .subscribe(new Consumer<TaskRedPacketResult>() {
                    @Override
                    public void accept(TaskRedPacketResult result) {
                        if (requestCallback != null) {
                            requestCallback.success(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.error(ApiCode.E_CUSTOM_ERROR, throwable.getMessage());
                        }
                    }
                });
        // The subscription starts at subscribe, so the request is already in flight when the
        // Disposable is returned.
        return result;

    }

    /**
     * Thanks a user for a first gift; the caller builds the body, and this method only sends it
     * and relays the outcome.
     */
    public static Disposable postFirstSendGiftThanks(RequestBody requestBody, RequestCallBack<Object> callBack) {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .thankUserFirstSendGift(requestBody)
                .compose(QuScheduler.<Object>composeThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            callBack.error(ApiCode.E_CUSTOM_ERROR, throwable.getMessage());
                        }
                    }
                });
    }
}
