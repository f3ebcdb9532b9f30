/*
 * Binds a layout that is inflated straight into a caller's container and has no root of its own,
 * so the container becomes the binding's root. inflate requires that parent, inflates the layout
 * into it and then calls bind on the same parent. bind finds six required children under it: an
 * ImageView, a LinearLayout, two DinAlternateBoldTextViews and two plain Views. Because the root
 * is whatever container was passed, it is kept as a plain View and is never cast.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveBattleProgressBarBinding implements ViewBinding {
  /**
   * This is the container given to inflate or bind, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkReady;

  @NonNull
  public final LinearLayout pkLlProgressBraContain;

  @NonNull
  public final DinAlternateBoldTextView pkTvProgressLeftValue;

  @NonNull
  public final DinAlternateBoldTextView pkTvProgressRightValue;

  @NonNull
  public final View vProgressLeft;

  @NonNull
  public final View vProgressRight;

  private BizLiveBattleProgressBarBinding(@NonNull View rootView, @NonNull ImageView ivPkReady,
      @NonNull LinearLayout pkLlProgressBraContain,
      @NonNull DinAlternateBoldTextView pkTvProgressLeftValue,
      @NonNull DinAlternateBoldTextView pkTvProgressRightValue, @NonNull View vProgressLeft,
      @NonNull View vProgressRight) {
    this.rootView = rootView;
    this.ivPkReady = ivPkReady;
    this.pkLlProgressBraContain = pkLlProgressBraContain;
    this.pkTvProgressLeftValue = pkTvProgressLeftValue;
    this.pkTvProgressRightValue = pkTvProgressRightValue;
    this.vProgressLeft = vProgressLeft;
    this.vProgressRight = vProgressRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before anything is
    // inflated, because the layout has no other place to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent; its return value is the
    // parent itself, so it is dropped.
    inflater.inflate(R.layout.biz_live_battle_progress_bar, parent);
    // bind searches the whole parent, so if the parent already held a view with one of these IDs
    // earlier in traversal order, that older view is bound instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveBattleProgressBarBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the name it is about to look up, so the throw below reports exactly the
    // first absent view, for example "vProgressLeft" when the first four lookups succeed.
    missingId: {
      missingId = "ivPkReady";
      ImageView ivPkReady = rootView.findViewById(R.id.ivPkReady);
      if (ivPkReady == null) {
        break missingId;
      }

      missingId = "pkLlProgressBraContain";
      LinearLayout pkLlProgressBraContain = rootView.findViewById(R.id.pk_ll_progress_bra_contain);
      if (pkLlProgressBraContain == null) {
        break missingId;
      }

      missingId = "pkTvProgressLeftValue";
      DinAlternateBoldTextView pkTvProgressLeftValue =
          rootView.findViewById(R.id.pk_tv_progress_left_value);
      if (pkTvProgressLeftValue == null) {
        break missingId;
      }

      missingId = "pkTvProgressRightValue";
      DinAlternateBoldTextView pkTvProgressRightValue =
          rootView.findViewById(R.id.pk_tv_progress_right_value);
      if (pkTvProgressRightValue == null) {
        break missingId;
      }

      missingId = "vProgressLeft";
      View vProgressLeft = rootView.findViewById(R.id.vProgressLeft);
      if (vProgressLeft == null) {
        break missingId;
      }

      missingId = "vProgressRight";
      View vProgressRight = rootView.findViewById(R.id.vProgressRight);
      if (vProgressRight == null) {
        break missingId;
      }

      // Unlike the other bindings, there is no cast here; any View type is accepted as the root.
      return new BizLiveBattleProgressBarBinding(rootView, ivPkReady, pkLlProgressBraContain,
          pkTvProgressLeftValue, pkTvProgressRightValue, vProgressLeft, vProgressRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
