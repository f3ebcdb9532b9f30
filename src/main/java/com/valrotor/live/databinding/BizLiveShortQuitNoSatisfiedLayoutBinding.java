/*
 * Wraps a layout whose root is itself a ShortQuitNoSatisfiedView and exposes it through getRoot,
 * with no child references. inflate builds the view detached and adds it to the parent only on
 * request; bind only checks for null and casts.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.feedback.livequit.view.ShortQuitNoSatisfiedView;
import com.valrotor.live.R;

public final class BizLiveShortQuitNoSatisfiedLayoutBinding implements ViewBinding {
  @NonNull
  private final ShortQuitNoSatisfiedView rootView;

  private BizLiveShortQuitNoSatisfiedLayoutBinding(@NonNull ShortQuitNoSatisfiedView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShortQuitNoSatisfiedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveShortQuitNoSatisfiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveShortQuitNoSatisfiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, since the parent is dereferenced
    // there.
    View root = inflater.inflate(R.layout.biz_live_short_quit_no_satisfied_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveShortQuitNoSatisfiedLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ShortQuitNoSatisfiedView, for
    // example when bind is called on a different layout's root.
    return new BizLiveShortQuitNoSatisfiedLayoutBinding((ShortQuitNoSatisfiedView) rootView);
  }
}
