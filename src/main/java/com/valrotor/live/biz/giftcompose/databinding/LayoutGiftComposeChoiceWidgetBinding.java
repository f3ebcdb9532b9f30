/*
 * Binds the choice widget layout: a divider, an empty-state FrameLayout, two RecyclerViews with
 * their title and tip texts, and a BLTextView tip. Unlike the other bindings, inflate adds the
 * layout's children directly into the given parent and then binds that parent. As a result,
 * getRoot returns the caller's ViewGroup. bind resolves each id in a fixed order and fails at the
 * first one that is absent.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.biz.giftcompose.R;

/**
 * A view binding for the {@link android.view.View} {@link R.layout#layout_gift_compose_choice_widget}.
 */
public final class LayoutGiftComposeChoiceWidgetBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, that view is the parent group itself, not a
   * newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView materialRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMaterialTips;

  @NonNull
  public final TextView tvMaterialTitle;

  /**
   * Typed as BLTextView, so the view under R.id.tvTips must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final BLTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private LayoutGiftComposeChoiceWidgetBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView materialRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMaterialTips,
      @NonNull TextView tvMaterialTitle, @NonNull BLTextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.flEmpty = flEmpty;
    this.materialRecyclerView = materialRecyclerView;
    this.recyclerView = recyclerView;
    this.tvMaterialTips = tvMaterialTips;
    this.tvMaterialTitle = tvMaterialTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Two-argument LayoutInflater.inflate with a non-null root attaches the inflated content to that
   * root. That is why a null parent is rejected here with a NullPointerException naming it. It is
   * also why bind runs on parent rather than on what inflate returns.
   */
  @NonNull
  public static LayoutGiftComposeChoiceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_gift_compose_choice_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftComposeChoiceWidgetBinding bind(@NonNull View rootView) {
    // Assigned just before each break, so it always holds a value when the throw below runs.
    String missingId;
    // Each failed lookup breaks out of this labeled block. Reaching the return means all eight
    // views were found.
    missingView: {
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingView;
      }

      FrameLayout flEmpty = (FrameLayout) rootView.findViewById(R.id.flEmpty);
      if (flEmpty == null) {
        missingId = "flEmpty";
        break missingView;
      }

      RecyclerView materialRecyclerView = (RecyclerView) rootView.findViewById(R.id.materialRecyclerView);
      if (materialRecyclerView == null) {
        missingId = "materialRecyclerView";
        break missingView;
      }

      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingView;
      }

      TextView tvMaterialTips = (TextView) rootView.findViewById(R.id.tvMaterialTips);
      if (tvMaterialTips == null) {
        missingId = "tvMaterialTips";
        break missingView;
      }

      TextView tvMaterialTitle = (TextView) rootView.findViewById(R.id.tvMaterialTitle);
      if (tvMaterialTitle == null) {
        missingId = "tvMaterialTitle";
        break missingView;
      }

      BLTextView tvTips = (BLTextView) rootView.findViewById(R.id.tvTips);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingView;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      return new LayoutGiftComposeChoiceWidgetBinding(rootView, divider, flEmpty,
          materialRecyclerView, recyclerView, tvMaterialTips, tvMaterialTitle, tvTips, tvTitle);
    }
    // Reached only through a break. The message names the first missing id in lookup order; for
    // example, it names divider when both divider and tvTitle are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
