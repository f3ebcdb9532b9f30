/*
 * Turns the gift graffiti item layout into a typed holder of its views. inflate builds the view
 * tree from the layout resource, then bind looks up the four child views by ID and passes them,
 * with the root, to the private constructor. The result holds only final view references, so
 * callers either get every field populated or an exception from bind.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemGiftGraffitiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bizGiftGraffitiItemRootLayout;

  @NonNull
  public final NetworkImageView bizGiftGraffitiIvImage;

  @NonNull
  public final DinAlternateBoldTextView bizGiftGraffitiTvMoney;

  @NonNull
  public final TextView bizGiftGraffitiTvName;

  private BizLiveItemGiftGraffitiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bizGiftGraffitiItemRootLayout,
      @NonNull NetworkImageView bizGiftGraffitiIvImage,
      @NonNull DinAlternateBoldTextView bizGiftGraffitiTvMoney,
      @NonNull TextView bizGiftGraffitiTvName) {
    this.rootView = rootView;
    this.bizGiftGraffitiItemRootLayout = bizGiftGraffitiItemRootLayout;
    this.bizGiftGraffitiIvImage = bizGiftGraffitiIvImage;
    this.bizGiftGraffitiTvMoney = bizGiftGraffitiTvMoney;
    this.bizGiftGraffitiTvName = bizGiftGraffitiTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemGiftGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemGiftGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params and never attaches the view
    // itself. That way root is always the layout's own top view rather than the parent, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.biz_live_item_gift_graffiti, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemGiftGraffitiBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "bizGiftGraffitiItemRootLayout";
      // findViewById also tests rootView itself, so this may be the same object as the root if the
      // root carries this ID.
      RelativeLayout bizGiftGraffitiItemRootLayout = rootView.findViewById(R.id.bizGiftGraffitiItemRootLayout);
      if (bizGiftGraffitiItemRootLayout == null) {
        break missingId;
      }

      missingId = "bizGiftGraffitiIvImage";
      NetworkImageView bizGiftGraffitiIvImage = rootView.findViewById(R.id.bizGiftGraffitiIvImage);
      if (bizGiftGraffitiIvImage == null) {
        break missingId;
      }

      missingId = "bizGiftGraffitiTvMoney";
      DinAlternateBoldTextView bizGiftGraffitiTvMoney = rootView.findViewById(R.id.bizGiftGraffitiTvMoney);
      if (bizGiftGraffitiTvMoney == null) {
        break missingId;
      }

      missingId = "bizGiftGraffitiTvName";
      TextView bizGiftGraffitiTvName = rootView.findViewById(R.id.bizGiftGraffitiTvName);
      if (bizGiftGraffitiTvName == null) {
        break missingId;
      }

      return new BizLiveItemGiftGraffitiBinding((RelativeLayout) rootView,
          bizGiftGraffitiItemRootLayout, bizGiftGraffitiIvImage, bizGiftGraffitiTvMoney,
          bizGiftGraffitiTvName);
    }
    // This is reached only through a break. For example, if the image view is found but the money
    // view is not, missingId is "bizGiftGraffitiTvMoney" and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
