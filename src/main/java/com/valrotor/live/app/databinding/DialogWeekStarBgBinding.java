/*
 * Wraps the dialog_week_star_bg layout as a ViewBinding over a RelativeLayout root. The root holds
 * three containers (weekStart0 as a RelativeLayout, weekStart1 and weekStart2 as LinearLayouts)
 * and two ImageViews. The inflate overloads inflate the layout and delegate to bind, which
 * resolves the five IDs in order and returns a binding only when all are present.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;

public final class DialogWeekStarBgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The numbered fields differ in type: weekStart0 must be a RelativeLayout in the layout, while
   * weekStart1 and weekStart2 must be LinearLayouts, or the casts in bind fail.
   */
  public final RelativeLayout weekStart0;

  public final LinearLayout weekStart1;

  public final LinearLayout weekStart2;

  public final ImageView weekStartClose;

  public final ImageView weekStartTop;

  private DialogWeekStarBgBinding(RelativeLayout rootView,
      RelativeLayout weekStart0, LinearLayout weekStart1,
      LinearLayout weekStart2, ImageView weekStartClose,
      ImageView weekStartTop) {
    this.rootView = rootView;
    this.weekStart0 = weekStart0;
    this.weekStart1 = weekStart1;
    this.weekStart2 = weekStart2;
    this.weekStartClose = weekStartClose;
    this.weekStartTop = weekStartTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogWeekStarBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWeekStarBgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_week_star_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWeekStarBgBinding bind(View rootView) {
    String name;
    // A failed lookup breaks out with name still set to that field, so bind never returns a
    // binding with a null view. The throw below is the only exit for a missing view.
    missingId: {
      name = "weekStart0";
      RelativeLayout weekStart0 = (RelativeLayout) rootView.findViewById(R.id.week_start_0);
      if (weekStart0 == null) {
        break missingId;
      }

      name = "weekStart1";
      LinearLayout weekStart1 = (LinearLayout) rootView.findViewById(R.id.week_start_1);
      if (weekStart1 == null) {
        break missingId;
      }

      name = "weekStart2";
      LinearLayout weekStart2 = (LinearLayout) rootView.findViewById(R.id.week_start_2);
      if (weekStart2 == null) {
        break missingId;
      }

      name = "weekStartClose";
      ImageView weekStartClose = (ImageView) rootView.findViewById(R.id.week_start_close);
      if (weekStartClose == null) {
        break missingId;
      }

      name = "weekStartTop";
      ImageView weekStartTop = (ImageView) rootView.findViewById(R.id.week_start_top);
      if (weekStartTop == null) {
        break missingId;
      }

      return new DialogWeekStarBgBinding((RelativeLayout) rootView, weekStart0, weekStart1,
          weekStart2, weekStartClose, weekStartTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
