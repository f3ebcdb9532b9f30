/*
 * Holds typed references to the FrameLayout root of the biz_live_room_fragment_container layout
 * and the FrameLayout found by R.id.fl_room_fragment_container. Inflation goes through the
 * three-argument overload, and bind builds every instance once that one child is found.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class BizLiveRoomFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoomFragmentContainer;

  private BizLiveRoomFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoomFragmentContainer) {
    this.rootView = rootView;
    this.flRoomFragmentContainer = flRoomFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRoomFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRoomFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the inflater returns the layout root rather than parent.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.biz_live_room_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRoomFragmentContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "flRoomFragmentContainer";
      FrameLayout flRoomFragmentContainer =
          (FrameLayout) rootView.findViewById(R.id.fl_room_fragment_container);
      if (flRoomFragmentContainer == null) {
        break missingId;
      }

      // Both references are FrameLayout. The root cast throws ClassCastException if the layout's
      // root is of another type.
      return new BizLiveRoomFragmentContainerBinding((FrameLayout) rootView,
          flRoomFragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
