/*
 * Binds biz_live_claim_prize_toast, a LinearLayout root with one TextView, tvToast. bind finds
 * tvToast by ID after either inflate overload builds the tree.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveClaimPrizeToastBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvToast;

  private BizLiveClaimPrizeToastBinding(LinearLayout rootView, TextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveClaimPrizeToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveClaimPrizeToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Calling bind(root) rather than bind(parent) keeps the lookup inside this layout, even when
    // parent holds other views with the same ID.
    View root = inflater.inflate(R.layout.biz_live_claim_prize_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveClaimPrizeToastBinding bind(View rootView) {
    int id;
    String missingId;
    // tvToast is the single required child. When it is absent, the exception message reads Missing
    // required view with ID: tvToast.
    missingId: {
      id = R.id.tv_toast;
      missingId = "tvToast";
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new BizLiveClaimPrizeToastBinding((LinearLayout) rootView, tvToast);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
