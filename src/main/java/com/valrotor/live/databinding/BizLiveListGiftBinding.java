/*
 * Binds the biz_live_list_gift layout: a LinearLayout root holding the RecyclerView stored in
 * recyclerviewGift. Inflation goes through bind, which finds that one child by the
 * recyclerview_gift id and throws a NullPointerException when it is absent.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveListGiftBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerviewGift;

  private BizLiveListGiftBinding(LinearLayout rootView, RecyclerView recyclerviewGift) {
    this.rootView = rootView;
    this.recyclerviewGift = recyclerviewGift;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveListGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveListGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_list_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveListGiftBinding bind(View rootView) {
    int id;
    String missingId;
    // When a lookup fails, the break jumps out of this labeled block straight to the throw.
    // missingId carries the field name, not the resource name, so a missing recyclerview_gift is
    // reported as recyclerviewGift.
    missingId: {
      id = R.id.recyclerview_gift;
      missingId = "recyclerviewGift";
      RecyclerView recyclerviewGift = rootView.findViewById(id);
      if (recyclerviewGift == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new BizLiveListGiftBinding((LinearLayout) rootView, recyclerviewGift);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
