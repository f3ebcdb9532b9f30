/*
 * Wraps the empty news layout, whose LinearLayout root is its only exposed view; no children are
 * looked up. inflate builds the tree, adds it to a parent when asked, and passes it to bind, which
 * checks and casts it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveViewEmptyNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizLiveViewEmptyNewsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewEmptyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewEmptyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_empty_news, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewEmptyNewsBinding bind(@NonNull View rootView) {
    // Since no children are looked up, the null check is the only validation; its message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new BizLiveViewEmptyNewsBinding((LinearLayout) rootView);
  }
}
