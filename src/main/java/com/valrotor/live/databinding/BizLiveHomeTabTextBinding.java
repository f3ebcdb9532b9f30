/*
 * Binds the biz_live_home_tab_text layout, whose root is a TextView. inflate creates that view,
 * and bind checks that tv_hometab_text can be found from it.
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

public final class BizLiveHomeTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHometabText;

  private BizLiveHomeTabTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvHometabText) {
    this.rootView = rootView;
    this.tvHometabText = tvHometabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHomeTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHomeTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated TextView rather than parent. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_home_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHomeTabTextBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so when the root carries this id,
    // rootView and tvHometabText are the same object.
    TextView tvHometabText = rootView.findViewById(R.id.tv_hometab_text);
    if (tvHometabText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvHometabText"));
    }

    // The cast runs after the lookup, so a non-TextView root with a tv_hometab_text child passes
    // the check and then throws ClassCastException.
    return new BizLiveHomeTabTextBinding((TextView) rootView, tvHometabText);
  }
}
