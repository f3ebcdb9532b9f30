/*
 * Gives typed access to the biz_live_list_expression layout, which is a LinearLayout root holding
 * one RecyclerView. Both inflate overloads pass the inflated root to bind. bind finds the
 * RecyclerView by id and returns a binding that holds both views, or throws a NullPointerException
 * naming the missing field.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveListExpressionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerviewExpression;

  private BizLiveListExpressionBinding(LinearLayout rootView, RecyclerView recyclerviewExpression) {
    this.rootView = rootView;
    this.recyclerviewExpression = recyclerviewExpression;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveListExpressionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveListExpressionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view directly. A non-null parent still lets the root's layout
    // params be built for that parent, and the later addView keeps root as the layout's own top
    // view, which is what bind needs.
    View root = inflater.inflate(R.layout.biz_live_list_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveListExpressionBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.recyclerviewExpression;
      missingId = "recyclerviewExpression";
      RecyclerView recyclerviewExpression = rootView.findViewById(id);
      if (recyclerviewExpression == null) {
        break missingId;
      }

      return new BizLiveListExpressionBinding((LinearLayout) rootView, recyclerviewExpression);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
