/*
 * Declares the MVP contract for the conversation-list screen on the RongCloud IM kit. The View is
 * almost entirely receivers: the loaded list, a load-finished signal, and one handler per IM
 * event, connection status or fetched profile. The Model holds list, unread-count, pin, remove and
 * navigation calls, plus per-type configuration read from a Uri. The abstract Presenter is typed
 * on both through BasePresenter.
 */
package com.valrotor.live.privatemsg;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface ConversationListContract {
    interface View extends BaseView {

        /**
         * The loaded list and the end of loading arrive through separate calls,
         * onGetConversationList and onFinishLoadConversationList.
         */
        void onGetConversationList(List<Conversation> list);
        boolean needShowTopItem();
        void onConversationTopEvent(Event.ConversationTopEvent event);
        void onSyncReadStatusEvent(Event.SyncReadStatusEvent event);
        void onFinishLoadConversationList();
        void onReadReceiptEvent(Event.ReadReceiptEvent event);
        void onDraftEvent(Event.DraftEvent event);
        void onMessageLeftEvent(Event.MessageLeftEvent event);
        void onPublicServiceFollowableEvent(Event.PublicServiceFollowableEvent event);
        void onClearConversationEvent(Event.ClearConversationEvent event);
        void onCreateDiscussionEvent(Event.CreateDiscussionEvent event);
        void onConversationRemoveEvent(Event.ConversationRemoveEvent event);
        void onMessagesClearEvent(Event.MessagesClearEvent event);
        void onConversationUnreadEvent(Event.ConversationUnreadEvent event);
        void onQuitGroupEvent(Event.QuitGroupEvent event);
        void onAudioListenedEvent(Event.AudioListenedEvent event);
        void onMessageRecallEvent(Event.MessageRecallEvent event);
        void onRemoteMessageRecallEvent(Event.RemoteMessageRecallEvent event);
        void onMessageDeleteEvent(Event.MessageDeleteEvent event);
        /**
         * Connection status is pushed as the IM client's ConnectionStatus enum, the same type
         * Model.getCurrentConnectionStatus returns on request.
         */
        void onConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus);

        void onMessageSendErrorEvent(Event.OnMessageSendErrorEvent event);
        void onQuitDiscussionEvent(Event.QuitDiscussionEvent event);
        /**
         * Each fetched profile (group, discussion, group user, user, public service) arrives in
         * its own call, one object at a time.
         */
        void onGroup(Group group);
        void onDiscussion(Discussion discussion);
        void onGroupUserInfo(GroupUserInfo groupUserInfo);
        void onUserInfo(UserInfo userInfo);
        void onPublicServiceProfile(PublicServiceProfile profile);
        void onConversationNotificationEvent(Event.ConversationNotificationEvent event);
        /**
         * onMessage takes a bare Message, while onReceiveMessageEvent takes the kit's wrapper
         * event.
         */
        void onMessage(Message message);
        void onReceiveMessageEvent(Event.OnReceiveMessageEvent event);
    }

    /**
     * Methods that take callbacks report asynchronously. isConfigured, getGatherState,
     * isShowWithoutConnected, getCurrentConnectionStatus and getConfigConversationTypes answer
     * directly.
     */
    interface Model extends BaseModel {
        /**
         * The two list fetches differ in callback type and type argument. One uses a RongIMClient
         * ResultCallback with varargs types, the other an IHistoryDataResultCallback with an
         * explicit type array.
         */
        void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes);
        void getConversationHistoryList(Conversation.ConversationType[] types, IHistoryDataResultCallback<List<Conversation>> iHistoryDataResultCallback);
        /**
         * Takes a Uri, and configuration is read from its query parameters.
         */
        void initConfig(Uri intent);

        boolean isConfigured(Conversation.ConversationType type);
        void startConversation(Context context,
                               io.rong.imlib.model.Conversation.ConversationType conversationType, String targetId, String title);
        void startSubConversationList(Context context, Conversation.ConversationType conversationType);
        void getConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Conversation> callback);
        void removeConversation(Conversation.ConversationType type, String sId,  RongIMClient.ResultCallback<Boolean> callback);
        /**
         * getUnreadCount is overloaded: one form is per conversation (type plus id), the other
         * takes a varargs list of types. The Presenter declares both forms.
         */
        void getUnreadCount(Conversation.ConversationType type,  String sId, RongIMClient.ResultCallback<Integer> callback);

        void setConversationToTop(Conversation.ConversationType type,  String sId,  boolean isTop, RongIMClient.ResultCallback<Boolean> callback);
        boolean getGatherState(Conversation.ConversationType conversationType);
        boolean isShowWithoutConnected();
        void setShowShowWithoutConnected(boolean showShowWithoutConnected);
        RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus();

        void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... conversationTypes);

        void init();
        String getCurrentUserId();
        void clearAllPushNotifications(Context context);
        Conversation.ConversationType[] getConfigConversationTypes();
    }

    /**
     * The Presenter differs from the Model in three places. removeConversation has no callback,
     * getConversationHistoryList takes no arguments, and startConversation needs a
     * FragmentActivity plus onlyShowSubType and isGathered flags. The implementation must supply
     * the missing callback, types and context itself.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract boolean isConfigured(Conversation.ConversationType type);

        public abstract void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... conversationTypes);

        public abstract void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes);

        public abstract RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus();

        public abstract void startConversation(FragmentActivity fragmentActivity, io.rong.imlib.model.Conversation.ConversationType conversationType, String targetId, String title, boolean onlyShowSubType, boolean isGathered);

        public abstract boolean getGatherState(Conversation.ConversationType conversationType);

        public abstract void removeConversation(Conversation.ConversationType type, String sId);

        public abstract void startSubConversationList(Context context, io.rong.imlib.model.Conversation.ConversationType conversationType);

        public abstract void setConversationToTop(Conversation.ConversationType type, String sId,  boolean isTop, RongIMClient.ResultCallback<Boolean> callback);

        public abstract void getConversationHistoryList();

        public abstract void getConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Conversation> callback);

        public abstract void getUnreadCount(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Integer> callback);

        public abstract void init();

        public abstract void initConfig(Uri intent);

        public abstract String getCurrentUserId();

        public abstract void clearAllPushNotifications(Context context);

    }
}
