/*
 * Binds the qlove_message_chat_popup layout, a FrameLayout root that holds one FrameLayout
 * container. The inflate overloads produce the root and pass it to bind, which looks for the
 * container under the resource id chat_fragment and either builds the binding or throws. It uses
 * the same labeled-block pattern as the multi-view bindings, even though there is only one lookup.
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

public final class QloveMessageChatPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.chat_fragment, while the field and the error message use the camel-case name
   * chatFragment.
   */
  @NonNull
  public final FrameLayout chatFragment;

  private QloveMessageChatPopupBinding(@NonNull FrameLayout rootView,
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
  public static QloveMessageChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; the popup root is returned and attached by hand
    // if requested.
    View root = inflater.inflate(R.layout.qlove_message_chat_popup, parent, false);
    // Calls addView on parent directly, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      // The recorded name is "chatFragment", so a failure reports that name and not the resource
      // id chat_fragment that is actually looked up.
      missingId = "chatFragment";
      FrameLayout chatFragment = rootView.findViewById(R.id.chat_fragment);
      if (chatFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before any binding is returned.
      return new QloveMessageChatPopupBinding((FrameLayout) rootView, chatFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
