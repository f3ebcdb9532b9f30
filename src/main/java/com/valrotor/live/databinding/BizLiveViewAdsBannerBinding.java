/*
 * Binds the biz_live_view_ads_banner layout, exposing its LinearLayout root, a CBLoopViewPager,
 * and the LinearLayout at loPageTurningPoint as final fields. inflate builds the tree detached,
 * optionally appends it to parent, then passes the root to bind. bind looks up both children and
 * builds the instance only if both exist. Otherwise it throws with the field name of the first
 * child that is missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.valrotor.live.R;

public final class BizLiveViewAdsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CBLoopViewPager cbLoopViewPager;

  @NonNull
  public final LinearLayout loPageTurningPoint;

  private BizLiveViewAdsBannerBinding(@NonNull LinearLayout rootView,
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
  public static BizLiveViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's LinearLayout root rather
    // than parent. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_view_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewAdsBannerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String idName;
    missingId: {
      id = R.id.cbLoopViewPager;
      idName = "cbLoopViewPager";
      CBLoopViewPager cbLoopViewPager = rootView.findViewById(id);
      if (cbLoopViewPager == null) {
        break missingId;
      }

      id = R.id.loPageTurningPoint;
      idName = "loPageTurningPoint";
      LinearLayout loPageTurningPoint = rootView.findViewById(id);
      if (loPageTurningPoint == null) {
        break missingId;
      }

      // If both children are found but the root is not a LinearLayout, this cast throws
      // ClassCastException instead.
      return new BizLiveViewAdsBannerBinding((LinearLayout) rootView, cbLoopViewPager,
          loPageTurningPoint);
    }
    // Reached only by a break, naming the first lookup that failed; cbLoopViewPager is checked
    // before loPageTurningPoint.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
