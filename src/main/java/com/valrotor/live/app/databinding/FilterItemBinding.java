/*
 * Binds filter_item, a RelativeLayout root holding four views, among them a RoundImageView from
 * com.valrotor.live.effects.view. inflate always creates the view unattached, optionally adds it
 * to the parent, then hands it to bind. bind searches the ids in field order and returns a binding
 * only when all four exist; otherwise it throws a NullPointerException that names the first absent
 * field.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;
import com.valrotor.live.effects.view.RoundImageView;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView ivAlphaView;

  @NonNull
  public final RoundImageView ivFilterImage;

  @NonNull
  public final LinearLayout llFilterImage;

  /**
   * The constructor is private, so bind is the only place instances come from, and only after
   * every lookup has succeeded.
   */
  private FilterItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterText,
      @NonNull ImageView ivAlphaView, @NonNull RoundImageView ivFilterImage,
      @NonNull LinearLayout llFilterImage) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.ivAlphaView = ivAlphaView;
    this.ivFilterImage = ivFilterImage;
    this.llFilterImage = llFilterImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's root rather than the parent.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "filterText";
      TextView filterText = rootView.findViewById(R.id.filter_text);
      if (filterText == null) {
        break missingId;
      }

      missingId = "ivAlphaView";
      ImageView ivAlphaView = rootView.findViewById(R.id.iv_alpha_view);
      if (ivAlphaView == null) {
        break missingId;
      }

      missingId = "ivFilterImage";
      // If iv_filter_image holds a view that is not a RoundImageView, the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      RoundImageView ivFilterImage = rootView.findViewById(R.id.iv_filter_image);
      if (ivFilterImage == null) {
        break missingId;
      }

      missingId = "llFilterImage";
      LinearLayout llFilterImage = rootView.findViewById(R.id.ll_filter_image);
      if (llFilterImage == null) {
        break missingId;
      }

      // The cast limits bind to views that are themselves RelativeLayouts.
      return new FilterItemBinding((RelativeLayout) rootView, filterText, ivAlphaView,
          ivFilterImage, llFilterImage);
    }
    // missingId names the first absent view, e.g. "Missing required view with ID: ivAlphaView"
    // when only iv_alpha_view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
