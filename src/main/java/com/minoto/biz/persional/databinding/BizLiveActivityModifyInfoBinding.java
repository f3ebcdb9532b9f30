/*
 * Gives typed access to the biz_live_activity_modify_info layout, whose RelativeLayout root holds
 * a hint TextView, a ClearEditText input, a length TextView and a Title bar. inflate loads the
 * layout and bind resolves those four views in order, throwing a NullPointerException naming the
 * first one absent. All fields are final and non-null, so callers can use them without checks.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;
import com.minoto.lib.ui.widget.ClearEditText;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editHint;

  /**
   * Despite its name, editId holds the ClearEditText input widget itself, not a numeric id.
   */
  @NonNull
  public final ClearEditText editId;

  @NonNull
  public final TextView editLen;

  @NonNull
  public final Title title;

  private BizLiveActivityModifyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editHint, @NonNull ClearEditText editId, @NonNull TextView editLen,
      @NonNull Title title) {
    this.rootView = rootView;
    this.editHint = editHint;
    this.editId = editId;
    this.editLen = editLen;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind works on the inflated root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.biz_live_activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityModifyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      TextView editHint = rootView.findViewById(R.id.edit_hint);
      if (editHint == null) {
        missingId = "editHint";
        break missingId;
      }
      // The generic lookup casts to ClearEditText, so a plain EditText under edit_id would fail
      // here with ClassCastException.
      ClearEditText editId = rootView.findViewById(R.id.edit_id);
      if (editId == null) {
        missingId = "editId";
        break missingId;
      }
      TextView editLen = rootView.findViewById(R.id.edit_len);
      if (editLen == null) {
        missingId = "editLen";
        break missingId;
      }
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new BizLiveActivityModifyInfoBinding((RelativeLayout) rootView, editHint, editId,
          editLen, title);
    }
    // Reached only by a break; the message holds the camelCase field name, such as "editLen" for
    // edit_len.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
