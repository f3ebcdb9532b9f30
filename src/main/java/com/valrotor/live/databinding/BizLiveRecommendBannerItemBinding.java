/*
 * Binds a list item layout with a LinearLayout root that holds one ConvenientBanner. Both inflate
 * overloads end in bind, which finds the banner by id, throws with its field name if it is absent,
 * and casts the root. A returned binding therefore always holds a non-null banner.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrotor.live.R;

public final class BizLiveRecommendBannerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConvenientBanner convenientBanner;

  private BizLiveRecommendBannerItemBinding(LinearLayout rootView,
      ConvenientBanner convenientBanner) {
    this.rootView = rootView;
    this.convenientBanner = convenientBanner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveRecommendBannerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveRecommendBannerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own LinearLayout; a parent still supplies
    // layout params, which suits item views that their container adds later.
    View root = inflater.inflate(R.layout.biz_live_recommend_banner_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveRecommendBannerItemBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.convenientBanner;
      ConvenientBanner convenientBanner = rootView.findViewById(id);
      if (convenientBanner == null) {
        missingName = "convenientBanner";
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type throws
      // ClassCastException only after the banner was found.
      return new BizLiveRecommendBannerItemBinding((LinearLayout) rootView, convenientBanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
