/*
 * Gives typed access to the biz_live_activity_mine layout, whose ConstraintLayout root holds one
 * FrameLayout container, fl_content_id, exposed as flContentId. inflate loads the layout and bind
 * checks that this container exists before building the binding, so an instance always holds both
 * the root and the container.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.biz.persional.R;

public final class BizLiveActivityMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContentId;

  private BizLiveActivityMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContentId) {
    this.rootView = rootView;
    this.flContentId = flContentId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards, so bind receives the
    // inflated root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      // This is the only required child; if it is absent, binding fails rather than returning a
      // partial binding.
      FrameLayout flContentId = rootView.findViewById(R.id.fl_content_id);
      if (flContentId == null) {
        missingId = "flContentId";
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BizLiveActivityMineBinding((ConstraintLayout) rootView, flContentId);
    }
    // The only possible message is "Missing required view with ID: flContentId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
