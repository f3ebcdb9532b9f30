/*
 * Wraps the top-level LinearLayout of pop_fans_top_tip_new with no child references, so the only
 * checks are for null and for type. Inflation goes through the three-argument overload, which adds
 * the root to the parent only when asked, and then through bind.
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

public final class PopFansTopTipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopFansTopTipNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFansTopTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFansTopTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fans_top_tip_new, parent, false);
    // A true attachToParent needs a non-null parent, because a null parent fails at addView. The
    // one-argument overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFansTopTipNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopFansTopTipNewBinding((LinearLayout) rootView);
  }
}
