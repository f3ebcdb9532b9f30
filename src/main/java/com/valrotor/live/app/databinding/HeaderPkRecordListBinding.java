/*
 * Binds header_pk_record_list, whose root is a LinearLayout, to two DinAlternateBoldTextView
 * fields looked up by ID. inflate() creates the tree without attaching it, adds it to the parent
 * when asked, and passes it to bind(). bind() returns the binding or throws for the first absent
 * view.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.app.R;

public final class HeaderPkRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DinAlternateBoldTextView pkTvRecordPercent;

  @NonNull
  public final DinAlternateBoldTextView pkTvRecordTotal;

  private HeaderPkRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull DinAlternateBoldTextView pkTvRecordPercent,
      @NonNull DinAlternateBoldTextView pkTvRecordTotal) {
    this.rootView = rootView;
    this.pkTvRecordPercent = pkTvRecordPercent;
    this.pkTvRecordTotal = pkTvRecordTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPkRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPkRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_pk_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPkRecordListBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name it is about to resolve, for the error message.
    String missingId;
    // Lookups run in field order, so when both views are missing the message names
    // pkTvRecordPercent only. The cast to LinearLayout runs after both lookups succeed and throws
    // ClassCastException for any other root type.
    missingId: {
      missingId = "pkTvRecordPercent";
      DinAlternateBoldTextView pkTvRecordPercent = rootView.findViewById(R.id.pk_tv_record_percent);
      if (pkTvRecordPercent == null) {
        break missingId;
      }

      missingId = "pkTvRecordTotal";
      DinAlternateBoldTextView pkTvRecordTotal = rootView.findViewById(R.id.pk_tv_record_total);
      if (pkTvRecordTotal == null) {
        break missingId;
      }

      return new HeaderPkRecordListBinding((LinearLayout) rootView, pkTvRecordPercent,
          pkTvRecordTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
