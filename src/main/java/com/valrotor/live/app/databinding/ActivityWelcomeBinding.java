/*
 * Gives typed access to the views of the activity_welcome layout, whose root is a RelativeLayout.
 * The inflate overloads inflate that layout and pass its root to bind. bind looks up five required
 * children in declaration order and builds the binding only when all are found. Otherwise it
 * throws NullPointerException naming the first missing field.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar processLoading;

  @NonNull
  public final Button startCameraStreamingBtn;

  @NonNull
  public final Button startImageBtn;

  @NonNull
  public final TextView tvLoading;

  /**
   * Typed as plain View, so the lookup for view_center_line accepts any view class.
   */
  @NonNull
  public final View viewCenterLine;

  /**
   * Private, so only bind creates instances, after checking that every argument is non-null.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar processLoading, @NonNull Button startCameraStreamingBtn,
      @NonNull Button startImageBtn, @NonNull TextView tvLoading, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.processLoading = processLoading;
    this.startCameraStreamingBtn = startCameraStreamingBtn;
    this.startImageBtn = startImageBtn;
    this.tvLoading = tvLoading;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own RelativeLayout. With attachToParent
    // true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    missingId: {
      // Set before each lookup so that a break leaves the name of the view being searched, e.g.
      // processLoading when process_loading is absent.
      missingId = "processLoading";
      ProgressBar processLoading = rootView.findViewById(R.id.process_loading);
      if (processLoading == null) {
        break missingId;
      }

      missingId = "startCameraStreamingBtn";
      Button startCameraStreamingBtn = rootView.findViewById(R.id.start_camera_streaming_btn);
      if (startCameraStreamingBtn == null) {
        break missingId;
      }

      missingId = "startImageBtn";
      Button startImageBtn = rootView.findViewById(R.id.start_image_btn);
      if (startImageBtn == null) {
        break missingId;
      }

      missingId = "tvLoading";
      TextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      missingId = "viewCenterLine";
      View viewCenterLine = rootView.findViewById(R.id.view_center_line);
      if (viewCenterLine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, as when bind is given a
      // child of the layout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, processLoading,
          startCameraStreamingBtn, startImageBtn, tvLoading, viewCenterLine);
    }
    // Reached only by a break out of the labeled block. The message ends with the field name, not
    // the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
