/*
 * Binds the qlove_message_chat_list_popup layout, a FrameLayout root holding one FrameLayout
 * container found under the id chatListFragment. Inflating leads into bind, which checks for that
 * single container and throws if it is absent.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.biz.message.R;

public final class QloveMessageChatListPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatListFragment;

  private QloveMessageChatListPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatListFragment) {
    this.rootView = rootView;
    this.chatListFragment = chatListFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, is returned. The parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.qlove_message_chat_list_popup, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatListPopupBinding bind(@NonNull View rootView) {
    FrameLayout chatListFragment = rootView.findViewById(R.id.chatListFragment);
    if (chatListFragment == null) {
      // With one view to check, the name is passed directly instead of going through a labeled
      // block.
      throw new NullPointerException("Missing required view with ID: ".concat("chatListFragment"));
    }

    // Both the root and the container must be FrameLayouts. A different root type fails at this
    // cast.
    return new QloveMessageChatListPopupBinding((FrameLayout) rootView, chatListFragment);
  }
}
