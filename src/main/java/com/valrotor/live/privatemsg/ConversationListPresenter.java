/*
 * Forwards the IM SDK's conversation-list events to the view and the list's data requests to the
 * model, with almost no logic of its own. onStart subscribes it to the SDK's EventBus and
 * onDestroy unsubscribes it, so events reach the view only between those two calls. EventBus picks
 * each onEventMainThread overload by the type of the posted object, and the overload hands it to
 * the matching view callback. The model's show-without-connected flag links the two paths:
 * getConversationHistoryList loads only while that flag is false, and a ConnectEvent clears the
 * flag and reloads. Opening a conversation goes to ConversationDialog rather than to the model.
 */
package com.valrotor.live.privatemsg;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.valrotor.biz_basemodule.utils.LogUtil;

import io.rong.eventbus.EventBus;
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

public class ConversationListPresenter extends ConversationListContract.Presenter {


    @Override
    public void onStart() {
        // The base-class start logic runs first, then the subscription. The guard stops a repeated
        // onStart from registering the same subscriber twice, which EventBus rejects.
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * By EventBus's onEventMainThread naming rule, these handlers are delivered on the main
     * thread, so the view callbacks reached from them run on the UI thread without extra posting.
     */
    public void onEventMainThread(Event.SyncReadStatusEvent event) {
        mView.onSyncReadStatusEvent(event);
    }

    public void onEventMainThread(Event.ReadReceiptEvent event) {
        mView.onReadReceiptEvent(event);
    }

    public void onEventMainThread(Event.AudioListenedEvent event) {
        mView.onAudioListenedEvent(event);
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        mView.onReceiveMessageEvent(event);
    }

    public void onEventMainThread(Event.MessageLeftEvent event) {
        mView.onMessageLeftEvent(event);
    }


    public void onEventMainThread(Event.MessageRecallEvent event) {
        mView.onMessageRecallEvent(event);
    }

    public void onEventMainThread(Event.RemoteMessageRecallEvent event) {
        mView.onRemoteMessageRecallEvent(event);
    }

    /**
     * Plain Message, ConnectionStatus, Group, Discussion, GroupUserInfo, UserInfo and
     * PublicServiceProfile objects are also routed by type, so posting any of them anywhere on the
     * bus reaches this view while it is registered.
     */
    public void onEventMainThread(Message message) {
        mView.onMessage(message);
    }

    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        mView.onConnectionStatus(status);
    }

    /**
     * Unlike the other handlers, this one does work of its own. The flag must be cleared before
     * calling getConversationHistoryList, because that method skips the load while the flag is
     * true. Example: if the flag is true when the connection comes up, it is set to false and the
     * list is fetched once; a later ConnectEvent with the flag already false does nothing.
     */
    public void onEventMainThread(Event.ConnectEvent connectEvent) {
        if (mModel.isShowWithoutConnected()) {
            mModel.setShowShowWithoutConnected(false);
            getConversationHistoryList();
        }
    }

    public void onEventMainThread(Event.CreateDiscussionEvent event) {
        mView.onCreateDiscussionEvent(event);
    }

    public void onEventMainThread(Event.DraftEvent event) {
        mView.onDraftEvent(event);
    }

    public void onEventMainThread(Group group) {
        mView.onGroup(group);
    }

    public void onEventMainThread(Discussion discussion) {
        mView.onDiscussion(discussion);
    }

    public void onEventMainThread(GroupUserInfo userInfo) {
        mView.onGroupUserInfo(userInfo);
    }

    public void onEventMainThread(UserInfo userInfo) {
        mView.onUserInfo(userInfo);
    }

    public void onEventMainThread(PublicServiceProfile profile) {
        mView.onPublicServiceProfile(profile);
    }

    public void onEventMainThread(Event.PublicServiceFollowableEvent event) {
        mView.onPublicServiceFollowableEvent(event);
    }

    public void onEventMainThread(Event.ConversationUnreadEvent unreadEvent) {
        mView.onConversationUnreadEvent(unreadEvent);
    }

    public void onEventMainThread(Event.ConversationTopEvent topEvent) {
        mView.onConversationTopEvent(topEvent);
    }

    public void onEventMainThread(Event.ConversationRemoveEvent removeEvent) {
        mView.onConversationRemoveEvent(removeEvent);
    }

    public void onEventMainThread(Event.ClearConversationEvent clearConversationEvent) {
        mView.onClearConversationEvent(clearConversationEvent);
    }

    public void onEventMainThread(Event.MessageDeleteEvent deleteEvent) {
        mView.onMessageDeleteEvent(deleteEvent);
    }

