/*
 * Wraps the live-room red-packet and watch-task endpoints. Each method optionally builds a UTF-8
 * JSON body with Gson, calls the matching ApiService method, applies QuScheduler.composeThread and
 * subscribes immediately. It returns the Disposable so the caller can cancel. Success values go to
 * back.success unchanged; any error becomes back.error with ApiCode.E_CUSTOM_ERROR and the
 * throwable's message. Here back is called without a null check, so every method needs a non-null
 * callback. Most endpoints have a plain and a V2 form calling different service methods with the
 * same inputs, except that the finished V2 form takes a task id and the result V2 form delivers a
 * list.
 */
package com.valrotor.biz.api;

import com.google.gson.Gson;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.TaskRedPacketResult;
import com.minoto.biz.base.bean.TaskResultRequestBean;
import com.minoto.biz.base.bean.TypeBean;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任务相关网络请求
 */
public class TaskApi {

    /**
     * 请求直播间红包配置
     *
     * @param back 网络请求回调
     */
    public static Disposable requestTaskRedPacketConfig(RequestCallBack<TaskRedPacketConfig> back) {
        // The plugin entry source is read at call time and sent as a string type; for example, 3
        // becomes "3" inside the TypeBean.
        int watchFrom = ApplicationUtils.getStartManager().getEnterPluginFrom();
        TypeBean typeBean = new TypeBean(watchFrom + "");
        Gson gson = new Gson();
        String json = gson.toJson(typeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        return ApiManager.getInstance().getService(ApiService.class).requestTaskRedPacketConfig(body)
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    // back must be non-null because both consumers call it directly; a null back
                    // makes the success consumer throw, and RxJava then hands that to the error
                    // consumer, which throws again.
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 请求直播间红包配置
     *
     * @param back 网络请求回调
     */
    public static Disposable requestTaskRedPacketConfigV2(RequestCallBack<TaskRedPacketConfig> back) {
        // Builds the same TypeBean body as requestTaskRedPacketConfig; only the service endpoint
        // differs.
        int watchFrom = ApplicationUtils.getStartManager().getEnterPluginFrom();
        TypeBean typeBean = new TypeBean(watchFrom + "");
        Gson gson = new Gson();
        String json = gson.toJson(typeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        return ApiManager.getInstance().getService(ApiService.class).requestTaskRedPacketConfigV2(body)
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 通知服务端观看任务完成
     *
     * @param back 网络请求回调
     */
    public static Disposable postWatchTaskFinished(RequestCallBack<Object> back) {

        // There is no request body: the service method takes no arguments and the result is
        // delivered as a plain Object.
        return ApiManager.getInstance().getService(ApiService.class).postWatchTaskFinish()
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    public static Disposable postWatchTaskFinishedV2(String taskId, RequestCallBack<Object> back) {

        // taskId is handed to the service method as is, not wrapped in JSON; how it is placed in
        // the request depends on ApiService.
        return ApiManager.getInstance().getService(ApiService.class).postWatchTaskFinishV2(taskId)
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 请求抢红包结果
     *
     * @param taskId    红包ID
     * @param encodeKey 任务key
     * @param back      网络请求回调
     */
    public static Disposable requestTaskRedPacketResult(String taskId, String encodeKey, RequestCallBack<TaskRedPacketResult> back) {
        // taskId and encodeKey travel together in one TaskResultRequestBean. By default Gson omits
        // null fields, so a null key is left out of the JSON.
        TaskResultRequestBean requestBean = new TaskResultRequestBean(taskId, encodeKey);
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        return ApiManager.getInstance().getService(ApiService.class).requestTaskRedPacketResult(body)
                .compose(QuScheduler.composeThread())
                .subscribe(result -> {
                    back.success(result);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 请求抢红包结果
     *
     * @param taskId    红包ID
     * @param encodeKey 任务key
     * @param back      网络请求回调
     */
    public static Disposable requestTaskRedPacketResultV2(String taskId, String encodeKey, RequestCallBack<List<TaskRedPacketResult>> back) {
        TaskResultRequestBean requestBean = new TaskResultRequestBean(taskId, encodeKey);
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // The V2 endpoint yields a List of TaskRedPacketResult from the same request body, instead
        // of a single result.
        return ApiManager.getInstance().getService(ApiService.class).requestTaskRedPacketResultV2(body)
                .compose(QuScheduler.composeThread())
                .subscribe(result -> {
                    back.success(result);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 请求直播间剩余红包配置
     *
     * @param back 网络请求回调
     */
    public static Disposable requestTaskRedPacketLeftConfig(RequestCallBack<List<TaskLeftBean>> back) {
        // Takes no parameters; the remaining packets come back as a list of TaskLeftBean.
        return ApiManager.getInstance().getService(ApiService.class).requestRoomLeftPacket()
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }

    /**
     * 请求直播间剩余红包配置
     *
     * @param back 网络请求回调
     */
    public static Disposable requestTaskRedPacketLeftConfigV2(RequestCallBack<List<TaskLeftBean>> back) {
        return ApiManager.getInstance().getService(ApiService.class).requestRoomLeftPacketV2()
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }


    /**
     * 请求直播间红包样式
     *
     * @param back 网络请求回调
     */
    public static Disposable requestRedPacketStyle(RequestCallBack<String> back) {
        // The style arrives as a raw String and is passed on unparsed.
        return ApiManager.getInstance().getService(ApiService.class).requestRedPacketStyle()
                .compose(QuScheduler.composeThread())
                .subscribe(config -> {
                    back.success(config);
                }, error -> back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage()));
    }
}
