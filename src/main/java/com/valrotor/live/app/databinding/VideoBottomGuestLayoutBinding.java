/*
 * Binds the video_bottom_guest_layout layout: a RelativeLayout root holding a required
 * RelativeLayout and a required ViewStub. inflate creates the hierarchy and passes it to bind,
 * which resolves both IDs and returns the binding or throws NullPointerException naming the
 * missing one.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class VideoBottomGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mOtherMenu;

  /**
   * Holds the stub itself. Once the stub is inflated it is replaced in the hierarchy, so this
   * field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub videoBottomViewStub;

  private VideoBottomGuestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mOtherMenu, @NonNull ViewStub videoBottomViewStub) {
    this.rootView = rootView;
    this.mOtherMenu = mOtherMenu;
    this.videoBottomViewStub = videoBottomViewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBottomGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBottomGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_bottom_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * mOtherMenu is resolved first, so if both IDs are absent the message names mOtherMenu and the
   * stub lookup is skipped.
   */
  @NonNull
  public static VideoBottomGuestLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.mOtherMenu;
      missingId = "mOtherMenu";
      RelativeLayout mOtherMenu = rootView.findViewById(id);
      if (mOtherMenu == null) {
        break missingId;
      }

      id = R.id.video_bottom_view_stub;
      missingId = "videoBottomViewStub";
      ViewStub videoBottomViewStub = rootView.findViewById(id);
      if (videoBottomViewStub == null) {
        break missingId;
      }

      // Requires the root given to bind to be a RelativeLayout.
      return new VideoBottomGuestLayoutBinding((RelativeLayout) rootView, mOtherMenu,
          videoBottomViewStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
