/*
 * Binds the biz_live_item_chat_guide_msg_more layout in the same way: a FrameLayout root and one
 * TextView, tvQuickChatMsg, found by ID. It shares that ID and field name with the
 * biz_live_item_chat_guide_msg binding but inflates its own layout resource, so each binding reads
 * only the view under its own root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemChatGuideMsgMoreBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvQuickChatMsg;

  private BizLiveItemChatGuideMsgMoreBinding(FrameLayout rootView, TextView tvQuickChatMsg) {
    this.rootView = rootView;
    this.tvQuickChatMsg = tvQuickChatMsg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveItemChatGuideMsgMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveItemChatGuideMsgMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only the layout resource differs from the sibling chat guide binding; the lookup and checks
    // in bind are identical.
    View root = inflater.inflate(R.layout.biz_live_item_chat_guide_msg_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveItemChatGuideMsgMoreBinding bind(View rootView) {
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

      // Casting requires a FrameLayout root, while a missing tvQuickChatMsg ends at the throw
      // below instead.
      return new BizLiveItemChatGuideMsgMoreBinding((FrameLayout) rootView, tvQuickChatMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
