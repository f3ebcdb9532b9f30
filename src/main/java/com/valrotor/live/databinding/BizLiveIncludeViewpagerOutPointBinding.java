/*
 * Binds the biz_live_include_viewpager_out_point layout, a LinearLayout root holding a
 * CBLoopViewPager and a LinearLayout, to typed fields. inflate builds the tree and attaches it to
 * the parent only when asked, then bind finds both children by ID and throws NullPointerException
 * naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.valrotor.live.R;

public final class BizLiveIncludeViewpagerOutPointBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CBLoopViewPager cbLoopViewPager;

  public final LinearLayout loPageTurningPoint;

  private BizLiveIncludeViewpagerOutPointBinding(LinearLayout rootView,
      CBLoopViewPager cbLoopViewPager, LinearLayout loPageTurningPoint) {
    this.rootView = rootView;
    this.cbLoopViewPager = cbLoopViewPager;
    this.loPageTurningPoint = loPageTurningPoint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveIncludeViewpagerOutPointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveIncludeViewpagerOutPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_include_viewpager_out_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveIncludeViewpagerOutPointBinding bind(View rootView) {
    // Each lookup records the binding field name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cbLoopViewPager;
      missingId = "cbLoopViewPager";
      CBLoopViewPager cbLoopViewPager = rootView.findViewById(id);
      if (cbLoopViewPager == null) {
        break missingId;
      }

      // Checked only after cbLoopViewPager has been found, so if both views are missing the
      // message names cbLoopViewPager.
      id = R.id.loPageTurningPoint;
      missingId = "loPageTurningPoint";
      LinearLayout loPageTurningPoint = rootView.findViewById(id);
      if (loPageTurningPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when both lookups passed.
      return new BizLiveIncludeViewpagerOutPointBinding((LinearLayout) rootView, cbLoopViewPager,
          loPageTurningPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
