/*
 * Holds direct references to the ten child views of one inflated layout whose root is a
 * FrameLayout. Both inflate methods parse the layout resource and hand its root to bind. bind
 * looks up each child by id in field order, throws naming the first one absent, and otherwise
 * builds an instance through the private constructor. All ten views are required, including the
 * three separate confirm text views, so a layout lacking any of them cannot be bound.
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

public final class BizLiveLayoutDialogReceiveLuckyBagSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView confirmLeftButton;

  @NonNull
  public final TextView confirmRightButton;

  @NonNull
  public final TextView descView;

  @NonNull
  public final NetworkImageView iconView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView numView;

  @NonNull
  public final TextView subDescView;

  /**
   * Private and called only from bind once every lookup is non-null. The fields are final, so the
   * references never change afterwards.
   */
  private BizLiveLayoutDialogReceiveLuckyBagSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContent, @NonNull TextView confirmButton,
      @NonNull TextView confirmLeftButton, @NonNull TextView confirmRightButton,
      @NonNull TextView descView, @NonNull NetworkImageView iconView,
      @NonNull NetworkImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView numView,
      @NonNull TextView subDescView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmButton = confirmButton;
    this.confirmLeftButton = confirmLeftButton;
    this.confirmRightButton = confirmRightButton;
    this.descView = descView;
    this.iconView = iconView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.numView = numView;
    this.subDescView = subDescView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parses the layout with parent used only for layout parameters, attaches it by hand when asked,
   * then binds. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching through the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_receive_lucky_bag_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogReceiveLuckyBagSuccessBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // A break from any check leaves this block with missingId naming the view just looked up, and
    // control falls through to the throw.
    missingId: {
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

      missingId = "confirmLeftButton";
      TextView confirmLeftButton = rootView.findViewById(R.id.confirmLeftButton);
      if (confirmLeftButton == null) {
        break missingId;
      }

      missingId = "confirmRightButton";
      TextView confirmRightButton = rootView.findViewById(R.id.confirmRightButton);
      if (confirmRightButton == null) {
        break missingId;
      }

      missingId = "descView";
      TextView descView = rootView.findViewById(R.id.descView);
      if (descView == null) {
        break missingId;
      }

      missingId = "iconView";
      NetworkImageView iconView = rootView.findViewById(R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      // The resource ids iv_bg and iv_close differ from the field names, and errors report the
      // field names ivBg and ivClose.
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

      missingId = "numView";
      TextView numView = rootView.findViewById(R.id.numView);
      if (numView == null) {
        break missingId;
      }

      missingId = "subDescView";
      TextView subDescView = rootView.findViewById(R.id.subDescView);
      if (subDescView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new BizLiveLayoutDialogReceiveLuckyBagSuccessBinding((FrameLayout) rootView, clContent,
          confirmButton, confirmLeftButton, confirmRightButton, descView, iconView, ivBg, ivClose,
          numView, subDescView);
    }
    // If descView is the first missing view, the message is Missing required view with ID:
    // descView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
