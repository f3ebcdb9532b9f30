/*
 * Binds the bottom_nav_tabs layout: a LinearLayout root whose eight bound children are three
 * RelativeLayouts, two TextViews, two QuLottieAnimationViews and one plain View. The inflate
 * overloads build the tree and pass it to bind. bind checks all eight children by ID in
 * declaration order and constructs the binding only when every one is found.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.app.R;

public final class BottomNavTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any widget under this ID. Callers get no subclass methods
   * without casting.
   */
  @NonNull
  public final View bizLiveAvatarRedPoint;

  @NonNull
  public final RelativeLayout bottomNavBtnHome;

  @NonNull
  public final TextView bottomNavBtnHomeText;

  @NonNull
  public final RelativeLayout bottomNavBtnMine;

  /**
   * A separate RelativeLayout from bottomNavBtnMine, with its own ID, bottom_nav_btn_mine_layout.
   * bind requires both to be present.
   */
  @NonNull
  public final RelativeLayout bottomNavBtnMineLayout;

  @NonNull
  public final TextView bottomNavBtnMineText;

  @NonNull
  public final QuLottieAnimationView tabHomeImg;

  @NonNull
  public final QuLottieAnimationView tabMineImg;

  private BottomNavTabsBinding(@NonNull LinearLayout rootView,
      @NonNull View bizLiveAvatarRedPoint, @NonNull RelativeLayout bottomNavBtnHome,
      @NonNull TextView bottomNavBtnHomeText, @NonNull RelativeLayout bottomNavBtnMine,
      @NonNull RelativeLayout bottomNavBtnMineLayout, @NonNull TextView bottomNavBtnMineText,
      @NonNull QuLottieAnimationView tabHomeImg, @NonNull QuLottieAnimationView tabMineImg) {
    this.rootView = rootView;
    this.bizLiveAvatarRedPoint = bizLiveAvatarRedPoint;
    this.bottomNavBtnHome = bottomNavBtnHome;
    this.bottomNavBtnHomeText = bottomNavBtnHomeText;
    this.bottomNavBtnMine = bottomNavBtnMine;
    this.bottomNavBtnMineLayout = bottomNavBtnMineLayout;
    this.bottomNavBtnMineText = bottomNavBtnMineText;
    this.tabHomeImg = tabHomeImg;
    this.tabMineImg = tabMineImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params for the root. Attaching happens only through
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_nav_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavTabsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId starts at bizLiveAvatarRedPoint and is advanced before each lookup, so the thrown
    // message names the first absent view. For example, a tree missing only tab_mine_img passes
    // seven checks and throws naming tabMineImg.
    missingId: {
      missingId = "bizLiveAvatarRedPoint";
      View bizLiveAvatarRedPoint = rootView.findViewById(R.id.biz_liveAvatarRedPoint);
      if (bizLiveAvatarRedPoint == null) {
        break missingId;
      }

      missingId = "bottomNavBtnHome";
      RelativeLayout bottomNavBtnHome = rootView.findViewById(R.id.bottom_nav_btn_home);
      if (bottomNavBtnHome == null) {
        break missingId;
      }

      missingId = "bottomNavBtnHomeText";
      TextView bottomNavBtnHomeText = rootView.findViewById(R.id.bottom_nav_btn_home_text);
      if (bottomNavBtnHomeText == null) {
        break missingId;
      }

      missingId = "bottomNavBtnMine";
      RelativeLayout bottomNavBtnMine = rootView.findViewById(R.id.bottom_nav_btn_mine);
      if (bottomNavBtnMine == null) {
        break missingId;
      }

      missingId = "bottomNavBtnMineLayout";
      RelativeLayout bottomNavBtnMineLayout = rootView.findViewById(R.id.bottom_nav_btn_mine_layout);
      if (bottomNavBtnMineLayout == null) {
        break missingId;
      }

      missingId = "bottomNavBtnMineText";
      TextView bottomNavBtnMineText = rootView.findViewById(R.id.bottom_nav_btn_mine_text);
      if (bottomNavBtnMineText == null) {
        break missingId;
      }

      missingId = "tabHomeImg";
      QuLottieAnimationView tabHomeImg = rootView.findViewById(R.id.tab_home_img);
      if (tabHomeImg == null) {
        break missingId;
      }

      missingId = "tabMineImg";
      QuLottieAnimationView tabMineImg = rootView.findViewById(R.id.tab_mine_img);
      if (tabMineImg == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the same type getRoot returns. Otherwise
      // ClassCastException is thrown after all eight lookups.
      return new BottomNavTabsBinding((LinearLayout) rootView, bizLiveAvatarRedPoint,
          bottomNavBtnHome, bottomNavBtnHomeText, bottomNavBtnMine, bottomNavBtnMineLayout,
          bottomNavBtnMineText, tabHomeImg, tabMineImg);
    }
    // Only reached through a break, so missingId is always one of the eight field names set above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
