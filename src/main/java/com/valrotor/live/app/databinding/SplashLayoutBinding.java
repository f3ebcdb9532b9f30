/*
 * Binds the splash_layout views by inflating the layout straight into a container the caller
 * supplies and treating that container as the root. The two-argument inflate attaches the new
 * views to parent, so bind searches parent, and getRoot returns that parent rather than a view
 * created from the layout.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.app.R;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final TimerTextView tvRemainingSeconds;

  private SplashLayoutBinding(@NonNull View rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivLiving, @NonNull TimerTextView tvRemainingSeconds) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLiving = ivLiving;
    this.tvRemainingSeconds = tvRemainingSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at runtime. A null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the new views become its children
    // and the return value is not needed.
    inflater.inflate(R.layout.splash_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ivImage;
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLiving;
      missingId = "ivLiving";
      ImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.tvRemainingSeconds;
      missingId = "tvRemainingSeconds";
      TimerTextView tvRemainingSeconds = rootView.findViewById(id);
      if (tvRemainingSeconds == null) {
        break missingId;
      }

      // No cast here, since the root field is a plain View, so any view holding the three ids
      // binds.
      return new SplashLayoutBinding(rootView, ivImage, ivLiving, tvRemainingSeconds);
    }
    // missingId names the first of ivImage, ivLiving and tvRemainingSeconds that was not found
    // under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
