/*
 * Binds a layout whose root is a FrameLayout that holds one FrameLayout child, flMeleeRankContain.
 * Both inflate overloads end in bind, which finds the child by id, throws if it is missing and
 * casts the root to FrameLayout. BizLivePkMeleeRankContainBinding looks up the same child id but
 * casts its root to LinearLayout, so each class binds only its own root type.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveRankMeleeActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flMeleeRankContain;

  private BizLiveRankMeleeActivityBinding(FrameLayout rootView,
      FrameLayout flMeleeRankContain) {
    this.rootView = rootView;
    this.flMeleeRankContain = flMeleeRankContain;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveRankMeleeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveRankMeleeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done next so that inflate
    // returns the FrameLayout root.
    View root = inflater.inflate(R.layout.biz_live_rank_melee_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveRankMeleeActivityBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      // If no descendant has this id, or the root itself has it, findViewById returns the root, so
      // the root could also match.
      id = R.id.flMeleeRankContain;
      FrameLayout flMeleeRankContain = rootView.findViewById(id);
      if (flMeleeRankContain == null) {
        missingName = "flMeleeRankContain";
        break missingId;
      }

      // Here the root and the child share the type FrameLayout, but the root comes from rootView
      // and the child from the lookup.
      return new BizLiveRankMeleeActivityBinding((FrameLayout) rootView, flMeleeRankContain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
