/*
 * Binds the beauty_options_item layout, a LinearLayout root with one required child that is looked
 * up and typed as a TextView and stored in ivBeautyOptions. Both inflate overloads pass the
 * inflated root to bind.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BeautyOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBeautyOptions;

  private BeautyOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBeautyOptions) {
    this.rootView = rootView;
    this.ivBeautyOptions = ivBeautyOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes LayoutInflater return this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.beauty_options_item, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyOptionsItemBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block; a missing view throws straight away with its field
    // name.
    TextView ivBeautyOptions = rootView.findViewById(R.id.iv_beauty_options);
    if (ivBeautyOptions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBeautyOptions"));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new BeautyOptionsItemBinding((LinearLayout) rootView, ivBeautyOptions);
  }
}
