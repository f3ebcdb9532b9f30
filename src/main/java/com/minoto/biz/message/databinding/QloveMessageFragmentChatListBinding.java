/*
 * Binds the qlove_message_fragment_chat_list layout, a LinearLayout root that holds an action bar
 * with back and exit images, a title, a ChatListStatusView and a SwipeRecyclerView. Both inflate
 * overloads produce the root and pass it to bind, which resolves all six views in a fixed order.
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first view it could not find. Fields are final and set once, so a binding always reflects the
 * view tree it was created from.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.biz.message.widget.ChatListStatusView;
import com.minoto.lib.ui.refresh.recyclerview.SwipeRecyclerView;

public final class QloveMessageFragmentChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView back;

  /**
   * Declared as the module's ChatListStatusView, so the chatList id must resolve to that type or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ChatListStatusView chatList;

  @NonNull
  public final ImageView exit;

  /**
   * Declared as the library's SwipeRecyclerView; a plain RecyclerView under this id would fail the
   * implicit cast in bind.
   */
  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final TextView tvtitle;

  private QloveMessageFragmentChatListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ImageView back,
      @NonNull ChatListStatusView chatList, @NonNull ImageView exit,
      @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.chatList = chatList;
    this.exit = exit;
    this.swipeRecyclerView = swipeRecyclerView;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageFragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout_ attributes on the root produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageFragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; with attachToRoot false, the returned view is
    // always this layout's own root.
    View root = inflater.inflate(R.layout.qlove_message_fragment_chat_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageFragmentChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // Each failed lookup breaks here with missingId set just before it. For example, a layout
    // without exit or tvtitle reports "exit", because exit is checked first.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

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

      missingId = "exit";
      ImageView exit = rootView.findViewById(R.id.exit);
      if (exit == null) {
        break missingId;
      }

      missingId = "swipeRecyclerView";
      // The generic findViewById casts the result to the declared type, so a wrong view class
      // under this id throws a ClassCastException instead of the named-view error.
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(R.id.swipeRecyclerView);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      missingId = "tvtitle";
      TextView tvtitle = rootView.findViewById(R.id.tvtitle);
      if (tvtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six lookups have succeeded.
      return new QloveMessageFragmentChatListBinding((LinearLayout) rootView, actionBar, back,
          chatList, exit, swipeRecyclerView, tvtitle);
    }
    // Reached only through a break out of the labeled block, so missingId always names a view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
