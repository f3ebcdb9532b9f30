/*
 * Binds a layout rooted in a CardView to its single RecyclerView, reached either by inflating
 * through an inflate overload or by binding an existing root.
 */
package com.valrotor.live.app.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.live.app.R;

public final class DialogIncomeDetailsBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * The only child reference; bind ensures it is non-null whenever a binding exists.
   */
  public final RecyclerView rvList;

  private DialogIncomeDetailsBinding(CardView rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogIncomeDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only for layout params; the root is added to it just when
   * attachToParent is true, which then requires a non-null parent.
   */
  public static DialogIncomeDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_income_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rvList is not found, the exception message ends in rvList; a root that is not a CardView
   * fails at the cast instead.
   */
  public static DialogIncomeDetailsBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      return new DialogIncomeDetailsBinding((CardView) rootView, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
