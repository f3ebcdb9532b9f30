/*
 * Binds the biz_live_noble_check_expire_dlg layout, a LinearLayout root with five TextViews:
 * line1, line2, line3, tv_confirm and tv_inv_time. inflate creates and optionally attaches the
 * tree, and bind resolves all five children before any binding object exists, so a partial binding
 * is never returned.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveNobleCheckExpireDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInvTime;

  private BizLiveNobleCheckExpireDlgBinding(@NonNull LinearLayout rootView, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull TextView tvConfirm,
      @NonNull TextView tvInvTime) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvConfirm = tvConfirm;
    this.tvInvTime = tvInvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleCheckExpireDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleCheckExpireDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root joins parent solely through the
    // explicit addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.biz_live_noble_check_expire_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleCheckExpireDlgBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId first and breaks on null, so the first missing view in the order
    // line1, line2, line3, tvConfirm, tvInvTime is the one reported; a layout lacking both line3
    // and tv_confirm gives a message ending in line3.
    missingId: {
      missingId = "line1";
      TextView line1 = (TextView) rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      TextView line2 = (TextView) rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "line3";
      TextView line3 = (TextView) rootView.findViewById(R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      // Reported names are field names, so a missing tv_confirm is reported as tvConfirm.
      missingId = "tvConfirm";
      TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvInvTime";
      TextView tvInvTime = (TextView) rootView.findViewById(R.id.tv_inv_time);
      if (tvInvTime == null) {
        break missingId;
      }

      return new BizLiveNobleCheckExpireDlgBinding((LinearLayout) rootView, line1, line2, line3,
          tvConfirm, tvInvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
