/*
 * Provides typed references into the melee variant of a rules layout, rooted at a RelativeLayout
 * with a back button, large rule image, divider and titled header. inflate creates the views
 * unattached, adds them to a parent only when asked, and passes the root to bind. bind resolves
 * each child by id in declaration order, reports the first missing one by its field name, and
 * casts the root last.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.largeimg.LargeImageView;
import com.valrotor.live.R;

public final class BizLiveRuleFragMeleeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LargeImageView largeRuleImg;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout pkFlTitle;

  @NonNull
  public final TextView pkTvTitle;

  private BizLiveRuleFragMeleeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LargeImageView largeRuleImg, @NonNull View line, @NonNull FrameLayout pkFlTitle,
      @NonNull TextView pkTvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.largeRuleImg = largeRuleImg;
    this.line = line;
    this.pkFlTitle = pkFlTitle;
    this.pkTvTitle = pkTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRuleFragMeleeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRuleFragMeleeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView is the single place the root
    // joins the parent; setting attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.biz_live_rule_frag_melee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRuleFragMeleeBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    // Every break out of this block lands on the throw below, with missingId naming the lookup
    // that failed: a layout lacking pk_fl_title yields "Missing required view with ID: pkFlTitle".
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "largeRuleImg";
      LargeImageView largeRuleImg = rootView.findViewById(R.id.largeRuleImg);
      if (largeRuleImg == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "pkFlTitle";
      FrameLayout pkFlTitle = rootView.findViewById(R.id.pk_fl_title);
      if (pkFlTitle == null) {
        break missingId;
      }

      missingId = "pkTvTitle";
      TextView pkTvTitle = rootView.findViewById(R.id.pk_tv_title);
      if (pkTvTitle == null) {
        break missingId;
      }

      return new BizLiveRuleFragMeleeBinding((RelativeLayout) rootView, ivBack, largeRuleImg, line,
          pkFlTitle, pkTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
