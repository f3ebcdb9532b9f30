/*
 * Connects the biz_live_home_tab layout to a container the caller already owns. inflate adds the
 * layout's views straight into parent and then binds parent itself, so dot, tabBg and tvTab are
 * looked up among parent's descendants. There is no parentless inflate and no attach flag.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveHomeTabBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent rather than a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView dot;

  @NonNull
  public final NetworkImageView tabBg;

  @NonNull
  public final TextView tvTab;

  private BizLiveHomeTabBinding(@NonNull View rootView, @NonNull NetworkImageView dot,
      @NonNull NetworkImageView tabBg, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.dot = dot;
    this.tabBg = tabBg;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the new views to parent at
    // once, which is why bind searches parent.
    inflater.inflate(R.layout.biz_live_home_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveHomeTabBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each name is set before its lookup, so the exception names the first missing view in the
    // order dot, tabBg, tvTab.
    missingId: {
      id = R.id.dot;
      missingId = "dot";
      NetworkImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tabBg;
      missingId = "tabBg";
      NetworkImageView tabBg = rootView.findViewById(id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tvTab;
      missingId = "tvTab";
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // No cast is made here, so any View whose tree holds the three ids can serve as root.
      return new BizLiveHomeTabBinding(rootView, dot, tabBg, tvTab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
