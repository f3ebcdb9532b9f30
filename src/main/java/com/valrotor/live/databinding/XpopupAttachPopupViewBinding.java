package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uq.uilib.popup.widget.PartShadowContainer;
import com.valrotor.live.R;

/**
 * The binding's root and attachPopupContainer are both PartShadowContainer fields.
 */
public final class XpopupAttachPopupViewBinding implements ViewBinding {
  @NonNull
  private final PartShadowContainer rootView;

  /**
   * findViewById also matches the root view itself, so this field can be the same object as
   * rootView when the root carries this ID.
   */
  @NonNull
  public final PartShadowContainer attachPopupContainer;

  private XpopupAttachPopupViewBinding(@NonNull PartShadowContainer rootView,
      @NonNull PartShadowContainer attachPopupContainer) {
    this.rootView = rootView;
    this.attachPopupContainer = attachPopupContainer;
  }

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params while deferring attachment to the explicit
    // addView. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout._xpopup_attach_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAttachPopupViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The only lookup: if it fails, the break skips construction and the throw reports
    // "attachPopupContainer".
    missingId: {
      missingId = "attachPopupContainer";
      PartShadowContainer attachPopupContainer = (PartShadowContainer) rootView.findViewById(R.id.attachPopupContainer);
      if (attachPopupContainer == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a PartShadowContainer.
      return new XpopupAttachPopupViewBinding((PartShadowContainer) rootView,
          attachPopupContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
