/*
 * Binds a step-indicator layout, whose root is a ConstraintLayout, to eight TextViews: three step
 * views, three title views and two line views. inflate creates the view tree from the layout
 * resource and passes its root to bind. bind looks up each TextView by id in order and returns a
 * holder only when all eight exist. When one is missing, it throws a NullPointerException that
 * names the first one not found.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.persional.R;

public final class BizLiveLayoutAlipayCertifyStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private BizLiveLayoutAlipayCertifyStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutAlipayCertifyStepBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root has no container from which to take
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutAlipayCertifyStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view. The optional addView below
    // attaches it instead, and it throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.biz_live_layout_alipay_certify_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutAlipayCertifyStepBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Both line views are checked before the step and title views. So a layout missing tvLine1
    // reports "Missing required view with ID: tvLine1", even if every step and title view is
    // absent too.
    missingId: {
      id = R.id.tvLine1;
      missingName = "tvLine1";
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvLine2;
      missingName = "tvLine2";
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      missingName = "tvStep1";
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      missingName = "tvStep2";
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      missingName = "tvStep3";
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      missingName = "tvTitle1";
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      missingName = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      missingName = "tvTitle3";
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type getRoot returns.
      // Another root class throws ClassCastException here, after all eight lookups succeed.
      return new BizLiveLayoutAlipayCertifyStepBinding((ConstraintLayout) rootView, tvLine1,
          tvLine2, tvStep1, tvStep2, tvStep3, tvTitle1, tvTitle2, tvTitle3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
