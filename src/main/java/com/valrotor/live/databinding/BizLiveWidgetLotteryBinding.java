/*
 * Binds the biz_live_widget_lottery layout, which is inflated into a caller-supplied parent rather
 * than as a standalone tree. The parent itself becomes the binding's root, so getRoot returns that
 * parent typed as a plain View. The binding exposes a FrameLayout, eight ImageViews and eight
 * TextViews numbered 1 to 8, and a plain View, all found by ID under the root. Unlike the other
 * bindings, there is no one-argument inflate and no attach flag, because inflating always
 * attaches. bind still throws a NullPointerException naming the first missing child.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveWidgetLotteryBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, kept uncast; after inflate it is the parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRotate;

  @NonNull
  public final ImageView ivAward1;

  @NonNull
  public final ImageView ivAward2;

  @NonNull
  public final ImageView ivAward3;

  @NonNull
  public final ImageView ivAward4;

  @NonNull
  public final ImageView ivAward5;

  @NonNull
  public final ImageView ivAward6;

  @NonNull
  public final ImageView ivAward7;

  @NonNull
  public final ImageView ivAward8;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvAward4;

  @NonNull
  public final TextView tvAward5;

  @NonNull
  public final TextView tvAward6;

  @NonNull
  public final TextView tvAward7;

  @NonNull
  public final TextView tvAward8;

  @NonNull
  public final View viewSector;

  /**
   * Arguments follow field order: the FrameLayout, the award images 1 to 8, the award texts 1 to
   * 8, then the plain View.
   */
  private BizLiveWidgetLotteryBinding(@NonNull View rootView, @NonNull FrameLayout flRotate,
      @NonNull ImageView ivAward1, @NonNull ImageView ivAward2, @NonNull ImageView ivAward3,
      @NonNull ImageView ivAward4, @NonNull ImageView ivAward5, @NonNull ImageView ivAward6,
      @NonNull ImageView ivAward7, @NonNull ImageView ivAward8, @NonNull TextView tvAward1,
      @NonNull TextView tvAward2, @NonNull TextView tvAward3, @NonNull TextView tvAward4,
      @NonNull TextView tvAward5, @NonNull TextView tvAward6, @NonNull TextView tvAward7,
      @NonNull TextView tvAward8, @NonNull View viewSector) {
    this.rootView = rootView;
    this.flRotate = flRotate;
    this.ivAward1 = ivAward1;
    this.ivAward2 = ivAward2;
    this.ivAward3 = ivAward3;
    this.ivAward4 = ivAward4;
    this.ivAward5 = ivAward5;
    this.ivAward6 = ivAward6;
    this.ivAward7 = ivAward7;
    this.ivAward8 = ivAward8;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvAward4 = tvAward4;
    this.tvAward5 = tvAward5;
    this.tvAward6 = tvAward6;
    this.tvAward7 = tvAward7;
    this.tvAward8 = tvAward8;
    this.viewSector = viewSector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWidgetLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null; this explicit check throws NullPointerException("parent") before
    // any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches the
    // whole parent. If parent already held a view with one of these IDs, findViewById may return
    // that one instead. Calling this twice on one parent adds a second copy, but each lookup
    // returns a single match, so only one copy's views are bound.
    inflater.inflate(R.layout.biz_live_widget_lottery, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveWidgetLotteryBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flRotate";
      FrameLayout flRotate = (FrameLayout) rootView.findViewById(R.id.fl_rotate);
      if (flRotate == null) {
        break missingId;
      }

      missingId = "ivAward1";
      ImageView ivAward1 = (ImageView) rootView.findViewById(R.id.iv_award_1);
      if (ivAward1 == null) {
        break missingId;
      }

      missingId = "ivAward2";
      ImageView ivAward2 = (ImageView) rootView.findViewById(R.id.iv_award_2);
      if (ivAward2 == null) {
        break missingId;
      }

      missingId = "ivAward3";
      ImageView ivAward3 = (ImageView) rootView.findViewById(R.id.iv_award_3);
      if (ivAward3 == null) {
        break missingId;
      }

      missingId = "ivAward4";
      ImageView ivAward4 = (ImageView) rootView.findViewById(R.id.iv_award_4);
      if (ivAward4 == null) {
        break missingId;
      }

      missingId = "ivAward5";
      ImageView ivAward5 = (ImageView) rootView.findViewById(R.id.iv_award_5);
      if (ivAward5 == null) {
        break missingId;
      }

      missingId = "ivAward6";
      ImageView ivAward6 = (ImageView) rootView.findViewById(R.id.iv_award_6);
      if (ivAward6 == null) {
        break missingId;
      }

      missingId = "ivAward7";
      ImageView ivAward7 = (ImageView) rootView.findViewById(R.id.iv_award_7);
      if (ivAward7 == null) {
        break missingId;
      }

      missingId = "ivAward8";
      ImageView ivAward8 = (ImageView) rootView.findViewById(R.id.iv_award_8);
      if (ivAward8 == null) {
        break missingId;
      }

      missingId = "tvAward1";
      TextView tvAward1 = (TextView) rootView.findViewById(R.id.tv_award_1);
      if (tvAward1 == null) {
        break missingId;
      }

      missingId = "tvAward2";
      TextView tvAward2 = (TextView) rootView.findViewById(R.id.tv_award_2);
      if (tvAward2 == null) {
        break missingId;
      }

      missingId = "tvAward3";
      TextView tvAward3 = (TextView) rootView.findViewById(R.id.tv_award_3);
      if (tvAward3 == null) {
        break missingId;
      }

      missingId = "tvAward4";
      TextView tvAward4 = (TextView) rootView.findViewById(R.id.tv_award_4);
      if (tvAward4 == null) {
        break missingId;
      }

      missingId = "tvAward5";
      TextView tvAward5 = (TextView) rootView.findViewById(R.id.tv_award_5);
      if (tvAward5 == null) {
        break missingId;
      }

      missingId = "tvAward6";
      TextView tvAward6 = (TextView) rootView.findViewById(R.id.tv_award_6);
      if (tvAward6 == null) {
        break missingId;
      }

      missingId = "tvAward7";
      TextView tvAward7 = (TextView) rootView.findViewById(R.id.tv_award_7);
      if (tvAward7 == null) {
        break missingId;
      }

      missingId = "tvAward8";
      TextView tvAward8 = (TextView) rootView.findViewById(R.id.tv_award_8);
      if (tvAward8 == null) {
        break missingId;
      }

      missingId = "viewSector";
      // No cast here, so a view of any type with this ID is accepted.
      View viewSector = rootView.findViewById(R.id.viewSector);
      if (viewSector == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts a root of any View type.
      return new BizLiveWidgetLotteryBinding(rootView, flRotate, ivAward1, ivAward2, ivAward3,
          ivAward4, ivAward5, ivAward6, ivAward7, ivAward8, tvAward1, tvAward2, tvAward3, tvAward4,
          tvAward5, tvAward6, tvAward7, tvAward8, viewSector);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
