/*
 * Binds the stranger variant of the chat-list popup, a FrameLayout root holding one FrameLayout
 * container found under the id chaStrangerListFragment. The inflate overloads produce the root and
 * then pass it to bind, which checks for that container and either returns the binding or throws.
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

public final class QloveMessageChatListPopupStrangerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name matches the resource id chaStrangerListFragment exactly, and it appears in the
   * same form in the error message.
   */
  @NonNull
  public final FrameLayout chaStrangerListFragment;

  private QloveMessageChatListPopupStrangerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chaStrangerListFragment) {
    this.rootView = rootView;
    this.chaStrangerListFragment = chaStrangerListFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatListPopupStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatListPopupStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated FrameLayout is returned and attaching happens only in
    // the branch below.
    View root = inflater.inflate(R.layout.qlove_message_chat_list_popup_stranger, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatListPopupStrangerBinding bind(@NonNull View rootView) {
    FrameLayout chaStrangerListFragment = rootView.findViewById(R.id.chaStrangerListFragment);
    if (chaStrangerListFragment == null) {
      // The missing-view message names the id the code looked for, so it can be matched directly
      // against the layout file.
      throw new NullPointerException(
          "Missing required view with ID: ".concat("chaStrangerListFragment"));
    }

    // Requires a FrameLayout root; the cast throws a ClassCastException for any other root type.
    return new QloveMessageChatListPopupStrangerBinding((FrameLayout) rootView, chaStrangerListFragment);
  }
}
