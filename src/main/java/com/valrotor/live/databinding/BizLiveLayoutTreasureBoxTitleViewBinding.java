/*
 * Holds typed references to the twenty views of the treasure box title layout: text views, arrow
 * images, indicator images, divider views, a background view and container groups. inflate
 * attaches the layout to a required parent and binds that parent, so getRoot returns the parent.
 * bind looks up the views one by one in field order and builds the binding only when all twenty
 * are present; the first absent view ends the lookup with an exception carrying its field name.
 * Several resource IDs are written in snake_case, while every field and every reported name uses
 * camelCase.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView blTitleBg;

  /**
   * Typed only as View, so any view class with this ID is accepted, and no cast can fail for this
   * field or for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivDiamondboxArrow;

  @NonNull
  public final ImageView ivGoldboxArrow;

  @NonNull
  public final BLLinearLayout llDiamondBox;

  @NonNull
  public final BLLinearLayout llGoldBox;

  /**
   * Typed as FrameLayout, as are llLuxuryBox and llSupremeBox, while llDiamondBox, llGoldBox and
   * llMultiBox are BLLinearLayout. If the element type in the layout changes, the matching field
   * type must change too, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout llLuckyBox;

  @NonNull
  public final FrameLayout llLuxuryBox;

  @NonNull
  public final BLLinearLayout llMultiBox;

  @NonNull
  public final FrameLayout llSupremeBox;

  @NonNull
  public final NetworkImageView luckyIndicator;

  @NonNull
  public final NetworkImageView luxuryIndicator;

  @NonNull
  public final NetworkImageView supremeIndicator;

  @NonNull
  public final TextView tvDiamondboxTitle;

  @NonNull
  public final TextView tvGoldboxTitle;

  @NonNull
  public final TextView tvLuckyBox;

  @NonNull
  public final TextView tvLuxuryBox;

  @NonNull
  public final BLTextView tvSingleTitle;

  @NonNull
  public final TextView tvSupremeBox;

  /**
   * The constructor is private, so a binding exists only after bind has found all twenty views.
   */
  private BizLiveLayoutTreasureBoxTitleViewBinding(@NonNull View rootView,
      @NonNull BLView blTitleBg, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView ivDiamondboxArrow, @NonNull ImageView ivGoldboxArrow,
      @NonNull BLLinearLayout llDiamondBox, @NonNull BLLinearLayout llGoldBox,
      @NonNull FrameLayout llLuckyBox, @NonNull FrameLayout llLuxuryBox,
      @NonNull BLLinearLayout llMultiBox, @NonNull FrameLayout llSupremeBox,
      @NonNull NetworkImageView luckyIndicator, @NonNull NetworkImageView luxuryIndicator,
      @NonNull NetworkImageView supremeIndicator, @NonNull TextView tvDiamondboxTitle,
      @NonNull TextView tvGoldboxTitle, @NonNull TextView tvLuckyBox, @NonNull TextView tvLuxuryBox,
      @NonNull BLTextView tvSingleTitle, @NonNull TextView tvSupremeBox) {
    this.rootView = rootView;
    this.blTitleBg = blTitleBg;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivDiamondboxArrow = ivDiamondboxArrow;
    this.ivGoldboxArrow = ivGoldboxArrow;
    this.llDiamondBox = llDiamondBox;
    this.llGoldBox = llGoldBox;
    this.llLuckyBox = llLuckyBox;
    this.llLuxuryBox = llLuxuryBox;
    this.llMultiBox = llMultiBox;
    this.llSupremeBox = llSupremeBox;
    this.luckyIndicator = luckyIndicator;
    this.luxuryIndicator = luxuryIndicator;
    this.supremeIndicator = supremeIndicator;
    this.tvDiamondboxTitle = tvDiamondboxTitle;
    this.tvGoldboxTitle = tvGoldboxTitle;
    this.tvLuckyBox = tvLuckyBox;
    this.tvLuxuryBox = tvLuxuryBox;
    this.tvSingleTitle = tvSingleTitle;
    this.tvSupremeBox = tvSupremeBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, not a view created by inflate.
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws before inflation, because the layout is attached into the parent and
    // the parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and ignores the returned view, since the lookups below
    // run on parent.
    inflater.inflate(R.layout.biz_live_layout_treasure_box_title_view, parent);
    // findViewById searches parent's whole subtree, so a view already under parent that shares one
    // of these IDs could be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxTitleViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Each failed lookup stores the field name and breaks out of this labeled block, skipping the
    // return so that the throw at the end runs.
    missingId: {
      // The resource ID is bl_title_bg but the reported name is blTitleBg, so a failure message is
      // matched to the layout by turning the camelCase name back into the resource name.
      id = R.id.bl_title_bg;
      BLView blTitleBg = rootView.findViewById(id);
      if (blTitleBg == null) {
        missingId = "blTitleBg";
        break missingId;
      }

      id = R.id.divider1;
      // Because the target type is plain View, this check only tests whether the ID is present.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        missingId = "divider1";
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        missingId = "divider2";
        break missingId;
      }

      id = R.id.iv_diamondbox_arrow;
      // A view with this ID that is not an ImageView fails here with a ClassCastException rather
      // than the missing-view exception, and the same holds for every typed lookup below.
      ImageView ivDiamondboxArrow = rootView.findViewById(id);
      if (ivDiamondboxArrow == null) {
        missingId = "ivDiamondboxArrow";
        break missingId;
      }

      id = R.id.iv_goldbox_arrow;
      ImageView ivGoldboxArrow = rootView.findViewById(id);
      if (ivGoldboxArrow == null) {
        missingId = "ivGoldboxArrow";
        break missingId;
      }

      id = R.id.llDiamondBox;
      BLLinearLayout llDiamondBox = rootView.findViewById(id);
      if (llDiamondBox == null) {
        missingId = "llDiamondBox";
        break missingId;
      }

      id = R.id.llGoldBox;
      BLLinearLayout llGoldBox = rootView.findViewById(id);
      if (llGoldBox == null) {
        missingId = "llGoldBox";
        break missingId;
      }

      id = R.id.llLuckyBox;
      FrameLayout llLuckyBox = rootView.findViewById(id);
      if (llLuckyBox == null) {
        missingId = "llLuckyBox";
        break missingId;
      }

      id = R.id.llLuxuryBox;
      FrameLayout llLuxuryBox = rootView.findViewById(id);
      if (llLuxuryBox == null) {
        missingId = "llLuxuryBox";
        break missingId;
      }

      id = R.id.llMultiBox;
      // llMultiBox is checked after the three FrameLayout containers, so when several views are
      // missing the reported name follows this order.
      BLLinearLayout llMultiBox = rootView.findViewById(id);
      if (llMultiBox == null) {
        missingId = "llMultiBox";
        break missingId;
      }

      id = R.id.llSupremeBox;
      FrameLayout llSupremeBox = rootView.findViewById(id);
      if (llSupremeBox == null) {
        missingId = "llSupremeBox";
        break missingId;
      }

      id = R.id.luckyIndicator;
      NetworkImageView luckyIndicator = rootView.findViewById(id);
      if (luckyIndicator == null) {
        missingId = "luckyIndicator";
        break missingId;
      }

      id = R.id.luxuryIndicator;
      NetworkImageView luxuryIndicator = rootView.findViewById(id);
      if (luxuryIndicator == null) {
        missingId = "luxuryIndicator";
        break missingId;
      }

      id = R.id.supremeIndicator;
      NetworkImageView supremeIndicator = rootView.findViewById(id);
      if (supremeIndicator == null) {
        missingId = "supremeIndicator";
        break missingId;
      }

      // Another snake_case resource ID. A failure is reported as tvDiamondboxTitle, and likewise
      // tv_goldbox_title is reported as tvGoldboxTitle.
      id = R.id.tv_diamondbox_title;
      TextView tvDiamondboxTitle = rootView.findViewById(id);
      if (tvDiamondboxTitle == null) {
        missingId = "tvDiamondboxTitle";
        break missingId;
      }

      id = R.id.tv_goldbox_title;
      TextView tvGoldboxTitle = rootView.findViewById(id);
      if (tvGoldboxTitle == null) {
        missingId = "tvGoldboxTitle";
        break missingId;
      }

      id = R.id.tvLuckyBox;
      TextView tvLuckyBox = rootView.findViewById(id);
      if (tvLuckyBox == null) {
        missingId = "tvLuckyBox";
        break missingId;
      }

      id = R.id.tvLuxuryBox;
      TextView tvLuxuryBox = rootView.findViewById(id);
      if (tvLuxuryBox == null) {
        missingId = "tvLuxuryBox";
        break missingId;
      }

      id = R.id.tvSingleTitle;
      BLTextView tvSingleTitle = rootView.findViewById(id);
      if (tvSingleTitle == null) {
        missingId = "tvSingleTitle";
        break missingId;
      }

      id = R.id.tvSupremeBox;
      TextView tvSupremeBox = rootView.findViewById(id);
      if (tvSupremeBox == null) {
        missingId = "tvSupremeBox";
        break missingId;
      }

      return new BizLiveLayoutTreasureBoxTitleViewBinding(rootView, blTitleBg, divider1, divider2,
          ivDiamondboxArrow, ivGoldboxArrow, llDiamondBox, llGoldBox, llLuckyBox, llLuxuryBox,
          llMultiBox, llSupremeBox, luckyIndicator, luxuryIndicator, supremeIndicator,
          tvDiamondboxTitle, tvGoldboxTitle, tvLuckyBox, tvLuxuryBox, tvSingleTitle, tvSupremeBox);
    }
    // Reached only through a break. For example, a layout lacking tv_goldbox_title but holding all
    // earlier views gives "Missing required view with ID: tvGoldboxTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
