/*
 * Binds the view_indicator_seekbar layout: a LinearLayout root with a required TextView and a
 * required SeekBar, exposed as final fields. inflate creates the hierarchy and calls bind, which
 * resolves both by ID or throws, naming the first one absent.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class ViewIndicatorSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isbProgress;

  @NonNull
  public final SeekBar isbSeekbar;

  private ViewIndicatorSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView isbProgress,
      @NonNull SeekBar isbSeekbar) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
    this.isbSeekbar = isbSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not applied as layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does so only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_indicator_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * isb_progress is checked before isb_seekbar, so a layout missing both reports isbProgress.
   */
  @NonNull
  public static ViewIndicatorSeekbarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.isb_progress;
      missingId = "isbProgress";
      TextView isbProgress = rootView.findViewById(id);
      if (isbProgress == null) {
        break missingId;
      }

      id = R.id.isb_seekbar;
      missingId = "isbSeekbar";
      SeekBar isbSeekbar = rootView.findViewById(id);
      if (isbSeekbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewIndicatorSeekbarBinding((LinearLayout) rootView, isbProgress, isbSeekbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
