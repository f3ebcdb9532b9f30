/*
 * Wraps a list-item layout that consists of a single QkTextView, with no child lookups: inflate
 * creates it unattached and adds it to a parent only on request, and bind null-checks and casts
 * the view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveShortQuitReasonItemBinding implements ViewBinding {
  @NonNull
  private final QkTextView rootView;

  private BizLiveShortQuitReasonItemBinding(@NonNull QkTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QkTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveShortQuitReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveShortQuitReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the item's layout params from it, while false
    // leaves attachment to the addView step below.
    View root = inflater.inflate(R.layout.biz_live_short_quit_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveShortQuitReasonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type makes this cast throw ClassCastException.
    return new BizLiveShortQuitReasonItemBinding((QkTextView) rootView);
  }
}
