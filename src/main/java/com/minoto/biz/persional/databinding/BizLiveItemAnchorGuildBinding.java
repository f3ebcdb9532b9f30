/*
 * Binds the biz_live_item_anchor_guild layout, whose root is a ConstraintLayout, to ten typed
 * child views. These include network images, guild text views, a nameplate frame, an image tag and
 * a PressImageView button. inflate creates the view tree and forwards its root to bind. bind
 * resolves the children one by one and either returns the complete holder or throws a
 * NullPointerException that names the first absent view. The holder stores nothing beyond these
 * final references, which the private constructor sets once.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressImageView;

public final class BizLiveItemAnchorGuildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView guildIconView;

  @NonNull
  public final TextView guildIdView;

  @NonNull
  public final TextView guildNameView;

  @NonNull
  public final TextView guildNameplateView;

  @NonNull
  public final FrameLayout guildNameplateViewFl;

  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  @NonNull
  public final ImageView ivApplyingTag;

  @NonNull
  public final NetworkImageView ivUnionCuteIcon;

  @NonNull
  public final PressImageView submitButton;

  @NonNull
  public final TextView tvIdTitle;

  private BizLiveItemAnchorGuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView guildIconView, @NonNull TextView guildIdView,
      @NonNull TextView guildNameView, @NonNull TextView guildNameplateView,
      @NonNull FrameLayout guildNameplateViewFl, @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull ImageView ivApplyingTag, @NonNull NetworkImageView ivUnionCuteIcon,
      @NonNull PressImageView submitButton, @NonNull TextView tvIdTitle) {
    this.rootView = rootView;
    this.guildIconView = guildIconView;
    this.guildIdView = guildIdView;
    this.guildNameView = guildNameView;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.ivApplyingTag = ivApplyingTag;
    this.ivUnionCuteIcon = ivUnionCuteIcon;
    this.submitButton = submitButton;
    this.tvIdTitle = tvIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemAnchorGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attachment, so the root gets no layout parameters
    // from a container. Callers that know the parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemAnchorGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is the literal false, so the parent only supplies layout parameters.
    // Attaching is done by the addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.biz_live_item_anchor_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemAnchorGuildBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups follow field order, from guildIconView to tvIdTitle. The first null breaks out with
    // missingName still set for that view. For example, a layout missing only submitButton reports
    // "Missing required view with ID: submitButton" after eight successful lookups.
    missingId: {
      id = R.id.guildIconView;
      missingName = "guildIconView";
      NetworkImageView guildIconView = rootView.findViewById(id);
      if (guildIconView == null) {
        break missingId;
      }

      id = R.id.guildIdView;
      missingName = "guildIdView";
      TextView guildIdView = rootView.findViewById(id);
      if (guildIdView == null) {
        break missingId;
      }

      id = R.id.guildNameView;
      missingName = "guildNameView";
      TextView guildNameView = rootView.findViewById(id);
      if (guildNameView == null) {
        break missingId;
      }

      id = R.id.guildNameplateView;
      missingName = "guildNameplateView";
      TextView guildNameplateView = rootView.findViewById(id);
      if (guildNameplateView == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewFl;
      missingName = "guildNameplateViewFl";
      FrameLayout guildNameplateViewFl = rootView.findViewById(id);
      if (guildNameplateViewFl == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewSKin;
      missingName = "guildNameplateViewSKin";
      NetworkImageView guildNameplateViewSKin = rootView.findViewById(id);
      if (guildNameplateViewSKin == null) {
        break missingId;
      }

      id = R.id.ivApplyingTag;
      missingName = "ivApplyingTag";
      ImageView ivApplyingTag = rootView.findViewById(id);
      if (ivApplyingTag == null) {
        break missingId;
      }

      id = R.id.ivUnionCuteIcon;
      missingName = "ivUnionCuteIcon";
      NetworkImageView ivUnionCuteIcon = rootView.findViewById(id);
      if (ivUnionCuteIcon == null) {
        break missingId;
      }

      id = R.id.submitButton;
      missingName = "submitButton";
      // The result is assigned to a PressImageView, so the view under this id must be that class
      // or a subclass. Otherwise the assignment throws ClassCastException instead of taking the
      // missing-view path.
      PressImageView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvIdTitle;
      missingName = "tvIdTitle";
      TextView tvIdTitle = rootView.findViewById(id);
      if (tvIdTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, as getRoot promises. Another root class throws
      // ClassCastException at this cast.
      return new BizLiveItemAnchorGuildBinding((ConstraintLayout) rootView, guildIconView,
          guildIdView, guildNameView, guildNameplateView, guildNameplateViewFl,
          guildNameplateViewSKin, ivApplyingTag, ivUnionCuteIcon, submitButton, tvIdTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
