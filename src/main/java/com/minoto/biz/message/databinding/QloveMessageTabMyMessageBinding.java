/*
 * Binds the qlove_message_tab_my_message layout, a FrameLayout root that holds a RedDotView and a
 * ChatTabTextView. Both inflate overloads produce the root and pass it to bind, which looks up the
 * two views in order and either builds the binding or throws, naming the first one missing.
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
import com.minoto.biz.message.widget.ChatTabTextView;
import com.minoto.biz.message.widget.RedDotView;

public final class QloveMessageTabMyMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be the module's RedDotView under the id redDot, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RedDotView redDot;

  /**
   * Declared as ChatTabTextView, so a plain TextView with the id tvName would fail the implicit
   * cast in bind.
   */
  @NonNull
  public final ChatTabTextView tvName;

  private QloveMessageTabMyMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RedDotView redDot, @NonNull ChatTabTextView tvName) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageTabMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated here has no parent-derived LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageTabMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attachToRoot is false, so the FrameLayout root is what
    // gets bound.
    View root = inflater.inflate(R.layout.qlove_message_tab_my_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageTabMyMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // redDot is checked before tvName, so if both are missing the message reports "redDot".
    missingId: {
      missingId = "redDot";
      RedDotView redDot = rootView.findViewById(R.id.redDot);
      if (redDot == null) {
        break missingId;
      }

      missingId = "tvName";
      ChatTabTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or it throws a ClassCastException after both lookups
      // succeed.
      return new QloveMessageTabMyMessageBinding((FrameLayout) rootView, redDot, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
