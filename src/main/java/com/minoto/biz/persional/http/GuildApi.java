/*
 * Wraps the calls on PersonalApiService used for union (guild) state, the join-prompt counter,
 * refusing a union, the user profile and the benefit display count. Each method builds a request
 * body where one is needed and gets the Retrofit service from ApiManager. It then moves the
 * Flowable onto the threads set by QuScheduler.composeThread() and subscribes, handing the result
 * to the caller's RequestCallBack. The class keeps no state. Four of the five methods return void.
 * Only requestUserDisplayCnt returns its Disposable, so a caller can cancel that request.
 */
package com.minoto.biz.persional.http;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AnchorGuildData;
import com.minoto.biz.base.bean.AnchorGuildDataWarp;
import com.minoto.biz.base.bean.UserDisplayBean;
import com.minoto.biz.base.bean.UserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.live.api.component.IComponentApi;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuildApi {

    /**
     * 获取主播工会状态接口
     * @param remoteApiSuccess
     */
    public static void getUnionInfo(RequestCallBack<AnchorGuildDataWarp> remoteApiSuccess) {
        ApiManager.getInstance().getService(PersonalApiService.class)
                .getUnionInfo()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<AnchorGuildDataWarp>() {
                    @Override
                    public void onNext(AnchorGuildDataWarp anchorGuildDataWarp) {
                        // Only onNext reaches the callback. Failures are handled by
                        // HttpSubscriber, and a null callback means the reply is dropped.
                        if( remoteApiSuccess != null){
                            remoteApiSuccess.success(anchorGuildDataWarp);
                        }
                    }
                });
    }

    /**
     * 更新请求入会弹窗时间
     * @param unionId
     * @param remoteApiSuccess
     */
    public static void getUnionCount(long unionId, RequestCallBack remoteApiSuccess) {
        // The union id goes into a RequestMapInfo, which RequestParams turns into the RequestBody
        // to send. refuseUnion builds its body the same way.
        RequestParams.RequestMapInfo paramMap = new RequestParams.RequestMapInfo();
        paramMap.put("unionId", unionId);
        RequestBody body = RequestParams.getCanSendRequestParams(paramMap);
        ApiManager.getInstance().getService(PersonalApiService.class)
                .insertCount(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if( remoteApiSuccess != null){
                            remoteApiSuccess.success(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 拒绝工会
     * @param unionId
     * @param remoteApiSuccess
     */
    public static void refuseUnion(long unionId, RequestCallBack<AnchorGuildData> remoteApiSuccess) {
        RequestParams.RequestMapInfo paramMap = new RequestParams.RequestMapInfo();
        paramMap.put("unionId", unionId);
        RequestBody body = RequestParams.getCanSendRequestParams(paramMap);
        ApiManager.getInstance().getService(PersonalApiService.class)
                .refuseUnion(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<AnchorGuildDataWarp>() {
                    @Override
                    public void onNext(AnchorGuildDataWarp anchorGuildDataWarp) {
                        // The server returns the wrapper, but the callback is typed for
                        // AnchorGuildData. Only the userUnionRequest field is passed on, and a
                        // null wrapper produces no callback.
                        if( remoteApiSuccess != null && anchorGuildDataWarp != null){
                            remoteApiSuccess.success(anchorGuildDataWarp.userUnionRequest);
                        }
                    }
                });
    }

    /**
     * 获得用户信息
     *
     * @param callback
     */
    public static void getUserInfo(long userId, RequestCallBack<UserInfoBean> callback) {
        // When ViewUtils.isFastDoubleClick reports a repeat for this id within 500 ms, the method
        // returns before any request is made. The callback is then never called. The id is
        // narrowed to int to serve as the key.
        if (ViewUtils.isFastDoubleClick((int) userId, 500L)) {
            return;
        }
        if (QuAccountManager.getInstance().isLogin()) {
            // For the logged-in user's own id, the component API is also asked to refresh the
            // account hierarchy. This runs before the profile request and does not depend on its
            // outcome.
            if (userId == QuAccountManager.getInstance().getLongUserId()) {
                IComponentApi iComponentApi = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                if (iComponentApi != null) {
                    iComponentApi.requestAccountHierarchy();
                }
            }
        }
        UserInfoParams userInfoParams = new UserInfoParams();
        userInfoParams.setToId(userId);

        // This body is the UserInfoParams object serialized to JSON by Gson, carrying only toId.
        // It is sent as UTF-8 JSON rather than through RequestParams as the union calls do.
        String jsonBody = new Gson().toJson(userInfoParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonBody);

        ApiManager.getInstance()
                .getService(PersonalApiService.class)
                .requestUserInfo(body)
                .compose(QuScheduler.<UserInfoBean>composeThread())
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        if (callback != null) {
                            callback.success(bean);
                        }
                    }

                    @Override
                    protected void onApiError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.error(errorCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * 获取用户当前权益状态
     *
     * @param back
     * @return
     */
    public static Disposable requestUserDisplayCnt(RequestCallBack<UserDisplayBean> back) {
        // This call uses plain lambdas instead of HttpSubscriber. Every error, whatever its cause,
        // therefore reaches back.error with code -1 and the throwable's message. Unlike the other
        // methods, back is called without a null check, so callers must pass one.
        return ApiManager.getInstance()
                .getService(PersonalApiService.class)
                .requestUserDisplayCnt()
                .compose(com.minoto.lib.base.lifecycle.QuScheduler.<UserDisplayBean>composeThread())
                .subscribe(bean -> back.success(bean),
                        ex -> back.error(-1, ex.getMessage()));
    }

}
