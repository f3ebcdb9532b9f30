/*
 * Wraps the root LinearLayout of the pop_fans_top_tip resource and exposes no child views, so
 * binding is only a null check and a cast. The inflate overloads build the tree and hand it to
 * bind, which callers may also call on a view they already inflated.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.app.R;

public final class PopFansTopTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopFansTopTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFansTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFansTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fans_top_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFansTopTipBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message "rootView" before the cast. A root that is not a
    // LinearLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopFansTopTipBinding((LinearLayout) rootView);
  }
}
