/*
 * Holds direct references to the nineteen child views of one inflated layout whose root is a
 * FrameLayout, so callers can reach each view without repeated lookups. Both inflate methods parse
 * the layout resource and pass the root to bind. bind finds each child by id in field order, then
 * either builds the holder through the private constructor or throws naming the first view it
 * could not find. Every reference is final and set once at construction, so an instance stays tied
 * to that one view tree.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.wallet.R;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

public final class BizLiveLayoutDialogReceiveLuckyBagQuitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final TextView confirmButton;

  /**
   * The icon layout and icon view are two separate NetworkImageView lookups under different ids.
   * The gift and gold groups follow the same four-view pattern of layout, icon, name and number.
   */
  @NonNull
  public final NetworkImageView diamondIconLayout;

  @NonNull
  public final NetworkImageView diamondIconView;

  @NonNull
  public final TextView diamondNameView;

  @NonNull
  public final TextView diamondNumView;

  @NonNull
  public final NetworkImageView giftIconLayout;

  @NonNull
  public final NetworkImageView giftIconView;

  @NonNull
  public final TextView giftNameView;

  @NonNull
  public final TextView giftNumView;

  @NonNull
  public final NetworkImageView goldIconLayout;

  @NonNull
  public final NetworkImageView goldIconView;

  @NonNull
  public final TextView goldNameView;

  @NonNull
  public final TextView goldNumView;

  @NonNull
  public final QuLottieAnimationView guildAnimationView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView quitButton;

  @NonNull
  public final TextView selectBagDescView;

  private BizLiveLayoutDialogReceiveLuckyBagQuitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContent, @NonNull TextView confirmButton,
      @NonNull NetworkImageView diamondIconLayout, @NonNull NetworkImageView diamondIconView,
      @NonNull TextView diamondNameView, @NonNull TextView diamondNumView,
      @NonNull NetworkImageView giftIconLayout, @NonNull NetworkImageView giftIconView,
      @NonNull TextView giftNameView, @NonNull TextView giftNumView,
      @NonNull NetworkImageView goldIconLayout, @NonNull NetworkImageView goldIconView,
      @NonNull TextView goldNameView, @NonNull TextView goldNumView,
      @NonNull QuLottieAnimationView guildAnimationView, @NonNull NetworkImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView quitButton,
      @NonNull TextView selectBagDescView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmButton = confirmButton;
    this.diamondIconLayout = diamondIconLayout;
    this.diamondIconView = diamondIconView;
    this.diamondNameView = diamondNameView;
    this.diamondNumView = diamondNumView;
    this.giftIconLayout = giftIconLayout;
    this.giftIconView = giftIconView;
    this.giftNameView = giftNameView;
    this.giftNumView = giftNumView;
    this.goldIconLayout = goldIconLayout;
    this.goldIconView = goldIconView;
    this.goldNameView = goldNameView;
    this.goldNumView = goldNumView;
    this.guildAnimationView = guildAnimationView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.quitButton = quitButton;
    this.selectBagDescView = selectBagDescView;
  }

  /**
   * Returns the same object bind received, typed as FrameLayout to match the cast made there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so layout_
   * attributes on the layout's root element are dropped.
   */
  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagQuitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagQuitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent still shapes the layout parameters, while
    // the explicit addView below does the attaching, so this call yields the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_receive_lucky_bag_quit, parent, false);
    // When attachToParent is true, parent must be non-null; addView appends the root after any
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. The first null lookup ends the search,
   * and later views are never looked for.
   */
  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagQuitBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block: each break skips the return and lands on the throw, with missingId still
    // holding the name set just before the failed lookup.
    missingId: {
      // The name is set before each lookup so it is already right when the break fires. If
      // clContent is found but confirmButton is not, the message ends in confirmButton.
      missingId = "clContent";
      FrameLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingId = "confirmButton";
      TextView confirmButton = rootView.findViewById(R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "diamondIconLayout";
      NetworkImageView diamondIconLayout = rootView.findViewById(R.id.diamondIconLayout);
      if (diamondIconLayout == null) {
        break missingId;
      }

      missingId = "diamondIconView";
      NetworkImageView diamondIconView = rootView.findViewById(R.id.diamondIconView);
      if (diamondIconView == null) {
        break missingId;
      }

      missingId = "diamondNameView";
      TextView diamondNameView = rootView.findViewById(R.id.diamondNameView);
      if (diamondNameView == null) {
        break missingId;
      }

      missingId = "diamondNumView";
      TextView diamondNumView = rootView.findViewById(R.id.diamondNumView);
      if (diamondNumView == null) {
        break missingId;
      }

      missingId = "giftIconLayout";
      NetworkImageView giftIconLayout = rootView.findViewById(R.id.giftIconLayout);
      if (giftIconLayout == null) {
        break missingId;
      }

      missingId = "giftIconView";
      NetworkImageView giftIconView = rootView.findViewById(R.id.giftIconView);
      if (giftIconView == null) {
        break missingId;
      }

      missingId = "giftNameView";
      TextView giftNameView = rootView.findViewById(R.id.giftNameView);
      if (giftNameView == null) {
        break missingId;
      }

      missingId = "giftNumView";
      TextView giftNumView = rootView.findViewById(R.id.giftNumView);
      if (giftNumView == null) {
        break missingId;
      }

      missingId = "goldIconLayout";
      NetworkImageView goldIconLayout = rootView.findViewById(R.id.goldIconLayout);
      if (goldIconLayout == null) {
        break missingId;
      }

      missingId = "goldIconView";
      NetworkImageView goldIconView = rootView.findViewById(R.id.goldIconView);
      if (goldIconView == null) {
        break missingId;
      }

      missingId = "goldNameView";
      TextView goldNameView = rootView.findViewById(R.id.goldNameView);
      if (goldNameView == null) {
        break missingId;
      }

      missingId = "goldNumView";
      TextView goldNumView = rootView.findViewById(R.id.goldNumView);
      if (goldNumView == null) {
        break missingId;
      }

      missingId = "guildAnimationView";
      QuLottieAnimationView guildAnimationView = rootView.findViewById(R.id.guildAnimationView);
      if (guildAnimationView == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource id: a missing R.id.iv_bg is reported
      // as ivBg, and likewise iv_close as ivClose.
      missingId = "ivBg";
      NetworkImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "quitButton";
      TextView quitButton = rootView.findViewById(R.id.quitButton);
      if (quitButton == null) {
        break missingId;
      }

      missingId = "selectBagDescView";
      TextView selectBagDescView = rootView.findViewById(R.id.selectBagDescView);
      if (selectBagDescView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws ClassCastException
      // here, and only after all nineteen lookups have succeeded.
      return new BizLiveLayoutDialogReceiveLuckyBagQuitBinding((FrameLayout) rootView, clContent,
          confirmButton, diamondIconLayout, diamondIconView, diamondNameView, diamondNumView,
          giftIconLayout, giftIconView, giftNameView, giftNumView, goldIconLayout, goldIconView,
          goldNameView, goldNumView, guildAnimationView, ivBg, ivClose, quitButton,
          selectBagDescView);
    }
    // Reached only through a break, giving for example Missing required view with ID: quitButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
