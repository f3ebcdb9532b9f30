/*
 * Gives typed access to the center toast layout, a BLLinearLayout root holding one message
 * TextView. Either inflate overload loads the layout and passes it to bind. bind finds the text
 * view and builds the binding, or throws an exception that names the missing view.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.minoto.biz.base.R;

public final class BizLiveCenterToastViewBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView message;

  private BizLiveCenterToastViewBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveCenterToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCenterToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. The add below happens only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_center_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCenterToastViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "message";
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      // The cast assumes the root is a BLLinearLayout, and passing any other view type throws
      // ClassCastException.
      return new BizLiveCenterToastViewBinding((BLLinearLayout) rootView, message);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
