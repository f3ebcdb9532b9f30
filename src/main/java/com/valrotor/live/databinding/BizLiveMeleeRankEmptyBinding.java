/*
 * Inflates or wraps the biz_live_melee_rank_empty layout, whose root is itself a TextView and the
 * only view held. Both inflate overloads end in bind, which null-checks and casts the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveMeleeRankEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BizLiveMeleeRankEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMeleeRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMeleeRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the TextView root, not the parent, so the
    // cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.biz_live_melee_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMeleeRankEmptyBinding bind(@NonNull View rootView) {
    // No children are looked up, so rejecting a null root with the message "rootView" is the only
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView or a subclass; any other view throws ClassCastException.
    return new BizLiveMeleeRankEmptyBinding((TextView) rootView);
  }
}
