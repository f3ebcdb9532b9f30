/*
 * A lazily created singleton that implements IM on top of RongIMClient. init must run before
 * connect, because it creates the IMUserInfo that connect reads and writes. isConnected is set
 * true by a successful connect or a CONNECTED status, and set false by disconnect or by failure
 * statuses. The Rong status listener installed in init translates SDK states into
 * ConnectionListener calls. Chat-room joins track a single current room id, and quits are
 * deduplicated per room id while one is pending.
 */
package com.minoto.lib.im.rong;

import android.text.TextUtils;

import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.im.IMConfig;
import com.minoto.lib.im.IMRawMessage;
import com.minoto.lib.im.core.ConnectCallback;
import com.minoto.lib.im.core.ConnectionListener;
import com.minoto.lib.im.core.IM;
import com.minoto.lib.im.core.IMUserInfo;
import com.minoto.lib.im.core.MessageResult;
import com.minoto.lib.im.core.OnMessageReceiptListener;
import com.minoto.lib.im.core.OnMessageReceiverListener;
import com.minoto.lib.im.core.OnOldMessageReceiverListener;
import com.minoto.lib.im.core.OperationCallback;
import com.minoto.lib.im.core.SimpleConnectionListener;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ReadReceiptMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Desc: 融云 IM 管理器
 */
public final class RongIMManager implements IM {
    private static final String TAG = "RongIMManager";

    /**
     * Null until init runs; connect dereferences it.
     */
    private IMUserInfo imUserInfo;
    private boolean isConnected;

    /**
     * Empty after construction and after a failed join, the joined room id after joinRoom, and
     * null after disconnect.
     */
    private String currentChatRoomId;

    /**
     * Room ids with a quit request in flight; only the keys matter, and every value is true.
     */
    private Map<String, Boolean> quitRoomIdMap = new ConcurrentHashMap<>();

    /**
     * IM 连接监听器
     */
    private ConnectionListener mConnectionStatusListener = new SimpleConnectionListener();

    /**
     * IM 消息回执监听器
     */
    private OnMessageReceiptListener mReceiptListener = (user, time) -> { };

    /**
     * Private; obtain the instance through getInstance.
     */
    private RongIMManager() {
        isConnected = false;
        currentChatRoomId = "";
    }

    public void init() {
        QuLogUtils.d(TAG, "init");
        // With no context configured, the SDK and the status listener are not set up, yet
        // imUserInfo is still created.
        if (IMConfig.getInstance().getContext() != null) {
            RongHelper.init(IMConfig.getInstance().getContext());
            RongIMClient.setConnectionStatusListener(mRongConnStatusListener);
        }
        imUserInfo = new IMUserInfo();
    }



    private boolean isSameUser(String token) {
        // Compares tokens, not user ids; a null stored token never matches, so the first connect
        // always goes to the SDK.
        return imUserInfo.getImToken() != null && imUserInfo.getImToken().equals(token);
    }

