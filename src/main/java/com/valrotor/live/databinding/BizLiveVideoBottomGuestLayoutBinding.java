/*
 * Binds a layout whose views are inflated straight into the caller's parent, so the parent itself
 * becomes the root. The only child it tracks is the ViewStub under video_bottom_view_stub.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;

import com.valrotor.live.R;

public final class BizLiveVideoBottomGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub videoBottomViewStub;

  private BizLiveVideoBottomGuestLayoutBinding(@NonNull View rootView,
      @NonNull ViewStub videoBottomViewStub) {
    this.rootView = rootView;
    this.videoBottomViewStub = videoBottomViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveVideoBottomGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required and checked first, because inflation adds the layout's views to it
    // directly and bind then treats it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_video_bottom_guest_layout, parent);
    // bind receives parent, not a newly inflated view, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static BizLiveVideoBottomGuestLayoutBinding bind(@NonNull View rootView) {
    ViewStub videoBottomViewStub = rootView.findViewById(R.id.video_bottom_view_stub);
    if (videoBottomViewStub == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("videoBottomViewStub"));
    }
    return new BizLiveVideoBottomGuestLayoutBinding(rootView, videoBottomViewStub);
  }
}
