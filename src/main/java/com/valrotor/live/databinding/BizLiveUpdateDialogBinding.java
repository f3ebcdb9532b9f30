/*
 * Wraps the level update dialog layout under a ConstraintLayout root, exposing twelve children as
 * final fields: a GradeView, three LinearLayouts, a FrameLayout, two recycler lists and five text
 * views. Both inflate overloads end in bind, which looks up all twelve by ID in declaration order
 * and builds the binding only when every lookup succeeds. The fields are assigned once in the
 * private constructor and never change.
 */
package com.valrotor.live.databinding;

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
import com.valrotor.live.R;

/** Concrete Binding for biz_live_update_dialog.xml */
public final class BizLiveUpdateDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GradeView gvUserLevel;

  public final LinearLayout llEquity;

  public final LinearLayout llGiftReceived;

  public final LinearLayout llOpenGift;

  /**
   * A FrameLayout, unlike the three LinearLayout fields above it.
   */
  public final FrameLayout llUserLevel;

  public final RecyclerView rvEquityList;

  public final RecyclerView rvGiftList;

  public final TextView tvClose;

  public final TextView tvGift;

  public final TextView tvOpenGift;

  public final TextView tvTop;

  public final TextView tvUpdateLevel;

  /**
   * Private so instances come only from bind, which passes each of the twelve views after checking
   * it is non-null.
   */
  private BizLiveUpdateDialogBinding(ConstraintLayout rootView, GradeView gvUserLevel,
      LinearLayout llEquity, LinearLayout llGiftReceived, LinearLayout llOpenGift,
      FrameLayout llUserLevel, RecyclerView rvEquityList, RecyclerView rvGiftList, TextView tvClose,
      TextView tvGift, TextView tvOpenGift, TextView tvTop, TextView tvUpdateLevel) {
    this.rootView = rootView;
    this.gvUserLevel = gvUserLevel;
    this.llEquity = llEquity;
    this.llGiftReceived = llGiftReceived;
    this.llOpenGift = llOpenGift;
    this.llUserLevel = llUserLevel;
    this.rvEquityList = rvEquityList;
    this.rvGiftList = rvGiftList;
    this.tvClose = tvClose;
    this.tvGift = tvGift;
    this.tvOpenGift = tvOpenGift;
    this.tvTop = tvTop;
    this.tvUpdateLevel = tvUpdateLevel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the ConstraintLayout root rather than parent;
    // attachToParent true adds it next and requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveUpdateDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores the field name before its lookup, so a null result breaks out with the
    // right name; if the first seven resolve but tv_close does not, the exception reads Missing
    // required view with ID: tvClose, the field name rather than the resource name.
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

      missingId = "tvGift";
      TextView tvGift = rootView.findViewById(R.id.tv_gift);
      if (tvGift == null) {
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

      missingId = "tvUpdateLevel";
      TextView tvUpdateLevel = rootView.findViewById(R.id.tv_update_level);
      if (tvUpdateLevel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups; the cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new BizLiveUpdateDialogBinding((ConstraintLayout) rootView, gvUserLevel, llEquity,
          llGiftReceived, llOpenGift, llUserLevel, rvEquityList, rvGiftList, tvClose, tvGift,
          tvOpenGift, tvTop, tvUpdateLevel);
    }
    // Control reaches here only through a break, and concat builds the message from the one name
    // left in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
