/*
 * Wraps one inflated empty_view hierarchy, whose root is a RelativeLayout, and exposes nine of its
 * descendants as final fields. Both inflate methods end in bind, and callers that already hold the
 * view can call bind directly. bind resolves every id in a fixed order and builds the instance
 * only when all nine are found, so a constructed binding never holds a null view. The fields are
 * set once in the private constructor and keep the view objects that bind found.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button btnGoHot;

  @NonNull
  public final Button btnOpen;

  /**
   * Found by id like the other children; findViewById also checks the view it is called on, so
   * this can be the root itself if the root carries empty_root_id.
   */
  @NonNull
  public final RelativeLayout emptyRootId;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout noFollowEmpty;

  @NonNull
  public final LinearLayout normalEmpty;

  @NonNull
  public final TextView tvNoFollowTip;

  @NonNull
  public final TextView tvTip;

  private EmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull Button btnGoHot, @NonNull Button btnOpen, @NonNull RelativeLayout emptyRootId,
      @NonNull ImageView ivIcon, @NonNull LinearLayout noFollowEmpty,
      @NonNull LinearLayout normalEmpty, @NonNull TextView tvNoFollowTip,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnGoHot = btnGoHot;
    this.btnOpen = btnOpen;
    this.emptyRootId = emptyRootId;
    this.ivIcon = ivIcon;
    this.noFollowEmpty = noFollowEmpty;
    this.normalEmpty = normalEmpty;
    this.tvNoFollowTip = tvNoFollowTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // Lookup order decides which name is reported: if btn_open and iv_icon are both absent, the
    // block breaks at btnOpen and the later ids are never searched.
    missingId: {
      missingId = "avatar";
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "btnGoHot";
      Button btnGoHot = rootView.findViewById(R.id.btn_go_hot);
      if (btnGoHot == null) {
        break missingId;
      }

      missingId = "btnOpen";
      Button btnOpen = rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
        break missingId;
      }

      missingId = "emptyRootId";
      RelativeLayout emptyRootId = rootView.findViewById(R.id.empty_root_id);
      if (emptyRootId == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "noFollowEmpty";
      LinearLayout noFollowEmpty = rootView.findViewById(R.id.no_follow_empty);
      if (noFollowEmpty == null) {
        break missingId;
      }

      missingId = "normalEmpty";
      LinearLayout normalEmpty = rootView.findViewById(R.id.normal_empty);
      if (normalEmpty == null) {
        break missingId;
      }

      missingId = "tvNoFollowTip";
      TextView tvNoFollowTip = rootView.findViewById(R.id.tv_no_follow_tip);
      if (tvNoFollowTip == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // The cast needs the passed view itself to be a RelativeLayout; any other root throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new EmptyViewBinding((RelativeLayout) rootView, avatar, btnGoHot, btnOpen,
          emptyRootId, ivIcon, noFollowEmpty, normalEmpty, tvNoFollowTip, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
