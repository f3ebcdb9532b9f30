/*
 * Binds R.layout.biz_live_layout_background_equity, a FrameLayout root with a single
 * NetworkImageView, ivEquity. Both inflate overloads lead into bind, which throws
 * NullPointerException naming ivEquity when that id is not found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutBackgroundEquityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivEquity;

  private BizLiveLayoutBackgroundEquityBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView ivEquity) {
    this.rootView = rootView;
    this.ivEquity = ivEquity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutBackgroundEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutBackgroundEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below so that bind
    // receives the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_layout_background_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutBackgroundEquityBinding bind(@NonNull View rootView) {
    String missingId;
    // A missing ivEquity breaks straight to the throw, skipping construction.
    missingId: {
      NetworkImageView ivEquity = (NetworkImageView) rootView.findViewById(R.id.ivEquity);
      if (ivEquity == null) {
        missingId = "ivEquity";
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is another
      // type.
      return new BizLiveLayoutBackgroundEquityBinding((FrameLayout) rootView, ivEquity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
