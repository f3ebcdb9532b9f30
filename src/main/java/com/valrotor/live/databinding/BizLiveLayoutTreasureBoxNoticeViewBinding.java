/*
 * Binds a layout inflated straight into a caller-supplied parent, exposing an ImageView and a
 * TextSwitcher. inflate null-checks the parent, adds the layout's views to it, and binds against
 * the parent, so getRoot returns the parent rather than a new view. bind resolves the two children
 * in order and throws naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxNoticeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextSwitcher textSwitcher;

  private BizLiveLayoutTreasureBoxNoticeViewBinding(@NonNull View rootView,
      @NonNull ImageView ivSpeaker, @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.ivSpeaker = ivSpeaker;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflate result is not used; bind searches from the parent to which the views were just
    // attached.
    inflater.inflate(R.layout.biz_live_layout_treasure_box_notice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxNoticeViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.ivSpeaker;
      missingName = "ivSpeaker";
      ImageView ivSpeaker = rootView.findViewById(id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      missingName = "textSwitcher";
      TextSwitcher textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View that contains both IDs can be bound directly through
      // bind.
      return new BizLiveLayoutTreasureBoxNoticeViewBinding(rootView, ivSpeaker, textSwitcher);
    }
    // The message ends with the field name, for example "Missing required view with ID:
    // textSwitcher".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
