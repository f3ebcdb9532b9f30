/*
 * Binds the channel layout's nine named views to final fields so callers can reach them without
 * their own lookups. Either inflate overload reads the layout and then calls bind. bind searches
 * the root for each ID in a fixed order and builds the object only when every view is found. The
 * first missing view stops the search and raises a NullPointerException naming its field, so later
 * views are not checked. Fields are set once in the private constructor and never change.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveFragmentChannelCBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Public and final: bind sets it once, callers can read it, and it is never reassigned.
   */
  public final FrameLayout flFollowContent;

  public final NetworkImageView ivAccountCenter;

  public final ImageView ivBack;

  public final LinearLayout llContent;

  public final QuLottieAnimationView lottieLoading;

  public final RecyclerView recyclerViewTab;

  public final AdvancedRecyclerView recyclerview;

  public final RelativeLayout rlTopBar;

  /**
   * Typed as a plain FrameLayout, so callers get only FrameLayout methods on it unless they cast.
   */
  public final FrameLayout smartRefreshLayout;

  private BizLiveFragmentChannelCBinding(FrameLayout rootView,
      FrameLayout flFollowContent, NetworkImageView ivAccountCenter,
      ImageView ivBack, LinearLayout llContent,
      QuLottieAnimationView lottieLoading, RecyclerView recyclerViewTab,
      AdvancedRecyclerView recyclerview, RelativeLayout rlTopBar,
      FrameLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.flFollowContent = flFollowContent;
    this.ivAccountCenter = ivAccountCenter;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.lottieLoading = lottieLoading;
    this.recyclerViewTab = recyclerViewTab;
    this.recyclerview = recyclerview;
    this.rlTopBar = rlTopBar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the root is not attached, and its layout params are
   * not sized against any container.
   */
  public static BizLiveFragmentChannelCBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentChannelCBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attach is
    // false here.
    View root = inflater.inflate(R.layout.biz_live_fragment_channel_c, parent, false);
    // Because the view is added before bind runs, a failing bind still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's root; findViewById also matches rootView itself
   * and searches all of its descendants.
   */
  public static BizLiveFragmentChannelCBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // Example: if fl_follow_content is absent, control breaks out of the label and the message
      // reads 'Missing required view with ID: flFollowContent'.
      id = R.id.fl_follow_content;
      missingId = "flFollowContent";
      FrameLayout flFollowContent = rootView.findViewById(id);
      if (flFollowContent == null) {
        break missingId;
      }

      id = R.id.ivAccountCenter;
      missingId = "ivAccountCenter";
      NetworkImageView ivAccountCenter = rootView.findViewById(id);
      if (ivAccountCenter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      missingId = "lottieLoading";
      QuLottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewTab;
      missingId = "recyclerViewTab";
      RecyclerView recyclerViewTab = rootView.findViewById(id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      missingId = "recyclerview";
      AdvancedRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      missingId = "rlTopBar";
      RelativeLayout rlTopBar = rootView.findViewById(id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      missingId = "smartRefreshLayout";
      FrameLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new BizLiveFragmentChannelCBinding((FrameLayout) rootView, flFollowContent,
          ivAccountCenter, ivBack, llContent, lottieLoading, recyclerViewTab, recyclerview,
          rlTopBar, smartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
