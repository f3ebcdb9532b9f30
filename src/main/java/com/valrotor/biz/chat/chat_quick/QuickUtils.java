/*
 * Posts the room id and an extendInfo value to the quickChatConfig endpoint and passes the
 * resulting QuickChatWelcomeData to an optional callback. Threading is set by
 * QuScheduler.composeThread.
 */
package com.valrotor.biz.chat.chat_quick;

import com.minoto.biz.base.bean.QuickChatWelcomeData;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import okhttp3.RequestBody;

public class QuickUtils {
    public static void quickChatConfig(String liveRoomId, String hotLook, RequestCallBack<QuickChatWelcomeData> requestCallBack) {
        RequestBody body = RequestParams.newBuilder()
                .addParam("roomId", liveRoomId)
                .addParam("extendInfo", hotLook)
                .build();

        ApiManager.getInstance().getService(ApiService.class)
                .quickChatConfig(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<QuickChatWelcomeData>() {
                    @Override
                    public void onNext(QuickChatWelcomeData data) {
                        // A null callback discards the result. Errors go only to HttpSubscriber's
                        // own handling, so the callback hears nothing on failure.
                        if (requestCallBack != null) {
                            requestCallBack.success(data);
                        }
                    }
                });
    }
}
