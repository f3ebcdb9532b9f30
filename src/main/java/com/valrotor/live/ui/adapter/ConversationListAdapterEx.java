/*
 * Extends the chat conversation list adapter so that discussion-group conversations are bound with
 * the remind-only unread type, while view creation goes straight to the parent.
 */
package com.valrotor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 类介绍：自定义adapter
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    /**
     * 构造函数
     *
     * @param context
     */
    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, final int position, final ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The unread type is set on the data before super.bindView runs, so the parent draws the
        // row with it; null data skips the change and is still passed on.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            //设置讨论组会话不提醒
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(v, position, data);
    }


}
