/*
 * Binds a layout with a RelativeLayout root to its help-tips text view and its Title widget,
 * reached either by inflating through an inflate overload or by passing an existing root to bind.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;

public final class CustomserviceLayoutBinding implements ViewBinding {
  public final TextView customerHelpTipsId;

  public final Title title;

  private final RelativeLayout rootView;

  private CustomserviceLayoutBinding(RelativeLayout rootView, TextView customerHelpTipsId,
      Title title) {
    this.rootView = rootView;
    this.customerHelpTipsId = customerHelpTipsId;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomserviceLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the root view comes back; it is added to parent only
   * on request, and parent must then be non-null.
   */
  public static CustomserviceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.customservice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order with missingId naming the current one, so if both views are absent
   * the exception reports customerHelpTipsId, the first one tried.
   */
  public static CustomserviceLayoutBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "customerHelpTipsId";
      TextView customerHelpTipsId = rootView.findViewById(R.id.customer_help_tips_id);
      if (customerHelpTipsId == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CustomserviceLayoutBinding((RelativeLayout) rootView, customerHelpTipsId, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
