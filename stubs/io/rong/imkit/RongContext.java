// Stand-in for the RongCloud IM kit: the kit's application context and registered conversation infos.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final List<ConversationInfo> conversationInfos = new ArrayList<>();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    public void registerConversationInfo(ConversationInfo info) {
        if (info != null && !conversationInfos.contains(info)) conversationInfos.add(info);
    }

    public void unregisterConversationInfo(ConversationInfo info) {
        conversationInfos.remove(info);
    }
}
