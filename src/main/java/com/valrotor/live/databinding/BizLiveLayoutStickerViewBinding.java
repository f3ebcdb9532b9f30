/*
 * Binds views that are inflated straight into a caller-supplied parent, exposing a StickerEditText
 * and a MarqueeTextView. inflate requires the parent, inflates the layout into it, and binds
 * against the parent itself, so getRoot returns that parent. bind looks up the two children in
 * order and throws naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.gift.widget.MarqueeTextView;
import com.valrotor.biz.sticker.widget.StickerEditText;
import com.valrotor.live.R;

public final class BizLiveLayoutStickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StickerEditText etContent;

  @NonNull
  public final MarqueeTextView tvContent;

  private BizLiveLayoutStickerViewBinding(@NonNull View rootView,
      @NonNull StickerEditText etContent, @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored,
    // and bind searches from parent.
    inflater.inflate(R.layout.biz_live_layout_sticker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutStickerViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.etContent;
      missingName = "etContent";
      StickerEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      missingName = "tvContent";
      MarqueeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is stored as given with no cast, so any View that contains both IDs is accepted.
      return new BizLiveLayoutStickerViewBinding(rootView, etContent, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
