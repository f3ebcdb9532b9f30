/*
 * Holds the eight required child views of a FrameLayout-rooted layout (three ImageViews and five
 * TextViews) in final fields, so callers need no repeated lookups. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind resolves the children in a
 * fixed order and either returns a holder or throws an exception naming the first view it could
 * not find. An instance only keeps references, and each call to inflate or bind returns a new
 * holder.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveBattleGuardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftScore;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightScore;

  private BizLiveBattleGuardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivRightAvatar,
      @NonNull TextView tvLeftName, @NonNull TextView tvLeftScore, @NonNull TextView tvMyScore,
      @NonNull TextView tvRightName, @NonNull TextView tvRightScore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvLeftName = tvLeftName;
    this.tvLeftScore = tvLeftScore;
    this.tvMyScore = tvMyScore;
    this.tvRightName = tvRightName;
    this.tvRightScore = tvRightScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no LayoutParams for the root, so whoever later adds the
    // root to a container must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false makes the root's layout_ attributes apply;
    // attaching is a separate step so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.biz_live_battle_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleGuardBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss: if iv_close is present but
    // iv_left_avatar is not, the message ends with "ivLeftAvatar" and the remaining six IDs are
    // never searched.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivLeftAvatar";
      ImageView ivLeftAvatar = rootView.findViewById(R.id.iv_left_avatar);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      missingId = "ivRightAvatar";
      ImageView ivRightAvatar = rootView.findViewById(R.id.iv_right_avatar);
      if (ivRightAvatar == null) {
        break missingId;
      }

      missingId = "tvLeftName";
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth, and a duplicated ID resolves to the first match in traversal order.
      TextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      missingId = "tvLeftScore";
      TextView tvLeftScore = rootView.findViewById(R.id.tv_left_score);
      if (tvLeftScore == null) {
        break missingId;
      }

      missingId = "tvMyScore";
      TextView tvMyScore = rootView.findViewById(R.id.tv_my_score);
      if (tvMyScore == null) {
        break missingId;
      }

      missingId = "tvRightName";
      TextView tvRightName = rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      missingId = "tvRightScore";
      TextView tvRightScore = rootView.findViewById(R.id.tv_right_score);
      if (tvRightScore == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast to FrameLayout is the last step that can still
      // fail, with ClassCastException, if the layout's root type changes.
      return new BizLiveBattleGuardBinding((FrameLayout) rootView, ivClose, ivLeftAvatar,
          ivRightAvatar, tvLeftName, tvLeftScore, tvMyScore, tvRightName, tvRightScore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
