/*
 * Binds a layout inflated directly into a parent the caller supplies, taking that parent as the
 * root and finding four views beneath it: a QkLinearLayout, a GiftMarqueeTextView, a TextView and
 * an ImageView. A null parent is rejected and the layout is attached during inflation. bind then
 * checks each view in order and names the first absent one in a NullPointerException.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.valrotor.biz.gift.widget.GiftMarqueeTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutHourRankTopBinding implements ViewBinding {
  private final View rootView;

  public final QkLinearLayout hourRankLayout;

  public final GiftMarqueeTextView hourRankScrollText;

  public final TextView hourRankText;

  public final ImageView ivList;

  private BizLiveLayoutHourRankTopBinding(View rootView,
      QkLinearLayout hourRankLayout,
      GiftMarqueeTextView hourRankScrollText, TextView hourRankText,
      ImageView ivList) {
    this.rootView = rootView;
    this.hourRankLayout = hourRankLayout;
    this.hourRankScrollText = hourRankScrollText;
    this.hourRankText = hourRankText;
    this.ivList = ivList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveLayoutHourRankTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent immediately, so calling this twice on the same parent
    // adds a second copy of the views.
    inflater.inflate(R.layout.biz_live_layout_hour_rank_top, parent);
    // Binds the parent rather than the inflated view, so getRoot() is the caller's container,
    // typed only as View.
    return bind(parent);
  }

  public static BizLiveLayoutHourRankTopBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "hourRankLayout";
      QkLinearLayout hourRankLayout = rootView.findViewById(R.id.hour_rank_layout);
      if (hourRankLayout == null) {
        break missingId;
      }

      missingId = "hourRankScrollText";
      GiftMarqueeTextView hourRankScrollText = rootView.findViewById(R.id.hour_rank_scroll_text);
      if (hourRankScrollText == null) {
        break missingId;
      }

      missingId = "hourRankText";
      TextView hourRankText = rootView.findViewById(R.id.hour_rank_text);
      if (hourRankText == null) {
        break missingId;
      }

      missingId = "ivList";
      ImageView ivList = rootView.findViewById(R.id.iv_list);
      if (ivList == null) {
        break missingId;
      }

      // No cast is made here, so any view type may be the root, unlike the bindings whose root is
      // a specific layout class.
      return new BizLiveLayoutHourRankTopBinding(rootView, hourRankLayout, hourRankScrollText,
          hourRankText, ivList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
