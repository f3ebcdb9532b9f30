/*
 * Binds a FrameLayout-rooted bottom sheet layout to four children: an inner container frame, a
 * CoordinatorLayout, the bottom sheet frame and a plain View under touch_outside. Views come in
 * through inflate, which always inflates unattached and can then add the root to a parent, or
 * through bind on an existing hierarchy.
 */
package com.valrotor.live.app.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.app.R;

public final class DesignViewPagerBottomSheetDialogBinding implements ViewBinding {
  public final FrameLayout container;

  public final CoordinatorLayout coordinator;

  public final FrameLayout designBottomSheet;

  /**
   * Typed only as View, so any view class placed under this ID satisfies the lookup.
   */
  public final View touchOutside;

  private final FrameLayout rootView;

  private DesignViewPagerBottomSheetDialogBinding(FrameLayout rootView, FrameLayout container,
      CoordinatorLayout coordinator, FrameLayout designBottomSheet, View touchOutside) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DesignViewPagerBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with addView after inflation, so parent has to
   * be non-null; a non-null parent still supplies layout params at inflation either way.
   */
  public static DesignViewPagerBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_view_pager_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the root itself and all its descendants, so these IDs may sit at any
   * depth; the first of container, coordinator, designBottomSheet and touchOutside that is not
   * found is named in the thrown exception.
   */
  public static DesignViewPagerBottomSheetDialogBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "coordinator";
      CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);
      if (coordinator == null) {
        break missingId;
      }

      missingId = "designBottomSheet";
      FrameLayout designBottomSheet = rootView.findViewById(R.id.design_bottom_sheet);
      if (designBottomSheet == null) {
        break missingId;
      }

      missingId = "touchOutside";
      View touchOutside = rootView.findViewById(R.id.touch_outside);
      if (touchOutside == null) {
        break missingId;
      }

      return new DesignViewPagerBottomSheetDialogBinding((FrameLayout) rootView, container, coordinator,
          designBottomSheet, touchOutside);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
