/*
 * Wraps a layout whose root view is a QuickLayoutView and exposes only that root. Both inflate
 * overloads end in bind, which rejects null and casts, with no child lookups.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.chat.chat_quick.QuickLayoutView;
import com.valrotor.live.R;

public final class BizLiveQuickSendMsgBinding implements ViewBinding {
  private final QuickLayoutView rootView;

  private BizLiveQuickSendMsgBinding(QuickLayoutView rootView) {
    this.rootView = rootView;
  }

  @Override
  public QuickLayoutView getRoot() {
    return rootView;
  }

  public static BizLiveQuickSendMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveQuickSendMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached separately, so the returned view is
    // the QuickLayoutView and not the parent.
    View root = inflater.inflate(R.layout.biz_live_quick_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveQuickSendMsgBinding bind(View rootView) {
    // Checked before the cast, which would otherwise pass a null root through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLiveQuickSendMsgBinding((QuickLayoutView) rootView);
  }
}
