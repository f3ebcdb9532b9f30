/*
 * Inflates R.layout.biz_live_layout_angel_entrance_view and binds its NetworkImageView ivTask and
 * BLTextView tvBadge below a FrameLayout root. inflate either leaves the view detached or adds it
 * to the given parent, then calls bind. bind returns a binding only when both views exist and
 * throws NullPointerException otherwise.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutAngelEntranceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivTask;

  @NonNull
  public final BLTextView tvBadge;

  private BizLiveLayoutAngelEntranceViewBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView ivTask, @NonNull BLTextView tvBadge) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutAngelEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutAngelEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root rather than the parent. Attaching
    // happens only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_layout_angel_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutAngelEntranceViewBinding bind(@NonNull View rootView) {
    String missingId;
    // ivTask is looked up first, so if both views are missing the exception names ivTask.
    missingId: {
      NetworkImageView ivTask = (NetworkImageView) rootView.findViewById(R.id.ivTask);
      if (ivTask == null) {
        missingId = "ivTask";
        break missingId;
      }

      // A view with id tvBadge that is not a BLTextView fails the cast with ClassCastException
      // before the null check is reached.
      BLTextView tvBadge = (BLTextView) rootView.findViewById(R.id.tvBadge);
      if (tvBadge == null) {
        missingId = "tvBadge";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new BizLiveLayoutAngelEntranceViewBinding((FrameLayout) rootView, ivTask, tvBadge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
