/*
 * Declares the MVP contract for a single chat screen on the RongCloud IM kit. The View exposes
 * live widgets, the adapter and scroll and paging state. The Model covers conversation, sending,
 * chat-room, customer-service, read-status and real-time-location calls, and the abstract
 * Presenter is bound to both through BasePresenter<View, Model>. Most Presenter methods repeat a
 * Model signature exactly. History loading, remote history, the mention lookup and an
 * argument-free registerConversationInfo exist only on the Presenter. Every member here is
 * abstract, so implementations decide threading and call order.
 */
package com.valrotor.live.privatemsg;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.ConversationInfo;
import io.rong.imkit.model.Event;
import io.rong.imkit.plugin.location.IRealTimeLocationStateListener;
import io.rong.imkit.plugin.location.IUserInfoProvider;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.ICustomServiceListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Groups the three roles under one name, so a screen refers to ConversationContract.View,
 * ConversationContract.Model and ConversationContract.Presenter.
 */
public interface ConversationContract {
    /**
     * The screen side that the presenter can query or drive. It returns the real UI objects (list,
     * new-message label and button, adapter, activity) rather than only accepting data.
     */
    interface View extends BaseView {

        TextView getNewMessageTextView();
        /**
         * The new-message count is a plain getter and setter pair with no increment operation, so
         * changing it is a read followed by a write done by the caller.
         */
        int getNewMessageCount();
        void setNewMessageCount(int newMessageCount);
        AutoRefreshListView getList();
        boolean isResumed();
        /**
         * Flags for more locally stored messages in each direction. The downward flag has both a
         * setter and a reader, while the upward one has only a setter in this contract.
         */
        void setHasMoreLocalMessagesUp(boolean hasMoreLocalMessages);
        void onPlayAudioEventBackgroundThread(final Event.PlayAudioEvent event);

        /**
         * A long timestamp is kept on the view and read back with getIndexMessageTime. The
         * contract does not fix its unit.
         */
        void setIndexMessageTime(long time);
        long getIndexMessageTime();

        MessageListAdapter getMessageListAdapter();

        void startTimer(final int showCount, final int refreshCount);
        /**
         * These boolean settings are pulled from the view on demand rather than passed into
         * presenter methods.
         */
        boolean getReadRec();
        boolean getSyncReadStatus();

        /**
         * One helper returns the list child at a position, and the next two map a position between
         * list-view numbering and adapter numbering. The contract leaves any offset between the
         * two to the implementation.
         */
        public android.view.View getListViewChildAt(int pos);
        int getPositionInListView(int pos);
        int getPositionInAdapter(int pos);

        boolean getRobotType();
        void setHasMoreLocalMessagesDown(boolean hasMoreLocalMessagesDown);

        public boolean hasMoreLocalMessagesDown();

        /**
         * The conversation type, target id and customer-service config are read from the view, so
         * the view is where the open conversation is identified.
         */
        Conversation.ConversationType getConversationType();

        public String getTargetId();

        public CustomServiceConfig getCustomServiceConfig();

        Activity getThisActivity();

        ImageButton getNewMessageBtn();
    }

    /**
     * Methods with a callback parameter report their result through it. joinLocationSharing,
     * getRealTimeLocationCurrentState, getUserInfo and getCurrentUserId return their values
     * directly.
     */
    interface Model extends BaseModel {
        /**
         * Both registering and unregistering take a ConversationInfo. The Presenter's
         * registerConversationInfo takes none, so its implementation must build or hold that
         * object itself.
         */
        void unregisterConversationInfo(ConversationInfo conversationInfo);

        void registerConversationInfo(ConversationInfo conversationInfo);

        void bindConversation(Context context, Conversation.ConversationType conversationType, String targetId);

        void sendImages(Conversation.ConversationType type, String targetId, List<Uri> selectedImages, boolean origin);

        /**
         * Deletion is by integer message ids, and the outcome comes back as a Boolean in the
         * callback.
         */
        void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback);

