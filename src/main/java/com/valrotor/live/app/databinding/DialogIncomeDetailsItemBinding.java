/*
 * Binds a ConstraintLayout-rooted item layout to four text views, tvGift, tvMoney, tvName and
 * tvTime. Either inflate overload inflates the layout unattached and delegates to bind, which
 * resolves each view by ID and builds the binding only when all four exist.
 */
package com.valrotor.live.app.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DialogIncomeDetailsItemBinding implements ViewBinding {
  public final TextView tvGift;

  public final TextView tvMoney;

  public final TextView tvName;

  public final TextView tvTime;

  /**
   * Private, so callers reach the root through getRoot, typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  private DialogIncomeDetailsItemBinding(ConstraintLayout rootView, TextView tvGift,
      TextView tvMoney, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.tvGift = tvGift;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogIncomeDetailsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false so the item root is returned; a true attachToParent
   * then adds it with addView and needs a non-null parent.
   */
  public static DialogIncomeDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_income_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks follow field order; with tvName and tvTime both absent, tvGift and tvMoney are found,
   * the third check breaks out and the message names tvName.
   */
  public static DialogIncomeDetailsItemBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "tvGift";
      TextView tvGift = rootView.findViewById(R.id.tvGift);
      if (tvGift == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogIncomeDetailsItemBinding((ConstraintLayout) rootView, tvGift, tvMoney, tvName,
          tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
