/*
 * Wraps the message-list layout, a FrameLayout root holding one swipe list. The inflate overloads
 * create the root without attaching it, add it to the parent only on request, and pass it to bind.
 * bind finds the list by id and keeps the root for getRoot.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.biz.message.R;
import com.minoto.lib.ui.refresh.recyclerview.SwipeRecyclerView;

/**
 * Binds qlove_message_fragment_message_list: a FrameLayout holding the message hub list.
 */
public final class QloveMessageFragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private QloveMessageFragmentMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent, when given, only supplies layout params; parent.addView
    // then attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.qlove_message_fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageFragmentMessageListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "swipeRecyclerView";
      // A null result means the layout has no view with this id; the break leads to the exception
      // naming swipeRecyclerView.
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(R.id.swipeRecyclerView);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new QloveMessageFragmentMessageListBinding((FrameLayout) rootView, swipeRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
