/*
 * Builds user-info requests to the live-room ApiService. Each method wraps the target user id in a
 * UserInfoParams, serializes it with Gson into a UTF-8 JSON body, and hands it to a service
 * method. The callback variant subscribes itself and forwards the result, while the Flowable
 * variant leaves subscribing to the caller. Both first consult ViewUtils.isFastDoubleClick keyed
 * by the user id and skip the request when it reports a repeat.
 */
package com.valrotor.biz.api;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.popup.PopupShieldManager;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息对应的网络请求
 */
public class AccountApi {

    /**
     * 获取用户信息
     *
     * @param userId   用户id
     * @param callBack 请求回调
     */
    public static void getUserInfo(long userId, final RequestCallBack<UserInfoBean> callBack) {
        // The long id is narrowed to int for the key, so only its low 32 bits count; on a repeat
        // the method returns at once and the callback is never invoked.
        if (ViewUtils.isFastDoubleClick((int)userId, 500L)) {
            return;
        }
        // Only when the id is the logged-in user's own does it also ask PopupShieldManager for the
        // account hierarchy, alongside the info request.
        if (QuAccountManager.getInstance().isLogin() && userId == QuAccountManager.getInstance().getLongUserId()) {
            PopupShieldManager.getInstance().requestAccountHierarchy();
        }

        UserInfoParams userInfoParams = new UserInfoParams();
        userInfoParams.setToId(userId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userInfoParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);

        ApiManager.getInstance().getService(ApiService.class)
                .requestUserInfoOld(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean quUserBean) {
                        // callBack may be null; the request is still sent and its result is
                        // dropped.
                        if (callBack != null) {
                            callBack.success(quUserBean);
                        }
                    }

                    @Override
                    protected void onApiError(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.error(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Returns null instead of a Flowable when the 1000 ms repeat check trips, so callers must
     * null-check before subscribing. Unlike the callback variant, it calls requestUserInfo rather
     * than requestUserInfoOld and makes no account-hierarchy request.
     */
    public static Flowable<UserInfoBean> getUserInfo(long userId) {
        if (ViewUtils.isFastDoubleClick((int)userId, 1000L)) {
            return null;
        }

        UserInfoParams userInfoParams = new UserInfoParams();
        userInfoParams.setToId(userId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userInfoParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        return ApiManager.getInstance().getService(ApiService.class).requestUserInfo(body);
    }

}
