/*
 * Inflates or wraps the biz_live_melee_current_rank_list_item layout and holds its
 * ConstraintLayout root plus eight children: two NetworkImageViews, two ImageViews and four
 * TextViews. Every inflate call ends in bind. bind resolves the children one by one in declaration
 * order and stops at the first null. The field name recorded just before that lookup becomes the
 * NullPointerException message, so a binding exists only when all eight views are present.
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

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveMeleeCurrentRankListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivLevelIcon;

  @NonNull
  public final ImageView ivLivingFlag;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberVotes;

  @NonNull
  public final TextView tvRankNum;

  private BizLiveMeleeCurrentRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivLevelIcon,
      @NonNull ImageView ivLivingFlag, @NonNull ImageView ivMaster, @NonNull TextView tvLevelName,
      @NonNull TextView tvName, @NonNull TextView tvNumberVotes, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLivingFlag = ivLivingFlag;
    this.ivMaster = ivMaster;
    this.tvLevelName = tvLevelName;
    this.tvName = tvName;
    this.tvNumberVotes = tvNumberVotes;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself while still using the parent for
    // layout params. Adding it afterward keeps bind working on the right view.
    View root = inflater.inflate(R.layout.biz_live_melee_current_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The lookup order decides which name is reported. For example, if ivMaster and tvRankNum
      // are both absent, the message names ivMaster, the fourth check, and tvRankNum is never
      // looked up.
      id = R.id.ivAvatar;
      missingId = "ivAvatar";
      // findViewById casts to NetworkImageView. A view of another class under this ID throws
      // ClassCastException, not the missing-view exception.
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      missingId = "ivLevelIcon";
      NetworkImageView ivLevelIcon = rootView.findViewById(id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      // ivLivingFlag and ivMaster are typed as plain ImageView, so any ImageView subclass with
      // these IDs passes.
      id = R.id.ivLivingFlag;
      missingId = "ivLivingFlag";
      ImageView ivLivingFlag = rootView.findViewById(id);
      if (ivLivingFlag == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      missingId = "ivMaster";
      ImageView ivMaster = rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      missingId = "tvLevelName";
      TextView tvLevelName = rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumberVotes;
      missingId = "tvNumberVotes";
      TextView tvNumberVotes = rootView.findViewById(id);
      if (tvNumberVotes == null) {
        break missingId;
      }

      // Last check; reaching it means the first seven lookups succeeded.
      id = R.id.tvRankNum;
      missingId = "tvRankNum";
      TextView tvRankNum = rootView.findViewById(id);
      if (tvRankNum == null) {
        break missingId;
      }

      // All eight locals are non-null here, so every public field of the result is set. The root
      // must be a ConstraintLayout or the cast throws.
      return new BizLiveMeleeCurrentRankListItemBinding((ConstraintLayout) rootView, ivAvatar,
          ivLevelIcon, ivLivingFlag, ivMaster, tvLevelName, tvName, tvNumberVotes, tvRankNum);
    }
    // missingId always holds the field name set just before the failed lookup, e.g. "Missing
    // required view with ID: tvNumberVotes" when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
