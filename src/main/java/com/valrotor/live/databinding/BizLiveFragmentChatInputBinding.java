/*
 * Binds the chat input layout, a FrameLayout root holding one ChatInputView, to a final field.
 * inflate reads the layout, and bind throws a NullPointerException naming civ if that view is
 * absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.biz.chat.widget.ChatInputView;
import com.valrotor.live.R;

public final class BizLiveFragmentChatInputBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ChatInputView civ;

  private BizLiveFragmentChatInputBinding(FrameLayout rootView,
      ChatInputView civ) {
    this.rootView = rootView;
    this.civ = civ;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given parent-based layout params.
   */
  public static BizLiveFragmentChatInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentChatInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_chat_input, parent, false);
    // The view is added by hand after a detached inflate, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentChatInputBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.civ;
      missingId = "civ";
      ChatInputView civ = rootView.findViewById(id);
      if (civ == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
      return new BizLiveFragmentChatInputBinding((FrameLayout) rootView, civ);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
