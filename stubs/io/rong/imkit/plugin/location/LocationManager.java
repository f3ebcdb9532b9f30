// Stand-in for the RongCloud IM kit: real-time location sharing, which has no peers in this process.
package io.rong.imkit.plugin.location;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private Conversation.ConversationType type;
    private String targetId;
    private IUserInfoProvider userInfoProvider;
    private IRealTimeLocationStateListener listener;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void bindConversation(Context context, Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void setParticipantChangedListener(IRealTimeLocationStateListener listener) {
        this.listener = listener;
    }

    /** Returns an error code: sharing needs a bound conversation and the location service, absent here. */
    public int joinLocationSharing() {
        return -1;
    }
}
