/*
 * Binds the biz_live_layout_fans_anchor_name_edit layout, whose root is a LinearLayout, to a
 * holder object that exposes twelve of its descendants as final typed fields, including one
 * EditText. inflate creates the tree and delegates to bind. bind resolves each view by resource ID
 * in field order and either returns a fully populated binding or throws. Callers keep the binding
 * and reach the root through getRoot, so the tree and the fields refer to the same views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveLayoutFansAnchorNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fansNameCommit;

  /**
   * Typed as EditText, so bind fails with ClassCastException if the view under fans_name_edit is
   * only a TextView.
   */
  @NonNull
  public final EditText fansNameEdit;

  @NonNull
  public final LinearLayout fansNameEditLayout;

  @NonNull
  public final LinearLayout fansNameEditRuleLayout;

  @NonNull
  public final TextView fansNameEditVerifyBtn;

  @NonNull
  public final LinearLayout fansNameEditVerifyLayout;

  @NonNull
  public final TextView fansNameEditVerifyTip;

  @NonNull
  public final TextView fansNameForbiddenReason;

  @NonNull
  public final TextView fansNameLastEdit;

  @NonNull
  public final TextView fansNamePreview;

  @NonNull
  public final TextView fansNameRenameSize;

  /**
   * The only field here whose resource ID, tvEmsCnt, matches its field name; the others map from
   * snake_case IDs.
   */
  @NonNull
  public final TextView tvEmsCnt;

  /**
   * Takes the root plus each looked-up view in the same order as the fields; bind is its only
   * caller.
   */
  private BizLiveLayoutFansAnchorNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fansNameCommit, @NonNull EditText fansNameEdit,
      @NonNull LinearLayout fansNameEditLayout, @NonNull LinearLayout fansNameEditRuleLayout,
      @NonNull TextView fansNameEditVerifyBtn, @NonNull LinearLayout fansNameEditVerifyLayout,
      @NonNull TextView fansNameEditVerifyTip, @NonNull TextView fansNameForbiddenReason,
      @NonNull TextView fansNameLastEdit, @NonNull TextView fansNamePreview,
      @NonNull TextView fansNameRenameSize, @NonNull TextView tvEmsCnt) {
    this.rootView = rootView;
    this.fansNameCommit = fansNameCommit;
    this.fansNameEdit = fansNameEdit;
    this.fansNameEditLayout = fansNameEditLayout;
    this.fansNameEditRuleLayout = fansNameEditRuleLayout;
    this.fansNameEditVerifyBtn = fansNameEditVerifyBtn;
    this.fansNameEditVerifyLayout = fansNameEditVerifyLayout;
    this.fansNameEditVerifyTip = fansNameEditVerifyTip;
    this.fansNameForbiddenReason = fansNameForbiddenReason;
    this.fansNameLastEdit = fansNameLastEdit;
    this.fansNamePreview = fansNamePreview;
    this.fansNameRenameSize = fansNameRenameSize;
    this.tvEmsCnt = tvEmsCnt;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutFansAnchorNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone tree that the caller adds to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutFansAnchorNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root;
    // attaching is done below with addView.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_anchor_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs, but the cast at the end also requires
   * rootView itself to be a LinearLayout.
   */
  @NonNull
  public static BizLiveLayoutFansAnchorNameEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      // The reported name is the camelCase field, not the resource: a missing fans_name_commit
      // view produces "Missing required view with ID: fansNameCommit".
      missingId = "fansNameCommit";
      TextView fansNameCommit = (TextView) rootView.findViewById(R.id.fans_name_commit);
      if (fansNameCommit == null) {
        break missingId;
      }

      missingId = "fansNameEdit";
      EditText fansNameEdit = (EditText) rootView.findViewById(R.id.fans_name_edit);
      if (fansNameEdit == null) {
        break missingId;
      }

      missingId = "fansNameEditLayout";
      LinearLayout fansNameEditLayout = (LinearLayout) rootView.findViewById(R.id.fans_name_edit_layout);
      if (fansNameEditLayout == null) {
        break missingId;
      }

      missingId = "fansNameEditRuleLayout";
      LinearLayout fansNameEditRuleLayout = (LinearLayout) rootView.findViewById(R.id.fans_name_edit_rule_layout);
      if (fansNameEditRuleLayout == null) {
        break missingId;
      }

      missingId = "fansNameEditVerifyBtn";
      TextView fansNameEditVerifyBtn = (TextView) rootView.findViewById(R.id.fans_name_edit_verify_btn);
      if (fansNameEditVerifyBtn == null) {
        break missingId;
      }

      missingId = "fansNameEditVerifyLayout";
      LinearLayout fansNameEditVerifyLayout = (LinearLayout) rootView.findViewById(R.id.fans_name_edit_verify_layout);
      if (fansNameEditVerifyLayout == null) {
        break missingId;
      }

      missingId = "fansNameEditVerifyTip";
      TextView fansNameEditVerifyTip = (TextView) rootView.findViewById(R.id.fans_name_edit_verify_tip);
      if (fansNameEditVerifyTip == null) {
        break missingId;
      }

      // If both this view and fansNamePreview are absent, the message names
      // fansNameForbiddenReason, because the first break wins.
      missingId = "fansNameForbiddenReason";
      TextView fansNameForbiddenReason = (TextView) rootView.findViewById(R.id.fans_name_forbidden_reason);
      if (fansNameForbiddenReason == null) {
        break missingId;
      }

      missingId = "fansNameLastEdit";
      TextView fansNameLastEdit = (TextView) rootView.findViewById(R.id.fans_name_last_edit);
      if (fansNameLastEdit == null) {
        break missingId;
      }

      missingId = "fansNamePreview";
      TextView fansNamePreview = (TextView) rootView.findViewById(R.id.fans_name_preview);
      if (fansNamePreview == null) {
        break missingId;
      }

      missingId = "fansNameRenameSize";
      TextView fansNameRenameSize = (TextView) rootView.findViewById(R.id.fans_name_rename_size);
      if (fansNameRenameSize == null) {
        break missingId;
      }

      missingId = "tvEmsCnt";
      TextView tvEmsCnt = (TextView) rootView.findViewById(R.id.tvEmsCnt);
      if (tvEmsCnt == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new BizLiveLayoutFansAnchorNameEditBinding((LinearLayout) rootView, fansNameCommit,
          fansNameEdit, fansNameEditLayout, fansNameEditRuleLayout, fansNameEditVerifyBtn,
          fansNameEditVerifyLayout, fansNameEditVerifyTip, fansNameForbiddenReason, fansNameLastEdit,
          fansNamePreview, fansNameRenameSize, tvEmsCnt);
    }
    // missingId is definitely assigned here, since every path into the throw passes through at
    // least the first assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
