/*
 * Wraps a layout whose root is a ConsumptionGuideGiftDialog view and has no child views bound by
 * ID. The inflate overloads create the layout and pass its root to bind, which only casts it and
 * stores it for getRoot.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.biz.gift.dialog.ConsumptionGuideGiftDialog;
import com.valrotor.live.app.R;

public final class BizLiveLayoutConsumptionGuideDialogBinding implements ViewBinding {

  /**
   * The layout root, typed as ConsumptionGuideGiftDialog because bind casts to that class.
   */
  @NonNull
  private final ConsumptionGuideGiftDialog rootView;

  private BizLiveLayoutConsumptionGuideDialogBinding(
      @NonNull ConsumptionGuideGiftDialog rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConsumptionGuideGiftDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutConsumptionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutConsumptionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_consumption_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutConsumptionGuideDialogBinding bind(@NonNull View rootView) {
    // bind needs an actual view, and a null one fails here with the message "rootView" rather than
    // inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No IDs are looked up, so the cast is the only check; a root of another type throws
    // ClassCastException.
    return new BizLiveLayoutConsumptionGuideDialogBinding((ConsumptionGuideGiftDialog) rootView);
  }
}
