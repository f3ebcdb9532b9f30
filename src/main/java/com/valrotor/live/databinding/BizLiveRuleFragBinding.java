/*
 * Gives typed access to a rules screen whose layout root is a RelativeLayout holding a back
 * button, a large rule image, a divider view and a title container with its text. Either inflate
 * overload builds the views detached, adds them to a parent only if asked, then calls bind. bind
 * looks up the five children in a fixed order and casts the root. A missing child ends binding
 * with a NullPointerException naming the field.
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

public final class BizLiveRuleFragBinding implements ViewBinding {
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

  private BizLiveRuleFragBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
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
  public static BizLiveRuleFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRuleFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is left to addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_rule_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRuleFragBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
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

      // The RelativeLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new BizLiveRuleFragBinding((RelativeLayout) rootView, ivBack, largeRuleImg, line,
          pkFlTitle, pkTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
