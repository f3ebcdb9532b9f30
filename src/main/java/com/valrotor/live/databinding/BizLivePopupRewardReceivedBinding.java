/*
 * Binds a LinearLayout-rooted layout that holds a close ImageView, a content TextView and a
 * QkTextView named look. Inflation through either overload, or a direct call to bind, resolves all
 * three children by id. Bind returns a binding only when each child is found, and the root is cast
 * to LinearLayout.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLivePopupRewardReceivedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnClose;

  public final TextView content;

  public final QkTextView look;

  private BizLivePopupRewardReceivedBinding(LinearLayout rootView,
      ImageView btnClose, TextView content, QkTextView look) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.look = look;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLivePopupRewardReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLivePopupRewardReceivedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_popup_reward_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLivePopupRewardReceivedBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    // The children are checked in the order btnClose, content, look, and the first missing one
    // ends the search; if both content and look are absent, the message names only content.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        missingName = "btnClose";
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        missingName = "content";
        break missingId;
      }

      id = R.id.look;
      // findViewById returns a generic type, so a view found under this id that is not a
      // QkTextView throws ClassCastException at this assignment instead of returning null.
      QkTextView look = rootView.findViewById(id);
      if (look == null) {
        missingName = "look";
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new BizLivePopupRewardReceivedBinding((LinearLayout) rootView, btnClose, content,
          look);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
