/*
 * Gives typed access to a layout with a LinearLayout root that holds one FrameLayout,
 * flMeleeRankContain. The one-argument inflate delegates to the three-argument one, and that one
 * ends in bind. Callers may also pass an existing view tree to bind directly. Bind finds the child
 * by id and throws if it is absent, so a returned binding never holds a null child.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLivePkMeleeRankContainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flMeleeRankContain;

  private BizLivePkMeleeRankContainBinding(LinearLayout rootView,
      FrameLayout flMeleeRankContain) {
    this.rootView = rootView;
    this.flMeleeRankContain = flMeleeRankContain;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLivePkMeleeRankContainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLivePkMeleeRankContainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching, so inflate returns the
    // layout's own root and not the parent; attaching happens next with addView.
    View root = inflater.inflate(R.layout.biz_live_pk_melee_rank_contain, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLivePkMeleeRankContainBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.flMeleeRankContain;
      FrameLayout flMeleeRankContain = rootView.findViewById(id);
      if (flMeleeRankContain == null) {
        missingName = "flMeleeRankContain";
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after the child was
      // found.
      return new BizLivePkMeleeRankContainBinding((LinearLayout) rootView, flMeleeRankContain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
