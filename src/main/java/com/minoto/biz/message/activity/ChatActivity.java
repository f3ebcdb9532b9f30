/*
 * Opens a single chat screen: start() puts the ChatObject into the Intent, and onViewCreated
 * copies it into a new ChatFragment's arguments with the popup flag false and places the fragment
 * in the chat_fragment container.
 */
package com.minoto.biz.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minoto.api.chat.ChatObject;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.message.R;
import com.minoto.biz.message.databinding.QloveMessageChatActivityBinding;

/**
 * Full-screen private chat: hosts a ChatFragment for the ChatObject passed in.
 */
@Route(path = "/uqulive_msg/page/chat/ctivity")
public class ChatActivity extends BaseActivity {
    private static final String EXTRA_CHAT_OBJECT = "message_chat_params";

    public static void start(Context context, ChatObject chatObject) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_CHAT_OBJECT, chatObject);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View getLayoutView() {
        return QloveMessageChatActivityBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        // The argument uses the same key as the Intent extra, so the fragment reads the ChatObject
        // under that key.
        args.putSerializable(EXTRA_CHAT_OBJECT, getIntent().getSerializableExtra(EXTRA_CHAT_OBJECT));
        args.putBoolean("message_chat_popup", false);
        fragment.setArguments(args);
        // commitAllowingStateLoss still commits when the state has already been saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_fragment, fragment, "ChatFragment")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onViewDestroyed() {
    }
}
