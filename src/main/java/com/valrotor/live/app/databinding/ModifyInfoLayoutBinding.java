/*
 * Holds typed references to the root RelativeLayout of the modify_info_layout resource and five of
 * its descendants, each found once and kept in a final field. Both inflate overloads end in bind,
 * which looks up each child by resource ID, stops at the first one that is absent and throws. A
 * returned instance therefore has every field filled. Callers either inflate a fresh tree or pass
 * an existing root to bind, then use getRoot for the top-level view.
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

public final class ModifyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final ClearEditText editId;

  @NonNull
  public final TextView editLen;

  @NonNull
  public final View editSeparation;

  @NonNull
  public final Title title;

  private ModifyInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView editHint,
      @NonNull ClearEditText editId, @NonNull TextView editLen, @NonNull View editSeparation,
      @NonNull Title title) {
    this.rootView = rootView;
    this.editHint = editHint;
    this.editId = editId;
    this.editLen = editLen;
    this.editSeparation = editSeparation;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build matching layout
    // parameters, and attaching is done separately below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.modify_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "editHint";
      TextView editHint = rootView.findViewById(R.id.edit_hint);
      if (editHint == null) {
        break missingId;
      }

      missingId = "editId";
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

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new ModifyInfoLayoutBinding((RelativeLayout) rootView, editHint, editId, editLen,
          editSeparation, title);
    }
    // Example: when edit_len is absent, missingId still holds "editLen" from its last assignment,
    // giving "Missing required view with ID: editLen". The views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
