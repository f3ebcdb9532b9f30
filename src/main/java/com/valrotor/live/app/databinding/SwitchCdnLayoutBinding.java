/*
 * Binds the switch_cdn_layout tree, a LinearLayout holding four PressTextView children numbered
 * one to four. inflate builds the tree, and bind resolves each child id in numeric order, throwing
 * on the first one that is absent. The private constructor stores the four views as final fields.
 * Callers therefore get either all four views or an exception, never a binding with null fields.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

public final class SwitchCdnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's number matches its id suffix, from dialog_switch_cdn1 to dialog_switch_cdn4.
   */
  @NonNull
  public final PressTextView dialogSwitchCdn1;

  @NonNull
  public final PressTextView dialogSwitchCdn2;

  @NonNull
  public final PressTextView dialogSwitchCdn3;

  @NonNull
  public final PressTextView dialogSwitchCdn4;

  private SwitchCdnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView dialogSwitchCdn1, @NonNull PressTextView dialogSwitchCdn2,
      @NonNull PressTextView dialogSwitchCdn3, @NonNull PressTextView dialogSwitchCdn4) {
    this.rootView = rootView;
    this.dialogSwitchCdn1 = dialogSwitchCdn1;
    this.dialogSwitchCdn2 = dialogSwitchCdn2;
    this.dialogSwitchCdn3 = dialogSwitchCdn3;
    this.dialogSwitchCdn4 = dialogSwitchCdn4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCdnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCdnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's
    // type, while the inflated LinearLayout stays the returned root.
    View root = inflater.inflate(R.layout.switch_cdn_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCdnLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the name of the failing view.
    // For example, if only dialog_switch_cdn3 is absent, the first two lookups pass and the
    // message ends in "dialogSwitchCdn3".
    missingId: {
      id = R.id.dialog_switch_cdn1;
      missingId = "dialogSwitchCdn1";
      PressTextView dialogSwitchCdn1 = rootView.findViewById(id);
      if (dialogSwitchCdn1 == null) {
        break missingId;
      }

      id = R.id.dialog_switch_cdn2;
      missingId = "dialogSwitchCdn2";
      PressTextView dialogSwitchCdn2 = rootView.findViewById(id);
      if (dialogSwitchCdn2 == null) {
        break missingId;
      }

      id = R.id.dialog_switch_cdn3;
      missingId = "dialogSwitchCdn3";
      PressTextView dialogSwitchCdn3 = rootView.findViewById(id);
      if (dialogSwitchCdn3 == null) {
        break missingId;
      }

      id = R.id.dialog_switch_cdn4;
      missingId = "dialogSwitchCdn4";
      PressTextView dialogSwitchCdn4 = rootView.findViewById(id);
      if (dialogSwitchCdn4 == null) {
        break missingId;
      }

      // The cast requires bind to receive a LinearLayout; any other root type throws
      // ClassCastException.
      return new SwitchCdnLayoutBinding((LinearLayout) rootView, dialogSwitchCdn1,
          dialogSwitchCdn2, dialogSwitchCdn3, dialogSwitchCdn4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
