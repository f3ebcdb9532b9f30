/*
 * Gives typed access to the sixteen child views of the biz_live_update_dialog layout, whose root
 * is a ConstraintLayout: a GradeView, three LinearLayouts, a FrameLayout, two RecyclerViews and
 * nine TextViews. The inflate overloads create the tree and pass it to bind. bind resolves every
 * child by ID in a fixed order and builds the binding only when all sixteen are present. The
 * instance keeps the views in final fields and sets no adapters, text or listeners itself.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.valrotor.live.app.R;

public final class BizLiveUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradeView gvUserLevel;

  @NonNull
  public final LinearLayout llEquity;

  @NonNull
  public final LinearLayout llGiftReceived;

  @NonNull
  public final LinearLayout llOpenGift;

  /**
   * The view with ID ll_user_level is held as a FrameLayout. The typed assignment in bind throws
   * ClassCastException if the view found there is of another type.
   */
  @NonNull
  public final FrameLayout llUserLevel;

  @NonNull
  public final RecyclerView rvEquityList;

  @NonNull
  public final RecyclerView rvGiftList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvMiddleIcon;

  @NonNull
  public final TextView tvOpenGift;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateGift;

  @NonNull
  public final TextView tvUpdateLevel;

  /**
   * Only bind calls this private constructor, after all sixteen lookups have returned non-null.
   * That is what backs the NonNull annotations on the fields.
   */
  private BizLiveUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradeView gvUserLevel, @NonNull LinearLayout llEquity,
      @NonNull LinearLayout llGiftReceived, @NonNull LinearLayout llOpenGift,
      @NonNull FrameLayout llUserLevel, @NonNull RecyclerView rvEquityList,
      @NonNull RecyclerView rvGiftList, @NonNull TextView tvClose, @NonNull TextView tvEquity,
      @NonNull TextView tvGift, @NonNull TextView tvMiddleIcon, @NonNull TextView tvOpenGift,
      @NonNull TextView tvTop, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateGift,
      @NonNull TextView tvUpdateLevel) {
    this.rootView = rootView;
    this.gvUserLevel = gvUserLevel;
    this.llEquity = llEquity;
    this.llGiftReceived = llGiftReceived;
    this.llOpenGift = llOpenGift;
    this.llUserLevel = llUserLevel;
    this.rvEquityList = rvEquityList;
    this.rvGiftList = rvGiftList;
    this.tvClose = tvClose;
    this.tvEquity = tvEquity;
    this.tvGift = tvGift;
    this.tvMiddleIcon = tvMiddleIcon;
    this.tvOpenGift = tvOpenGift;
    this.tvTop = tvTop;
    this.tvUpdate = tvUpdate;
    this.tvUpdateGift = tvUpdateGift;
    this.tvUpdateLevel = tvUpdateLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent may be null here. When attachToParent is true, addView
    // appends the root as parent's last child, so parent must then be non-null.
    View root = inflater.inflate(R.layout.biz_live_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveUpdateDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order below and stop at the first null. The label is assigned just before
    // each lookup and break leaves it unchanged. For example, if tv_close and tv_top were both
    // absent, the exception names tvClose.
    missingId: {
      missingId = "gvUserLevel";
      GradeView gvUserLevel = rootView.findViewById(R.id.gv_user_level);
      if (gvUserLevel == null) {
        break missingId;
      }

      missingId = "llEquity";
      LinearLayout llEquity = rootView.findViewById(R.id.ll_equity);
      if (llEquity == null) {
        break missingId;
      }

      missingId = "llGiftReceived";
      LinearLayout llGiftReceived = rootView.findViewById(R.id.ll_gift_received);
      if (llGiftReceived == null) {
        break missingId;
      }

      missingId = "llOpenGift";
      LinearLayout llOpenGift = rootView.findViewById(R.id.ll_open_gift);
      if (llOpenGift == null) {
        break missingId;
      }

      missingId = "llUserLevel";
      FrameLayout llUserLevel = rootView.findViewById(R.id.ll_user_level);
      if (llUserLevel == null) {
        break missingId;
      }

      missingId = "rvEquityList";
      RecyclerView rvEquityList = rootView.findViewById(R.id.rv_equity_list);
      if (rvEquityList == null) {
        break missingId;
      }

      missingId = "rvGiftList";
      RecyclerView rvGiftList = rootView.findViewById(R.id.rv_gift_list);
      if (rvGiftList == null) {
        break missingId;
      }

      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvEquity";
      TextView tvEquity = rootView.findViewById(R.id.tv_equity);
      if (tvEquity == null) {
        break missingId;
      }

      missingId = "tvGift";
      TextView tvGift = rootView.findViewById(R.id.tv_gift);
      if (tvGift == null) {
        break missingId;
      }

      missingId = "tvMiddleIcon";
      TextView tvMiddleIcon = rootView.findViewById(R.id.tv_middle_icon);
      if (tvMiddleIcon == null) {
        break missingId;
      }

      missingId = "tvOpenGift";
      TextView tvOpenGift = rootView.findViewById(R.id.tv_open_gift);
      if (tvOpenGift == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      missingId = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(R.id.tv_update);
      if (tvUpdate == null) {
        break missingId;
      }

      missingId = "tvUpdateGift";
      TextView tvUpdateGift = rootView.findViewById(R.id.tv_update_gift);
      if (tvUpdateGift == null) {
        break missingId;
      }

      missingId = "tvUpdateLevel";
      TextView tvUpdateLevel = rootView.findViewById(R.id.tv_update_level);
      if (tvUpdateLevel == null) {
        break missingId;
      }

      // The cast is to the support ConstraintLayout imported above. A root of another type throws
      // ClassCastException, and since the cast runs last, this happens only after all sixteen
      // lookups have succeeded.
      return new BizLiveUpdateDialogBinding((ConstraintLayout) rootView, gvUserLevel, llEquity,
          llGiftReceived, llOpenGift, llUserLevel, rvEquityList, rvGiftList, tvClose, tvEquity,
          tvGift, tvMiddleIcon, tvOpenGift, tvTop, tvUpdate, tvUpdateGift, tvUpdateLevel);
    }
    // Reached only through a break. The message gives the field name, not the resource ID, e.g.
    // "Missing required view with ID: llOpenGift" for the view R.id.ll_open_gift.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
