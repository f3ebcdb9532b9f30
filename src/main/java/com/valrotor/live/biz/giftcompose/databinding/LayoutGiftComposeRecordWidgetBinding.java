/*
 * Binds the record widget layout, whose content is inflated into a parent that then acts as the
 * root. inflate attaches the layout to the parent and binds the parent. bind then needs a single
 * RecyclerView with ID recyclerView somewhere under it.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRecordWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutGiftComposeRecordWidgetBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected up front with NullPointerException("parent"). Otherwise the
   * two-argument inflate attaches the content, and the parent becomes the binding's root.
   */
  @NonNull
  public static LayoutGiftComposeRecordWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_gift_compose_record_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftComposeRecordWidgetBinding bind(@NonNull View rootView) {
    String missingId;
    // recyclerView is the only required child, so it is the only name missingId can carry into the
    // exception.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutGiftComposeRecordWidgetBinding(rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
