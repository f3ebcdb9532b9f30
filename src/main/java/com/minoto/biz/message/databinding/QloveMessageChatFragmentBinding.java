/*
 * View binding for the chat fragment layout, exposing the action bar, header images and texts, the
 * swipe list, the bottom input view and bar, and the new-message label as typed fields. bind looks
 * up each child by ID in a fixed order and throws NullPointerException naming the first one
 * absent; the inflate overloads build the layout and pass its root to bind.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.biz.message.widget.ChatBottomView;
import com.minoto.biz.message.widget.ChatSwipeView;
import com.minoto.biz.message.widget.OnlineStatusView;
import com.minoto.biz.message.widget.RedDotView;

public final class QloveMessageChatFragmentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which is a child with the ID rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ChatBottomView llBottom;

  @NonNull
  public final OnlineStatusView onlineState;

  @NonNull
  public final RedDotView redDot;

  /**
   * Not the layout root; getRoot returns rootView_ instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatSwipeView swipeRecyclerView;

  @NonNull
  public final TextView tvChatList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtNewMsg;

  @NonNull
  public final View vBottomBar;

  private QloveMessageChatFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout actionBar, @NonNull ImageView back, @NonNull ImageView ivMenu,
      @NonNull ImageView ivProfile, @NonNull ChatBottomView llBottom,
      @NonNull OnlineStatusView onlineState, @NonNull RedDotView redDot,
      @NonNull ConstraintLayout rootView, @NonNull ChatSwipeView swipeRecyclerView,
      @NonNull TextView tvChatList, @NonNull TextView tvName, @NonNull TextView txtNewMsg,
      @NonNull View vBottomBar) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.back = back;
    this.ivMenu = ivMenu;
    this.ivProfile = ivProfile;
    this.llBottom = llBottom;
    this.onlineState = onlineState;
    this.redDot = redDot;
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
    this.tvChatList = tvChatList;
    this.tvName = tvName;
    this.txtNewMsg = txtNewMsg;
    this.vBottomBar = vBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static QloveMessageChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards if requested; a null parent with attachToParent
    // true throws.
    @NonNull View root = inflater.inflate(R.layout.qlove_message_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatFragmentBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in field order, so when several views are absent the message names the first
    // one.
    missingId: {
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        id = "actionBar";
        break missingId;
      }
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        id = "back";
        break missingId;
      }
      ImageView ivMenu = rootView.findViewById(R.id.ivMenu);
      if (ivMenu == null) {
        id = "ivMenu";
        break missingId;
      }
      ImageView ivProfile = rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        id = "ivProfile";
        break missingId;
      }
      ChatBottomView llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        id = "llBottom";
        break missingId;
      }
      OnlineStatusView onlineState = rootView.findViewById(R.id.onlineState);
      if (onlineState == null) {
        id = "onlineState";
        break missingId;
      }
      RedDotView redDot = rootView.findViewById(R.id.redDot);
      if (redDot == null) {
        id = "redDot";
        break missingId;
      }
      // Named rootView2 because the parameter already uses rootView.
      ConstraintLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        id = "rootView";
        break missingId;
      }
      ChatSwipeView swipeRecyclerView = rootView.findViewById(R.id.swipeRecyclerView);
      if (swipeRecyclerView == null) {
        id = "swipeRecyclerView";
        break missingId;
      }
      TextView tvChatList = rootView.findViewById(R.id.tvChatList);
      if (tvChatList == null) {
        id = "tvChatList";
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = "tvName";
        break missingId;
      }
      // The resource ID is txt_new_msg while the reported name is the field name txtNewMsg, so
      // error messages use field names, not resource names.
      TextView txtNewMsg = rootView.findViewById(R.id.txt_new_msg);
      if (txtNewMsg == null) {
        id = "txtNewMsg";
        break missingId;
      }
      View vBottomBar = rootView.findViewById(R.id.v_bottom_bar);
      if (vBottomBar == null) {
        id = "vBottomBar";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new QloveMessageChatFragmentBinding((ConstraintLayout) rootView, actionBar, back,
          ivMenu, ivProfile, llBottom, onlineState, redDot, rootView2, swipeRecyclerView, tvChatList,
          tvName, txtNewMsg, vBottomBar);
    }
    // For example a layout without tvName fails here with a message ending in tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
