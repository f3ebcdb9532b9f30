/*
 * Wraps a layout that consists of a single TextView and exposes it both as the root and as tvRule.
 * inflate creates it and optionally adds it to a parent, then bind checks that the ID is present.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveBeautyTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRule;

  private BizLiveBeautyTipsBinding(@NonNull TextView rootView, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBeautyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBeautyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_beauty_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBeautyTipsBinding bind(@NonNull View rootView) {
    // A TextView has no children, so this lookup can only match the root itself; the root must
    // carry the tvRule ID.
    TextView tvRule = rootView.findViewById(R.id.tvRule);
    if (tvRule == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvRule"));
    }
    // tvRule and the root are therefore the same object, and the cast fails if the root is not a
    // TextView.
    return new BizLiveBeautyTipsBinding((TextView) rootView, tvRule);
  }
}
