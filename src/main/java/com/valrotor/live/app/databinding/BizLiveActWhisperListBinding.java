/*
 * Binds the biz_live_act_whisper_list layout, a LinearLayout root, to four required children: a
 * RelativeLayout, a support RecyclerView, a SmartRefreshLayout and a Title. inflate creates the
 * tree and passes its root to bind. bind finds each child by ID in field order, and the first one
 * missing breaks out of the labeled block into a NullPointerException naming it. Otherwise bind
 * returns a binding whose fields are all non-null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.app.R;

public final class BizLiveActWhisperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noWhisperDataLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Title title;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private BizLiveActWhisperListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noWhisperDataLayout, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Title title) {
    this.rootView = rootView;
    this.noWhisperDataLayout = noWhisperDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActWhisperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActWhisperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns this layout's root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.biz_live_act_whisper_list, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActWhisperListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Only the first missing child, in the order below, appears in the exception message.
    missingId: {
      missingId = "noWhisperDataLayout";
      RelativeLayout noWhisperDataLayout = rootView.findViewById(R.id.no_whisper_data_layout);
      if (noWhisperDataLayout == null) {
        break missingId;
      }

      missingId = "recyclerview";
      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizLiveActWhisperListBinding((LinearLayout) rootView, noWhisperDataLayout,
          recyclerview, smartRefreshLayout, title);
    }
    // For example, with no_whisper_data_layout and recyclerview found but smart_refresh_layout
    // absent, the message ends in smartRefreshLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
