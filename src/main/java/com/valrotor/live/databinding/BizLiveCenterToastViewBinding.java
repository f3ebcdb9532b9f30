/*
 * Binds the biz_live_center_toast_view layout, whose root is a BLLinearLayout holding one TextView
 * named message. The inflate overloads inflate the layout and hand the root to bind.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.valrotor.live.R;

public final class BizLiveCenterToastViewBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final TextView message;

  private BizLiveCenterToastViewBinding(BLLinearLayout rootView,
      TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveCenterToastViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveCenterToastViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_center_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveCenterToastViewBinding bind(View rootView) {
    int id;
    String missingId;
    // The only required child is message; if it is absent, the block is left and the
    // NullPointerException names it. A null rootView fails earlier, inside findViewById.
    missingId: {
      id = R.id.message;
      missingId = "message";
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a BLLinearLayout; any other root type throws
      // ClassCastException.
      return new BizLiveCenterToastViewBinding((BLLinearLayout) rootView, message);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
