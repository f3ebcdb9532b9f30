/*
 * Wraps the dialog_open_push layout, a LinearLayout with two BLTextView buttons and a title
 * TextView, as a ViewBinding. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by ID and throws if any is absent, so a returned binding never holds a
 * null view.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.app.R;

public final class DialogOpenPushBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BLTextView btnCancel;

  public final BLTextView btnOk;

  public final TextView tvTitle;

  private DialogOpenPushBinding(LinearLayout rootView, BLTextView btnCancel,
      BLTextView btnOk, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogOpenPushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOpenPushBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the call returns the layout's
    // root, not the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOpenPushBinding bind(View rootView) {
    String name;
    missingId: {
      name = "btnCancel";
      BLTextView btnCancel = (BLTextView) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      name = "btnOk";
      BLTextView btnOk = (BLTextView) rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogOpenPushBinding((LinearLayout) rootView, btnCancel, btnOk, tvTitle);
    }
    // Reached only by a break; a layout lacking btn_ok gives "Missing required view with ID:
    // btnOk".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
