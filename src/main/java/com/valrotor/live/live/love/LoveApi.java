/*
 * Sends two light requests for the current account: a count of lights in a room, and a single
 * light aimed at a target id. Each method builds a request bean from account data, serializes it
 * with Gson, encodes the JSON with CodecUtils and posts it as a JSON body through
 * RxHelper.handleResult. Errors are only logged, and only sendLightTimes reports success, through
 * an optional callback.
 */
package com.valrotor.live.live.love;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.live.UserLight;
import com.valrotor.common_define.beans.live.UserLightList;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class LoveApi {

    @NonNull
    private static UserLightList to(int count, boolean isAvatar, @NonNull String roomId) {
        long userId;
        try {
            userId = Long.valueOf(UqAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            userId = 0;
            Log.e("zzh", "解析用户id失败");
        }
        UserInfoBean bean = UqAccountManager.getInstance().getUserInfo();
        String avatar = null;
        String nickName = null;
        if (bean != null) {
            avatar = bean.getAvatar();
            nickName = bean.getNickname();
        }
        UserLightList userLightList = new UserLightList();
        if (isAvatar) {
            userLightList.avatar = avatar;
            userLightList.isAvatar = 1;
        }
        userLightList.nickName = nickName;
        userLightList.roomId = roomId;
        userLightList.times = count;
        userLightList.userId = userId;
        return userLightList;
    }

    /**
     * The callback, if any, receives the count that was sent, not a value from the reply; nothing
     * is called back on error.
     */
    static void sendLightTimes(@NonNull Context context,
                               int count,
                               boolean isAvatar,
                               @NonNull String roomId, @Nullable LoveCallback<Integer> callback) {
        UserLightList userLightList = to(count, isAvatar, roomId);
        Gson gson = new Gson();
        String encodeUsers = gson.toJson(userLightList);
        Log.w("zzh_love", "req:" + encodeUsers);
        // The JSON is encoded before sending, so the body carries the CodecUtils output rather
        // than the plain JSON, though the media type still says JSON.
        String req = CodecUtils.getEncodeData(encodeUsers);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                req);

        ApiManager
                .getInstence()
                .getApi(1)
                .lightTimes(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.w("zzh_love", "lightTimes: error");
            }

            @Override
            public void onNext(Object o) {
                Log.w("zzh_love", "lightTimes: success:" + o);
                if (callback != null) {
                    callback.onCallback(count);
                }
            }
        });
    }

    @NonNull
    private static UserLight to(@NonNull String roomId, int toId) {
        UserLight userLight = new UserLight();
        userLight.fromId = UqAccountManager.getInstance().getUserId();
        userLight.toId = toId;
        userLight.roomId = roomId;
        return userLight;
    }

    /**
     * Sends one light with no callback; success and failure are only logged.
     */
    static void sendLight(@NonNull Context context, @NonNull String roomId, int toId) {
        UserLight userLight = to(roomId, toId);
        Gson gson = new Gson();
        String lightStr = gson.toJson(userLight);
        Log.w("zzh_love", "req:" + lightStr);
        String req = CodecUtils.getEncodeData(lightStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                req);

        ApiManager
                .getInstence()
                .getApi(1)
                .light(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.w("zzh_love", "light: error");
            }

            @Override
            public void onNext(Object o) {
                Log.w("zzh_love", "light: success:" + o);
            }
        });
    }

}
