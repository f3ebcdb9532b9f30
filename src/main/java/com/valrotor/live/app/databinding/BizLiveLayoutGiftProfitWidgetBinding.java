/*
 * Binds the gift-profit widget's icon and new-tag text to typed fields. inflate adds the layout
 * content into a required parent and binds that parent. bind looks up both IDs in order and
 * returns an instance holding the parent as root, or throws naming the first absent ID.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class BizLiveLayoutGiftProfitWidgetBinding implements ViewBinding {

  /**
   * Holds the view bind was called with, which after inflate is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final QkTextView tvNewTag;

  private BizLiveLayoutGiftProfitWidgetBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull QkTextView tvNewTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNewTag = tvNewTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutGiftProfitWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflation needs a container to attach to, so a null parent is rejected with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children end up inside parent because a non-null root means attaching, so the
    // lookups below search parent.
    inflater.inflate(R.layout.biz_live_layout_gift_profit_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutGiftProfitWidgetBinding bind(@NonNull View rootView) {
    // A break after a failed lookup leaves missingId set to that view's name; reaching the return
    // skips the throw.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvNewTag";
      QkTextView tvNewTag = rootView.findViewById(R.id.tvNewTag);
      if (tvNewTag == null) {
        break missingId;
      }

      return new BizLiveLayoutGiftProfitWidgetBinding(rootView, ivIcon, tvNewTag);
    }
    // With only tvNewTag missing, the message reads "Missing required view with ID: tvNewTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