    public void onEventMainThread(Event.ConversationNotificationEvent notificationEvent) {
        mView.onConversationNotificationEvent(notificationEvent);
    }

    public void onEventMainThread(Event.MessagesClearEvent messagesClearEvent) {
        mView.onMessagesClearEvent(messagesClearEvent);
    }

    public void onEventMainThread(Event.OnMessageSendErrorEvent errorEvent) {
        mView.onMessageSendErrorEvent(errorEvent);
    }

    public void onEventMainThread(Event.QuitDiscussionEvent quitEvent) {
        mView.onQuitDiscussionEvent(quitEvent);
    }

    public void onEventMainThread(Event.QuitGroupEvent quitEvent) {
        mView.onQuitGroupEvent(quitEvent);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no bus event reaches mView through this presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        mModel.init();
    }

    @Override
    public void initConfig(Uri path) {
        mModel.initConfig(path);
    }

    @Override
    public void getConversationHistoryList() {
        // While the flag is true, the call returns at once with no callback, so
        // onFinishLoadConversationList is not called either.
        if (!mModel.isShowWithoutConnected()) {
            // The conversation types come from the model's configuration, set earlier through
            // initConfig. The result arrives asynchronously through the callback below.
            mModel.getConversationHistoryList(mModel.getConfigConversationTypes(), new IHistoryDataResultCallback<List<Conversation>>() {
                @Override
                public void onResult(List<Conversation> data) {
                    // && binds tighter than ||, so the list goes to the view when it is non-empty,
                    // or whenever the view wants its top item. In the second case data may be
                    // empty or null: with data null and needShowTopItem true, the view receives
                    // onGetConversationList(null).
                    if (data != null && data.size() > 0 || mView.needShowTopItem()) {
                        mView.onGetConversationList(data);
                    } else {
                        // For an empty or null result with no top item, the connection status is
                        // logged, the flag is set to false, and the view gets no list.
                        LogUtil.E("getConversationList return null " + RongIMClient.getInstance().getCurrentConnectionStatus());
                        mModel.setShowShowWithoutConnected(false);
                    }
                    // This runs on both result branches and in onError, so the view's loading
                    // state ends whatever the outcome.
                    mView.onFinishLoadConversationList();
                }

                @Override
                public void onError() {
                    LogUtil.E("getConversationList Error");
                    mView.onFinishLoadConversationList();
                }
            });
        }
    }

    @Override
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes) {
        // The caller's callback is passed through unchanged. Unlike getConversationHistoryList,
        // this neither checks the flag nor touches the view.
        mModel.getConversationList(callback, conversationTypes);
    }


    @Override
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mModel.getCurrentConnectionStatus();
    }

    @Override
    public void clearAllPushNotifications(Context context) {
        mModel.clearAllPushNotifications(context);
    }

    @Override
    public boolean getGatherState(Conversation.ConversationType conversationType) {
        return mModel.getGatherState(conversationType);
    }

    @Override
    public boolean isConfigured (Conversation.ConversationType conversationType){
        return mModel.isConfigured(conversationType);
    }

    @Override
    public String getCurrentUserId() {
        return mModel.getCurrentUserId();
    }

    @Override
    public void getUnreadCount(Conversation.ConversationType conversationType, String targetId,RongIMClient.ResultCallback<Integer> callback) {
        mModel.getUnreadCount(conversationType,targetId,callback);
    }

    @Override
    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... conversationTypes) {
        mModel.getUnreadCount(callback,conversationTypes);
    }

    @Override
    public void getConversation(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        mModel.getConversation(conversationType,targetId,callback);
    }


    @Override
    public void removeConversation(final Conversation.ConversationType conversationType, final String targetId) {
        // A null callback is passed, so this method reports no outcome of the removal.
        mModel.removeConversation(conversationType, targetId, null);
    }

    @Override
    public void startSubConversationList(Context context, Conversation.ConversationType conversationType) {
        mModel.startSubConversationList(context,conversationType);
    }

    @Override
    public void startConversation(FragmentActivity context, Conversation.ConversationType conversationType, String targetId, String title, boolean isSinglePage, boolean isRequestBroadcastEnable) {
        // This skips the model: ConversationDialog.enterConversation receives every argument
        // unchanged, with the FragmentActivity as its context.
        ConversationDialog.enterConversation(context, conversationType, targetId, title, isSinglePage, isRequestBroadcastEnable);
    }

    @Override
    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        mModel.setConversationToTop(conversationType, targetId, isTop, callback);
    }

}
