/*
 * Sets up the Rong client and routes each received message to one of two statically held
 * listeners. init picks the app key by the debug flag, hooks a receive listener into IMClient and
 * registers five custom content classes. handleMessage then dispatches on the content's class. The
 * four legacy classes are rebuilt through the old listener into a BaseUqImMessage whose frame body
 * gets the envelope metadata. LiveMessageIpcContent is parsed as a JSON array and handed to the
 * new listener. RongIMManager sets both listeners.
 */
package com.minoto.lib.im.rong;

import android.content.Context;

import com.minoto.biz.base.bean.im.BaseFrameBody;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.im.IMConfig;
import com.minoto.lib.im.IMRawMessage;
import com.minoto.lib.im.core.OnMessageReceiverListener;
import com.minoto.lib.im.core.OnOldMessageReceiverListener;
import com.valrotor.biz.basemodule.im.BaseUqImMessage;
import com.valrotor.lib.im.model.LiveMessageIpcContent;
import com.valrotor.lib.im.model.MessageIpcContent;
import com.valrotor.lib.im.model.MessageIpcContentOne;
import com.valrotor.lib.im.model.MessageIpcContentTwo;
import com.valrotor.lib.im.model.MessageIpcContentZero;
import com.valrotor.lib.im.wrap.IMClient;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Desc: 融云 Helper
 */
public final class RongHelper {
    private static final String RONG_TEST_APP_KEY = "RONG_TEST_APP_KEY_PLACEHOLDER";
    private static final String RONG_RELEASE_APP_KEY = "RONG_RELEASE_APP_KEY_PLACEHOLDER";

    /**
     * Static listeners shared by every caller. While the old listener is null, legacy messages are
     * dropped. While mMessageListener is null, live messages are parsed and then discarded.
     */
    private static OnMessageReceiverListener mMessageListener;
    private static OnOldMessageReceiverListener mOldMessageListener;

    private RongHelper() {

    }

    /**
     * Package-private; RongIMManager.init calls it once with the application context.
     */
    static void init(Context context) {
        RongIMClient.init(
                context,
                IMConfig.getInstance().isDebug() ? RONG_TEST_APP_KEY : RONG_RELEASE_APP_KEY,
                false);
        IMClient.getInstance().init();
        IMClient.getInstance().addOnReceiveMessageListener(
                new RongIMClient.OnReceiveMessageWrapperListener() {
                    @Override
                    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                        // Each received message, online or offline, goes through handleMessage;
                        // the offline flag decides whether legacy messages are kept.
                        handleMessage(message, offline);
                        return true;
                    }
                }
        );

        // handleMessage routes purely by instanceof on these classes, so any content class it
        // handles must be registered here.
        registerMessageType(MessageIpcContent.class);
        registerMessageType(MessageIpcContentZero.class);
        registerMessageType(MessageIpcContentOne.class);
        registerMessageType(MessageIpcContentTwo.class);
        registerMessageType(LiveMessageIpcContent.class);
    }

    public static void setMessageListener(OnMessageReceiverListener listener) {
        mMessageListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> clazz) {
        try {
            RongIMClient.registerMessageType(clazz);
        } catch (AnnotationNotFoundException e) {
            // The exception is printed and swallowed, so one class missing its annotation is
            // skipped and the remaining registrations still run.
            e.printStackTrace();
        }
    }

    /**
     * 处理消息
     */
    private static void handleMessage(Message message, boolean isOffline) {
        if (message == null) {
            return;
        }
        // In debug builds every message is logged with its encoded content and passed raw to
        // onMessageDebug, before any filtering.
        if (IMConfig.getInstance().isDebug()) {
            QuLogUtils.d(
                    "objectName = " + message.getObjectName() +
                            ", ext: "+ new String(message.getContent().encode()));
            if (mMessageListener != null) {
                mMessageListener.onMessageDebug(message);
            }
        }

        MessageContent messageContent = message.getContent();
        // Legacy path: these four content classes go through the old listener; offline ones are
        // discarded.
        if (messageContent instanceof MessageIpcContent
                || messageContent instanceof MessageIpcContentZero
                || messageContent instanceof MessageIpcContentOne
                || messageContent instanceof MessageIpcContentTwo) {
            // 离线消息不处理
            if (isOffline) {
                QuLogUtils.d("filter offline message");
                return;
            }
            if (mOldMessageListener == null) {
                QuLogUtils.d("old message listener is null");
                return;
            }
            // The old listener turns the encoded content bytes into the app's message object; the
            // Rong object name is copied onto it.
            BaseUqImMessage baseMessage = mOldMessageListener.newMessage(messageContent.encode());
            baseMessage.setObjectName(message.getObjectName());
            BaseFrameBody baseFrameBody = baseMessage.getFrameBody();
            // Messages the parsed object marks as filtered are dropped before any frame-body
            // fields are written.
            if (baseMessage.isFilter()) {
                if (IMConfig.getInstance().isDebug()) {
                    QuLogUtils.d("drop the message" + baseMessage);
                }
                return;
            }

            if (baseFrameBody == null) {
                return;
            }

            if (IMConfig.getInstance().isDebug()) {
                QuLogUtils.d("message action = " + baseFrameBody.getAction());
            }
            String targetId = message.getTargetId();
            // Fills the frame body from the envelope: message id from the parsed message, sent and
            // received times and UId from Rong, and the conversation target id as roomId.
            baseFrameBody.messageId = baseMessage.getMessageId();
            baseFrameBody.time = message.getSentTime();
            baseFrameBody.receivedTime = message.getReceivedTime();
            baseFrameBody.uid = message.getUId();
            baseFrameBody.roomId = targetId;
            if (mOldMessageListener != null) {
                mOldMessageListener.onMessage(baseMessage);
            }
        } else if (messageContent instanceof LiveMessageIpcContent) {
            // Live path: the encoded content must be a JSON array. On JSONException the message is
            // dropped without notifying the listener.
            IMRawMessage rawMsg = IMRawMessage.fromRongMessage(message);
            try {
                JSONArray jsonArray = new JSONArray(new String(message.getContent().encode()));
                rawMsg.setJsonContentArray(jsonArray);
                QuLogUtils.d("RongIMManager", String.format("%s - %s", message.toString(), jsonArray));

                if (mMessageListener != null) {
                    mMessageListener.onMessage(rawMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public static void setOldMessageListener(OnOldMessageReceiverListener oldMsgListener) {
        // Stores the receiver that both builds and consumes legacy messages.
        mOldMessageListener = oldMsgListener;
    }
}
