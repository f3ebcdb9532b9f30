/*
 * Wraps a layout pairing a CBLoopViewPager from the convenientbanner library with a LinearLayout,
 * under a LinearLayout root. inflate creates the tree and bind finds both children by ID and
 * stores them with the root in final fields; nothing on the views is configured here.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.minoto.lib.ui.R;

public final class IncludeViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only held by the binding; no adapter or paging setup is done in this class.
   */
  @NonNull
  public final CBLoopViewPager cbLoopViewPager;

  @NonNull
  public final LinearLayout loPageTurningPoint;

  private IncludeViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull CBLoopViewPager cbLoopViewPager, @NonNull LinearLayout loPageTurningPoint) {
    this.rootView = rootView;
    this.cbLoopViewPager = cbLoopViewPager;
    this.loPageTurningPoint = loPageTurningPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeViewpagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    missingId: {
      missingName = "cbLoopViewPager";
      // The view under R.id.cbLoopViewPager must be a CBLoopViewPager or a subclass, or the
      // assignment throws ClassCastException.
      CBLoopViewPager cbLoopViewPager = rootView.findViewById(R.id.cbLoopViewPager);
      if (cbLoopViewPager == null) {
        break missingId;
      }

      missingName = "loPageTurningPoint";
      LinearLayout loPageTurningPoint = rootView.findViewById(R.id.loPageTurningPoint);
      if (loPageTurningPoint == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new IncludeViewpagerBinding((LinearLayout) rootView, cbLoopViewPager,
          loPageTurningPoint);
    }
    // Example: with the pager present but R.id.loPageTurningPoint absent, the message ends in
    // "loPageTurningPoint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
