/*
 * Binds guide_anchor_ui_remove_layout to a binding that holds its RelativeLayout root and one
 * ImageView found by ID. inflate() builds the tree unattached, adds it to a parent when asked, and
 * delegates to bind().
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

public final class GuideAnchorUiRemoveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView line;

  private GuideAnchorUiRemoveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAnchorUiRemoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAnchorUiRemoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.guide_anchor_ui_remove_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAnchorUiRemoveLayoutBinding bind(@NonNull View rootView) {
    // The lookup first records the field name it is about to resolve, for the error message.
    String missingId;
    // Even the single lookup goes through the labeled block, so a missing line view reaches the
    // throw with a message ending in line. A root that is not a RelativeLayout fails at the cast
    // with ClassCastException.
    missingId: {
      missingId = "line";
      ImageView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      return new GuideAnchorUiRemoveLayoutBinding((RelativeLayout) rootView, line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
