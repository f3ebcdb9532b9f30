/*
 * Holds typed references to the views of the biz_live_start_live_time_guide layout: a LinearLayout
 * root with one ImageView, two NetworkImageViews and a QkTextView. Callers either use one of the
 * inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * looks up each child by ID and constructs the object only after that, so a returned binding has
 * every field set.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class BizLiveStartLiveTimeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBottomButton;

  @NonNull
  public final NetworkImageView imageView1;

  @NonNull
  public final NetworkImageView imageView2;

  @NonNull
  public final QkTextView settingLiveTime;

  private BizLiveStartLiveTimeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBottomButton, @NonNull NetworkImageView imageView1,
      @NonNull NetworkImageView imageView2, @NonNull QkTextView settingLiveTime) {
    this.rootView = rootView;
    this.closeBottomButton = closeBottomButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.settingLiveTime = settingLiveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveStartLiveTimeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveStartLiveTimeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.biz_live_start_live_time_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveStartLiveTimeGuideBinding bind(@NonNull View rootView) {
    String missingId;
    // Each ID name is stored in missingId before its lookup, so breaking out of the block leaves
    // the name of the first view not found. For example, if imageView2 is absent, the message ends
    // with imageView2 and settingLiveTime is never searched.
    missingId: {
      missingId = "closeBottomButton";
      ImageView closeBottomButton = rootView.findViewById(R.id.close_bottom_button);
      if (closeBottomButton == null) {
        break missingId;
      }

      missingId = "imageView1";
      NetworkImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      missingId = "imageView2";
      NetworkImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "settingLiveTime";
      QkTextView settingLiveTime = rootView.findViewById(R.id.setting_live_time);
      if (settingLiveTime == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, the type getRoot returns. Any other
      // root throws ClassCastException here, after all four lookups have passed.
      return new BizLiveStartLiveTimeGuideBinding((LinearLayout) rootView, closeBottomButton,
          imageView1, imageView2, settingLiveTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
