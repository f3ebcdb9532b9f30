/*
 * Binds biz_live_chat_guide_continue_layout, a layout made of a single TextView that serves as the
 * binding's root. No children are looked up.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveChatGuideContinueLayoutBinding implements ViewBinding {
  private final TextView rootView;

  private BizLiveChatGuideContinueLayoutBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BizLiveChatGuideContinueLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChatGuideContinueLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the TextView itself, which bind casts. addView runs only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_chat_guide_continue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveChatGuideContinueLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView makes this cast throw ClassCastException.
    return new BizLiveChatGuideContinueLayoutBinding((TextView) rootView);
  }
}
