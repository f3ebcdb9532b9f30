/*
 * Binds the guide widget layout, a FrameLayout root holding one ImageView, to a typed field. The
 * inflate overloads inflate the layout and pass it to bind, which looks up that single child and
 * builds the instance only when it exists.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveNobleGuideWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuideImage;

  private BizLiveNobleGuideWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGuideImage) {
    this.rootView = rootView;
    this.ivGuideImage = ivGuideImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleGuideWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_noble_guide_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuideWidgetBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block: a missing ivGuideImage throws at once, and a view
    // of another class under that id throws ClassCastException from the cast.
    ImageView ivGuideImage = (ImageView) rootView.findViewById(R.id.ivGuideImage);
    if (ivGuideImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivGuideImage"));
    }
    // rootView must be a FrameLayout, or this cast throws ClassCastException.
    return new BizLiveNobleGuideWidgetBinding((FrameLayout) rootView, ivGuideImage);
  }
}
