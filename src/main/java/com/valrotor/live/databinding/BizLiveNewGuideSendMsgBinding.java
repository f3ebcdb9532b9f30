/*
 * Typed binding for the biz_live_new_guide_send_msg layout, a LinearLayout root with a QkTextView
 * id next. The constructor is private, so an instance exists only once bind has found that child;
 * after that the field and getRoot keep returning the same two views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveNewGuideSendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QkTextView next;

  private BizLiveNewGuideSendMsgBinding(@NonNull LinearLayout rootView, @NonNull QkTextView next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNewGuideSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNewGuideSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, but attachToParent must then be false, because the addView call
    // below dereferences parent.
    View root = inflater.inflate(R.layout.biz_live_new_guide_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNewGuideSendMsgBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "next";
      QkTextView next = (QkTextView) rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new BizLiveNewGuideSendMsgBinding((LinearLayout) rootView, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
