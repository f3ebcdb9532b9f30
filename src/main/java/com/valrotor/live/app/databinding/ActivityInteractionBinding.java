/*
 * Gives typed, non-null access to the views of the activity_interaction layout. A caller gets an
 * instance in one of two ways: bind, given a view that already contains the layout, or inflate,
 * which first inflates the layout into a parent and then binds that parent. bind looks up all 42
 * child views by resource id in a fixed order. If every one is present, it passes them to the
 * private constructor, which only stores them. The first absent id stops the search with a
 * NullPointerException. After that the instance holds final references and does no further
 * lookups.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrotor.live.app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The views are exposed
 * as public final fields rather than getters, and none of them can change once the binding is
 * built.
 */
public final class ActivityInteractionBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a layout type because inflate binds the caller's parent,
   * whose class is not known here; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBeautyOptionsSwitch;

  @NonNull
  public final ImageView ivCloseSticker;

  @NonNull
  public final ImageView ivFilterGroup;

  @NonNull
  public final ImageView ivFilterGroupFood;

  @NonNull
  public final ImageView ivFilterGroupPortrait;

  @NonNull
  public final ImageView ivFilterGroupScenery;

  @NonNull
  public final ImageView ivFilterGroupStillLife;

  @NonNull
  public final ImageView ivImageTips;

  @NonNull
  public final ImageView ivStickerOptionsSwitch;

  @NonNull
  public final LinearLayout llBaseBeautyOptions;

  @NonNull
  public final LinearLayout llBeautyOptionsSwitch;

  @NonNull
  public final LinearLayout llFilterGroupFood;

  @NonNull
  public final LinearLayout llFilterGroupPortrait;

  @NonNull
  public final LinearLayout llFilterGroupScenery;

  @NonNull
  public final LinearLayout llFilterGroupStillLife;

  @NonNull
  public final LinearLayout llFilterGroups;

  @NonNull
  public final LinearLayout llSelectOptions;

  @NonNull
  public final LinearLayout llStickerOptionsSwitch;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RelativeLayout rlFilterIcons;

  @NonNull
  public final RelativeLayout rlStickerOptions;

  /**
   * Typed RelativeLayout, as are rvCloseSticker, rvFilterStrength and tvLayoutTips; for these
   * fields the prefix does not match the widget class, so go by the declared type when using them.
   */
  @NonNull
  public final RelativeLayout rvBeautyAndFilterOptions;

  @NonNull
  public final RecyclerView rvBeautyBase;

  @NonNull
  public final RecyclerView rvBeautyOptions;

  @NonNull
  public final RelativeLayout rvCloseSticker;

  @NonNull
  public final RecyclerView rvFilterIcons;

  @NonNull
  public final RelativeLayout rvFilterStrength;

  @NonNull
  public final RecyclerView rvStickerIcons;

  @NonNull
  public final RecyclerView rvStickerOptions;

  @NonNull
  public final SeekBar sbFilterStrength;

  @NonNull
  public final TextView tvBeautyOptionsSwitch;

  @NonNull
  public final TextView tvFilterGroup;

  @NonNull
  public final TextView tvFilterGroupFood;

  @NonNull
  public final TextView tvFilterGroupPortrait;

  @NonNull
  public final TextView tvFilterGroupScenery;

  @NonNull
  public final TextView tvFilterGroupStillLife;

  @NonNull
  public final TextView tvFilterStrength;

  @NonNull
  public final RelativeLayout tvLayoutTips;

  @NonNull
  public final TextView tvShowBodyAction;

  @NonNull
  public final TextView tvStickerOptionsSwitch;

  @NonNull
  public final TextView tvTextTips;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance. It relies on bind to pass non-null
   * views and does no checks of its own. The argument order must match the call in bind exactly:
   * many parameters share a type, so a swap would still compile and silently put the wrong view in
   * a field.
   */
  private ActivityInteractionBinding(@NonNull View rootView, @NonNull ImageView ivBeautyOptionsSwitch,
      @NonNull ImageView ivCloseSticker, @NonNull ImageView ivFilterGroup,
      @NonNull ImageView ivFilterGroupFood, @NonNull ImageView ivFilterGroupPortrait,
      @NonNull ImageView ivFilterGroupScenery, @NonNull ImageView ivFilterGroupStillLife,
      @NonNull ImageView ivImageTips, @NonNull ImageView ivStickerOptionsSwitch,
      @NonNull LinearLayout llBaseBeautyOptions, @NonNull LinearLayout llBeautyOptionsSwitch,
      @NonNull LinearLayout llFilterGroupFood, @NonNull LinearLayout llFilterGroupPortrait,
      @NonNull LinearLayout llFilterGroupScenery, @NonNull LinearLayout llFilterGroupStillLife,
      @NonNull LinearLayout llFilterGroups, @NonNull LinearLayout llSelectOptions,
      @NonNull LinearLayout llStickerOptionsSwitch, @NonNull TextView reset,
      @NonNull RelativeLayout rlFilterIcons, @NonNull RelativeLayout rlStickerOptions,
      @NonNull RelativeLayout rvBeautyAndFilterOptions, @NonNull RecyclerView rvBeautyBase,
      @NonNull RecyclerView rvBeautyOptions, @NonNull RelativeLayout rvCloseSticker,
      @NonNull RecyclerView rvFilterIcons, @NonNull RelativeLayout rvFilterStrength,
      @NonNull RecyclerView rvStickerIcons, @NonNull RecyclerView rvStickerOptions,
      @NonNull SeekBar sbFilterStrength, @NonNull TextView tvBeautyOptionsSwitch,
      @NonNull TextView tvFilterGroup, @NonNull TextView tvFilterGroupFood,
      @NonNull TextView tvFilterGroupPortrait, @NonNull TextView tvFilterGroupScenery,
      @NonNull TextView tvFilterGroupStillLife, @NonNull TextView tvFilterStrength,
      @NonNull RelativeLayout tvLayoutTips, @NonNull TextView tvShowBodyAction,
      @NonNull TextView tvStickerOptionsSwitch, @NonNull TextView tvTextTips,
      @NonNull View viewLine) {
    // rootView is the view bind searched, which may be a parent that holds other children besides
    // this layout.
    this.rootView = rootView;
    this.ivBeautyOptionsSwitch = ivBeautyOptionsSwitch;
    this.ivCloseSticker = ivCloseSticker;
    this.ivFilterGroup = ivFilterGroup;
    this.ivFilterGroupFood = ivFilterGroupFood;
    this.ivFilterGroupPortrait = ivFilterGroupPortrait;
    this.ivFilterGroupScenery = ivFilterGroupScenery;
    this.ivFilterGroupStillLife = ivFilterGroupStillLife;
    this.ivImageTips = ivImageTips;
    this.ivStickerOptionsSwitch = ivStickerOptionsSwitch;
    this.llBaseBeautyOptions = llBaseBeautyOptions;
    this.llBeautyOptionsSwitch = llBeautyOptionsSwitch;
    this.llFilterGroupFood = llFilterGroupFood;
    this.llFilterGroupPortrait = llFilterGroupPortrait;
    this.llFilterGroupScenery = llFilterGroupScenery;
    this.llFilterGroupStillLife = llFilterGroupStillLife;
    this.llFilterGroups = llFilterGroups;
    this.llSelectOptions = llSelectOptions;
    this.llStickerOptionsSwitch = llStickerOptionsSwitch;
    this.reset = reset;
    this.rlFilterIcons = rlFilterIcons;
    this.rlStickerOptions = rlStickerOptions;
    this.rvBeautyAndFilterOptions = rvBeautyAndFilterOptions;
    this.rvBeautyBase = rvBeautyBase;
    this.rvBeautyOptions = rvBeautyOptions;
    this.rvCloseSticker = rvCloseSticker;
    this.rvFilterIcons = rvFilterIcons;
    this.rvFilterStrength = rvFilterStrength;
    this.rvStickerIcons = rvStickerIcons;
    this.rvStickerOptions = rvStickerOptions;
    this.sbFilterStrength = sbFilterStrength;
    this.tvBeautyOptionsSwitch = tvBeautyOptionsSwitch;
    this.tvFilterGroup = tvFilterGroup;
    this.tvFilterGroupFood = tvFilterGroupFood;
    this.tvFilterGroupPortrait = tvFilterGroupPortrait;
    this.tvFilterGroupScenery = tvFilterGroupScenery;
    this.tvFilterGroupStillLife = tvFilterGroupStillLife;
    this.tvFilterStrength = tvFilterStrength;
    this.tvLayoutTips = tvLayoutTips;
    this.tvShowBodyAction = tvShowBodyAction;
    this.tvStickerOptionsSwitch = tvStickerOptionsSwitch;
    this.tvTextTips = tvTextTips;
    this.viewLine = viewLine;
  }

  /**
   * Returns the view given to bind; for an instance made by inflate that is the caller's parent
   * ViewGroup, not a view created by this binding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Offers no attachToParent choice: the layout is always inflated into parent and added to it,
   * and parent, not a new view, becomes the root. This shape fits a layout whose contents are
   * placed directly inside parent.
   */
  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails here, with the message parent, before any
    // inflation starts rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so afterwards the needed
    // views are descendants of parent; the returned view is not used.
    inflater.inflate(R.layout.activity_interaction, parent);
    // Binds parent itself. If parent already held views with the same ids, findViewById may return
    // those earlier views instead of the newly inflated ones.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains all 42 ids, not just a freshly inflated one; each
   * lookup searches rootView and its descendants. On the first absent id it throws, so a partial
   * binding is never returned.
   */
  @NonNull
  public static ActivityInteractionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name set for the error message.
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw after it; the only way
    // out that skips the throw is the return at the end of the block.
    missingId: {
      missingId = "ivBeautyOptionsSwitch";
      // findViewById infers its result type from the assignment, so a view that exists but has
      // another class fails here with ClassCastException rather than with the missing-view error.
      ImageView ivBeautyOptionsSwitch = rootView.findViewById(R.id.iv_beauty_options_switch);
      if (ivBeautyOptionsSwitch == null) {
        break missingId;
      }

      // Example: if iv_beauty_options_switch is present but iv_close_sticker is not, missingId has
      // just become ivCloseSticker, the break jumps out, and the exception reads Missing required
      // view with ID: ivCloseSticker. The message gives the field name, not the resource name.
      missingId = "ivCloseSticker";
      ImageView ivCloseSticker = rootView.findViewById(R.id.iv_close_sticker);
      if (ivCloseSticker == null) {
        break missingId;
      }

      missingId = "ivFilterGroup";
      ImageView ivFilterGroup = rootView.findViewById(R.id.iv_filter_group);
      if (ivFilterGroup == null) {
        break missingId;
      }

      missingId = "ivFilterGroupFood";
      ImageView ivFilterGroupFood = rootView.findViewById(R.id.iv_filter_group_food);
      if (ivFilterGroupFood == null) {
        break missingId;
      }

      missingId = "ivFilterGroupPortrait";
      ImageView ivFilterGroupPortrait = rootView.findViewById(R.id.iv_filter_group_portrait);
      if (ivFilterGroupPortrait == null) {
        break missingId;
      }

      missingId = "ivFilterGroupScenery";
      ImageView ivFilterGroupScenery = rootView.findViewById(R.id.iv_filter_group_scenery);
      if (ivFilterGroupScenery == null) {
        break missingId;
      }

      missingId = "ivFilterGroupStillLife";
      ImageView ivFilterGroupStillLife = rootView.findViewById(R.id.iv_filter_group_still_life);
      if (ivFilterGroupStillLife == null) {
        break missingId;
      }

      missingId = "ivImageTips";
      ImageView ivImageTips = rootView.findViewById(R.id.iv_image_tips);
      if (ivImageTips == null) {
        break missingId;
      }

      missingId = "ivStickerOptionsSwitch";
      ImageView ivStickerOptionsSwitch = rootView.findViewById(R.id.iv_sticker_options_switch);
      if (ivStickerOptionsSwitch == null) {
        break missingId;
      }

      missingId = "llBaseBeautyOptions";
      LinearLayout llBaseBeautyOptions = rootView.findViewById(R.id.ll_base_beauty_options);
      if (llBaseBeautyOptions == null) {
        break missingId;
      }

      missingId = "llBeautyOptionsSwitch";
      LinearLayout llBeautyOptionsSwitch = rootView.findViewById(R.id.ll_beauty_options_switch);
      if (llBeautyOptionsSwitch == null) {
        break missingId;
      }

      missingId = "llFilterGroupFood";
      LinearLayout llFilterGroupFood = rootView.findViewById(R.id.ll_filter_group_food);
      if (llFilterGroupFood == null) {
        break missingId;
      }

      missingId = "llFilterGroupPortrait";
      LinearLayout llFilterGroupPortrait = rootView.findViewById(R.id.ll_filter_group_portrait);
      if (llFilterGroupPortrait == null) {
        break missingId;
      }

      missingId = "llFilterGroupScenery";
      LinearLayout llFilterGroupScenery = rootView.findViewById(R.id.ll_filter_group_scenery);
      if (llFilterGroupScenery == null) {
        break missingId;
      }

      missingId = "llFilterGroupStillLife";
      LinearLayout llFilterGroupStillLife = rootView.findViewById(R.id.ll_filter_group_still_life);
      if (llFilterGroupStillLife == null) {
        break missingId;
      }

      missingId = "llFilterGroups";
      LinearLayout llFilterGroups = rootView.findViewById(R.id.ll_filter_groups);
      if (llFilterGroups == null) {
        break missingId;
      }

      missingId = "llSelectOptions";
      LinearLayout llSelectOptions = rootView.findViewById(R.id.ll_select_options);
      if (llSelectOptions == null) {
        break missingId;
      }

      missingId = "llStickerOptionsSwitch";
      LinearLayout llStickerOptionsSwitch = rootView.findViewById(R.id.ll_sticker_options_switch);
      if (llStickerOptionsSwitch == null) {
        break missingId;
      }

      missingId = "reset";
      // The resource id has no prefix, so the field and the id share the name reset.
      TextView reset = rootView.findViewById(R.id.reset);
      if (reset == null) {
        break missingId;
      }

      missingId = "rlFilterIcons";
      RelativeLayout rlFilterIcons = rootView.findViewById(R.id.rl_filter_icons);
      if (rlFilterIcons == null) {
        break missingId;
      }

      missingId = "rlStickerOptions";
      RelativeLayout rlStickerOptions = rootView.findViewById(R.id.rl_sticker_options);
      if (rlStickerOptions == null) {
        break missingId;
      }

      missingId = "rvBeautyAndFilterOptions";
      // Looked up as a RelativeLayout although its name starts with rv. The order of these lookups
      // decides which absent view is reported when several are missing, because only the first one
      // is named.
      RelativeLayout rvBeautyAndFilterOptions = rootView.findViewById(R.id.rv_beauty_and_filter_options);
      if (rvBeautyAndFilterOptions == null) {
        break missingId;
      }

      missingId = "rvBeautyBase";
      RecyclerView rvBeautyBase = rootView.findViewById(R.id.rv_beauty_base);
      if (rvBeautyBase == null) {
        break missingId;
      }

      missingId = "rvBeautyOptions";
      RecyclerView rvBeautyOptions = rootView.findViewById(R.id.rv_beauty_options);
      if (rvBeautyOptions == null) {
        break missingId;
      }

      missingId = "rvCloseSticker";
      RelativeLayout rvCloseSticker = rootView.findViewById(R.id.rv_close_sticker);
      if (rvCloseSticker == null) {
        break missingId;
      }

      missingId = "rvFilterIcons";
      RecyclerView rvFilterIcons = rootView.findViewById(R.id.rv_filter_icons);
      if (rvFilterIcons == null) {
        break missingId;
      }

      missingId = "rvFilterStrength";
      RelativeLayout rvFilterStrength = rootView.findViewById(R.id.rv_filter_strength);
      if (rvFilterStrength == null) {
        break missingId;
      }

      missingId = "rvStickerIcons";
      RecyclerView rvStickerIcons = rootView.findViewById(R.id.rv_sticker_icons);
      if (rvStickerIcons == null) {
        break missingId;
      }

      missingId = "rvStickerOptions";
      RecyclerView rvStickerOptions = rootView.findViewById(R.id.rv_sticker_options);
      if (rvStickerOptions == null) {
        break missingId;
      }

      missingId = "sbFilterStrength";
      SeekBar sbFilterStrength = rootView.findViewById(R.id.sb_filter_strength);
      if (sbFilterStrength == null) {
        break missingId;
      }

      missingId = "tvBeautyOptionsSwitch";
      TextView tvBeautyOptionsSwitch = rootView.findViewById(R.id.tv_beauty_options_switch);
      if (tvBeautyOptionsSwitch == null) {
        break missingId;
      }

      missingId = "tvFilterGroup";
      TextView tvFilterGroup = rootView.findViewById(R.id.tv_filter_group);
      if (tvFilterGroup == null) {
        break missingId;
      }

      missingId = "tvFilterGroupFood";
      TextView tvFilterGroupFood = rootView.findViewById(R.id.tv_filter_group_food);
      if (tvFilterGroupFood == null) {
        break missingId;
      }

      missingId = "tvFilterGroupPortrait";
      TextView tvFilterGroupPortrait = rootView.findViewById(R.id.tv_filter_group_portrait);
      if (tvFilterGroupPortrait == null) {
        break missingId;
      }

      missingId = "tvFilterGroupScenery";
      TextView tvFilterGroupScenery = rootView.findViewById(R.id.tv_filter_group_scenery);
      if (tvFilterGroupScenery == null) {
        break missingId;
      }

      missingId = "tvFilterGroupStillLife";
      TextView tvFilterGroupStillLife = rootView.findViewById(R.id.tv_filter_group_still_life);
      if (tvFilterGroupStillLife == null) {
        break missingId;
      }

      missingId = "tvFilterStrength";
      TextView tvFilterStrength = rootView.findViewById(R.id.tv_filter_strength);
      if (tvFilterStrength == null) {
        break missingId;
      }

      missingId = "tvLayoutTips";
      RelativeLayout tvLayoutTips = rootView.findViewById(R.id.tv_layout_tips);
      if (tvLayoutTips == null) {
        break missingId;
      }

      missingId = "tvShowBodyAction";
      TextView tvShowBodyAction = rootView.findViewById(R.id.tv_show_body_action);
      if (tvShowBodyAction == null) {
        break missingId;
      }

      missingId = "tvStickerOptionsSwitch";
      TextView tvStickerOptionsSwitch = rootView.findViewById(R.id.tv_sticker_options_switch);
      if (tvStickerOptionsSwitch == null) {
        break missingId;
      }

      missingId = "tvTextTips";
      TextView tvTextTips = rootView.findViewById(R.id.tv_text_tips);
      if (tvTextTips == null) {
        break missingId;
      }

      missingId = "viewLine";
      // Last lookup. It accepts any View subclass, so only absence, never the view's class, can
      // make it fail.
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when none of the 42 checks broke out, so every argument is non-null, matching
      // the field annotations.
      return new ActivityInteractionBinding(rootView, ivBeautyOptionsSwitch, ivCloseSticker,
          ivFilterGroup, ivFilterGroupFood, ivFilterGroupPortrait, ivFilterGroupScenery,
          ivFilterGroupStillLife, ivImageTips, ivStickerOptionsSwitch, llBaseBeautyOptions,
          llBeautyOptionsSwitch, llFilterGroupFood, llFilterGroupPortrait, llFilterGroupScenery,
          llFilterGroupStillLife, llFilterGroups, llSelectOptions, llStickerOptionsSwitch, reset,
          rlFilterIcons, rlStickerOptions, rvBeautyAndFilterOptions, rvBeautyBase, rvBeautyOptions,
          rvCloseSticker, rvFilterIcons, rvFilterStrength, rvStickerIcons, rvStickerOptions,
          sbFilterStrength, tvBeautyOptionsSwitch, tvFilterGroup, tvFilterGroupFood,
          tvFilterGroupPortrait, tvFilterGroupScenery, tvFilterGroupStillLife, tvFilterStrength,
          tvLayoutTips, tvShowBodyAction, tvStickerOptionsSwitch, tvTextTips, viewLine);
    }
    // Reached only through a break, so missingId always holds the name set just before the failing
    // lookup. The error is an unchecked NullPointerException, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
