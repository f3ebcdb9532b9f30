/*
 * Wraps a layout whose root is a single QkmPlayerView and exposes that view as the binding's root.
 * inflate creates the view unattached, optionally adds it to parent, and passes it to bind, which
 * checks only for null and casts.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qukan.media.player.QkmPlayerView;
import com.valrotor.live.app.R;

public final class InitActivityLayoutInitLogoBinding implements ViewBinding {
  @NonNull
  private final QkmPlayerView rootView;

  private InitActivityLayoutInitLogoBinding(@NonNull QkmPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QkmPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static InitActivityLayoutInitLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitActivityLayoutInitLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_activity_layout_init_logo, parent, false);
    // Attachment is decided by this flag rather than by the inflater. A true flag with a null
    // parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitActivityLayoutInitLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a QkmPlayerView.
    return new InitActivityLayoutInitLogoBinding((QkmPlayerView) rootView);
  }
}
