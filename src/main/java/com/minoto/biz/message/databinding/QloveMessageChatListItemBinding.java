/*
 * Binds one chat-list row by inflating qlove_message_chat_list_item and keeping direct references
 * to its ten child views, so callers skip repeated view searches. Both inflate overloads end in
 * bind, which finds every required view under the root and then either returns a fully filled
 * binding or throws. All fields are final and set once by the private constructor, so bind is the
 * only way to get an instance.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.lib.imageloader.view.NetworkImageView;

public final class QloveMessageChatListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final View line;

  @NonNull
  public final View onlineState;

  /**
   * Declared as the module's RedDotView, so the view with id redDot in this layout must be that
   * type or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private QloveMessageChatListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull View line, @NonNull View onlineState,
      @NonNull RedDotView redDot, @NonNull TextView tvAge, @NonNull TextView tvLabel,
      @NonNull TextView tvLocation, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.line = line;
    this.onlineState = onlineState;
    this.redDot = redDot;
    this.tvAge = tvAge;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no LayoutParams; the caller
    // must supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching LayoutParams for the root. Attaching is always
    // false here and is done by hand below, so the returned root is the item itself and not the
    // parent.
    View root = inflater.inflate(R.layout.qlove_message_chat_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw after it, carrying the name
    // set just before it. The first missing view is the one reported, and later lookups are not
    // attempted.
    missingId: {
      missingId = "avatar";
      NetworkImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "onlineState";
      View onlineState = rootView.findViewById(R.id.onlineState);
      if (onlineState == null) {
        break missingId;
      }

      missingId = "redDot";
      RedDotView redDot = rootView.findViewById(R.id.redDot);
      if (redDot == null) {
        break missingId;
      }

      missingId = "tvAge";
      TextView tvAge = rootView.findViewById(R.id.tvAge);
      if (tvAge == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvLocation";
      TextView tvLocation = rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException instead of the named-view error.
      return new QloveMessageChatListItemBinding((ConstraintLayout) rootView, avatar, line,
          onlineState, redDot, tvAge, tvLabel, tvLocation, tvMessage, tvName, tvTime);
    }
    // Reached only through a break. For example, if tvLocation is absent the message ends in
    // "tvLocation", even when tvMessage is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
