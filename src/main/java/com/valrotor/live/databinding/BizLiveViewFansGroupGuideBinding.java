/*
 * Wraps the fans group guide layout, exposing only its RelativeLayout root, with no child lookups.
 * inflate builds the tree, attaches it to a parent if the flag says so, and hands the root to bind
 * for a null check and a cast.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

public final class BizLiveViewFansGroupGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BizLiveViewFansGroupGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewFansGroupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewFansGroupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_fans_group_guide, parent, false);
    // Adding to the parent comes after inflation, so a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewFansGroupGuideBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because bind looks up no children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the RelativeLayout root that this layout defines; a different view type
    // throws ClassCastException.
    return new BizLiveViewFansGroupGuideBinding((RelativeLayout) rootView);
  }
}
