/*
 * Binds the top toast layout: a LinearLayout root with a single text view. inflate creates the
 * view, adds it to the parent only when asked, and passes it to bind. bind requires the text id to
 * be present before wrapping the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveViewTopToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private BizLiveViewTopToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewTopToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, so whoever adds it later must
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewTopToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_top_toast, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, because only
    // addView attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewTopToastBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // If R.id.text is absent, the block is left and the exception message ends in "text".
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = "text";
        break missingId;
      }
      // The cast follows the lookup, so a non-LinearLayout root fails with ClassCastException.
      return new BizLiveViewTopToastBinding((LinearLayout) rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
