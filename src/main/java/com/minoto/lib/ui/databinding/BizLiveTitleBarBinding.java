/*
 * Wraps the title bar layout: a LinearLayout root with two ImageViews, three TextViews, a
 * ClearEditText, two plain Views, two LinearLayouts and a RelativeLayout. Both inflate overloads
 * end in bind, which resolves all eleven children by ID in a fixed order and hands them to the
 * private constructor. The fields are final and public, so the set of views is fixed for the
 * binding's life; no other state is kept.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.R;
import com.minoto.lib.ui.widget.ClearEditText;

public final class BizLiveTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup assigns without an explicit cast, so the view under R.id.et_search must be a
   * ClearEditText or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView titleClose;

  /**
   * A LinearLayout found by R.id.title_id; it is a separate view from rootView unless the root
   * itself carries that ID.
   */
  @NonNull
  public final LinearLayout titleId;

  @NonNull
  public final ImageView titleImgRight;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View titleSeparation;

  @NonNull
  public final TextView titleTextRight;

  @NonNull
  public final View viewRightRedDot;

  /**
   * Parameter order matches the lookup order in bind; every argument is stored as given.
   */
  private BizLiveTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etSearch,
      @NonNull LinearLayout searchView, @NonNull ImageView titleBack,
      @NonNull TextView titleCenter, @NonNull TextView titleClose, @NonNull LinearLayout titleId,
      @NonNull ImageView titleImgRight, @NonNull RelativeLayout titleLayout,
      @NonNull View titleSeparation, @NonNull TextView titleTextRight,
      @NonNull View viewRightRedDot) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.searchView = searchView;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleClose = titleClose;
    this.titleId = titleId;
    this.titleImgRight = titleImgRight;
    this.titleLayout = titleLayout;
    this.titleSeparation = titleSeparation;
    this.titleTextRight = titleTextRight;
    this.viewRightRedDot = viewRightRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.biz_live_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    // Eleven lookups run in a fixed order; the first that returns null decides the reported name,
    // so a later missing view is reported only once every earlier one is present.
    missingId: {
      missingName = "etSearch";
      ClearEditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingName = "searchView";
      LinearLayout searchView = rootView.findViewById(R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      missingName = "titleBack";
      ImageView titleBack = rootView.findViewById(R.id.title_back);
      if (titleBack == null) {
        break missingId;
      }

      missingName = "titleCenter";
      TextView titleCenter = rootView.findViewById(R.id.title_center);
      if (titleCenter == null) {
        break missingId;
      }

      missingName = "titleClose";
      // This ID is written in camelCase while most lookups here use snake_case IDs; the message
      // always uses the field name, so for example a missing R.id.title_back reports "titleBack".
      TextView titleClose = rootView.findViewById(R.id.titleClose);
      if (titleClose == null) {
        break missingId;
      }

      missingName = "titleId";
      LinearLayout titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      missingName = "titleImgRight";
      ImageView titleImgRight = rootView.findViewById(R.id.title_img_right);
      if (titleImgRight == null) {
        break missingId;
      }

      missingName = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingName = "titleSeparation";
      View titleSeparation = rootView.findViewById(R.id.title_separation);
      if (titleSeparation == null) {
        break missingId;
      }

      missingName = "titleTextRight";
      TextView titleTextRight = rootView.findViewById(R.id.title_text_right);
      if (titleTextRight == null) {
        break missingId;
      }

      missingName = "viewRightRedDot";
      View viewRightRedDot = rootView.findViewById(R.id.viewRightRedDot);
      if (viewRightRedDot == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new BizLiveTitleBarBinding((LinearLayout) rootView, etSearch, searchView, titleBack,
          titleCenter, titleClose, titleId, titleImgRight, titleLayout, titleSeparation,
          titleTextRight, viewRightRedDot);
    }
    // Example: with R.id.viewRightRedDot absent and all others present, the message ends in
    // "viewRightRedDot".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
