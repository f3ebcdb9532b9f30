/*
 * Inflates a dialog layout with a LinearLayout root and resolves six child views by id: a
 * CheckBox, a RecyclerView, a SmartRefreshLayout and three TextViews. Both inflate overloads pass
 * the new tree to bind. bind looks the views up in a fixed order and returns a holder only when
 * all six are found; otherwise it throws on the first one absent. Callers read the public final
 * fields and getRoot, and the holder keeps no other state.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public final class BizLiveDialogRequestConnectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEnableConnection;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEnableLinkMic;

  @NonNull
  public final TextView tvLinkMicRequest1;

  @NonNull
  public final TextView tvLinkMicRequest2;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private BizLiveDialogRequestConnectionListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbEnableConnection, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEnableLinkMic,
      @NonNull TextView tvLinkMicRequest1, @NonNull TextView tvLinkMicRequest2) {
    this.rootView = rootView;
    this.cbEnableConnection = cbEnableConnection;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEnableLinkMic = tvEnableLinkMic;
    this.tvLinkMicRequest1 = tvLinkMicRequest1;
    this.tvLinkMicRequest2 = tvLinkMicRequest2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogRequestConnectionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root.
    // The caller must supply them when it adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogRequestConnectionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching layout params
    // without adding the root. Attachment is left to the branch below.
    View root = inflater.inflate(R.layout.biz_live_dialog_request_connection_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogRequestConnectionListBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss. Each step sets missingId before its
    // findViewById call, so the throw names exactly the view that failed and later views are never
    // searched.
    missingId: {
      id = R.id.cb_enable_connection;
      missingId = "cbEnableConnection";
      CheckBox cbEnableConnection = rootView.findViewById(id);
      if (cbEnableConnection == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      missingId = "recyclerview";
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_enable_link_mic;
      missingId = "tvEnableLinkMic";
      TextView tvEnableLinkMic = rootView.findViewById(id);
      if (tvEnableLinkMic == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_request1;
      missingId = "tvLinkMicRequest1";
      TextView tvLinkMicRequest1 = rootView.findViewById(id);
      if (tvLinkMicRequest1 == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_request2;
      missingId = "tvLinkMicRequest2";
      TextView tvLinkMicRequest2 = rootView.findViewById(id);
      if (tvLinkMicRequest2 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A different root type fails with
      // ClassCastException, not the NullPointerException below.
      return new BizLiveDialogRequestConnectionListBinding((LinearLayout) rootView, cbEnableConnection,
          recyclerview, smartRefreshLayout, tvEnableLinkMic, tvLinkMicRequest1, tvLinkMicRequest2);
    }
    // Example: cb_enable_connection, recyclerview, smart_refresh_layout and tv_enable_link_mic are
    // found, but tv_link_mic_request1 is not. The break fires with missingId "tvLinkMicRequest1",
    // tv_link_mic_request2 is never looked up, and the message is "Missing required view with ID:
    // tvLinkMicRequest1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
