/*
 * Binds the biz_live_start_official_popup layout, whose root is a QkLinearLayout, to typed fields
 * for a TextView and a TimerTextView. The inflate overloads create the view tree and pass it to
 * bind. bind fetches both children by ID and fails with a NullPointerException naming the first
 * one it can't find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.app.R;

public final class BizLiveStartOfficialPopupBinding implements ViewBinding {
  @NonNull
  private final QkLinearLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TimerTextView tvCount;

  private BizLiveStartOfficialPopupBinding(@NonNull QkLinearLayout rootView,
      @NonNull TextView durationTv, @NonNull TimerTextView tvCount) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public QkLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveStartOfficialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveStartOfficialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params without
    // adding it. Adding happens only through addView when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_start_official_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveStartOfficialPopupBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "durationTv";
      TextView durationTv = rootView.findViewById(R.id.durationTv);
      if (durationTv == null) {
        break missingId;
      }

      missingId = "tvCount";
      TimerTextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's QkLinearLayout root. Any other root type
      // raises ClassCastException here, after both lookups have passed.
      return new BizLiveStartOfficialPopupBinding((QkLinearLayout) rootView, durationTv, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
