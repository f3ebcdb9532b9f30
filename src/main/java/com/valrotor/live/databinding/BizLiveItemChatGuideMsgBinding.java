/*
 * Binds the biz_live_item_chat_guide_msg layout, a FrameLayout root with one TextView,
 * tvQuickChatMsg. inflate builds the tree and attaches it to parent only when asked, and bind
 * finds the TextView by ID or throws NullPointerException naming it.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemChatGuideMsgBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvQuickChatMsg;

  private BizLiveItemChatGuideMsgBinding(FrameLayout rootView, TextView tvQuickChatMsg) {
    this.rootView = rootView;
    this.tvQuickChatMsg = tvQuickChatMsg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveItemChatGuideMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveItemChatGuideMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is then called on it;
    // otherwise the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.biz_live_item_chat_guide_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveItemChatGuideMsgBinding bind(View rootView) {
    // Each lookup records the binding field name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tvQuickChatMsg;
      missingId = "tvQuickChatMsg";
      TextView tvQuickChatMsg = rootView.findViewById(id);
      if (tvQuickChatMsg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new BizLiveItemChatGuideMsgBinding((FrameLayout) rootView, tvQuickChatMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
