/*
 * Inflates a layout with a LinearLayout root containing one TextView, id tv_do_call_title, and
 * exposes it as tvDoCallTitle. inflate builds the tree. bind resolves the child, then returns a
 * holder or throws NullPointerException with the field name.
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

public final class BizLiveDoCallToHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDoCallTitle;

  private BizLiveDoCallToHostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDoCallTitle) {
    this.rootView = rootView;
    this.tvDoCallTitle = tvDoCallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDoCallToHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDoCallToHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for the root's layout params. Attaching
    // happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_do_call_to_host, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDoCallToHostBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_do_call_title;
      missingId = "tvDoCallTitle";
      TextView tvDoCallTitle = rootView.findViewById(id);
      if (tvDoCallTitle == null) {
        // If tv_do_call_title is absent, control leaves the labeled block with missingId
        // "tvDoCallTitle". The message is then "Missing required view with ID: tvDoCallTitle".
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BizLiveDoCallToHostBinding((LinearLayout) rootView, tvDoCallTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
