/*
 * Binds biz_live_chat_guide_layout: a LinearLayout root with a FeedRootRecyclerView and a
 * TextView, tvChatGuideMore. The inflate overloads create the tree and call bind. bind resolves
 * both children and passes them to the private constructor, or throws naming the first one absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.FeedRootRecyclerView;
import com.valrotor.live.R;

public final class BizLiveChatGuideLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FeedRootRecyclerView recyclerView;

  public final TextView tvChatGuideMore;

  private BizLiveChatGuideLayoutBinding(LinearLayout rootView,
      FeedRootRecyclerView recyclerView, TextView tvChatGuideMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvChatGuideMore = tvChatGuideMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveChatGuideLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChatGuideLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_chat_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was added to parent, so the lookups are
    // scoped to this layout.
    return bind(root);
  }

  public static BizLiveChatGuideLayoutBinding bind(View rootView) {
    int id;
    String missingId;
    // recyclerView is checked before tvChatGuideMore, so if both are missing the message names
    // recyclerView only.
    missingId: {
      id = R.id.recyclerView;
      missingId = "recyclerView";
      FeedRootRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChatGuideMore;
      missingId = "tvChatGuideMore";
      TextView tvChatGuideMore = rootView.findViewById(id);
      if (tvChatGuideMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BizLiveChatGuideLayoutBinding((LinearLayout) rootView, recyclerView,
          tvChatGuideMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
