/*
 * Binds feedback_layout, a RelativeLayout root with six descendants, to final fields. Two of the
 * fields use Title and ClearEditText from com.minoto.lib.ui.widget. Both inflate methods end in
 * bind, which checks the ids in field order and throws a NullPointerException naming the first
 * absent one. A binding that comes back therefore has every field set, and the fields keep the
 * views found in that one hierarchy.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;
import com.minoto.lib.ui.widget.ClearEditText;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final ClearEditText editId;

  @NonNull
  public final TextView editLen;

  /**
   * Declared as plain View, so any view class with the edit_separation id satisfies the lookup;
   * only its absence makes bind fail.
   */
  @NonNull
  public final View editSeparation;

  @NonNull
  public final TextView feedbackTel;

  @NonNull
  public final Title title;

  private FeedbackLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView editHint,
      @NonNull ClearEditText editId, @NonNull TextView editLen, @NonNull View editSeparation,
      @NonNull TextView feedbackTel, @NonNull Title title) {
    this.rootView = rootView;
    this.editHint = editHint;
    this.editId = editId;
    this.editLen = editLen;
    this.editSeparation = editSeparation;
    this.feedbackTel = feedbackTel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind gets the layout's root; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "editHint";
      TextView editHint = rootView.findViewById(R.id.edit_hint);
      if (editHint == null) {
        break missingId;
      }

      missingId = "editId";
      // A view of another class under edit_id fails with ClassCastException at this assignment,
      // not with the missing-view message below.
      ClearEditText editId = rootView.findViewById(R.id.edit_id);
      if (editId == null) {
        break missingId;
      }

      missingId = "editLen";
      TextView editLen = rootView.findViewById(R.id.edit_len);
      if (editLen == null) {
        break missingId;
      }

      missingId = "editSeparation";
      View editSeparation = rootView.findViewById(R.id.edit_separation);
      if (editSeparation == null) {
        break missingId;
      }

      missingId = "feedbackTel";
      TextView feedbackTel = rootView.findViewById(R.id.feedback_tel);
      if (feedbackTel == null) {
        break missingId;
      }

      missingId = "title";
      // Checked last, so a missing title is reported only when all five earlier ids were found.
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws.
      return new FeedbackLayoutBinding((RelativeLayout) rootView, editHint, editId, editLen,
          editSeparation, feedbackTel, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
