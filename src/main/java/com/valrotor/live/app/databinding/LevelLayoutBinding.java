/*
 * Binds the level_layout resource: a RelativeLayout root, an image for the user level, and a
 * RelativeLayout found by the user_level_layout ID. inflate builds the tree and passes it to bind.
 * bind resolves both views in order and either returns the binding or throws naming the first one
 * missing.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class LevelLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userLevelImage;

  /**
   * findViewById also matches the view it is called on, so if the root carries the
   * user_level_layout ID, this field is the root itself.
   */
  @NonNull
  public final RelativeLayout userLevelLayout;

  private LevelLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView userLevelImage,
      @NonNull RelativeLayout userLevelLayout) {
    this.rootView = rootView;
    this.userLevelImage = userLevelImage;
    this.userLevelLayout = userLevelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below runs only on request and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelLayoutBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    // Example: if user_level_image is missing, missingId stays "userLevelImage" and
    // user_level_layout is not looked up at all.
    missingId: {
      missingId = "userLevelImage";
      ImageView userLevelImage = rootView.findViewById(R.id.user_level_image);
      if (userLevelImage == null) {
        break missingId;
      }

      missingId = "userLevelLayout";
      // A view with this ID that is not a RelativeLayout throws ClassCastException on assignment
      // instead of taking the null branch.
      RelativeLayout userLevelLayout = rootView.findViewById(R.id.user_level_layout);
      if (userLevelLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout as well, or this cast throws.
      return new LevelLayoutBinding((RelativeLayout) rootView, userLevelImage, userLevelLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
