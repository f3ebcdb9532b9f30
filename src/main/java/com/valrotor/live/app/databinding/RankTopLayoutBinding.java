/*
 * Binds rank_top_layout: a RelativeLayout root with a TabPageIndicator, an ImageView, a nested
 * RelativeLayout and a ViewPager. Inflation goes through the three-argument inflate, which
 * attaches only on request and then calls bind. bind resolves the four children in a fixed order
 * and throws on the first one that is missing. It builds the instance only when all four exist.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;
import com.valrotor.live.widget.TabPageIndicator;

public final class RankTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabPageIndicator rankTabLayout;

  @NonNull
  public final ImageView titleBack;

  /**
   * This field is typed RelativeLayout like the root, but it is found by the ID title_layout
   * rather than being the view passed to bind.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager vpRank;

  private RankTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TabPageIndicator rankTabLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ViewPager vpRank) {
    this.rootView = rootView;
    this.rankTabLayout = rankTabLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.vpRank = vpRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "rankTabLayout";
      // The Java field is rankTabLayout while the resource ID is rank_tabLayout. The recorded name
      // follows the field, so an error message names the field, not the XML ID.
      TabPageIndicator rankTabLayout = rootView.findViewById(R.id.rank_tabLayout);
      if (rankTabLayout == null) {
        break missingId;
      }

      missingId = "titleBack";
      ImageView titleBack = rootView.findViewById(R.id.title_back);
      if (titleBack == null) {
        break missingId;
      }

      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "vpRank";
      ViewPager vpRank = rootView.findViewById(R.id.vp_rank);
      if (vpRank == null) {
        break missingId;
      }

      return new RankTopLayoutBinding((RelativeLayout) rootView, rankTabLayout, titleBack,
          titleLayout, vpRank);
    }
    // Example: if vp_rank is missing, the first three lookups pass and the message ends with
    // "vpRank".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
