/*
 * Binds the biz_live_new_home_guide layout, whose root is a RelativeLayout containing a TextView
 * with id tv. inflate creates the tree and optionally adds it to a parent, then bind looks up tv
 * and wraps both views in the binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveNewHomeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by bind through findViewById, which searches the whole hierarchy under the root, not
   * only its direct children.
   */
  @NonNull
  public final TextView tv;

  private BizLiveNewHomeGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNewHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNewHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_new_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNewHomeGuideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Assigned first so that, if tv is absent, the thrown message reads "Missing required view
      // with ID: tv".
      missingId = "tv";
      TextView tv = (TextView) rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      return new BizLiveNewHomeGuideBinding((RelativeLayout) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
