/*
 * Binds the stranger variant of a chat-list row by inflating qlove_message_chat_list_item_stranger
 * and holding its ten child views. It has the same field names as the regular row binding, but
 * redDot is a plain TextView here instead of RedDotView. The inflate overloads lead into bind,
 * which checks every view in a fixed order and either builds the binding or throws, naming the
 * first view it could not find.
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
import com.minoto.lib.imageloader.view.NetworkImageView;

public final class QloveMessageChatListItemStrangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final View line;

  @NonNull
  public final View onlineState;

  /**
   * Unlike the regular row, this is typed as TextView, so code shared between the two bindings
   * cannot treat redDot as the same type.
   */
  @NonNull
  public final TextView redDot;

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

  private QloveMessageChatListItemStrangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull View line, @NonNull View onlineState,
      @NonNull TextView redDot, @NonNull TextView tvAge, @NonNull TextView tvLabel,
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
  public static QloveMessageChatListItemStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without LayoutParams from its layout_ attributes;
    // whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatListItemStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to generate LayoutParams. attachToRoot is false, so
    // the inflated row is returned rather than the parent.
    View root = inflater.inflate(R.layout.qlove_message_chat_list_item_stranger, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatListItemStrangerBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // Each step sets missingId before its lookup, so breaking out of this block leaves the name of
    // the view that was just not found.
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
      // Any TextView subclass satisfies this assignment, but a view that is not a TextView fails
      // the implicit cast.
      TextView redDot = rootView.findViewById(R.id.redDot);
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

      // The cast needs a ConstraintLayout root; another root type throws a ClassCastException
      // here, after all ten lookups have succeeded.
      return new QloveMessageChatListItemStrangerBinding((ConstraintLayout) rootView, avatar, line,
          onlineState, redDot, tvAge, tvLabel, tvLocation, tvMessage, tvName, tvTime);
    }
    // For example, a layout lacking both tvAge and tvName reports "tvAge", because the lookups run
    // top to bottom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
