/*
 * Binds the biz_live_new_guide_gift layout, a LinearLayout root with a single QkTextView id next,
 * into a typed holder. The one-argument inflate passes no parent and the three-argument one can
 * attach the result, and both hand the root to bind, which does the only lookup and builds the
 * instance.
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

public final class BizLiveNewGuideGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QkTextView next;

  private BizLiveNewGuideGiftBinding(@NonNull LinearLayout rootView, @NonNull QkTextView next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNewGuideGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNewGuideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false even when attachToParent is true, so the view joins parent
    // only through the addView that follows.
    View root = inflater.inflate(R.layout.biz_live_new_guide_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNewGuideGiftBinding bind(@NonNull View rootView) {
    String missingId;
    // If findViewById returns null for next, the break skips the constructor and the throw below
    // reports "Missing required view with ID: next".
    missingId: {
      missingId = "next";
      QkTextView next = (QkTextView) rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      return new BizLiveNewGuideGiftBinding((LinearLayout) rootView, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
