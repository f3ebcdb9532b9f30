/*
 * Binds the bottom toast layout, a LinearLayout with one text view. All inflation goes through
 * bind, which finds the text view and throws a NullPointerException naming text if it is missing.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.R;

public final class BizLiveViewBottomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private BizLiveViewBottomToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewBottomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the toast view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewBottomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only contributes layout parameters. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.biz_live_view_bottom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewBottomToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new BizLiveViewBottomToastBinding((LinearLayout) rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
