/*
 * Binds the root and four child views of one inflated layout tree to final fields, including a
 * CoordinatorLayout from the support design library. Either inflate overload creates the tree and
 * passes it to bind, which checks the children in a fixed order and then builds the instance. The
 * root is cast to FrameLayout, so bind needs a tree whose top view has that class.
 */
package com.valrotor.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_design_view_pager_bottom_sheet_dialog}.
 */
public final class BizLiveDesignViewPagerBottomSheetDialogBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete type, which Java allows because an override may narrow
   * the ViewBinding return type.
   */
  private final FrameLayout rootView;

  /**
   * the id: {@code container}
   */
  public final FrameLayout container;

  /**
   * the id: {@code coordinator}
   */
  public final CoordinatorLayout coordinator;

  /**
   * the id: {@code design_bottom_sheet}
   */
  public final FrameLayout designBottomSheet;

  /**
   * the id: {@code touch_outside}
   */
  public final View touchOutside;

  private BizLiveDesignViewPagerBottomSheetDialogBinding(FrameLayout rootView, FrameLayout container,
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

  /**
   * Inflates {@code biz_live_design_view_pager_bottom_sheet_dialog}.
   */
  public static BizLiveDesignViewPagerBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_design_view_pager_bottom_sheet_dialog}.
   */
  public static BizLiveDesignViewPagerBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.biz_live_design_view_pager_bottom_sheet_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDesignViewPagerBottomSheetDialogBinding bind(View rootView) {
    String missingId;
    missingId: {
      // Lookups run in the order container, coordinator, designBottomSheet, touchOutside. Only the
      // first missing one is reported, since the break skips the rest. findViewById also matches
      // the root itself, so an id on the root would satisfy its check.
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

      return new BizLiveDesignViewPagerBottomSheetDialogBinding((FrameLayout) rootView, container,
          coordinator, designBottomSheet, touchOutside);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
