/*
 * Binds R.layout.biz_live_tab_item, whose root must itself be a HomeTab. The binding has no child
 * fields and holds only that root. inflate builds the view and optionally adds it to a parent,
 * then bind casts the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.biz.business.channel.HomeTab;
import com.valrotor.live.R;

public final class BizLiveTabItemBinding implements ViewBinding {
  @NonNull
  private final HomeTab rootView;

  private BizLiveTabItemBinding(@NonNull HomeTab rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeTab getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.biz_live_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups, so the only checks are a null root, which throws a
   * NullPointerException naming "rootView", and the cast below.
   */
  @NonNull
  public static BizLiveTabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a HomeTab throws ClassCastException.
    return new BizLiveTabItemBinding((HomeTab) rootView);
  }
}
