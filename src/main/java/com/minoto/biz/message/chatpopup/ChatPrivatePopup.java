/*
 * Shows a single conversation as a dialog fragment: setChatObject supplies the conversation, and
 * onCreateView inflates the popup layout and embeds a new ChatFragment with that object in its
 * arguments. Host tips are suppressed until dismiss resumes them and tells the fragment the chat
 * was exited.
 */
package com.minoto.biz.message.chatpopup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.BackgroundLibrary;
import com.minoto.api.chat.ChatObject;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.message.R;
import com.minoto.biz.message.activity.ChatFragment;

public class ChatPrivatePopup extends BaseChatDialogFragment {
    private ChatObject mChatObject;
    private ChatFragment mChatFragment;

    /**
     * Must be set before the view is created, as createFragment serializes it into the fragment's
     * arguments.
     */
    public void setChatObject(ChatObject mChatObject) {
        this.mChatObject = mChatObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BackgroundLibrary.inject(getContext());
        View rootView = inflater.inflate(R.layout.qlove_message_chat_popup, container, false);
        createFragment();
        ApplicationUtils.getHostProxy().forbidTips();

        return rootView;
    }

    private void createFragment() {
        // No fragment is embedded when the popup is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        mChatFragment = null;
        // Removes a ChatFragment left under the same tag before adding a fresh one, so only one is
        // attached.
        if (fragmentManager.findFragmentByTag("ChatFragment") != null) {
            mChatFragment = (ChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mChatFragment).commitAllowingStateLoss();
        }
        mChatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_chat_params", mChatObject);
        bundle.putBoolean("message_chat_popup", true);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mChatFragment.setArguments(bundle);
        mChatFragment.setHostPopupView(this);
        fragmentTransaction.replace(R.id.chat_fragment, mChatFragment, "ChatFragment");
        fragmentTransaction.commitAllowingStateLoss();
        ApplicationUtils.getHostProxy().report("im_detail_halfwindow_show");
    }

    /**
     * Runs only on explicit dismiss() calls, not on other ways the dialog can close; it resumes
     * tips and notifies the embedded chat.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ApplicationUtils.getHostProxy().resumeTips();
        if (mChatFragment != null) {
            mChatFragment.onChatExit();
        }
    }


}
