/*
 * Holds the views of the visitor screen in one object: a LinearLayout root with back button, title
 * text, swipe list and list status view. Each inflate path creates the root with no parent
 * attached, adds it to a parent only on request, then calls bind. bind resolves the four views by
 * id in a fixed order and throws on the first one missing, so a returned binding always has all
 * fields set.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.biz.message.widget.ChatListStatusView;
import com.minoto.lib.ui.refresh.recyclerview.SwipeRecyclerView;

/**
 * Binds qlove_message_fragment_visitor: a LinearLayout with a title bar (back, tvTitle) over the list and its status overlay.
 */
public final class QloveMessageFragmentVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ChatListStatusView chatList;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final TextView tvTitle;

  private QloveMessageFragmentVisitorBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ChatListStatusView chatList, @NonNull SwipeRecyclerView swipeRecyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.chatList = chatList;
    this.swipeRecyclerView = swipeRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageFragmentVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageFragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToRoot is false lets the parent's layout params apply
    // without adding the root; addView below does the attach.
    View root = inflater.inflate(R.layout.qlove_message_fragment_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageFragmentVisitorBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      // missingId is set before each lookup so the throw after the block reports the view whose
      // lookup failed.
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "chatList";
      ChatListStatusView chatList = rootView.findViewById(R.id.chatList);
      if (chatList == null) {
        break missingId;
      }

      missingId = "swipeRecyclerView";
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(R.id.swipeRecyclerView);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for the
      // cast.
      return new QloveMessageFragmentVisitorBinding((LinearLayout) rootView, back, chatList, swipeRecyclerView, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
