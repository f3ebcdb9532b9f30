/*
 * Binds the small web activity layout, a ConstraintLayout whose one bound child is a WebView. The
 * inflate overloads load the layout and funnel into bind. bind resolves the web view by id and
 * either returns the binding or throws an exception naming webTiny.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;

import com.minoto.biz.base.R;

public final class BizLiveTinyWebAcitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webTiny;

  private BizLiveTinyWebAcitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webTiny) {
    this.rootView = rootView;
    this.webTiny = webTiny;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTinyWebAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTinyWebAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The add below runs only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_tiny_web_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTinyWebAcitivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "webTiny";
      // findViewById searches the root and its descendants and returns null when no view has the
      // id.
      WebView webTiny = rootView.findViewById(R.id.web_tiny);
      if (webTiny == null) {
        break missingId;
      }

      // getRoot returns this ConstraintLayout, and the cast fails for any other root type.
      return new BizLiveTinyWebAcitivityBinding((ConstraintLayout) rootView, webTiny);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
