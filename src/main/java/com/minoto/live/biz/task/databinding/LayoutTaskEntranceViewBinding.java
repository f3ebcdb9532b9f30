/*
 * Inflates the task entrance layout straight into a caller-supplied parent, and that parent
 * becomes the binding's root. bind then finds the task icon and the badge, or throws naming the
 * one that is missing.
 */
package com.minoto.live.biz.task.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.live.biz.task.R;

public final class LayoutTaskEntranceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivTask;

  @NonNull
  public final BLTextView tvBadge;

  private LayoutTaskEntranceViewBinding(@NonNull View rootView, @NonNull NetworkImageView ivTask,
      @NonNull BLTextView tvBadge) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated views and serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to the parent, which is why bind searches from the parent
    // rather than from a separately inflated root.
    inflater.inflate(R.layout.layout_task_entrance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTaskEntranceViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivTask";
      NetworkImageView ivTask = rootView.findViewById(R.id.ivTask);
      if (ivTask == null) {
        break missingId;
      }
      missingId = "tvBadge";
      BLTextView tvBadge = rootView.findViewById(R.id.tvBadge);
      if (tvBadge == null) {
        break missingId;
      }
      // rootView is kept as a plain View, so a container of any type is accepted.
      return new LayoutTaskEntranceViewBinding(rootView, ivTask, tvBadge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
