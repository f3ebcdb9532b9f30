/*
 * Binds the anchor pip layout, whose root is a ConstraintLayout, to four typed child fields.
 * inflate creates the view tree, optionally attaches it to a parent, and hands the root to bind.
 * bind resolves each child in order and throws naming the first one that is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveViewAnchorPipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAnchorPip;

  @NonNull
  public final TextView tvPip;

  @NonNull
  public final TextView tvPipName;

  @NonNull
  public final TextView tvStayTime;

  private BizLiveViewAnchorPipBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAnchorPip, @NonNull TextView tvPip, @NonNull TextView tvPipName,
      @NonNull TextView tvStayTime) {
    this.rootView = rootView;
    this.ivAnchorPip = ivAnchorPip;
    this.tvPip = tvPip;
    this.tvPipName = tvPipName;
    this.tvStayTime = tvStayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewAnchorPipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewAnchorPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.biz_live_view_anchor_pip, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewAnchorPipBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each name is set before its lookup, so a break carries the name of the view just searched
      // for.
      missingId = "ivAnchorPip";
      NetworkImageView ivAnchorPip = rootView.findViewById(R.id.ivAnchorPip);
      if (ivAnchorPip == null) {
        break missingId;
      }

      missingId = "tvPip";
      TextView tvPip = rootView.findViewById(R.id.tvPip);
      if (tvPip == null) {
        break missingId;
      }

      missingId = "tvPipName";
      TextView tvPipName = rootView.findViewById(R.id.tvPipName);
      if (tvPipName == null) {
        break missingId;
      }

      missingId = "tvStayTime";
      TextView tvStayTime = rootView.findViewById(R.id.tvStayTime);
      if (tvStayTime == null) {
        break missingId;
      }

      // The cast expects rootView to be a ConstraintLayout, the type of this layout's root.
      // Passing bind a view of another type throws ClassCastException here.
      return new BizLiveViewAnchorPipBinding((ConstraintLayout) rootView, ivAnchorPip, tvPip,
          tvPipName, tvStayTime);
    }
    // Only a failed lookup reaches here. For example, if ivAnchorPip and tvPip were found but
    // tvPipName was not, the message ends in "tvPipName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
