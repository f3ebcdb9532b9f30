/*
 * View binding for the system message item, whose only required child is the tvDesc text view
 * inside a FrameLayout root; bind throws NullPointerException if tvDesc is absent.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;

public final class QloveMessageChatItemSystemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDesc;

  private QloveMessageChatItemSystemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, which then needs a
    // non-null parent.
    @NonNull View root = inflater.inflate(R.layout.qlove_message_chat_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatItemSystemBinding bind(@NonNull View rootView) {
    String id;
    // The labeled block exits to the throw on a failed lookup and returns the binding otherwise.
    missingId: {
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        id = "tvDesc";
        break missingId;
      }

      // The root view must be a FrameLayout for the cast to succeed.
      return new QloveMessageChatItemSystemBinding((FrameLayout) rootView, tvDesc);
    }
    // The message always ends with tvDesc, the only name that can be set.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
