/*
 * Binds the record list item, whose BLLinearLayout root carries a time label and two RecyclerViews
 * with the IDs composeRecyclerView and consumeRecyclerView. bind resolves all three by ID, and
 * each inflate path calls it. A returned binding therefore holds non-null references to the root
 * and to every listed child.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRecordListItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView composeRecyclerView;

  @NonNull
  public final RecyclerView consumeRecyclerView;

  @NonNull
  public final TextView tvTime;

  private LayoutGiftComposeRecordListItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView composeRecyclerView, @NonNull RecyclerView consumeRecyclerView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.composeRecyclerView = composeRecyclerView;
    this.consumeRecyclerView = consumeRecyclerView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, leaving the root detached and without container-derived layout
   * params.
   */
  @NonNull
  public static LayoutGiftComposeRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, addView does the attaching,
   * so a null parent is only valid with false.
   */
  @NonNull
  public static LayoutGiftComposeRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeRecordListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The checks run composeRecyclerView, consumeRecyclerView, then tvTime. Both lists have the
    // same type, so the typed lookup cannot tell them apart, and swapping the two IDs in the
    // layout would swap the fields with no error.
    missingId: {
      missingId = "composeRecyclerView";
      RecyclerView composeRecyclerView = rootView.findViewById(R.id.composeRecyclerView);
      if (composeRecyclerView == null) {
        break missingId;
      }

      missingId = "consumeRecyclerView";
      RecyclerView consumeRecyclerView = rootView.findViewById(R.id.consumeRecyclerView);
      if (consumeRecyclerView == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // A root of any other type than BLLinearLayout throws ClassCastException here.
      return new LayoutGiftComposeRecordListItemBinding((BLLinearLayout) rootView,
          composeRecyclerView, consumeRecyclerView, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
