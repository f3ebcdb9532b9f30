/*
 * Binds the button icon and description text of a layout inflated directly into a caller's parent.
 * inflate attaches the views to the parent, then bind searches the parent for each child in order
 * and throws for the first one absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveRtcViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBtnIcon;

  @NonNull
  public final TextView tvRtcDesc;

  private BizLiveRtcViewBinding(@NonNull View rootView, @NonNull ImageView ivBtnIcon,
      @NonNull TextView tvRtcDesc) {
    this.rootView = rootView;
    this.ivBtnIcon = ivBtnIcon;
    this.tvRtcDesc = tvRtcDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRtcViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here means getRoot returns the parent, and findViewById in bind scans the parent's
    // whole subtree, not only the views just added.
    inflater.inflate(R.layout.biz_live_rtc_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveRtcViewBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    missingId: {
      missingId = "ivBtnIcon";
      ImageView ivBtnIcon = rootView.findViewById(R.id.ivBtnIcon);
      if (ivBtnIcon == null) {
        break missingId;
      }

      missingId = "tvRtcDesc";
      // The resource id is tv_rtc_desc, yet a missing view is reported under the field name, as in
      // "Missing required view with ID: tvRtcDesc".
      TextView tvRtcDesc = rootView.findViewById(R.id.tv_rtc_desc);
      if (tvRtcDesc == null) {
        break missingId;
      }

      return new BizLiveRtcViewBinding(rootView, ivBtnIcon, tvRtcDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
