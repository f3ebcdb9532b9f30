/*
 * Binds R.layout.biz_live_join_fans_top_view into one object with a final field per view. The
 * layout is a FrameLayout root holding a ConstraintLayout, a QuLottieAnimationView, a
 * NetworkImageView and two TextViews. inflate builds the tree and hands the root to bind. bind
 * finds each view by id in declaration order and constructs the binding only once all five are
 * found; otherwise it throws NullPointerException naming the first missing field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveJoinFansTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout fansLayout;

  @NonNull
  public final QuLottieAnimationView ivAvatarAmbient;

  @NonNull
  public final NetworkImageView ivJoinFansTopAvatar;

  @NonNull
  public final TextView tvJoinFansTopName;

  @NonNull
  public final TextView tvTopFansNums;

  private BizLiveJoinFansTopViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout fansLayout, @NonNull QuLottieAnimationView ivAvatarAmbient,
      @NonNull NetworkImageView ivJoinFansTopAvatar, @NonNull TextView tvJoinFansTopName,
      @NonNull TextView tvTopFansNums) {
    this.rootView = rootView;
    this.fansLayout = fansLayout;
    this.ivAvatarAmbient = ivAvatarAmbient;
    this.ivJoinFansTopAvatar = ivJoinFansTopAvatar;
    this.tvJoinFansTopName = tvJoinFansTopName;
    this.tvTopFansNums = tvTopFansNums;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveJoinFansTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveJoinFansTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the FrameLayout from the layout file while
    // still using the parent for layout params. The view is attached afterwards only when
    // requested, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_join_fans_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveJoinFansTopViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets every failed lookup share the single throw at the end. If both
    // fansLayout and tvTopFansNums are absent, fansLayout is reported.
    missingId: {
      ConstraintLayout fansLayout = (ConstraintLayout) rootView.findViewById(R.id.fansLayout);
      if (fansLayout == null) {
        missingId = "fansLayout";
        break missingId;
      }

      // A view with this id of any other class makes the cast throw ClassCastException, not the
      // missing-view error.
      QuLottieAnimationView ivAvatarAmbient =
          (QuLottieAnimationView) rootView.findViewById(R.id.ivAvatarAmbient);
      if (ivAvatarAmbient == null) {
        missingId = "ivAvatarAmbient";
        break missingId;
      }

      NetworkImageView ivJoinFansTopAvatar =
          (NetworkImageView) rootView.findViewById(R.id.ivJoinFansTopAvatar);
      if (ivJoinFansTopAvatar == null) {
        missingId = "ivJoinFansTopAvatar";
        break missingId;
      }

      TextView tvJoinFansTopName = (TextView) rootView.findViewById(R.id.tvJoinFansTopName);
      if (tvJoinFansTopName == null) {
        missingId = "tvJoinFansTopName";
        break missingId;
      }

      TextView tvTopFansNums = (TextView) rootView.findViewById(R.id.tvTopFansNums);
      if (tvTopFansNums == null) {
        missingId = "tvTopFansNums";
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException here.
      return new BizLiveJoinFansTopViewBinding((FrameLayout) rootView, fansLayout, ivAvatarAmbient,
          ivJoinFansTopAvatar, tvJoinFansTopName, tvTopFansNums);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
