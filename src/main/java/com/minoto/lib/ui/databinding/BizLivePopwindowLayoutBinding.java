/*
 * Wraps a popup layout made of a RelativeLayout root, a TextView and a ListView. Either inflate
 * overload ends in bind, which resolves both children by ID once and keeps them in final fields so
 * callers use fields instead of repeated lookups.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.R;

public final class BizLivePopwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popCancelId;

  /**
   * Found by R.id.pop_list_id; the binding only stores the ListView and sets nothing on it.
   */
  @NonNull
  public final ListView popListId;

  private BizLivePopwindowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popCancelId, @NonNull ListView popListId) {
    this.rootView = rootView;
    this.popCancelId = popCancelId;
    this.popListId = popListId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLivePopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLivePopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens only through addView, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.biz_live_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLivePopwindowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    missingId: {
      missingName = "popCancelId";
      TextView popCancelId = rootView.findViewById(R.id.pop_cancel_id);
      if (popCancelId == null) {
        break missingId;
      }

      // Example: if pop_cancel_id resolves but pop_list_id does not, missingName has already moved
      // to "popListId" before the break, so that name is reported.
      missingName = "popListId";
      ListView popListId = rootView.findViewById(R.id.pop_list_id);
      if (popListId == null) {
        break missingId;
      }

      // The cast happens only once both lookups succeed; a non-RelativeLayout root throws
      // ClassCastException.
      return new BizLivePopwindowLayoutBinding((RelativeLayout) rootView, popCancelId, popListId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
