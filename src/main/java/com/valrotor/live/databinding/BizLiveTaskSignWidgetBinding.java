/*
 * Wraps the sign widget layout, exposing a frame, a recycler list, a PressTextView and three text
 * views as final fields under a LinearLayout root. Either inflate overload inflates the layout and
 * hands the root to bind, which fetches each child by ID and builds the binding only once all six
 * are found; the fields are fixed from then on.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

/** Concrete Binding for biz_live_task_sign_widget.xml */
public final class BizLiveTaskSignWidgetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flTaskSignDouble;

  public final TextView ivAnchor;

  public final RecyclerView recySign;

  public final TextView tvSignTomorrowGuide;

  public final PressTextView tvTask;

  public final TextView tvTitle;

  private BizLiveTaskSignWidgetBinding(LinearLayout rootView, FrameLayout flTaskSignDouble,
      TextView ivAnchor, RecyclerView recySign, TextView tvSignTomorrowGuide, PressTextView tvTask,
      TextView tvTitle) {
    this.rootView = rootView;
    this.flTaskSignDouble = flTaskSignDouble;
    this.ivAnchor = ivAnchor;
    this.recySign = recySign;
    this.tvSignTomorrowGuide = tvSignTomorrowGuide;
    this.tvTask = tvTask;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTaskSignWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout params have no container to resolve against and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTaskSignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that when asked, so the
    // method always returns a binding over the layout root, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.biz_live_task_sign_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTaskSignWidgetBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null, so only that view is named; the name
    // reported is the field name, not the resource name, so a missing fl_task_sign_double shows up
    // as flTaskSignDouble.
    missingId: {
      missingId = "flTaskSignDouble";
      FrameLayout flTaskSignDouble = rootView.findViewById(R.id.fl_task_sign_double);
      if (flTaskSignDouble == null) {
        break missingId;
      }

      missingId = "ivAnchor";
      TextView ivAnchor = rootView.findViewById(R.id.ivAnchor);
      if (ivAnchor == null) {
        break missingId;
      }

      missingId = "recySign";
      RecyclerView recySign = rootView.findViewById(R.id.recy_sign);
      if (recySign == null) {
        break missingId;
      }

      missingId = "tvSignTomorrowGuide";
      TextView tvSignTomorrowGuide = rootView.findViewById(R.id.tv_sign_tomorrow_guide);
      if (tvSignTomorrowGuide == null) {
        break missingId;
      }

      missingId = "tvTask";
      PressTextView tvTask = rootView.findViewById(R.id.tvTask);
      if (tvTask == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new BizLiveTaskSignWidgetBinding((LinearLayout) rootView, flTaskSignDouble, ivAnchor,
          recySign, tvSignTomorrowGuide, tvTask, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
