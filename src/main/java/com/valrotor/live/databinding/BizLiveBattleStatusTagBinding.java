/*
 * Gives typed access to a ConstraintLayout-rooted layout with four required children: a
 * NetworkImageView, an ImageView, a TextView and a DinAlternateBoldTextView. inflate builds the
 * tree, adds it to a parent if asked, and passes the root to bind. bind looks up the children in
 * field order and either builds the holder or throws a NullPointerException naming the first view
 * that is missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveBattleStatusTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivPkBg;

  @NonNull
  public final ImageView ivPkTag;

  @NonNull
  public final TextView pkTvStatus;

  @NonNull
  public final DinAlternateBoldTextView pkTvTime;

  private BizLiveBattleStatusTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivPkBg, @NonNull ImageView ivPkTag, @NonNull TextView pkTvStatus,
      @NonNull DinAlternateBoldTextView pkTvTime) {
    this.rootView = rootView;
    this.ivPkBg = ivPkBg;
    this.ivPkTag = ivPkTag;
    this.pkTvStatus = pkTvStatus;
    this.pkTvTime = pkTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleStatusTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleStatusTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent's LayoutParams are still applied, while the return
    // value remains the layout root that bind needs.
    View root = inflater.inflate(R.layout.biz_live_battle_status_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleStatusTagBinding bind(@NonNull View rootView) {
    String missingId;
    // A labelled block stands in for a chain of early returns; any break jumps to the single throw
    // with missingId set to the failing view's name.
    missingId: {
      missingId = "ivPkBg";
      NetworkImageView ivPkBg = rootView.findViewById(R.id.iv_pk_bg);
      if (ivPkBg == null) {
        break missingId;
      }

      missingId = "ivPkTag";
      ImageView ivPkTag = rootView.findViewById(R.id.ivPkTag);
      if (ivPkTag == null) {
        break missingId;
      }

      missingId = "pkTvStatus";
      TextView pkTvStatus = rootView.findViewById(R.id.pk_tv_status);
      if (pkTvStatus == null) {
        break missingId;
      }

      missingId = "pkTvTime";
      DinAlternateBoldTextView pkTvTime = rootView.findViewById(R.id.pk_tv_time);
      if (pkTvTime == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; a layout whose root has a different
      // type fails here even if every child was found.
      return new BizLiveBattleStatusTagBinding((ConstraintLayout) rootView, ivPkBg, ivPkTag,
          pkTvStatus, pkTvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