    @Override
    public void connect(String token, final ConnectCallback connectCallback) {
        QuLogUtils.d(TAG, "connect im");
        // Calling connect("t1") a second time after it has succeeded only fires onConnected,
        // without reconnecting.
        if (isSameUser(token) && isConnected) {
            QuLogUtils.k(TAG, "[IM]当前用户已经连接");
            if (connectCallback != null) {
                connectCallback.onConnected();
            }
            return;
        }
        // The token is stored before connectIM, which reads it from imUserInfo. An empty token
        // makes connectIM log and return, and then no callback fires.
        imUserInfo.setImToken(token);
        connectIM(new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (connectCallback != null) {
                    connectCallback.onConnected();
                }
                // The read-receipt listener is reinstalled after each successful connect, once the
                // caller's callback has returned.
                setReadReceiptListener();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (connectCallback != null) {
                    connectCallback.onConnectError(errorCode.getValue(), errorCode.getMessage());
                }
            }

            @Override
            public void onTokenIncorrect() {
                if (connectCallback != null) {
                    connectCallback.onTokenIncorrect();
                }
            }
        });
    }

    /**
     * 读取回执监听器
     */
    private void setReadReceiptListener() {
        // Only onReadReceiptReceived reaches mReceiptListener, with the conversation target id and
        // the last message send time. The other two events are only logged.
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                ReadReceiptMessage receiptMessage = (ReadReceiptMessage) message.getContent();
                long msgTime = receiptMessage.getLastMessageSendTime();
                QuLogUtils.d(
                        TAG,
                        String.format(Locale.CHINA, "onReadReceiptReceived %d(%s)", msgTime, message.toString()));
                mReceiptListener.onReceipt(message.getTargetId(), msgTime);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String targetId, String messageUId) {
                QuLogUtils.d(TAG, String.format("onMessageReceiptRequest %s, %s", targetId, messageUId));
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String targetId, String messageUId, HashMap<String, Long> receiptMap) {
                QuLogUtils.d(TAG, String.format("onMessageReceiptResponse %s, %s", targetId, messageUId));
            }
        });
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void disconnect() {
        QuLogUtils.d(TAG, "disconnect");
        // The SDK logout happens only while the flag says connected; the local state is reset
        // either way.
        disconnectIM();
        if (imUserInfo != null) {
            // Clearing the token ensures the next connect, even with the same token, goes to the
            // SDK again.
            imUserInfo.reset();
        }
        isConnected = false;
        currentChatRoomId = null;
    }

    @Override
    public void setReceiverListener(OnMessageReceiverListener listener) {
        RongHelper.setMessageListener(listener);
    }

    @Override
    public void setOldReceiverListener(OnOldMessageReceiverListener listener) {
        RongHelper.setOldMessageListener(listener);
    }

    @Override
    public void getHistoryMessages(String targetId, int oldestMessageId, final MessageResult result) {
        // Pages PRIVATE conversations 20 messages at a time, starting before oldestMessageId.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, oldestMessageId, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<IMRawMessage> response = new ArrayList<>();
                for (Message m : messages) {
                    response.add(IMRawMessage.fromRongMessage(m));
                }
                result.onSuccess(response);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                QuLogUtils.d(TAG,
                        String.format("getHistoryMessages onError %s %s", errorCode.getValue(), errorCode.getMessage()));
                // Errors reach the caller as an empty successful result, indistinguishable from
                // having no more history.
                result.onSuccess(new ArrayList<IMRawMessage>());
            }
        });
    }

    @Override
    public void sendMessageReceipt(String targetId, long time, final OperationCallback callback) {
        // Sends the receipt in a PRIVATE conversation. The callback is invoked without a null
        // check, so callers must pass one; onAttached only logs.
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, targetId, time, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                QuLogUtils.d(TAG,
                        String.format("read receipt onAttached %s", message.getMessageId()));
            }

            @Override
            public void onSuccess(Message message) {
                QuLogUtils.d(TAG,
                        String.format("read receipt onSuccess %s", message.getMessageId()));
                callback.onSuccess();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                QuLogUtils.d(TAG,
                        String.format("read receipt onError %s %s", errorCode.getValue(), errorCode.getMessage()));
                callback.onError(errorCode.getValue());
            }
        });
    }

    @Override
    public void registerReceiptListener(OnMessageReceiptListener listener) {
        // Replaces the no-op default; the receiver is invoked without a null check.
        mReceiptListener = listener;
    }

    @Override
    public String getCurrentUserId() {
        // Returns the id the SDK reports, not anything held in imUserInfo.
        return RongIMClient.getInstance().getCurrentUserId();
    }

    @Override
    public void joinRoom(final String roomId, final OperationCallback callback) {
        // An empty room id returns at once and never calls the callback.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        QuLogUtils.k(TAG,  "[IM]加入房间--roomId= " + roomId);
        // The room is recorded before the join finishes. Both callbacks read the field rather than
        // roomId, and a failure resets it to an empty string.
        currentChatRoomId = roomId;
        RongIMClient.getInstance()
                .joinChatRoom(currentChatRoomId, -1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        QuLogUtils.k(TAG,  "[IM]加入房间--内部--成功--roomId=" + currentChatRoomId);
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        QuLogUtils.k(TAG, "[IM]加入房间--内部--失败--roomId="
                                + currentChatRoomId + "--errorCode=" + errorCode);
                        currentChatRoomId = "";
                        callback.onError(errorCode.getValue());
                    }
                });
    }

    @Override
    public void quitRoom(final String roomId, final OperationCallback callback) {
        QuLogUtils.d(TAG, "quitChatRoom try to quit room. roomId = " + roomId);
        // Deduplicates quits. A second quitRoom("r1") while the first is pending only logs, and
        // its callback never fires. After either result the entry is removed, so a later quit goes
        // through.
        if (!TextUtils.isEmpty(roomId) && !quitRoomIdMap.containsKey(roomId)) {
            quitRoomIdMap.put(roomId, true);
            RongIMClient.getInstance()
                    .quitChatRoom(roomId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            quitRoomIdMap.remove(roomId);
                            QuLogUtils.k(TAG, "[IM]退出房间成功--内部--roomId=" + roomId);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            quitRoomIdMap.remove(roomId);
                            QuLogUtils.k(TAG, "[IM]退出房间失败-内部--roomId=" + roomId);
                            if (callback != null) {
                                callback.onError(errorCode.getValue());
                            }
                        }
                    });
        } else {
            QuLogUtils.d(TAG, "the room is quitting roomId = " + roomId);
        }
    }

    @Override
    public void setConnectionListener(ConnectionListener listener) {
        // Status events call this listener without a null check, so pass SimpleConnectionListener
        // rather than null for no-op behavior.
        mConnectionStatusListener = listener;
    }

    /**
     * 连接融云
     */
    private void connectIM(final RongIMClient.ConnectCallback connectCallback) {
        QuLogUtils.k(TAG, "[IM]connectIM try to connect to IM");
        if (TextUtils.isEmpty(imUserInfo.getImToken())) {
            QuLogUtils.k(TAG, "[IM]IM token = null");
        } else {
            // The flag is set before the caller's onSuccess runs, so isConnected() is already true
            // inside that callback.
            RongIMClient.connect(imUserInfo.getImToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    QuLogUtils.k(TAG, "[IM]IM connect succeed, userId = " + s);
                    isConnected = true;
                    if (connectCallback != null) {
                        connectCallback.onSuccess(s);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    QuLogUtils.k(TAG, "[IM]IM connect error = " + errorCode.getValue() + " " + errorCode.getMessage());
                    if (connectCallback != null) {
                        connectCallback.onError(errorCode);
                    }
                }

                @Override
                public void onTokenIncorrect() {
                    QuLogUtils.k(TAG, "[IM]IM connect error, token invalid");
                    if (connectCallback != null) {
                        connectCallback.onTokenIncorrect();
                    }
                }
            });
        }
    }

    private void disconnectIM() {
        if (isConnected()) {
            // Skips the logout when the flag is already false.
            RongIMClient.getInstance().logout();
        }
    }

    /**
     * The instance is created on first access to Holder, that is, on the first getInstance call.
     */
    private static class Holder {
        private static RongIMManager instance = new RongIMManager();
    }

    public static RongIMManager getInstance() {
        return Holder.instance;
    }

    /**
     * CONNECTED and DISCONNECTED both clear pending quits, so a stale entry cannot block a later
     * quitRoom. The blocked, kicked, server-invalid, token and network statuses only set the flag
     * to false and report a disconnect. Any other status is ignored.
     */
    private RongIMClient.ConnectionStatusListener mRongConnStatusListener =
            new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus status) {
                    QuLogUtils.d(TAG, String.format("onChanged %s", status.getMessage()));
                    switch (status) {
                        case CONNECTED:
                            isConnected = true;
                            quitRoomIdMap.clear();
                            mConnectionStatusListener.onConnected();
                            break;
                        case CONNECTING:
                            mConnectionStatusListener.onConnecting();
                            break;
                        case DISCONNECTED:
                            isConnected = false;
                            quitRoomIdMap.clear();
                            mConnectionStatusListener.onDisconnect(status.getValue(), status.getMessage());
                            break;
                        case CONN_USER_BLOCKED:
                        case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        case SERVER_INVALID:
                        case TOKEN_INCORRECT:
                        case NETWORK_UNAVAILABLE:
                            isConnected = false;
                            mConnectionStatusListener.onDisconnect(status.getValue(), status.getMessage());
                            break;
                        default:
                            break;
                    }
                }
            };
}
