/*
 * Inflates biz_live_fragment_modifynickname_dialog, whose top view must be a ConstraintLayout, and
 * binds ten of its views to public final fields. The one-argument inflate delegates to the
 * three-argument overload. That overload inflates the layout, attaches it if asked, and calls
 * bind. bind checks each view in field order and throws on the first one that is missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFragmentModifynicknameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as a plain View, not a TextView, so TextView methods need a cast; its lookup accepts
   * a view of any class.
   */
  @NonNull
  public final View tvDivide;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewClose;

  private BizLiveFragmentModifynicknameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText et, @NonNull ImageView ivClose, @NonNull TextView tvChange,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull View tvDivide,
      @NonNull TextView tvPass, @NonNull TextView tvSend, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.tvChange = tvChange;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvDivide = tvDivide;
    this.tvPass = tvPass;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentModifynicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the dialog root comes back detached, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentModifynicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, with false, only supplies layout params; attaching is done separately below, so one
    // path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.biz_live_fragment_modifynickname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentModifynicknameDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    // Lookups run in field order, starting with et and ivClose. The first one that returns null
    // breaks out, and no later view is checked.
    missingId: {
      id = R.id.et;
      missingName = "et";
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivClose;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvChange;
      missingName = "tvChange";
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDivide;
      missingName = "tvDivide";
      // Because the local is typed View, any view with this id passes; the other lookups throw
      // ClassCastException on a type mismatch.
      View tvDivide = rootView.findViewById(id);
      if (tvDivide == null) {
        break missingId;
      }

      id = R.id.tvPass;
      missingName = "tvPass";
      TextView tvPass = rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tvSend;
      missingName = "tvSend";
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewClose;
      missingName = "viewClose";
      FrameLayout viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // The rootView cast runs only after all ten views are found, so a wrong root type shows up
      // after the id checks.
      return new BizLiveFragmentModifynicknameDialogBinding((ConstraintLayout) rootView, et, ivClose,
          tvChange, tvConfirm, tvDesc, tvDivide, tvPass, tvSend, tvTitle, viewClose);
    }
    // missingName holds the camelCase field name, such as "viewClose" when R.id.viewClose is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
