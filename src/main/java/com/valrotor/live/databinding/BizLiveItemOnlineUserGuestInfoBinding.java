/*
 * Binds the online user guest info item layout, a FrameLayout root with one TextView child. bind
 * resolves the child after inflate has built and optionally attached the tree.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemOnlineUserGuestInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemOnlineUserGuestInfo;

  private BizLiveItemOnlineUserGuestInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemOnlineUserGuestInfo) {
    this.rootView = rootView;
    this.itemOnlineUserGuestInfo = itemOnlineUserGuestInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_online_user_guest_info, parent, false);
    // Attaching is a separate step so that bind always sees the inflated root; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestInfoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "itemOnlineUserGuestInfo";
      // findViewById searches rootView and its descendants, so the text view is found at any depth
      // under the root.
      TextView itemOnlineUserGuestInfo = rootView.findViewById(R.id.item_online_user_guest_info);
      if (itemOnlineUserGuestInfo == null) {
        break missingId;
      }

      return new BizLiveItemOnlineUserGuestInfoBinding((FrameLayout) rootView,
          itemOnlineUserGuestInfo);
    }
    // The only break comes from the single check above, so the message always ends with
    // "itemOnlineUserGuestInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
