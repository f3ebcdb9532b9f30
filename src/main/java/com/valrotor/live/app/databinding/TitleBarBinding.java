/*
 * Binds the title_bar layout, a LinearLayout root with ten required descendants: back and
 * right-hand images, centre, close and right-hand texts, a search row with a ClearEditText, two
 * further containers and a separator View. Either inflate overload produces the tree and calls
 * bind. bind resolves all ten ids in field order and stops at the first missing one with a
 * NullPointerException that names it; otherwise it passes every view to the private constructor.
 * Holding a binding therefore means all eleven fields, root included, are non-null.
 */
package com.valrotor.live.app.databinding;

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

import com.valrotor.live.app.R;
import com.minoto.lib.ui.widget.ClearEditText;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * findViewById checks the view it is called on before its children, so this is the root itself
   * if the root carries the title_id id; otherwise it is a separate descendant.
   */
  @NonNull
  public final LinearLayout titleId;

  @NonNull
  public final ImageView titleImgRight;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed only as View, so any kind of view under title_separation binds without a
   * ClassCastException.
   */
  @NonNull
  public final View titleSeparation;

  @NonNull
  public final TextView titleTextRight;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etSearch,
      @NonNull LinearLayout searchView, @NonNull ImageView titleBack,
      @NonNull TextView titleCenter, @NonNull TextView titleClose, @NonNull LinearLayout titleId,
      @NonNull ImageView titleImgRight, @NonNull RelativeLayout titleLayout,
      @NonNull View titleSeparation, @NonNull TextView titleTextRight) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the value returned is always the layout's LinearLayout. With
    // attach true, the inflater would return the parent instead, and bind would search and cast
    // that.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.et_search;
      missingId = "etSearch";
      // The assignment casts the found view to ClearEditText and throws ClassCastException if the
      // id belongs to another type.
      ClearEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      missingId = "searchView";
      LinearLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_back;
      missingId = "titleBack";
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_center;
      missingId = "titleCenter";
      TextView titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.titleClose;
      missingId = "titleClose";
      TextView titleClose = rootView.findViewById(id);
      if (titleClose == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      LinearLayout titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.title_img_right;
      missingId = "titleImgRight";
      ImageView titleImgRight = rootView.findViewById(id);
      if (titleImgRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_separation;
      missingId = "titleSeparation";
      View titleSeparation = rootView.findViewById(id);
      if (titleSeparation == null) {
        break missingId;
      }

      id = R.id.title_text_right;
      missingId = "titleTextRight";
      TextView titleTextRight = rootView.findViewById(id);
      if (titleTextRight == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Nothing checks that it is
      // the title_bar root, so a LinearLayout ancestor that contains all ten ids would also bind,
      // with that ancestor as the root.
      return new TitleBarBinding((LinearLayout) rootView, etSearch, searchView, titleBack,
          titleCenter, titleClose, titleId, titleImgRight, titleLayout, titleSeparation,
          titleTextRight);
    }
    // missingId names the first absent view in field order. For example, if title_layout is
    // missing, the seven earlier lookups pass and the message ends in "titleLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
