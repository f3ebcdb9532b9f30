/*
 * Binds a list-row layout rooted at a ConstraintLayout with an icon, a title, end text, a red-dot
 * view and an arrow image. inflate produces the views detached, attaches them to a parent only
 * when asked, then calls bind. bind resolves the five children in the order arrow, icon, red dot,
 * end text, title. Any id it cannot find stops it with a NullPointerException naming the field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveSimpleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bizLiveArrow;

  @NonNull
  public final ImageView bizLiveIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View bizLiveRedPoint;

  @NonNull
  public final TextView bizLiveTvEndText;

  @NonNull
  public final TextView bizLiveTvTitle;

  private BizLiveSimpleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bizLiveArrow, @NonNull ImageView bizLiveIcon,
      @NonNull View bizLiveRedPoint, @NonNull TextView bizLiveTvEndText,
      @NonNull TextView bizLiveTvTitle) {
    this.rootView = rootView;
    this.bizLiveArrow = bizLiveArrow;
    this.bizLiveIcon = bizLiveIcon;
    this.bizLiveRedPoint = bizLiveRedPoint;
    this.bizLiveTvEndText = bizLiveTvEndText;
    this.bizLiveTvTitle = bizLiveTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSimpleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveSimpleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_simple_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveSimpleItemLayoutBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    // Messages use field names, not resource ids: a layout without biz_liveArrow throws "Missing
    // required view with ID: bizLiveArrow".
    missingId: {
      missingId = "bizLiveArrow";
      ImageView bizLiveArrow = rootView.findViewById(R.id.biz_liveArrow);
      if (bizLiveArrow == null) {
        break missingId;
      }

      missingId = "bizLiveIcon";
      ImageView bizLiveIcon = rootView.findViewById(R.id.biz_liveIcon);
      if (bizLiveIcon == null) {
        break missingId;
      }

      missingId = "bizLiveRedPoint";
      View bizLiveRedPoint = rootView.findViewById(R.id.biz_liveRedPoint);
      if (bizLiveRedPoint == null) {
        break missingId;
      }

      missingId = "bizLiveTvEndText";
      TextView bizLiveTvEndText = rootView.findViewById(R.id.biz_liveTvEndText);
      if (bizLiveTvEndText == null) {
        break missingId;
      }

      missingId = "bizLiveTvTitle";
      TextView bizLiveTvTitle = rootView.findViewById(R.id.biz_liveTvTitle);
      if (bizLiveTvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all five lookups, so a ClassCastException can appear
      // only when every child exists.
      return new BizLiveSimpleItemLayoutBinding((ConstraintLayout) rootView, bizLiveArrow,
          bizLiveIcon, bizLiveRedPoint, bizLiveTvEndText, bizLiveTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
