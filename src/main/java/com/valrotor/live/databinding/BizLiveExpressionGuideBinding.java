/*
 * Wraps a layout whose root is itself an ExpressionGuideView and returns that root from getRoot
 * with its exact type. No children are bound, so bind only checks the root for null and casts it.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.chat.chat_expression.ExpressionGuideView;
import com.valrotor.live.R;

public final class BizLiveExpressionGuideBinding implements ViewBinding {
  private final ExpressionGuideView rootView;

  private BizLiveExpressionGuideBinding(ExpressionGuideView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ExpressionGuideView getRoot() {
    return rootView;
  }

  public static BizLiveExpressionGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveExpressionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach off lets it supply the root's layout params while attachment
    // waits for addView; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_expression_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveExpressionGuideBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new BizLiveExpressionGuideBinding((ExpressionGuideView) rootView);
  }
}
