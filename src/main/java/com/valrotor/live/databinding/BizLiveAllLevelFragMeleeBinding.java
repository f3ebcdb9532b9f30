/*
 * Binds the melee variant of the all-level layout: a RelativeLayout root with title and back
 * frames, an owner area (avatar, live marker, name and label views), a SmartTabLayout and a
 * ViewPager for ranks. bind resolves fourteen child views by id in field order and passes them to
 * the private constructor. inflate only creates the tree and defers to bind. No method here
 * connects the tab layout to the pager or sets any view state; the binding only holds references.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveAllLevelFragMeleeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMeleeBack;

  @NonNull
  public final FrameLayout flMeleeOwner;

  @NonNull
  public final FrameLayout fmMeleeTitle;

  @NonNull
  public final NetworkImageView ivMeleeOwnerAvatar;

  @NonNull
  public final ImageView ivMeleeOwnerIsLive;

  @NonNull
  public final ImageView ivMeleeTips;

  @NonNull
  public final View line;

  /**
   * Bound by the same id lookup as the plain views, so the layout element under tabRankLayout must
   * be a SmartTabLayout or the lookup's cast fails.
   */
  @NonNull
  public final SmartTabLayout tabRankLayout;

  @NonNull
  public final TextView tvMeleeOwnerName;

  @NonNull
  public final TextView tvMeleeOwnerStick;

  /**
   * Despite the tv prefix this is a NetworkImageView, and bind assigns the lookup to that type.
   * The layout element under tvMeleeOwnerTips must therefore be a NetworkImageView, and TextView
   * methods do not apply to it.
   */
  @NonNull
  public final NetworkImageView tvMeleeOwnerTips;

  @NonNull
  public final TextView tvMeleeTitle;

  @NonNull
  public final TextView tvNoOwner;

  /**
   * This is the support-library ViewPager from android.support.v4, so any adapter set on it must
   * be the matching support PagerAdapter type.
   */
  @NonNull
  public final ViewPager vpMeleeRank;

  /**
   * Fourteen positional arguments follow the root, several sharing a type (four TextViews, three
   * FrameLayouts), so the argument order at the call in bind decides which view lands in which
   * field.
   */
  private BizLiveAllLevelFragMeleeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMeleeBack, @NonNull FrameLayout flMeleeOwner,
      @NonNull FrameLayout fmMeleeTitle, @NonNull NetworkImageView ivMeleeOwnerAvatar,
      @NonNull ImageView ivMeleeOwnerIsLive, @NonNull ImageView ivMeleeTips, @NonNull View line,
      @NonNull SmartTabLayout tabRankLayout, @NonNull TextView tvMeleeOwnerName,
      @NonNull TextView tvMeleeOwnerStick, @NonNull NetworkImageView tvMeleeOwnerTips,
      @NonNull TextView tvMeleeTitle, @NonNull TextView tvNoOwner, @NonNull ViewPager vpMeleeRank) {
    this.rootView = rootView;
    this.flMeleeBack = flMeleeBack;
    this.flMeleeOwner = flMeleeOwner;
    this.fmMeleeTitle = fmMeleeTitle;
    this.ivMeleeOwnerAvatar = ivMeleeOwnerAvatar;
    this.ivMeleeOwnerIsLive = ivMeleeOwnerIsLive;
    this.ivMeleeTips = ivMeleeTips;
    this.line = line;
    this.tabRankLayout = tabRankLayout;
    this.tvMeleeOwnerName = tvMeleeOwnerName;
    this.tvMeleeOwnerStick = tvMeleeOwnerStick;
    this.tvMeleeOwnerTips = tvMeleeOwnerTips;
    this.tvMeleeTitle = tvMeleeTitle;
    this.tvNoOwner = tvNoOwner;
    this.vpMeleeRank = vpMeleeRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAllLevelFragMeleeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAllLevelFragMeleeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root, which bind then searches
    // and casts.
    View root = inflater.inflate(R.layout.biz_live_all_level_frag_melee, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAllLevelFragMeleeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingName;
    // A full pass exits bind through the return inside the block, so the throw after it is
    // reachable only through a break.
    missingId: {
      missingName = "flMeleeBack";
      FrameLayout flMeleeBack = rootView.findViewById(R.id.flMeleeBack);
      if (flMeleeBack == null) {
        break missingId;
      }

      missingName = "flMeleeOwner";
      FrameLayout flMeleeOwner = rootView.findViewById(R.id.flMeleeOwner);
      if (flMeleeOwner == null) {
        break missingId;
      }

      missingName = "fmMeleeTitle";
      FrameLayout fmMeleeTitle = rootView.findViewById(R.id.fmMeleeTitle);
      if (fmMeleeTitle == null) {
        break missingId;
      }

      missingName = "ivMeleeOwnerAvatar";
      NetworkImageView ivMeleeOwnerAvatar = rootView.findViewById(R.id.ivMeleeOwnerAvatar);
      if (ivMeleeOwnerAvatar == null) {
        break missingId;
      }

      missingName = "ivMeleeOwnerIsLive";
      ImageView ivMeleeOwnerIsLive = rootView.findViewById(R.id.ivMeleeOwnerIsLive);
      if (ivMeleeOwnerIsLive == null) {
        break missingId;
      }

      missingName = "ivMeleeTips";
      ImageView ivMeleeTips = rootView.findViewById(R.id.ivMeleeTips);
      if (ivMeleeTips == null) {
        break missingId;
      }

      missingName = "line";
      // findViewById returns the first view with id line in a depth-first search starting at
      // rootView, so if the layout held more than one, this field would get the first.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingName = "tabRankLayout";
      SmartTabLayout tabRankLayout = rootView.findViewById(R.id.tabRankLayout);
      if (tabRankLayout == null) {
        break missingId;
      }

      missingName = "tvMeleeOwnerName";
      TextView tvMeleeOwnerName = rootView.findViewById(R.id.tvMeleeOwnerName);
      if (tvMeleeOwnerName == null) {
        break missingId;
      }

      missingName = "tvMeleeOwnerStick";
      TextView tvMeleeOwnerStick = rootView.findViewById(R.id.tvMeleeOwnerStick);
      if (tvMeleeOwnerStick == null) {
        break missingId;
      }

      missingName = "tvMeleeOwnerTips";
      // Example: with the first ten views present and this lookup null, missingName was just set
      // to "tvMeleeOwnerTips", so the error reads "Missing required view with ID:
      // tvMeleeOwnerTips".
      NetworkImageView tvMeleeOwnerTips = rootView.findViewById(R.id.tvMeleeOwnerTips);
      if (tvMeleeOwnerTips == null) {
        break missingId;
      }

      missingName = "tvMeleeTitle";
      TextView tvMeleeTitle = rootView.findViewById(R.id.tvMeleeTitle);
      if (tvMeleeTitle == null) {
        break missingId;
      }

      missingName = "tvNoOwner";
      TextView tvNoOwner = rootView.findViewById(R.id.tvNoOwner);
      if (tvNoOwner == null) {
        break missingId;
      }

      missingName = "vpMeleeRank";
      ViewPager vpMeleeRank = rootView.findViewById(R.id.vpMeleeRank);
      if (vpMeleeRank == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BizLiveAllLevelFragMeleeBinding((RelativeLayout) rootView, flMeleeBack,
          flMeleeOwner, fmMeleeTitle, ivMeleeOwnerAvatar, ivMeleeOwnerIsLive, ivMeleeTips, line,
          tabRankLayout, tvMeleeOwnerName, tvMeleeOwnerStick, tvMeleeOwnerTips, tvMeleeTitle,
          tvNoOwner, vpMeleeRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
