/*
 * Binds the biz_live_rank_top_layout views, a TabLayout, a ViewPager and the title views, in the
 * same way: inflate passes the inflated root to bind, which looks up each child by id and throws a
 * NullPointerException naming the first field whose view is missing.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minoto.biz.persional.R;

public final class BizLiveRankTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TabLayout rankTabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager vpRank;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private BizLiveRankTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull TabLayout rankTabLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ViewPager vpRank) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rankTabLayout = rankTabLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.vpRank = vpRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRankTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRankTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.biz_live_rank_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRankTopLayoutBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    // A null lookup breaks out of this block, skipping the return and reaching the throw with
    // missingId naming that field.
    missingId: {
      missingId = "flBack";
      // Resource ids in this layout use underscores, such as fl_back and rank_tabLayout, while
      // missingId uses the camelCase field name, so error messages name the field, not the id.
      FrameLayout flBack = (FrameLayout) rootView.findViewById(R.id.fl_back);
      if (flBack == null) {
        break missingId;
      }

      missingId = "rankTabLayout";
      // Cast to the support-library TabLayout; a view of another class under rank_tabLayout throws
      // ClassCastException here rather than the missing-view error.
      TabLayout rankTabLayout = (TabLayout) rootView.findViewById(R.id.rank_tabLayout);
      if (rankTabLayout == null) {
        break missingId;
      }

      missingId = "titleBack";
      ImageView titleBack = (ImageView) rootView.findViewById(R.id.title_back);
      if (titleBack == null) {
        break missingId;
      }

      missingId = "titleLayout";
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "vpRank";
      ViewPager vpRank = (ViewPager) rootView.findViewById(R.id.vp_rank);
      if (vpRank == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root's cast to LinearLayout is checked only
      // at this point.
      return new BizLiveRankTopLayoutBinding((LinearLayout) rootView, flBack, rankTabLayout,
          titleBack, titleLayout, vpRank);
    }
    // Example: if vp_rank is absent, the first four lookups pass, missingId stays "vpRank" and the
    // message reads "Missing required view with ID: vpRank".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
