/*
 * Binds the four views of the level tag layout: an icon image, two text views and a background
 * view. inflate attaches the layout into a required parent and binds that parent. bind returns a
 * binding only when all four are found, and otherwise throws naming the first missing one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLevelTagViewBinding implements ViewBinding {
  /**
   * The view bind searched, which after inflate is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivLevelIcon;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewIconBg;

  /**
   * The constructor is private, so bind is the only path that creates a binding, and it runs only
   * after every lookup has succeeded.
   */
  private BizLiveLevelTagViewBinding(@NonNull View rootView, @NonNull NetworkImageView ivLevelIcon,
      @NonNull TextView tvLevel, @NonNull TextView tvTitle, @NonNull BLView viewIconBg) {
    this.rootView = rootView;
    this.ivLevelIcon = ivLevelIcon;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.viewIconBg = viewIconBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLevelTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Throws before inflating when parent is null, since the layout is attached into parent and
    // the lookups run on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_level_tag_view, parent);
    // findViewById covers parent's whole subtree, so if parent already held another tvTitle, that
    // earlier view could be matched first.
    return bind(parent);
  }

  @NonNull
  public static BizLiveLevelTagViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Each null lookup records the field name and breaks out of this block, so the throw below
    // runs instead of the return.
    missingId: {
      id = R.id.ivLevelIcon;
      NetworkImageView ivLevelIcon = rootView.findViewById(id);
      if (ivLevelIcon == null) {
        missingId = "ivLevelIcon";
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        missingId = "tvLevel";
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.viewIconBg;
      // A view with this ID that is not a BLView fails here with a ClassCastException.
      BLView viewIconBg = rootView.findViewById(id);
      if (viewIconBg == null) {
        missingId = "viewIconBg";
        break missingId;
      }

      return new BizLiveLevelTagViewBinding(rootView, ivLevelIcon, tvLevel, tvTitle, viewIconBg);
    }
    // Reached only through a break. For example, if only viewIconBg is missing, the message is
    // "Missing required view with ID: viewIconBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
