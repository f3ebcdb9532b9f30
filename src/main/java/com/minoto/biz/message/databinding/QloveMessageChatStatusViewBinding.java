/*
 * Binds the two views of a merge layout, the status icon and the receipt text, to the parent they
 * are inflated into. inflate adds the layout's children straight into the given parent and then
 * looks them up from it, so getRoot returns the caller's own parent rather than a new view.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.message.R;

/**
 * Binds qlove_message_chat_status_view, a merge layout: the root is the caller's parent view.
 */
public final class QloveMessageChatStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvReceipt;

  private QloveMessageChatStatusViewBinding(@NonNull View rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvReceipt) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvReceipt = tvReceipt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and cannot be inflated without a parent, so a null
    // parent fails here, naming it, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, which is why bind searches
    // parent itself.
    inflater.inflate(R.layout.qlove_message_chat_status_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QloveMessageChatStatusViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivStatus";
      ImageView ivStatus = rootView.findViewById(R.id.ivStatus);
      if (ivStatus == null) {
        break missingId;
      }

      missingId = "tvReceipt";
      TextView tvReceipt = rootView.findViewById(R.id.tvReceipt);
      if (tvReceipt == null) {
        break missingId;
      }

      return new QloveMessageChatStatusViewBinding(rootView, ivStatus, tvReceipt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
