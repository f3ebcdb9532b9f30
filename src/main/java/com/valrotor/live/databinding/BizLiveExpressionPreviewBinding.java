/*
 * Binds a layout rooted in a FrameLayout that holds a network image view and a background view.
 * Callers either inflate it, optionally adding the root to a parent, or bind an existing view;
 * both paths end in bind, which requires both children and then casts the root to FrameLayout.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveExpressionPreviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetworkImageView nivExpression;

  public final View vBg;

  private BizLiveExpressionPreviewBinding(FrameLayout rootView, NetworkImageView nivExpression,
      View vBg) {
    this.rootView = rootView;
    this.nivExpression = nivExpression;
    this.vBg = vBg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveExpressionPreviewBinding inflate(LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static BizLiveExpressionPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_expression_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveExpressionPreviewBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "nivExpression";
      // This lookup uses the ID nivExpression while the background uses v_bg; each lookup must
      // match the resource name in the layout, whatever the field is called.
      NetworkImageView nivExpression = rootView.findViewById(R.id.nivExpression);
      if (nivExpression == null) {
        break missingId;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      return new BizLiveExpressionPreviewBinding((FrameLayout) rootView, nivExpression, vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
