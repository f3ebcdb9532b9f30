/*
 * Callback contract for push events. JFPushClickActivity, for example, sends notification taps to
 * onClickNotification. Every callback except onReportCallback carries the ChannelType the event
 * came from.
 */
package com.norvarel.framework.push.support.basic;

import android.content.Context;

import com.norvarel.framework.push.support.model.ChannelType;

public interface IMessageReceiver {

    void onReceiveMessage(Context context, String data, ChannelType t);

    void onReceiveData(Context context, String messgaeBody, boolean isClicked, ChannelType t, int messageId);

    void onClickNotification(Context context, String data, ChannelType t);

    void onReceiveClientId(Context context, String clientid, ChannelType t);

    void onReportCallback(Context context, String innerId, int code, String params);
}
