/*
 * Holds typed references to the biz_live_act_whisper_list layout: a LinearLayout root with an
 * empty-state RelativeLayout, a RecyclerView, a SmartRefreshLayout and a Title bar. inflate builds
 * the layout and hands it to bind. bind checks the four children in a fixed order and returns a
 * binding only when all are present; otherwise it throws NullPointerException naming the first one
 * missing.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public final class BizLiveActWhisperListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout noWhisperDataLayout;

  public final RecyclerView recyclerview;

  public final SmartRefreshLayout smartRefreshLayout;

  public final Title title;

  private BizLiveActWhisperListBinding(LinearLayout rootView,
      RelativeLayout noWhisperDataLayout, RecyclerView recyclerview,
      SmartRefreshLayout smartRefreshLayout, Title title) {
    this.rootView = rootView;
    this.noWhisperDataLayout = noWhisperDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveActWhisperListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveActWhisperListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_act_whisper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any view containing these ids works for
   * the lookups; the final cast still requires rootView itself to be a LinearLayout.
   */
  public static BizLiveActWhisperListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      // The reported name is the field name, not the resource name: a missing
      // R.id.no_whisper_data_layout is reported as noWhisperDataLayout, and
      // R.id.smart_refresh_layout as smartRefreshLayout.
      missingId = "noWhisperDataLayout";
      RelativeLayout noWhisperDataLayout =
          (RelativeLayout) rootView.findViewById(R.id.no_whisper_data_layout);
      if (noWhisperDataLayout == null) {
        break missingId;
      }

      missingId = "recyclerview";
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout =
          (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "title";
      Title title = (Title) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. Because the checks run in
      // field order, the first absent one in that order is the one reported.
      return new BizLiveActWhisperListBinding((LinearLayout) rootView, noWhisperDataLayout,
          recyclerview, smartRefreshLayout, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
