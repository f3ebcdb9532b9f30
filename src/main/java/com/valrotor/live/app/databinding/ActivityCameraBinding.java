/*
 * Binds the activity_camera layout: a RelativeLayout root holding a GLSurfaceView, a FrameLayout
 * and a plain SurfaceView. The inflate overloads inflate the layout and hand its root to bind.
 * bind finds the three children by ID in order and throws naming the first absent one, so a
 * returned instance has every field set.
 */
package com.valrotor.live.app.databinding;

import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GLSurfaceView idGlSv;

  @NonNull
  public final FrameLayout idPreviewLayout;

  @NonNull
  public final SurfaceView surfaceViewOverlap;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull GLSurfaceView idGlSv,
      @NonNull FrameLayout idPreviewLayout, @NonNull SurfaceView surfaceViewOverlap) {
    this.rootView = rootView;
    this.idGlSv = idGlSv;
    this.idPreviewLayout = idPreviewLayout;
    this.surfaceViewOverlap = surfaceViewOverlap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so that the parent only supplies layout parameters. The addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The first required view that is missing names the exception.
    String missingId;
    // The break skips the constructor call. For example, a root lacking id_preview_layout leaves
    // missingId as "idPreviewLayout", and the lookup for surfaceViewOverlap never runs.
    missingId: {
      missingId = "idGlSv";
      GLSurfaceView idGlSv = rootView.findViewById(R.id.id_gl_sv);
      if (idGlSv == null) {
        break missingId;
      }

      missingId = "idPreviewLayout";
      FrameLayout idPreviewLayout = rootView.findViewById(R.id.id_preview_layout);
      if (idPreviewLayout == null) {
        break missingId;
      }

      missingId = "surfaceViewOverlap";
      SurfaceView surfaceViewOverlap = rootView.findViewById(R.id.surfaceViewOverlap);
      if (surfaceViewOverlap == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast fails with ClassCastException.
      return new ActivityCameraBinding((RelativeLayout) rootView, idGlSv, idPreviewLayout,
          surfaceViewOverlap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
