/*
 * Inflates a dialog background layout with a RelativeLayout root and resolves five children by id:
 * one RelativeLayout, two LinearLayouts and two ImageViews. Both inflate overloads hand the
 * inflated root to bind. bind checks each child in turn, then either builds a holder with final
 * fields or throws naming the first one not found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

public final class BizLiveDialogWeekStarBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * weekStart0 is a RelativeLayout, while weekStart1 and weekStart2 are LinearLayouts. The generic
   * findViewById result is cast to the local's type on assignment, so a view of another type under
   * that id throws ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout weekStart0;

  @NonNull
  public final LinearLayout weekStart1;

  @NonNull
  public final LinearLayout weekStart2;

  @NonNull
  public final ImageView weekStartClose;

  @NonNull
  public final ImageView weekStartTop;

  private BizLiveDialogWeekStarBgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout weekStart0, @NonNull LinearLayout weekStart1,
      @NonNull LinearLayout weekStart2, @NonNull ImageView weekStartClose,
      @NonNull ImageView weekStartTop) {
    this.rootView = rootView;
    this.weekStart0 = weekStart0;
    this.weekStart1 = weekStart1;
    this.weekStart2 = weekStart2;
    this.weekStartClose = weekStartClose;
    this.weekStartTop = weekStartTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogWeekStarBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogWeekStarBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.biz_live_dialog_week_star_bg, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogWeekStarBgBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    // Each id is set and then searched in field order. The first miss breaks out with missingId
    // naming that field.
    missingId: {
      id = R.id.week_start_0;
      missingId = "weekStart0";
      RelativeLayout weekStart0 = rootView.findViewById(id);
      if (weekStart0 == null) {
        break missingId;
      }

      id = R.id.week_start_1;
      missingId = "weekStart1";
      LinearLayout weekStart1 = rootView.findViewById(id);
      if (weekStart1 == null) {
        break missingId;
      }

      id = R.id.week_start_2;
      missingId = "weekStart2";
      LinearLayout weekStart2 = rootView.findViewById(id);
      if (weekStart2 == null) {
        break missingId;
      }

      id = R.id.week_start_close;
      missingId = "weekStartClose";
      ImageView weekStartClose = rootView.findViewById(id);
      if (weekStartClose == null) {
        break missingId;
      }

      id = R.id.week_start_top;
      missingId = "weekStartTop";
      ImageView weekStartTop = rootView.findViewById(id);
      if (weekStartTop == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new BizLiveDialogWeekStarBgBinding((RelativeLayout) rootView, weekStart0, weekStart1,
          weekStart2, weekStartClose, weekStartTop);
    }
    // Example: week_start_0, week_start_1 and week_start_2 are found but week_start_close is not.
    // week_start_top is then never searched, and the message reads "Missing required view with ID:
    // weekStartClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
