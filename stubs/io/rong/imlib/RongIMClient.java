// Stand-in for the RongCloud IM SDK: in-process IM client; connected clients of this process form one hub that delivers messages.
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the SDK, which talks to RongCloud servers and runs callbacks asynchronously, this stub
 * runs every call and callback synchronously on the caller's thread. A receiving client's
 * listeners therefore run inside the sender's sendMessage or injectMessage call.
 */
public class RongIMClient {
    /** Clients connected in this process; messages travel between them. */
    private static final List<RongIMClient> HUB = new CopyOnWriteArrayList<>();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    private static final AtomicInteger MESSAGE_IDS = new AtomicInteger();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static ReadReceiptListener readReceiptListener;
    private static Context application;
    private static final RongIMClient INSTANCE = new RongIMClient();

    private String appKey;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private final Set<String> chatRooms = new HashSet<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> histories = new HashMap<>();

    static {
        MESSAGE_TYPES.put(ReadReceiptMessage.class.getAnnotation(MessageTag.class).value(), ReadReceiptMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        // Another Application is another process: the listeners of the last one went with it.
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            statusListeners.clear();
            receiveListeners.clear();
            readReceiptListener = null;
        }
        INSTANCE.appKey = appKey;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    /** The in-process stand-in has no token server: the token names the user. */
    public static void connect(String token, ConnectCallback callback) {
        RongIMClient client = INSTANCE;
        if (client.appKey == null || TextUtils.isEmpty(token)) {
            client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        if (client.status == ConnectionStatusListener.ConnectionStatus.CONNECTED && !token.equals(client.currentUserId)) {
            client.leaveHub(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        client.currentUserId = token;
        for (RongIMClient other : HUB) {
            if (other != client && token.equals(other.currentUserId)) {
                other.leaveHub(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        }
        if (!HUB.contains(client)) HUB.add(client);
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(token);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) statusListeners.add(listener);
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        setOnReceiveMessageListener(listener);
    }

    /**
     * Entry for tests and backend stand-ins: a message from another user. For CHATROOM targetId is
     * the room (reaches clients that joined it); otherwise targetId is the receiving user.
     */
    public static void injectMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                     MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setObjectName(objectNameOf(content));
        message.setUId(UUID.randomUUID().toString());
        dispatch(null, message);
    }

    private static String objectNameOf(MessageContent content) {
        MessageTag tag = content != null ? content.getClass().getAnnotation(MessageTag.class) : null;
        return tag != null ? tag.value() : null;
    }

    /** Hands a sent message to every other client it addresses, decoding the payload as the receiver would. */
    private static void dispatch(RongIMClient sender, Message sent) {
        for (RongIMClient client : HUB) {
            if (client == sender || client.status != ConnectionStatusListener.ConnectionStatus.CONNECTED) continue;
            String conversationTarget;
            if (sent.getConversationType() == Conversation.ConversationType.CHATROOM) {
                if (!client.chatRooms.contains(sent.getTargetId())) continue;
                conversationTarget = sent.getTargetId();
            } else if (sent.getConversationType() == Conversation.ConversationType.PRIVATE) {
                if (!sent.getTargetId().equals(client.currentUserId)) continue;
                conversationTarget = sent.getSenderUserId();
            } else {
                if (!sent.getTargetId().equals(client.currentUserId) && !client.conversations
                        .containsKey(key(sent.getConversationType(), sent.getTargetId()))) continue;
                conversationTarget = sent.getTargetId();
            }
            Message received = Message.obtain(conversationTarget, sent.getConversationType(), decode(sent));
            received.setSenderUserId(sent.getSenderUserId());
            received.setObjectName(sent.getObjectName());
            received.setUId(sent.getUId());
            received.setSentTime(sent.getSentTime());
            received.setReceivedTime(System.currentTimeMillis());
            received.setMessageDirection(Message.MessageDirection.RECEIVE);
            received.setMessageId(MESSAGE_IDS.incrementAndGet());
            client.receive(received);
        }
    }

    private static MessageContent decode(Message sent) {
        MessageContent content = sent.getContent();
        Class<? extends MessageContent> type;
        synchronized (MESSAGE_TYPES) {
            type = MESSAGE_TYPES.get(sent.getObjectName());
        }
        if (content == null || type == null) return content;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + sent.getObjectName(), e);
        }
    }

    private void receive(Message message) {
        if (message.getContent() instanceof ReadReceiptMessage) {
            if (readReceiptListener != null) readReceiptListener.onReadReceiptReceived(message);
            return;
        }
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            Conversation conversation = store(message);
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        // Listeners here always get left as 0, and hasPackage and offline as false, since nothing
        // is queued or fetched offline. The SDK uses left to report how many messages of a batch
        // are still to come.
        for (OnReceiveMessageListener listener : receiveListeners) {
            if (listener instanceof OnReceiveMessageWrapperListener) {
                ((OnReceiveMessageWrapperListener) listener).onReceived(message, 0, false, false);
            } else {
                listener.onReceived(message, 0);
            }
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private synchronized Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    private synchronized Conversation store(Message message) {
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> history = histories.get(key);
        if (history == null) {
            history = new ArrayList<>();
            histories.put(key, history);
        }
        history.add(message);
        conversation.setLatest(message);
        return conversation;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        for (ConnectionStatusListener listener : statusListeners) listener.onChanged(newStatus);
    }

    private void leaveHub(ConnectionStatusListener.ConnectionStatus newStatus) {
        HUB.remove(this);
        chatRooms.clear();
        currentUserId = null;
        setStatus(newStatus);
    }

    private boolean connected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * Does exactly what disconnect does here. In the SDK, logout also stops push notifications for
     * the user, while disconnect keeps them.
     */
    public void logout() {
        leaveHub(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void disconnect() {
        leaveHub(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * defMessageCount is ignored here. The SDK pulls that many recent room messages on join, so no
     * chat room history ever arrives in this stub.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (!connected()) {
            if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        if (TextUtils.isEmpty(chatRoomId)) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        chatRooms.add(chatRoomId);
        if (callback != null) callback.onSuccess();
    }

    public void joinExistChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        if (!connected()) {
            if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        chatRooms.remove(chatRoomId);
        if (callback != null) callback.onSuccess();
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * pushContent and pushData are ignored here, because no remote push exists in this process.
     * The SDK uses them to build the push notification shown to an offline receiver.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setObjectName(objectNameOf(message.getContent()));
        message.setMessageId(MESSAGE_IDS.incrementAndGet());
        message.setSentTime(System.currentTimeMillis());
        boolean isRoom = message.getConversationType() == Conversation.ConversationType.CHATROOM;
        if (!isRoom) store(message);
        if (callback != null) callback.onAttached(message);
        ErrorCode error = null;
        if (!connected()) {
            error = ErrorCode.IPC_DISCONNECT;
        } else if (message.getContent() == null || TextUtils.isEmpty(message.getTargetId())) {
            error = ErrorCode.PARAMETER_ERROR;
        } else if (isRoom && !chatRooms.contains(message.getTargetId())) {
            error = ErrorCode.NOT_IN_CHATROOM;
        }
        if (error != null) {
            if (callback != null) callback.onError(message, error);
            return;
        }
        message.setUId(UUID.randomUUID().toString());
        dispatch(this, message);
        if (callback != null) callback.onSuccess(message);
    }

    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        sendMessage(type, targetId, new ReadReceiptMessage(timestamp), null, null, callback);
    }

    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        sendReadReceiptMessage(type, targetId, timestamp, null);
    }

    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                int unread = 0;
                List<Message> history = histories.get(key(type, targetId));
                for (Message m : history != null ? history : Collections.<Message>emptyList()) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() > timestamp) unread++;
                }
                conversation.setUnreadMessageCount(Math.min(unread, conversation.getUnreadMessageCount()));
            }
        }
        if (callback != null) callback.onSuccess();
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> history = histories.get(key(type, targetId));
            if (history != null) {
                for (int i = history.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = history.get(i);
                    if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) result.add(m);
                }
            }
        }
        callback.onSuccess(result);
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setObjectName(objectNameOf(content));
        message.setMessageId(MESSAGE_IDS.incrementAndGet());
        message.setSentTime(sentTime);
        message.setMessageDirection(senderUserId != null && senderUserId.equals(currentUserId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        store(message);
        if (callback != null) callback.onSuccess(message);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (List<Message> history : histories.values()) {
                for (Iterator<Message> it = history.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int remove : messageIds) {
                        if (id == remove) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        callback.onSuccess(conversation);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (wanted.isEmpty() || wanted.contains(c.getConversationType())) list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        getConversationList(callback, new Conversation.ConversationType[0]);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        if (callback != null) callback.onSuccess(removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        conversation(type, targetId).setTop(isTop);
        if (callback != null) callback.onSuccess(true);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = 0;
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (wanted.contains(c.getConversationType())) count += c.getUnreadMessageCount();
            }
        }
        callback.onSuccess(count);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        callback.onSuccess(conversation != null ? conversation.getUnreadMessageCount() : 0);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        if (conversation != null) conversation.setUnreadMessageCount(0);
        if (callback != null) callback.onSuccess(true);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        callback.onSuccess(conversation != null ? conversation.getDraft() : null);
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     ResultCallback<Boolean> callback) {
        conversation(type, targetId).setDraft(content);
        if (callback != null) callback.onSuccess(true);
    }

    /** No peer in this process listens for typing status. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(
            Conversation.ConversationType type, String targetId) {
        // Always returns IDLE whatever the conversation. The SDK reports the live state of a
        // real-time location share.
        return RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
    }

    /** There is no customer service in this process: starting it reports an error. */
    public void startCustomService(String kefuId, ICustomServiceListener listener, CSCustomServiceInfo info) {
        if (listener != null) listener.onError(ErrorCode.PARAMETER_ERROR.getValue(), "no customer service");
    }

    /**
     * Empty here. In the SDK this ends the customer service session.
     */
    public void stopCustomService(String kefuId) {
    }

    /**
     * Empty here. In the SDK this sends the chosen customer service group to the service.
     */
    public void selectCustomServiceGroup(String kefuId, String groupId) {
    }

    /**
     * Empty here. In the SDK this asks the customer service to switch from the robot to a human
     * agent.
     */
    public void switchToHumanMode(String kefuId) {
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "not connected"),
        NOT_IN_CHATROOM(23406, "not in chat room"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid."),
            CONN_USER_BLOCKED(6, "User blocked by admin");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener implements OnReceiveMessageListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);

        @Override
        public boolean onReceived(Message message, int left) {
            return onReceived(message, left, false, false);
        }
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }
}
