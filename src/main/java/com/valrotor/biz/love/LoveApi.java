/*
 * Sends the current user's like ("light") actions to the live-room server. Each call builds a
 * request bean from the logged-in account, serialises it to JSON with Gson, and posts it through
 * ApiService with QuScheduler.composeThread applied. Results are only logged, except that
 * sendLightTimes reports the sent count to its callback on success.
 */
package com.valrotor.biz.love;

import android.content.Context;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.live.UserLight;
import com.minoto.biz.base.bean.live.UserLightList;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class LoveApi {
    /**
     * Builds the batched-likes request. A user id that fails to parse as a long is logged and sent
     * as 0. Avatar and nickname stay null when there is no user info.
     */
    private static UserLightList to(int count, boolean isHead, String roomId) {
        long userId = 0;
        try {
            userId = Long.valueOf(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            QuLogUtils.e("zzh", "解析用户id失败");
        }
        String head = null;
        String nickname = null;
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            head = userInfo.getAvatar();
            nickname = userInfo.getNickname();
        }

        UserLightList request = new UserLightList();
        // Only head batches carry the avatar and isAvatar = 1. Other batches leave both fields at
        // the bean's defaults.
        if (isHead) {
            request.avatar = head;
            request.isAvatar = 1;
        }
        request.nickName = nickname;
        request.roomId = roomId;
        request.times = count;
        request.userId = userId;
        return request;
    }

    /**
     * The callback gets the count passed in here, not anything from the response. It is called
     * only from onNext and never on error.
     */
    static void sendLightTimes(Context context, final int count, boolean isHead, String roomId, final LoveCallback<Integer> callback) {
        UserLightList request = to(count, isHead, roomId);
        String json = new Gson().toJson(request);
        QuLogUtils.w("zzh_love", "req:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiManager.getInstance()
                .getService(ApiService.class)
                .lightTimes(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs HttpSubscriber's own error handling before the log
                        // line.
                        super.onError(e);
                        QuLogUtils.w("zzh_love", "lightTimes: error");
                    }

                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.w("zzh_love", "lightTimes: success:" + o);
                        if (callback != null) {
                            callback.onCallback(count);
                        }
                    }
                });
    }

    /**
     * Builds the single-like request: from the account's user id as returned, to the anchor id, in
     * the given room.
     */
    private static UserLight to(String roomId, int anchId) {
        UserLight request = new UserLight();
        request.fromId = QuAccountManager.getInstance().getUserId();
        request.toId = anchId;
        request.roomId = roomId;
        return request;
    }

    /**
     * Has no callback and only logs the outcome. LoveController calls it until it is first issued
     * after each init.
     */
    static void sendLight(Context context, String roomId, int anchorId) {
        UserLight request = to(roomId, anchorId);
        String json = new Gson().toJson(request);
        QuLogUtils.w("zzh_love", "req:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiManager.getInstance()
                .getService(ApiService.class)
                .light(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QuLogUtils.w("zzh_love", "light: error");
                    }

                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.w("zzh_love", "light: success:" + o);
                    }
                });
    }
}
