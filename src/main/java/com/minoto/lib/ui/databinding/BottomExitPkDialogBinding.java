/*
 * Wraps a bottom exit dialog layout whose root is a BLLinearLayout from the noober background
 * library, holding a CheckBox, two TextViews and two BLTextViews. Both inflate overloads end in
 * bind, which resolves the five children by ID and passes them to the private constructor; the
 * fields are final and nothing else is stored.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.minoto.lib.ui.R;

public final class BottomExitPkDialogBinding implements ViewBinding {
  /**
   * The view bind received, cast to BLLinearLayout; getRoot returns this type, not a plain
   * LinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed BLTextView rather than TextView, so the view under R.id.tvCancel must be that class or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvOK;

  @NonNull
  public final TextView tvTitle;

  private BottomExitPkDialogBinding(@NonNull BLLinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull BLTextView tvCancel, @NonNull TextView tvContent, @NonNull BLTextView tvOK,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomExitPkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomExitPkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_exit_pk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomExitPkDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    // Lookups run checkBox first and tvTitle last, so when several views are missing the earliest
    // in that order is reported.
    missingId: {
      missingName = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingName = "tvCancel";
      BLTextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      missingName = "tvOK";
      BLTextView tvOK = rootView.findViewById(R.id.tvOK);
      if (tvOK == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast only after all five lookups succeed; a root of any other class throws
      // ClassCastException.
      return new BottomExitPkDialogBinding((BLLinearLayout) rootView, checkBox, tvCancel, tvContent,
          tvOK, tvTitle);
    }
    // Example: with R.id.tvOK absent, the message reads "Missing required view with ID: tvOK".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
