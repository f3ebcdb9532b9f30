/*
 * Binds biz_live_channel_banner_view, whose views are inflated straight into a caller's parent.
 * For that reason there is no single-argument inflate, and the binding's root is that parent, kept
 * as a plain View.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrotor.live.R;

public final class BizLiveChannelBannerViewBinding implements ViewBinding {
  private final View rootView;

  public final ConvenientBanner bizLiveChannelBanner;

  private BizLiveChannelBannerViewBinding(View rootView,
      ConvenientBanner bizLiveChannelBanner) {
    this.rootView = rootView;
    this.bizLiveChannelBanner = bizLiveChannelBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveChannelBannerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is mandatory because the layout's views are placed inside it rather than under a root
    // of their own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_channel_banner_view, parent);
    // bind gets parent, so findViewById searches the whole container, including any views it held
    // before.
    return bind(parent);
  }

  public static BizLiveChannelBannerViewBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.biz_live_channel_banner;
      missingId = "bizLiveChannelBanner";
      ConvenientBanner bizLiveChannelBanner = rootView.findViewById(id);
      if (bizLiveChannelBanner == null) {
        break missingId;
      }

      return new BizLiveChannelBannerViewBinding(rootView, bizLiveChannelBanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
