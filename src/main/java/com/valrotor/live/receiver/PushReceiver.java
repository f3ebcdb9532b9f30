/*
 * Receives callbacks from the push SDK. It logs each event and reports receives and clicks as
 * "/page/app" events with the message ID. On a click, it parses the JSON and passes the inner
 * PushExtra to PushUtils for navigation. Huawei and Xiaomi payloads are parsed directly as
 * PushMsgData. Other channels wrap it inside a PushMessageModel extra. In debug builds, a toast
 * confirms each received message.
 */
package com.valrotor.live.receiver;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvarel.framework.push.support.basic.IMessageReceiver;
import com.norvarel.framework.push.support.model.ChannelType;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.bean.PushMsgData;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.MapBuildUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.live.model.PushMessageModel;
import com.valrotor.live.push.PushUtils;

public class PushReceiver implements IMessageReceiver {
    @Override
    public void onReceiveClientId(Context context, String regId, ChannelType type) {
        Log.e("JF_PUSH_SDK_OPEN", "regid = " + regId + "  TYPE = " + type);
    }

    @Override
    public void onReceiveMessage(Context context, String message, ChannelType type) {
        reportPush("push_receive", message, type);
        Log.e("JF_PUSH_SDK_RECEIVEMSG", " msg= " + message + "  TYPE= " + type);
        if (LiveConfig.get().isDebug()) {
            ToastUtils.showCenterToast(String.format("收到%s的推送了!", type.getType()), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClickNotification(Context context, String message, ChannelType type) {
        Log.e("JF_PUSH_SDK_CLICK", "onClickNotification");
        Log.e("JF_PUSH_SDK_CLICK", " msg= " + message + "  TYPE= " + type);
        reportPush("push_click", message, type);

        Gson gson = new Gson();

        PushMsgData pushMsgData;
        // Stays -1 for Huawei and Xiaomi, since only the wrapped format supplies a pushType.
        int pushType = -1;
        if (type == ChannelType.HuaWei || type == ChannelType.XiaoMi) {
            // Unlike the other branch, a parse failure here is not caught.
            pushMsgData = gson.fromJson(message, PushMsgData.class);
        } else {
            // As in reportPush, a parse failure here is caught and leaves pushMsgData null, so no
            // navigation happens.
            PushMessageModel pushMessageModel = null;
            try {
                pushMessageModel = gson.fromJson(message, PushMessageModel.class);
            } catch (JsonParseException e) {
                Log.e("JF_PUSH_SDK_CLICK", "parse failed", e);
            }
            pushMsgData = pushMessageModel != null ? pushMessageModel.getExtra() : null;
            if (pushMsgData != null) {
                pushType = pushMsgData.pushType;
            }
        }
        PushExtra pushExtra = null;
        // If the message or its inner extra is missing, null is passed on and PushUtils returns
        // without navigating.
        if (pushMsgData != null && pushMsgData.pushMsgData != null) {
            // 这里获取统计用到的 pushType
            pushExtra = pushMsgData.pushMsgData;
            // This overwrites the pushType on the parsed extra. For Huawei and Xiaomi it becomes
            // -1.
            pushExtra.setPushType(pushType);
        }

        PushUtils.onClickPushNotification(context, pushExtra);
    }

    @Override
    public void onReceiveData(Context context, String message, boolean flag, ChannelType type, int messageType) {
        reportPush("push_receive", message, type);
        Log.e("JF_PUSH_SDK_RECEIVEDATA", " msg= " + message + "  TYPE= " + type);
    }

    @Override
    public void onReportCallback(Context context, String msg, int result, String type) {
        Log.e("JF_PUSH_SDK_REPORTCALLBACK", " msg= " + type + "  TYPE= " + msg + " code = " + result);
    }

    /**
     * Any exception, including parse failures or a null model, is swallowed, so reporting never
     * disturbs delivery or navigation. pushID defaults to "0" when no inner message exists. For
     * example, a messageId of 42 is reported as "42".
     */
    private void reportPush (String event, String message, ChannelType type) {
        try{
            String instMessageID = "0";
            Gson gson = new Gson();
            PushMsgData pushMsgData;
            if (type == ChannelType.HuaWei || type == ChannelType.XiaoMi) {
                pushMsgData = gson.fromJson(message, PushMsgData.class);
            } else {
                PushMessageModel pushMessageModel = gson.fromJson(message, PushMessageModel.class);
                pushMsgData = pushMessageModel.getExtra();
            }
            if(null != pushMsgData && null != pushMsgData.pushMsgData){
                instMessageID =  pushMsgData.pushMsgData.getMessageId() + "";
            }
            ReportUtils.reportEventDelay("/page/app", event,
                    MapBuildUtils.getInstance()
                            .append("pushID",instMessageID)
                            .append("msg", message)
                            .build());
        }catch (Exception e){

        }
    }
}
