/*
 * Keeps the conversation-list screen's per-type configuration and forwards list, unread, pin,
 * remove and navigation calls to the RongIM and RongIMClient singletons. init must run first,
 * because it creates the list that initConfig fills from a Uri's query parameters and that
 * isConfigured, getGatherState and getConfigConversationTypes read. Calling those before init
 * throws a NullPointerException. A separate flag records whether the list may show while
 * disconnected; here it is only stored and returned.
 */
package com.valrotor.live.privatemsg;

import android.content.Context;
import android.net.Uri;

import com.valrotor.biz_basemodule.utils.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;

public class ConversationListModel implements  ConversationListContract.Model{
    /**
     * Holds the configured types in the order initConfig found them. It is null until init, and
     * initConfig never clears it, so a second initConfig call appends to the earlier entries.
     */
    private List<ConversationConfig> mConversationsConfig;
    private boolean isShowWithoutConnected = false;

    @Override
    public void init() {

        mConversationsConfig = new ArrayList<>();

        // Creating a new list discards any earlier configuration. init also calls onLoaded on the
        // kit's InternalModuleManager, so it does more than reset state.
        InternalModuleManager.getInstance().onLoaded();
    }

    /**
     * Pairs a conversation type with its gathered flag.
     */
    private class ConversationConfig {
        Conversation.ConversationType conversationType;
        boolean isGathered;
    }

    @Override
    public void initConfig(Uri intent) {
        // These are the eight candidate types. Their order here fixes the order of
        // mConversationsConfig, and so the order getConfigConversationTypes returns.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.CHATROOM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};

        for (int i = 0; i < types.length; i++) {

            // Each type whose own name appears as a query parameter is configured, and the
            // parameter's value sets gathering. For example, a Uri carrying PRIVATE's name with
            // true and GROUP's name with false yields two entries: PRIVATE gathered and GROUP not.
            // Any value other than exactly true, including an empty one, means not gathered.
            if (intent.getQueryParameter(types[i].getName()) != null) {
                ConversationConfig config = new ConversationConfig();
                config.conversationType = types[i];
                config.isGathered = intent.getQueryParameter(types[i].getName()).equals("true");
                mConversationsConfig.add(config);
            }
        }

        // No per-type parameters: fall back to the single "type" parameter, taking the first match only.
        if (mConversationsConfig.size() == 0) {
            int count = 0;
            // If the type parameter is missing, getQueryParameter returns null and no name equals
            // null. No entry is added and the list stays empty.
            String type = intent.getQueryParameter("type");

            for (int i = 0; i < types.length; i++) {
                // count caps this fallback at one entry, so the loop stops after the first type
                // that matches.
                if (count == 1) {
                    break;
                }

                if (types[i].getName().equals(type)) {
                    ConversationConfig config = new ConversationConfig();
                    config.conversationType = types[i];
                    config.isGathered = false;
                    mConversationsConfig.add(config);
                    count++;
                }
            }
        }


        // A disconnected client only produces a debug log. The configuration built above is kept
        // either way.
        if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            LogUtil.D("RongCloud haven't been connected yet, so the conversation list display blank !!!");
        }
    }

    @Override
    public boolean isShowWithoutConnected() {
        return isShowWithoutConnected;
    }
    @Override
    public void setShowShowWithoutConnected(boolean showShowWithoutConnected) {
        isShowWithoutConnected = showShowWithoutConnected;
    }

    @Override
    public boolean isConfigured(Conversation.ConversationType type) {
        // This is a linear scan by equals. With a non-empty list, a null type throws, because
        // equals is called on it.
        for (int i = 0; i < mConversationsConfig.size(); i++) {
            if (type.equals(mConversationsConfig.get(i).conversationType)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    @Override
    public void getConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Conversation> callback) {
    }

    @Override
    public void getUnreadCount(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(type, sId, callback);
    }

    @Override
    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... conversationTypes) {
        RongIMClient.getInstance().getUnreadCount(callback, conversationTypes);
    }

    @Override
    public boolean getGatherState(Conversation.ConversationType conversationType) {
        // Returns the flag of the first matching entry, so after repeated initConfig calls the
        // earlier entry wins. Unconfigured types report false.
        for (ConversationConfig config : mConversationsConfig) {
            if (config.conversationType.equals(conversationType)) return config.isGathered;
        }
        return false;
    }

    @Override
    public Conversation.ConversationType[] getConfigConversationTypes() {
        // Copies the types into a fresh array sized to the list. An empty configuration gives a
        // zero-length array.
        Conversation.ConversationType[] types = new Conversation.ConversationType[mConversationsConfig.size()];

        for (int i = 0; i < mConversationsConfig.size(); i++) {
            types[i] = mConversationsConfig.get(i).conversationType;
        }
        return types;
    }

    @Override
    public void removeConversation(Conversation.ConversationType type, String sId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().removeConversation(type, sId, callback);
    }


    @Override
    public void startSubConversationList(Context context, Conversation.ConversationType conversationType) {
        RongIM.getInstance().startSubConversationList(context, conversationType);
    }

    @Override
    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        RongIM.getInstance().startConversation(context, conversationType, targetId, title);
    }

    @Override
    public void setConversationToTop(Conversation.ConversationType type, String sId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().setConversationToTop(type, sId, isTop, callback);
    }

    @Override
    public void getConversationHistoryList(Conversation.ConversationType[] types, final IHistoryDataResultCallback<List<Conversation>> callback) {
        // Adapts the client's ResultCallback to IHistoryDataResultCallback. Success passes the
        // list through, and failure calls onError without the error code. A null callback turns
        // both outcomes into no-ops.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback != null) {
                    callback.onResult(conversations);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) {
                    callback.onError();
                }

            }

        }, types);
    }

    @Override
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes) {
        RongIM.getInstance().getConversationList(callback, conversationTypes);
    }

    @Override
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    @Override
    public void clearAllPushNotifications(Context context) {
        RongPushClient.clearAllPushNotifications(context);
    }
}
