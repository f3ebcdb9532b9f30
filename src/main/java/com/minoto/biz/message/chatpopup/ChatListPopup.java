/*
 * Shows the chat list as a dialog fragment: intParams records the host activity and whether the
 * stranger list is wanted, and onCreateView inflates the matching layout and embeds a fresh
 * ChatListFragment in it. Host tips are suppressed while the popup is up and resume when back
 * hides the dialog or when it is dismissed. A cached popup is cleared through the chat API when
 * the host activity is destroyed.
 */
package com.minoto.biz.message.chatpopup;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.BackgroundLibrary;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.message.R;
import com.minoto.biz.message.fragment.ChatListFragment;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;

public class ChatListPopup extends BaseChatDialogFragment {
    private ChatListFragment listFragment;

    private boolean isStranger;
    private FragmentActivity mHostActivity;
    private boolean isInHost = false;

    /**
     * Call before the view is created, since the layout, the container ID and the fragment tag all
     * read isStranger; each call adds another destroy observer to the host lifecycle.
     */
    public void intParams(FragmentActivity activity, boolean stranger, boolean isInHost) {
        mHostActivity = activity;
        BackgroundLibrary.inject(activity);
        mHostActivity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                ((IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class)).clearCachedPopUp();

            }
        });
        isStranger = stranger;
        this.isInHost = isInHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BackgroundLibrary.inject(getContext());
        View rootView = inflater.inflate(getImplLayoutId(), container, false);
        createFragment();
        ApplicationUtils.getHostProxy().forbidTips();
        return rootView;
    }

    private int getImplLayoutId() {
        return isStranger ? R.layout.qlove_message_chat_list_popup_stranger : R.layout.qlove_message_chat_list_popup;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back hides the dialog instead of dismissing it, so onDismiss does not run and tips must
        // be resumed here; returning true consumes the key.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getDialog().hide();
                ApplicationUtils.getHostProxy().resumeTips();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ApplicationUtils.getHostProxy().resumeTips();
    }

    private void createFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        int id = isStranger ? R.id.chaStrangerListFragment : R.id.chatListFragment;
        // A fragment left under the same tag, for instance one restored by the child manager, is
        // removed before a new one is added.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) != null) {
            ChatListFragment tempFragment = (ChatListFragment) fragmentManager.findFragmentByTag(getFragmentTag());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(tempFragment).commitAllowingStateLoss();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        listFragment = new ChatListFragment();
        listFragment.setHostPopupView(this);
        Bundle bundle = new Bundle();
        // The arguments tell the list fragment which list to show, that it lives in a popup, and
        // the isInHost flag.
        bundle.putBoolean("message_chat_list_params", isStranger);
        bundle.putBoolean("message_chat_popup", true);
        bundle.putBoolean("message_chat_popup_from", isInHost);
        listFragment.setArguments(bundle);
        fragmentTransaction.replace(id, listFragment, getFragmentTag());
        // Committing with state loss avoids an exception if state was already saved; the commit is
        // not immediate, so the fragment is not yet attached when registerDotListener runs below.
        fragmentTransaction.commitAllowingStateLoss();

        if(listFragment!=null){
            listFragment.registerDotListener();
        }
        ApplicationUtils.getHostProxy().report("im_list_halfwindow_show");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility to the embedded list; skipped when onCreateView has not run yet.
        if (listFragment != null) {
            listFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Removes the embedded list fragment from the child manager while the dialog itself stays.
     */
    public void clear() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.remove(listFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Tag used to find and replace the list in the child manager, following the same isStranger
     * choice as the layout.
     */
    private String getFragmentTag() {
        return isStranger ? "ChatListFragmentStranger" : "ChatListFragment";
    }



}
