/*
 * Binds a layout with a FrameLayout root to eighteen typed fields. Besides a content frame,
 * confirm text, background and close images, an animation view and a description text, it holds
 * three parallel groups for diamond, gift and gold, each with two NetworkImageViews and two texts.
 * inflate builds the view and passes it to bind, which checks every id in declaration order and
 * throws on the first one absent, so a constructed binding has no null fields.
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

public final class BizLiveLayoutDialogReceiveLuckyBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested FrameLayout found by id clContent; it is a separate field from getRoot(), which is
   * the outer FrameLayout.
   */
  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final TextView confirmView;

  /**
   * Each of the diamond, gift and gold groups pairs an IconLayout with an IconView; both are typed
   * NetworkImageView and found under separate ids, so callers must pick the right one of each
   * pair.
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

  /**
   * Typed as QuLottieAnimationView, so the view at id guildAnimationView must be that class or a
   * subclass; any other class throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final QuLottieAnimationView guildAnimationView;

  /**
   * Found by the snake_case id iv_bg, unlike most ids in this layout, which are camel case like
   * the field names.
   */
  @NonNull
  public final NetworkImageView ivBg;

  /**
   * Uses id iv_close, so a view with id ivClose would not satisfy this lookup.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView selectBagDescView;

  private BizLiveLayoutDialogReceiveLuckyBagBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContent, @NonNull TextView confirmView,
      @NonNull NetworkImageView diamondIconLayout, @NonNull NetworkImageView diamondIconView,
      @NonNull TextView diamondNameView, @NonNull TextView diamondNumView,
      @NonNull NetworkImageView giftIconLayout, @NonNull NetworkImageView giftIconView,
      @NonNull TextView giftNameView, @NonNull TextView giftNumView,
      @NonNull NetworkImageView goldIconLayout, @NonNull NetworkImageView goldIconView,
      @NonNull TextView goldNameView, @NonNull TextView goldNumView,
      @NonNull QuLottieAnimationView guildAnimationView, @NonNull NetworkImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView selectBagDescView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmView = confirmView;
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
    this.selectBagDescView = selectBagDescView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equal to inflate(inflater, null, false), so the result is unattached and the caller adds
   * getRoot() where needed.
   */
  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated FrameLayout instead of parent, which
    // bind needs; parent still supplies LayoutParams when non-null.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_receive_lucky_bag, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // The eighteen lookups run in declaration order and stop at the first miss; e.g. if
    // giftNameView and ivClose are both absent, the message names only giftNameView, since ivClose
    // is checked later and never reached.
    missingId: {
      missingId = "clContent";
      FrameLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingId = "confirmView";
      TextView confirmView = rootView.findViewById(R.id.confirmView);
      if (confirmView == null) {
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

      missingId = "selectBagDescView";
      TextView selectBagDescView = rootView.findViewById(R.id.selectBagDescView);
      if (selectBagDescView == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, so adding a view means updating the fields,
      // the constructor and this call together; the cast requires a FrameLayout root.
      return new BizLiveLayoutDialogReceiveLuckyBagBinding((FrameLayout) rootView, clContent,
          confirmView, diamondIconLayout, diamondIconView, diamondNameView, diamondNumView,
          giftIconLayout, giftIconView, giftNameView, giftNumView, goldIconLayout, goldIconView,
          goldNameView, goldNumView, guildAnimationView, ivBg, ivClose, selectBagDescView);
    }
    // Reached only through break, with missingId holding the name of the lookup that returned
    // null, e.g. "Missing required view with ID: selectBagDescView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