        /**
         * startCustomService, selectCustomServiceGroup, switchToHumanMode and stopCustomService
         * all take a cdt string first. The contract passes no other handle between them.
         */
        void startCustomService(String cdt, ICustomServiceListener iCustomServiceListener, CSCustomServiceInfo csCustomServicePickrowInfo);

        /**
         * Unlike the send methods, this takes an explicit sender id and sent time, and it returns
         * the resulting Message through the callback. The final modifiers on abstract parameters
         * are not part of the signature, so implementations may omit them.
         */
        void insertMessage(Conversation.ConversationType conversationType, String targetId, String sSenderId, MessageContent content, final long sentTime, final RongIMClient.ResultCallback<Message> callback);

        void getPublicServiceProfile(Conversation.PublicServiceType conversationType, String append, RongIMClient.ResultCallback<PublicServiceProfile> resultCallback);

        void getTextMessageDraft(Conversation.ConversationType type, String sId,  RongIMClient.ResultCallback<String> callback);

        void getConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Conversation> callback);

        void saveTextMessageDraft(Conversation.ConversationType type, String sId, String content,  RongIMClient.ResultCallback<Boolean> callback);

        void selectCustomServiceGroup(String cdt, String groupId);

        void stopCustomService(String cdt);

        void switchToHumanMode(String cdt);

        /**
         * There are three general send variants. sendMessageToIM and one sendMessageToIMClient
         * overload take a prebuilt Message plus push content and push data. The other overload
         * builds from type, target id and content, with an extra-content string in place of push
         * data.
         */
        void sendMessageToIM(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback sendMessageCallback);

        void sendMessageToIMClient(Conversation.ConversationType conversationType, String targetId, MessageContent content, String pushContent, String extraContent,  IRongCallback.ISendMessageCallback sendMessageCallback);

        void sendMessageToIMClient(Message message, String pushContent, String pushData,  IRongCallback.ISendMessageCallback sendMessageCallback);

        /**
         * Both read-status calls take a long timestamp. The sync call reports through an
         * OperationCallback, while the read receipt has no callback at all.
         */
        void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp, RongIMClient.OperationCallback callback);

        void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp);

        /**
         * The image, media and location sends each take a prebuilt Message plus push fields, and
         * each has a callback type specific to that kind of message.
         */
        void sendImageMessage(Message message, String pushContent, String pushData,  RongIMClient.SendImageMessageCallback sendImageMessageCallback);

        void sendMediaMessage(Message message, String pushContent, String pushData,  IRongCallback.ISendMediaMessageCallback sendMediaMessageCallback);

        void sendLocationMessage(Message message, String pushContent, final String pushData,  final IRongCallback.ISendMessageCallback callback);

        void quitChatRoom(String targetId, final RongIMClient.OperationCallback callback);

        void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,  RongIMClient.ResultCallback<Boolean> callback);

        /**
         * joinChatRoom and joinExistChatRoom have identical signatures, each with an int
         * defMessageCount. Leaving a room needs only the target id.
         */
        void joinChatRoom(final String targetId, int defMessageCount, final RongIMClient.OperationCallback callback);

        void joinExistChatRoom(final String targetId, int defMessageCount, final RongIMClient.OperationCallback callback);

        void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType);

        void setUserInfoProvider(IUserInfoProvider userInfoProvider);

        /**
         * joinLocationSharing returns an int directly, while the location state is queried per
         * conversation type and target id.
         */
        int joinLocationSharing();

        void setParticipantChangedListener(IRealTimeLocationStateListener listener);

        RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId);

        void init();

        UserInfo getUserInfo(String s);
        String getCurrentUserId();
        void clearAllPushNotifications(Context context);
    }

    /**
     * The abstract presenter is typed on this contract's View and Model through BasePresenter.
     * Concrete subclasses must supply every method declared below.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendImages(Conversation.ConversationType type, String targetId, List<Uri> selectedImages, boolean origin);

        public abstract void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback);

        public abstract void getPublicServiceProfile(Conversation.PublicServiceType conversationType, String append, RongIMClient.ResultCallback<PublicServiceProfile> resultCallback);

        public abstract void bindConversation(Context context, io.rong.imlib.model.Conversation.ConversationType conversationType, String targetId);

        /**
         * This getRemoteHistoryMessages overload takes an int size and no callback. The other
         * overload takes a long message id, an int count and an IHistoryDataResultCallback, so
         * only that one has a result parameter.
         */
        public abstract void getRemoteHistoryMessages(Conversation.ConversationType type, String sId, int size);

        /**
         * 获取会话
         * @param callback 获取会话回调
         * */
        public abstract void getConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Conversation> callback);

        public abstract void getTextMessageDraft(Conversation.ConversationType type, String sId,  RongIMClient.ResultCallback<String> callback);

        public abstract void saveTextMessageDraft(Conversation.ConversationType type, String sId, String content,  RongIMClient.ResultCallback<Boolean> callback);

        public abstract void selectCustomServiceGroup(String cdt, String groupId);

        public abstract void stopCustomService(String cdt);

        public abstract void switchToHumanMode(String cdt);

        public abstract void sendMessageToIM(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback sendMessageCallback);

        public abstract void sendMessageToIMClient(Conversation.ConversationType conversationType, String targetId, MessageContent content, String pushContent, String extraContent, IRongCallback.ISendMessageCallback sendMessageCallback);

        public abstract void sendMessageToIMClient(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback sendMessageCallback);

        public abstract void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp, RongIMClient.OperationCallback callback);

        public abstract void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp);

        public abstract void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback sendImageMessageCallback);

        public abstract void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback sendMediaMessageCallback);

        public abstract void sendLocationMessage(Message message, String pushContent, final String pushData, final IRongCallback.ISendMessageCallback callback);

        public abstract void quitChatRoom(String targetId, final RongIMClient.OperationCallback callback);

        public abstract void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback);

        public abstract void joinChatRoom(final String targetId, int defMessageCount, final RongIMClient.OperationCallback callback);

        public abstract void joinExistChatRoom(final String targetId, int defMessageCount, final RongIMClient.OperationCallback callback);

        public abstract void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType);

        public abstract void startCustomService(String cdt, ICustomServiceListener iCustomServiceListener, CSCustomServiceInfo csCustomServicePickrowInfo);

        public abstract void insertMessage(Conversation.ConversationType conversationType, String targetId, String sSenderId, MessageContent content, final long sentTime, final RongIMClient.ResultCallback<Message> callback);

        public abstract void setUserInfoProvider(IUserInfoProvider userInfoProvider);

        public abstract int joinLocationSharing();

        public abstract void setParticipantChangedListener(IRealTimeLocationStateListener listener);

        public abstract RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId);

        public abstract UserInfo getUserInfo(String s);

        public abstract void init();

        /**
         * Unlike Model.registerConversationInfo this has no ConversationInfo argument, so the
         * implementation must take it from its own state or from the view.
         */
        public abstract void registerConversationInfo();

        public abstract void clearAllPushNotifications(Context context);

        public abstract String getCurrentUserId();

        /**
         * The first overload anchors on an int sent message id and an AutoRefreshListView.Mode,
         * with no callback. The second anchors on a long sent time and a count, uses the
         * LoadMessageDirection enum declared on ConversationPresenter, and returns its messages
         * through IHistoryDataResultCallback.
         */
        public abstract void getHistoryMessage(Conversation.ConversationType type, final String sId, final int sentMessageId, AutoRefreshListView.Mode mode, final int MessageCount);
        public abstract void getHistoryMessage(Conversation.ConversationType type, final String sId, final long historySentTime, final int count, ConversationPresenter.LoadMessageDirection loadMessageDirection, final IHistoryDataResultCallback<List<Message>> iHistoryDataResultCallback);
        public abstract void getRemoteHistoryMessages(Conversation.ConversationType type, String sId, long sentMessageId, int i, IHistoryDataResultCallback<List<Message>> iHistoryDataResultCallback);
        /**
         * Takes only the conversation type and id and returns nothing, so any result must reach
         * the view through other calls.
         */
        public abstract void getLastMentionedMessageId(Conversation.ConversationType type, String sId);

    }
}
