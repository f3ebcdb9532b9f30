/*
 * Binds the pip task guide layout: a ConstraintLayout root holding an image view, a progress bar
 * and two text views. Callers either inflate a fresh copy, optionally adding it to a parent, or
 * bind a view already inflated. Both paths end in bind, which resolves the four children by id and
 * needs the root to be a ConstraintLayout.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveViewPipTaskGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final ProgressBar pbStayTime;

  @NonNull
  public final TextView tvPipName;

  @NonNull
  public final TextView tvSend;

  private BizLiveViewPipTaskGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull ProgressBar pbStayTime,
      @NonNull TextView tvPipName, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.pbStayTime = pbStayTime;
    this.tvPipName = tvPipName;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewPipTaskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewPipTaskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.biz_live_view_pip_task_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewPipTaskGuideBinding bind(@NonNull View rootView) {
    String id;
    // Ids are checked in the order ivGift, pbStayTime, tvPipName, tvSend, and the first missing
    // one is named. If all four are absent, the message names ivGift.
    missingId: {
      NetworkImageView ivGift = rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        id = "ivGift";
        break missingId;
      }
      ProgressBar pbStayTime = rootView.findViewById(R.id.pbStayTime);
      if (pbStayTime == null) {
        id = "pbStayTime";
        break missingId;
      }
      TextView tvPipName = rootView.findViewById(R.id.tvPipName);
      if (tvPipName == null) {
        id = "tvPipName";
        break missingId;
      }
      TextView tvSend = rootView.findViewById(R.id.tvSend);
      if (tvSend == null) {
        id = "tvSend";
        break missingId;
      }
      // The cast runs only after every child is found, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id error.
      return new BizLiveViewPipTaskGuideBinding((ConstraintLayout) rootView, ivGift, pbStayTime,
          tvPipName, tvSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
