/*
 * Binds the online user head list layout: a container layout, a number text view and a recycler
 * view. inflate adds the layout into the required parent and binds that parent, so the root is the
 * parent itself and each child is found beneath it by id. bind checks the three ids in field order
 * and throws on the first one it cannot find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.ui.widget.FeedRootRecyclerView;
import com.valrotor.live.R;

public final class BizLiveViewOnlineUserHeadListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the view found under id onlineNumberLayout; this id keeps its camel-case spelling,
   * unlike the other two.
   */
  @NonNull
  public final QkLinearLayout onlineNumberLayout;

  @NonNull
  public final DinAlternateBoldTextView viewOnlineUserHeadListNum;

  @NonNull
  public final FeedRootRecyclerView viewOnlineUserHeads;

  private BizLiveViewOnlineUserHeadListBinding(@NonNull View rootView,
      @NonNull QkLinearLayout onlineNumberLayout,
      @NonNull DinAlternateBoldTextView viewOnlineUserHeadListNum,
      @NonNull FeedRootRecyclerView viewOnlineUserHeads) {
    this.rootView = rootView;
    this.onlineNumberLayout = onlineNumberLayout;
    this.viewOnlineUserHeadListNum = viewOnlineUserHeadListNum;
    this.viewOnlineUserHeads = viewOnlineUserHeads;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewOnlineUserHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the layout is inflated into it and it then serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_view_online_user_head_list, parent);
    // Binding the parent rather than an inflated child works because findViewById searches the
    // whole subtree under it.
    return bind(parent);
  }

  @NonNull
  public static BizLiveViewOnlineUserHeadListBinding bind(@NonNull View rootView) {
    String id;
    // If the first two lookups resolve and view_online_user_heads does not, the message ends in
    // viewOnlineUserHeads. Later ids are not checked once one fails.
    missingId: {
      QkLinearLayout onlineNumberLayout = rootView.findViewById(R.id.onlineNumberLayout);
      if (onlineNumberLayout == null) {
        id = "onlineNumberLayout";
        break missingId;
      }
      DinAlternateBoldTextView viewOnlineUserHeadListNum = rootView.findViewById(R.id.view_online_user_head_list_num);
      if (viewOnlineUserHeadListNum == null) {
        id = "viewOnlineUserHeadListNum";
        break missingId;
      }
      FeedRootRecyclerView viewOnlineUserHeads = rootView.findViewById(R.id.view_online_user_heads);
      if (viewOnlineUserHeads == null) {
        id = "viewOnlineUserHeads";
        break missingId;
      }
      // rootView stays a plain View with no cast, so any container that holds all three ids can be
      // bound.
      return new BizLiveViewOnlineUserHeadListBinding(rootView, onlineNumberLayout,
          viewOnlineUserHeadListNum, viewOnlineUserHeads);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
