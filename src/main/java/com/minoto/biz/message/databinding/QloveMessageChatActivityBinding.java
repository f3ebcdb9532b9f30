/*
 * View binding for the chat activity layout: inflate builds the layout and bind checks that its
 * one required child exists, returning typed references or throwing NullPointerException naming
 * the missing view.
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

public final class QloveMessageChatActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatFragment;

  private QloveMessageChatActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatFragment) {
    this.rootView = rootView;
    this.chatFragment = chatFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so the returned root is the
    // inflated view rather than the parent; parent must be non-null when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.qlove_message_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatActivityBinding bind(@NonNull View rootView) {
    String id;
    // Labeled block: a failed lookup records the view name and breaks to the throw below, while
    // success returns from inside.
    missingId: {
      FrameLayout chatFragment = rootView.findViewById(R.id.chat_fragment);
      if (chatFragment == null) {
        id = "chatFragment";
        break missingId;
      }

      return new QloveMessageChatActivityBinding((FrameLayout) rootView, chatFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
