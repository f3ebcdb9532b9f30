/*
 * Polls a message endpoint on a fixed schedule while the service runs. onStartCommand creates a
 * Timer whose task calls getPullMessage at once and then every period. Each pull signs a JSON body
 * with the debug or production self key and posts the guid and version as parameters. On success,
 * every returned message is turned back into JSON and handed either to PushUtil for display or
 * straight to the framework receiver as data, depending on needShow. onDestroy cancels the timer.
 */
package com.norvarel.framework.push.self;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.http.RequestUtils;
import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.ClientPullModel;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientPullMessageService extends Service {

    private Timer timer;
    /**
     * 1000 * 60 * 15 = 900000 ms, one pull every fifteen minutes, well within int range.
     */
    public static final int TIME_PERIOD =  1000 * 60 * 15;
    private static final String HOST = "https://message-push.example";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a repeated start must not leave the previous timer running
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Delay 0 runs the first pull immediately on the Timer's background thread rather than the
        // main thread. schedule uses fixed-delay timing, so a late run shifts the later ones.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getPullMessage();
            }
        }, 0, TIME_PERIOD);
        // The base Service implementation returns a sticky start mode, so the system may restart
        // the service, and with it the timer, after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    private void getPullMessage() {
        // Without a guid there is no register value to pull for; this tick is skipped and the
        // timer keeps running.
        if (TextUtils.isEmpty(InternalManager.getConfig().guid)){
            return;
        }
        // The body is used only as input to the signature; the request itself sends the params
        // map, which also carries vn.
        JSONObject body = new JSONObject();
        try {
            body.put("keyname", "client_pull");
            body.put("register",  InternalManager.getConfig().guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // App.isDebug chooses the test or production key both here and for the headers below, so
        // the signature and headers use the same key.
        String sign = JFPushRelationManager.getSign(App.isDebug() ? JFPushRelationManager.SELF_TEST : JFPushRelationManager.SELF_PROD, HOST + "/callback/message/pull", body.toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyname", "client_pull");
        params.put("register",  InternalManager.getConfig().guid);
        params.put("vn", InternalManager.getConfig().vn);

        HashMap<String, String> header = JFPushRelationManager.getPostHead(App.isDebug() ? JFPushRelationManager.SELF_TEST : JFPushRelationManager.SELF_PROD, sign);
                new RequestUtils.Builder(HOST + "/callback/message/pull")
                        .headers(header)
                        .params(params)
                        .callback(new ApiCallback<ClientPullModel>() {
                            @Override
                            public void onSuccess(final ClientPullModel pushMessageModel) {
                                Logger.d("client_pull" + pushMessageModel.toString());
                                // Messages are processed on a new thread so the HTTP callback
                                // returns without waiting for display or delivery.
                                final List pushMessageModelList = pushMessageModel.data.messages;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pushMessageModelList == null || pushMessageModelList.isEmpty()){
                                            return;
                                        }
                                        for (int x = 0; x < pushMessageModelList.size(); x++) {
                                            // needShow is read for each message, so a change
                                            // during the loop affects the remaining messages; both
                                            // paths receive the message as its JSON string.
                                            if (InternalManager.getConfig().needShow) {
                                                PushUtil.handlePushMessage(ClientPullMessageService.this, JSONUtils.toJSON(pushMessageModelList.get(x)), null, PushUtil.TYPE_CLIENT_PULL, ChannelType.Self);
                                            } else {
                                                InternalManager.getReceiver().onReceiveData(ClientPullMessageService.this, JSONUtils.toJSON(pushMessageModelList.get(x)), false, ChannelType.Self, 0);
                                            }
                                        }
                                    }
                                }).start();

                            }

                            @Override
                            public void onFailed(APIStatus apiStatus) {
                                // Failures are only logged; the next timer tick tries again.
                                Logger.d("client_pull" + "status:" + apiStatus.status + "msg:" + apiStatus.msg);
                            }
                        }).post(ClientPullModel.class);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks; requests and worker threads already started are not
        // stopped by it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
