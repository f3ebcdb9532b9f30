/*
 * Passes each IMessageReceiver callback straight to the wrapped receiver with its arguments
 * unchanged. A subclass can override only the callbacks it needs and reach the wrapped receiver
 * through getReceiver.
 */
package com.norvarel.framework.push.support.basic;

import android.content.Context;

import com.norvarel.framework.push.support.model.ChannelType;

public class MessageAdapter implements IMessageReceiver {

    private IMessageReceiver receiver;

    /**
     * The receiver is stored as given; if it is null, every callback throws NullPointerException.
     */
    public MessageAdapter(IMessageReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void onReceiveClientId(Context context, String clientId, ChannelType channelType) {
        receiver.onReceiveClientId(context, clientId, channelType);
    }

    @Override
    public void onReceiveMessage(Context context, String message, ChannelType channelType) {
        receiver.onReceiveMessage(context, message, channelType);
    }

    @Override
    public void onClickNotification(Context context, String message, ChannelType channelType) {
        receiver.onClickNotification(context, message, channelType);
    }

    @Override
    public void onReceiveData(Context context, String message, boolean isClick, ChannelType channelType, int type) {
        receiver.onReceiveData(context, message, isClick, channelType, type);
    }

    @Override
    public void onReportCallback(Context context, String taskId, int result, String msg) {
        receiver.onReportCallback(context, taskId, result, msg);
    }

    protected IMessageReceiver getReceiver() {
        return receiver;
    }
}
