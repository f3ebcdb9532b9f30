/*
 * Binds the qlove_message_chat_top_tip_view layout, whose LinearLayout root is the only view it
 * exposes, with no child fields. The inflate overloads produce the root and pass it to bind, which
 * checks only that the root is non-null and is a LinearLayout.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.biz.message.R;

public final class QloveMessageChatTopTipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private QloveMessageChatTopTipViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatTopTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatTopTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated LinearLayout is returned whether or not it is then
    // attached below.
    View root = inflater.inflate(R.layout.qlove_message_chat_top_tip_view, parent, false);
    // When this is true, parent must be non-null, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatTopTipViewBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the only failure bind reports itself is a null root,
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new QloveMessageChatTopTipViewBinding((LinearLayout) rootView);
  }
}
