/*
 * Binds the beauty_item layout, a LinearLayout root with three required children: two TextViews
 * and an ImageView. inflate creates the tree and passes its root to bind, which looks up each
 * child in field order and either constructs the binding or throws a NullPointerException naming
 * the first missing child.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BeautyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beautyItemDescription;

  @NonNull
  public final ImageView beautyItemIv;

  @NonNull
  public final TextView beautyItemSubscription;

  /**
   * Private, so instances come only from bind with already-checked views.
   */
  private BeautyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beautyItemDescription, @NonNull ImageView beautyItemIv,
      @NonNull TextView beautyItemSubscription) {
    this.rootView = rootView;
    this.beautyItemDescription = beautyItemDescription;
    this.beautyItemIv = beautyItemIv;
    this.beautyItemSubscription = beautyItemSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachToRoot is false; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.beauty_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Only the first missing child, in the order below, is named in the exception.
    missingId: {
      missingId = "beautyItemDescription";
      TextView beautyItemDescription = rootView.findViewById(R.id.beauty_item_description);
      if (beautyItemDescription == null) {
        break missingId;
      }

      missingId = "beautyItemIv";
      ImageView beautyItemIv = rootView.findViewById(R.id.beauty_item_iv);
      if (beautyItemIv == null) {
        break missingId;
      }

      missingId = "beautyItemSubscription";
      TextView beautyItemSubscription = rootView.findViewById(R.id.beauty_item_subscription);
      if (beautyItemSubscription == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new BeautyItemBinding((LinearLayout) rootView, beautyItemDescription, beautyItemIv,
          beautyItemSubscription);
    }
    // If beauty_item_iv is absent but beauty_item_description is present, the message ends in
    // beautyItemIv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
