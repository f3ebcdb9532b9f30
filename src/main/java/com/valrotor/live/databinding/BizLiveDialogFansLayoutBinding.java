/*
 * Inflates the biz_live_dialog_fans_layout layout and keeps its root ConstraintLayout plus fifteen
 * child views in final fields, five of them classes from the fansgroup view package. Both inflate
 * overloads end in bind, which resolves every child by ID in field order. It constructs the
 * binding only when all fifteen are present, and otherwise throws NullPointerException naming the
 * first missing field. The binding holds no other state and reassigns nothing after construction.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz.fansgroup.view.FansAffinityLevelView;
import com.valrotor.biz.fansgroup.view.FansAnchorView;
import com.valrotor.biz.fansgroup.view.FansGroupNameEditView;
import com.valrotor.biz.fansgroup.view.FansLevelView;
import com.valrotor.biz.fansgroup.view.FansNotOpenView;
import com.valrotor.live.R;

public final class BizLiveDialogFansLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class, so any other root
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FansAffinityLevelView fansAffinityLayout;

  @NonNull
  public final FansGroupNameEditView fansAnchorNameLayout;

  /**
   * bind looks this up as R.id.fans_anthor_layout, so the layout's ID must carry exactly that
   * name, or bind throws with fansAnthorLayout.
   */
  @NonNull
  public final FansAnchorView fansAnthorLayout;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final FansLevelView fansLevelLayout;

  @NonNull
  public final FansNotOpenView fansNotOpenLayout;

  @NonNull
  public final NestedScrollView fansScrollview;

  @NonNull
  public final ImageView fansTopBack;

  @NonNull
  public final TextView fansTopTitle;

  @NonNull
  public final FrameLayout fansWebview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final FrameLayout viewBack;

  @NonNull
  public final FrameLayout viewQa;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private BizLiveDialogFansLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FansAffinityLevelView fansAffinityLayout,
      @NonNull FansGroupNameEditView fansAnchorNameLayout,
      @NonNull FansAnchorView fansAnthorLayout, @NonNull LinearLayout fansLayout,
      @NonNull FansLevelView fansLevelLayout, @NonNull FansNotOpenView fansNotOpenLayout,
      @NonNull NestedScrollView fansScrollview, @NonNull ImageView fansTopBack,
      @NonNull TextView fansTopTitle, @NonNull FrameLayout fansWebview,
      @NonNull ImageView ivClose, @NonNull TextView tvEdit, @NonNull FrameLayout viewBack,
      @NonNull FrameLayout viewQa, @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.fansAffinityLayout = fansAffinityLayout;
    this.fansAnchorNameLayout = fansAnchorNameLayout;
    this.fansAnthorLayout = fansAnthorLayout;
    this.fansLayout = fansLayout;
    this.fansLevelLayout = fansLevelLayout;
    this.fansNotOpenLayout = fansNotOpenLayout;
    this.fansScrollview = fansScrollview;
    this.fansTopBack = fansTopBack;
    this.fansTopTitle = fansTopTitle;
    this.fansWebview = fansWebview;
    this.ivClose = ivClose;
    this.tvEdit = tvEdit;
    this.viewBack = viewBack;
    this.viewQa = viewQa;
    this.viewTop = viewTop;
  }

  /**
   * Returns the root given to bind, with the return type narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogFansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching, so the root gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogFansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. With a parent, inflate only borrows its LayoutParams, and the
    // explicit addView below keeps the returned view the layout root, which is what bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.biz_live_dialog_fans_layout, parent, false);
    // attachToParent true requires a non-null parent, or parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogFansLayoutBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Every lookup sets missingName first, and a null result jumps past the return to the throw,
    // which reports the latest name.
    missingId: {
      // The IDs here are snake_case, while the reported names are the camelCase field names, so a
      // missing fans_affinity_layout is reported as fansAffinityLayout.
      id = R.id.fans_affinity_layout;
      missingName = "fansAffinityLayout";
      FansAffinityLevelView fansAffinityLayout = rootView.findViewById(id);
      if (fansAffinityLayout == null) {
        break missingId;
      }

      id = R.id.fans_anchor_name_layout;
      missingName = "fansAnchorNameLayout";
      FansGroupNameEditView fansAnchorNameLayout = rootView.findViewById(id);
      if (fansAnchorNameLayout == null) {
        break missingId;
      }

      id = R.id.fans_anthor_layout;
      missingName = "fansAnthorLayout";
      FansAnchorView fansAnthorLayout = rootView.findViewById(id);
      if (fansAnthorLayout == null) {
        break missingId;
      }

      id = R.id.fans_layout;
      missingName = "fansLayout";
      LinearLayout fansLayout = rootView.findViewById(id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.fans_level_layout;
      missingName = "fansLevelLayout";
      FansLevelView fansLevelLayout = rootView.findViewById(id);
      if (fansLevelLayout == null) {
        break missingId;
      }

      id = R.id.fans_not_open_layout;
      missingName = "fansNotOpenLayout";
      FansNotOpenView fansNotOpenLayout = rootView.findViewById(id);
      if (fansNotOpenLayout == null) {
        break missingId;
      }

      id = R.id.fans_scrollview;
      missingName = "fansScrollview";
      // The cast inside findViewById means a plain ScrollView under this ID throws
      // ClassCastException instead of breaking out.
      NestedScrollView fansScrollview = rootView.findViewById(id);
      if (fansScrollview == null) {
        break missingId;
      }

      id = R.id.fans_top_back;
      missingName = "fansTopBack";
      ImageView fansTopBack = rootView.findViewById(id);
      if (fansTopBack == null) {
        break missingId;
      }

      id = R.id.fans_top_title;
      missingName = "fansTopTitle";
      TextView fansTopTitle = rootView.findViewById(id);
      if (fansTopTitle == null) {
        break missingId;
      }

      id = R.id.fans_webview;
      missingName = "fansWebview";
      FrameLayout fansWebview = rootView.findViewById(id);
      if (fansWebview == null) {
        break missingId;
      }

      id = R.id.ivClose;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      missingName = "tvEdit";
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.viewBack;
      missingName = "viewBack";
      FrameLayout viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewQa;
      missingName = "viewQa";
      FrameLayout viewQa = rootView.findViewById(id);
      if (viewQa == null) {
        break missingId;
      }

      id = R.id.viewTop;
      missingName = "viewTop";
      RelativeLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the ConstraintLayout cast of the root
      // happens here, last.
      return new BizLiveDialogFansLayoutBinding((ConstraintLayout) rootView, fansAffinityLayout,
          fansAnchorNameLayout, fansAnthorLayout, fansLayout, fansLevelLayout, fansNotOpenLayout,
          fansScrollview, fansTopBack, fansTopTitle, fansWebview, ivClose, tvEdit, viewBack, viewQa,
          viewTop);
    }
    // Example: if viewQa is missing, the thirteen lookups before it succeed, the viewQa check
    // breaks out, viewTop is never searched, and the message ends in viewQa.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
