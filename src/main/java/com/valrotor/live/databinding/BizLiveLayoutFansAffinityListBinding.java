/*
 * Binds the eighteen child views of the biz_live_layout_fans_affinity_list layout, whose root is a
 * SmartRefreshLayout. Either inflate method builds the tree and passes its root to bind. bind
 * looks up each child by ID in field order and stops with a NullPointerException naming the first
 * field that is missing; otherwise it hands all eighteen to the private constructor. The binding
 * only stores references and sets no text, images, adapters or listeners, so all of that is left
 * to the code that receives the instance.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public final class BizLiveLayoutFansAffinityListBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView fansAffinityBottom;

  @NonNull
  public final RelativeLayout fansAffinityHasuserLayout;

  @NonNull
  public final TextView fansAffinityHostTipTop;

  /**
   * A support-library RecyclerView; no adapter or layout manager is set here, so the caller must
   * provide them before it shows items.
   */
  @NonNull
  public final RecyclerView fansAffinityList;

  /**
   * Same type as the root. Because findViewById tests the root itself before its children, this
   * field and getRoot refer to one object if the root carries the fans_affinity_list_refresh ID.
   */
  @NonNull
  public final SmartRefreshLayout fansAffinityListRefresh;

  @NonNull
  public final RelativeLayout fansAffinityListTop;

  @NonNull
  public final ImageView fansAffinityNouserImg;

  @NonNull
  public final LinearLayout fansAffinityNouserLayout;

  @NonNull
  public final TextView fansAffinityTop;

  @NonNull
  public final RelativeLayout fansAffinityUserDesc;

  @NonNull
  public final TextView fansAffinityUserTip;

  @NonNull
  public final TextView fansAffinityUserTop;

  /**
   * NetworkImageView from the image loader library; bind only finds it and loads nothing into it.
   */
  @NonNull
  public final NetworkImageView fansUserAvatar;

  /**
   * A RichTextView rather than a plain TextView, bound from fans_user_fans_level.
   */
  @NonNull
  public final RichTextView fansUserFansLevel;

  @NonNull
  public final TextView fansUserLevel;

  @NonNull
  public final ImageView fansUserLevelImg;

  @NonNull
  public final TextView fansUserLevelText;

  @NonNull
  public final TextView fansUserName;

  /**
   * Private, so every instance comes from bind with arguments that have passed its null checks.
   */
  private BizLiveLayoutFansAffinityListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView fansAffinityBottom, @NonNull RelativeLayout fansAffinityHasuserLayout,
      @NonNull TextView fansAffinityHostTipTop, @NonNull RecyclerView fansAffinityList,
      @NonNull SmartRefreshLayout fansAffinityListRefresh,
      @NonNull RelativeLayout fansAffinityListTop, @NonNull ImageView fansAffinityNouserImg,
      @NonNull LinearLayout fansAffinityNouserLayout, @NonNull TextView fansAffinityTop,
      @NonNull RelativeLayout fansAffinityUserDesc, @NonNull TextView fansAffinityUserTip,
      @NonNull TextView fansAffinityUserTop, @NonNull NetworkImageView fansUserAvatar,
      @NonNull RichTextView fansUserFansLevel, @NonNull TextView fansUserLevel,
      @NonNull ImageView fansUserLevelImg, @NonNull TextView fansUserLevelText,
      @NonNull TextView fansUserName) {
    this.rootView = rootView;
    this.fansAffinityBottom = fansAffinityBottom;
    this.fansAffinityHasuserLayout = fansAffinityHasuserLayout;
    this.fansAffinityHostTipTop = fansAffinityHostTipTop;
    this.fansAffinityList = fansAffinityList;
    this.fansAffinityListRefresh = fansAffinityListRefresh;
    this.fansAffinityListTop = fansAffinityListTop;
    this.fansAffinityNouserImg = fansAffinityNouserImg;
    this.fansAffinityNouserLayout = fansAffinityNouserLayout;
    this.fansAffinityTop = fansAffinityTop;
    this.fansAffinityUserDesc = fansAffinityUserDesc;
    this.fansAffinityUserTip = fansAffinityUserTip;
    this.fansAffinityUserTop = fansAffinityUserTop;
    this.fansUserAvatar = fansUserAvatar;
    this.fansUserFansLevel = fansUserFansLevel;
    this.fansUserLevel = fansUserLevel;
    this.fansUserLevelImg = fansUserLevelImg;
    this.fansUserLevelText = fansUserLevelText;
    this.fansUserName = fansUserName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutFansAffinityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutFansAffinityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's root; if it were true, inflate
    // would return parent, and bind would receive that instead.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_affinity_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutFansAffinityListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if its view is missing.
    String missingView;
    // Each break leaves this block early and falls through to the throw; the return at its end is
    // the only way out that skips it.
    missingId: {
      missingView = "fansAffinityBottom";
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException at the assignment rather than the NullPointerException below.
      TextView fansAffinityBottom = rootView.findViewById(R.id.fans_affinity_bottom);
      if (fansAffinityBottom == null) {
        break missingId;
      }

      missingView = "fansAffinityHasuserLayout";
      RelativeLayout fansAffinityHasuserLayout = rootView.findViewById(R.id.fans_affinity_hasuser_layout);
      if (fansAffinityHasuserLayout == null) {
        break missingId;
      }

      missingView = "fansAffinityHostTipTop";
      TextView fansAffinityHostTipTop = rootView.findViewById(R.id.fans_affinity_host_tip_top);
      if (fansAffinityHostTipTop == null) {
        break missingId;
      }

      missingView = "fansAffinityList";
      RecyclerView fansAffinityList = rootView.findViewById(R.id.fans_affinity_list);
      if (fansAffinityList == null) {
        break missingId;
      }

      missingView = "fansAffinityListRefresh";
      SmartRefreshLayout fansAffinityListRefresh = rootView.findViewById(R.id.fans_affinity_list_refresh);
      if (fansAffinityListRefresh == null) {
        break missingId;
      }

      missingView = "fansAffinityListTop";
      RelativeLayout fansAffinityListTop = rootView.findViewById(R.id.fans_affinity_list_top);
      if (fansAffinityListTop == null) {
        break missingId;
      }

      missingView = "fansAffinityNouserImg";
      ImageView fansAffinityNouserImg = rootView.findViewById(R.id.fans_affinity_nouser_img);
      if (fansAffinityNouserImg == null) {
        break missingId;
      }

      missingView = "fansAffinityNouserLayout";
      LinearLayout fansAffinityNouserLayout = rootView.findViewById(R.id.fans_affinity_nouser_layout);
      if (fansAffinityNouserLayout == null) {
        break missingId;
      }

      missingView = "fansAffinityTop";
      TextView fansAffinityTop = rootView.findViewById(R.id.fans_affinity_top);
      if (fansAffinityTop == null) {
        break missingId;
      }

      missingView = "fansAffinityUserDesc";
      RelativeLayout fansAffinityUserDesc = rootView.findViewById(R.id.fans_affinity_user_desc);
      if (fansAffinityUserDesc == null) {
        break missingId;
      }

      missingView = "fansAffinityUserTip";
      TextView fansAffinityUserTip = rootView.findViewById(R.id.fans_affinity_user_tip);
      if (fansAffinityUserTip == null) {
        break missingId;
      }

      missingView = "fansAffinityUserTop";
      TextView fansAffinityUserTop = rootView.findViewById(R.id.fans_affinity_user_top);
      if (fansAffinityUserTop == null) {
        break missingId;
      }

      missingView = "fansUserAvatar";
      NetworkImageView fansUserAvatar = rootView.findViewById(R.id.fans_user_avatar);
      if (fansUserAvatar == null) {
        break missingId;
      }

      missingView = "fansUserFansLevel";
      RichTextView fansUserFansLevel = rootView.findViewById(R.id.fans_user_fans_level);
      if (fansUserFansLevel == null) {
        break missingId;
      }

      missingView = "fansUserLevel";
      TextView fansUserLevel = rootView.findViewById(R.id.fans_user_level);
      if (fansUserLevel == null) {
        break missingId;
      }

      missingView = "fansUserLevelImg";
      ImageView fansUserLevelImg = rootView.findViewById(R.id.fans_user_level_img);
      if (fansUserLevelImg == null) {
        break missingId;
      }

      missingView = "fansUserLevelText";
      TextView fansUserLevelText = rootView.findViewById(R.id.fans_user_level_text);
      if (fansUserLevelText == null) {
        break missingId;
      }

      // Last lookup; only when this succeeds are all eighteen views known to be present.
      missingView = "fansUserName";
      TextView fansUserName = rootView.findViewById(R.id.fans_user_name);
      if (fansUserName == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Many arguments share a type,
      // so swapping two TextViews would still compile and bind the wrong views.
      return new BizLiveLayoutFansAffinityListBinding((SmartRefreshLayout) rootView,
          fansAffinityBottom, fansAffinityHasuserLayout, fansAffinityHostTipTop, fansAffinityList,
          fansAffinityListRefresh, fansAffinityListTop, fansAffinityNouserImg,
          fansAffinityNouserLayout, fansAffinityTop, fansAffinityUserDesc, fansAffinityUserTip,
          fansAffinityUserTop, fansUserAvatar, fansUserFansLevel, fansUserLevel, fansUserLevelImg,
          fansUserLevelText, fansUserName);
    }
    // If several views are missing, only the first in lookup order is named, and by field rather
    // than ID: with fans_affinity_top and fans_user_name both absent, the message ends in
    // fansAffinityTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
