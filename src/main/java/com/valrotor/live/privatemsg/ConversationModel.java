/*
 * Adapts the conversation screen's model contract onto the Rong IM SDK by forwarding each call to
 * one of the SDK's process-wide singletons. RongIMClient takes the low-level messaging, draft,
 * read-status, chat-room and customer-service calls. RongIM takes the kit-level senders and
 * lookups, and LocationManager takes real-time location. RongUserInfoManager, RongContext,
 * RongPushClient, InternalModuleManager and SendImageManager cover the rest. The class has no
 * fields, so instances share no state of their own and any instance behaves like any other.
 * Results reach callers either as the SDK's return value or through the callback they pass in,
 * which is forwarded unchanged.
 */
package com.valrotor.live.privatemsg;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.model.ConversationInfo;
import io.rong.imkit.plugin.location.IRealTimeLocationStateListener;
import io.rong.imkit.plugin.location.IUserInfoProvider;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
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
import io.rong.push.RongPushClient;

import java.util.List;

public class ConversationModel implements ConversationContract.Model {

    @Override
    public void init() {
        InternalModuleManager.getInstance().onLoaded();
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return RongUserInfoManager.getInstance().getUserInfo(userId);
    }

    @Override
    public void clearAllPushNotifications(Context context) {
        RongPushClient.clearAllPushNotifications(context);
    }

    @Override
    public void deleteMessages(int[] ids, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(ids, callback);
    }

    @Override
    public void getTextMessageDraft(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<String> callback) {
        RongIMClient.getInstance().getTextMessageDraft(conversationType, targetId, callback);
    }

    @Override
    public void registerConversationInfo(ConversationInfo conversationInfo) {
        // RongContext holds the registration, not this class, so undoing it goes through
        // unregisterConversationInfo below.
        RongContext.getInstance().registerConversationInfo(conversationInfo);
    }

    @Override
    public void unregisterConversationInfo(ConversationInfo conversationInfo) {
        RongContext.getInstance().unregisterConversationInfo(conversationInfo);
    }

    @Override
    public void bindConversation(Context context, Conversation.ConversationType conversationType, String targetId) {
        // The three location methods configure LocationManager's single instance, so a binding,
        // provider or listener set here is shared by every other user of that singleton.
        LocationManager.getInstance().bindConversation(context, conversationType, targetId);
    }

    @Override
    public void setUserInfoProvider(IUserInfoProvider iIUserInfoProvider) {
        LocationManager.getInstance().setUserInfoProvider(iIUserInfoProvider);
    }

    @Override
    public void setParticipantChangedListener(IRealTimeLocationStateListener iRealTimeLocationStateListener) {
        LocationManager.getInstance().setParticipantChangedListener(iRealTimeLocationStateListener);
    }

    @Override
    public void joinChatRoom(String targetId, int messageCount, RongIMClient.OperationCallback callback) {
        // joinChatRoom and joinExistChatRoom forward the same three arguments to different
        // RongIMClient methods. messageCount is passed through unchanged.
        RongIMClient.getInstance().joinChatRoom(targetId, messageCount, callback);
    }

    @Override
    public void sendMessageToIMClient(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // There are two sending layers. The sendMessageToIMClient overloads call RongIMClient
        // directly, while sendMessageToIM and the image, media and location senders go through
        // RongIM. Callers choose the layer by choosing the method.
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    @Override
    public void sendMessageToIMClient(Conversation.ConversationType conversationType, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // This overload takes the conversation type, target and content instead of a prepared
        // Message; the push texts and callback are passed as given.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, content, pushContent, pushData, callback);
    }

    @Override
    public void sendMessageToIM(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIM.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    @Override
    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        RongIM.getInstance().sendImageMessage(message, pushContent, pushData, callback);
    }

    @Override
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        RongIM.getInstance().sendMediaMessage(message,pushContent,pushData,callback);
    }

    @Override
    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType conversationType, String targetId) {
        // The SDK's state is returned directly rather than through a callback, so it reflects the
        // moment of the call.
        return RongIMClient.getInstance().getRealTimeLocationCurrentState(conversationType, targetId);
    }

    @Override
    public void joinExistChatRoom(String targetId, int messageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinExistChatRoom(targetId, messageCount, callback);
    }

    @Override
    public void getConversation(Conversation.ConversationType conversationType, String mTargetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(conversationType, mTargetId, callback);
    }

    @Override
    public void sendReadReceiptMessage(Conversation.ConversationType conversationType, String targetId, long time) {
        // No callback is taken, so the caller is not told whether the receipt was delivered. The
        // time value is forwarded unchanged.
        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, time);
    }

    @Override
    public void syncConversationReadStatus(Conversation.ConversationType conversationType, String targetId, long lastMessageSendTime, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().syncConversationReadStatus(conversationType, targetId, lastMessageSendTime, callback);
    }

    @Override
    public void selectCustomServiceGroup(String aCustomerServiceId, String groupId) {
        // The customer-service calls are keyed by the service id. Only startCustomService takes
        // anything back from the SDK, through the listener it hands over.
        RongIMClient.getInstance().selectCustomServiceGroup(aCustomerServiceId, groupId);
    }

    @Override
    public void saveTextMessageDraft(Conversation.ConversationType conversationType, String targetId, String content, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, content, callback);
    }

    @Override
    public void sendTypingStatus(Conversation.ConversationType conversationType, String targetId, String contentType) {
        RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, contentType);
    }

    @Override
    public void switchToHumanMode(String aCustomerServiceId) {
        RongIMClient.getInstance().switchToHumanMode(aCustomerServiceId);
    }

    @Override
    public void startCustomService(String kefuId, ICustomServiceListener listener, CSCustomServiceInfo info) {
        RongIMClient.getInstance().startCustomService(kefuId, listener, info);
    }

    @Override
    public void stopCustomService(String kefuId) {
        RongIMClient.getInstance().stopCustomService(kefuId);
    }

    @Override
    public String getCurrentUserId() {
        // The user id comes from RongIM rather than RongIMClient.
        return RongIM.getInstance().getCurrentUserId();
    }

    @Override
    public void getPublicServiceProfile(Conversation.PublicServiceType publicServiceType, String targetId, RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        RongIM.getInstance().getPublicServiceProfile(publicServiceType, targetId, callback);
    }

    @Override
    public void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback);
    }

    @Override
    public void sendLocationMessage(Message locationMessageContent, String pushTitle, String pushMessage, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        RongIM.getInstance().sendLocationMessage(locationMessageContent, pushTitle, pushMessage, iSendMessageCallback);
    }

    @Override
    public void quitChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
         RongIM.getInstance().quitChatRoom(chatRoomId, callback);
    }

    @Override
    public void insertMessage(Conversation.ConversationType type, String targetId, String sendUserId, MessageContent messageContent, long sentTime, RongIMClient.ResultCallback<Message> resultCallback) {
        RongIM.getInstance().insertMessage(type, targetId, sendUserId, messageContent, sentTime, resultCallback);
    }

    @Override
    public int joinLocationSharing() {
        // The int from LocationManager is returned unchanged; its meaning is set by
        // LocationManager.
        return LocationManager.getInstance().joinLocationSharing();
    }

    @Override
    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> uris, boolean sendOriginal) {
        // A batch of images is sent through SendImageManager with no callback, and sendOriginal is
        // forwarded as given.
        SendImageManager.getInstance().sendImages(conversationType,targetId,uris,sendOriginal);
    }

}
