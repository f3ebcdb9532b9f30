/*
 * Binds a layout whose views are inflated straight into a caller's parent, and the parent becomes
 * the root. Bind looks up seven children under the parent: a background and a close ImageView, a
 * NetworkImageView gift image, three TextViews and a plain View. A binding is returned only when
 * all seven are found; the first missing one in lookup order is named in the exception. The root
 * is never cast, so any view containing these ids can be bound.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveRankNo1GuestDialogBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivBg;

  public final ImageView ivClose;

  public final NetworkImageView nivGift;

  public final TextView tv1;

  public final TextView tvPrice;

  public final TextView tvSend;

  public final View viewGift;

  private BizLiveRankNo1GuestDialogBinding(View rootView, ImageView ivBg,
      ImageView ivClose, NetworkImageView nivGift, TextView tv1,
      TextView tvPrice, TextView tvSend, View viewGift) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.nivGift = nivGift;
    this.tv1 = tv1;
    this.tvPrice = tvPrice;
    this.tvSend = tvSend;
    this.viewGift = viewGift;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveRankNo1GuestDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent becomes the binding's root and receives the inflated views directly, so no
    // binding is possible without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied by passing a parent; the returned view is ignored because bind searches
    // the parent.
    inflater.inflate(R.layout.biz_live_rank_no1_guest_dialog, parent);
    return bind(parent);
  }

  public static BizLiveRankNo1GuestDialogBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      // The lookups run in field order; if ivBg and tvSend are both absent, only ivBg is reported.
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingName = "ivBg";
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingName = "ivClose";
        break missingId;
      }

      id = R.id.nivGift;
      // A view under this id that is not a NetworkImageView throws ClassCastException at this
      // assignment instead of being reported as missing.
      NetworkImageView nivGift = rootView.findViewById(id);
      if (nivGift == null) {
        missingName = "nivGift";
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        missingName = "tv1";
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        missingName = "tvPrice";
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        missingName = "tvSend";
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.viewGift;
      View viewGift = rootView.findViewById(id);
      if (viewGift == null) {
        missingName = "viewGift";
        break missingId;
      }

      // The parent is stored as the root unchanged; getRoot returns it, with any views it held
      // before inflation.
      return new BizLiveRankNo1GuestDialogBinding(rootView, ivBg, ivClose, nivGift, tv1, tvPrice,
          tvSend, viewGift);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
