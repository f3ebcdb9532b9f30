/*
 * Binds the activity_main_ex layout to typed fields, including a nested binding for an included
 * tab layout. inflate builds the RelativeLayout root and attaches it only when asked, then bind
 * looks up six views in order and stops at the first absent one with a NullPointerException naming
 * its field. The included view is not stored directly: it is handed to BottomNavTabsBinding.bind,
 * and the instance keeps the nested binding that call returns.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

public final class ActivityMainExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PressImageView bottomNavBtnLive;

  @NonNull
  public final TextView debugTvBuildTime;

  /**
   * Holds a binding, not a View; reach the included views through that binding's own fields.
   */
  @NonNull
  public final BottomNavTabsBinding includeTabs;

  @NonNull
  public final ImageView ivOpenGuide;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final RelativeLayout rlContainer;

  private ActivityMainExBinding(@NonNull RelativeLayout rootView,
      @NonNull PressImageView bottomNavBtnLive, @NonNull TextView debugTvBuildTime,
      @NonNull BottomNavTabsBinding includeTabs, @NonNull ImageView ivOpenGuide,
      @NonNull LinearLayout llMainContent, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.bottomNavBtnLive = bottomNavBtnLive;
    this.debugTvBuildTime = debugTvBuildTime;
    this.includeTabs = includeTabs;
    this.ivOpenGuide = ivOpenGuide;
    this.llMainContent = llMainContent;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters, then adds the root
    // itself when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainExBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name set for the error message.
    String missingId;
    missingId: {
      missingId = "bottomNavBtnLive";
      PressImageView bottomNavBtnLive = rootView.findViewById(R.id.bottom_nav_btn_live);
      if (bottomNavBtnLive == null) {
        break missingId;
      }

      missingId = "debugTvBuildTime";
      TextView debugTvBuildTime = rootView.findViewById(R.id.debugTvBuildTime);
      if (debugTvBuildTime == null) {
        break missingId;
      }

      missingId = "includeTabs";
      // Looked up as a plain View only to check that it exists; its children are resolved by the
      // nested binding below.
      View includeTabs = rootView.findViewById(R.id.includeTabs);
      if (includeTabs == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // such as ivOpenGuide is absent; if this call throws, its exception propagates before the
      // later views are checked.
      BottomNavTabsBinding binding_includeTabs = BottomNavTabsBinding.bind(includeTabs);

      missingId = "ivOpenGuide";
      ImageView ivOpenGuide = rootView.findViewById(R.id.iv_open_guide);
      if (ivOpenGuide == null) {
        break missingId;
      }

      missingId = "llMainContent";
      LinearLayout llMainContent = rootView.findViewById(R.id.ll_main_content);
      if (llMainContent == null) {
        break missingId;
      }

      missingId = "rlContainer";
      RelativeLayout rlContainer = rootView.findViewById(R.id.rlContainer);
      if (rlContainer == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; a root of another class fails with
      // ClassCastException.
      return new ActivityMainExBinding((RelativeLayout) rootView, bottomNavBtnLive, debugTvBuildTime,
          binding_includeTabs, ivOpenGuide, llMainContent, rlContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
