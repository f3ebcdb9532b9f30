/*
 * Binds a layout inflated directly into a caller-supplied parent, exposing a NetworkImageView and
 * a FeedRootRecyclerView. inflate requires a non-null parent, attaches the layout's views to it,
 * and binds against that parent, which getRoot then returns. bind resolves the two children in
 * order and throws naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.FeedRootRecyclerView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxRecordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final FeedRootRecyclerView recordRecyclerView;

  private BizLiveLayoutTreasureBoxRecordViewBinding(@NonNull View rootView,
      @NonNull NetworkImageView ivClose, @NonNull FeedRootRecyclerView recordRecyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recordRecyclerView = recordRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_layout_treasure_box_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxRecordViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.ivClose;
      missingName = "ivClose";
      NetworkImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only after ivClose was found. If recordRecyclerView is absent, the exception names
      // recordRecyclerView.
      id = R.id.recordRecyclerView;
      missingName = "recordRecyclerView";
      FeedRootRecyclerView recordRecyclerView = rootView.findViewById(id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      // No cast is applied to the root, since it is whatever parent or view was passed in.
      return new BizLiveLayoutTreasureBoxRecordViewBinding(rootView, ivClose, recordRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
