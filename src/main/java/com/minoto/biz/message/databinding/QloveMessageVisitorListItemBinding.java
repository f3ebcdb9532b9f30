/*
 * Holds typed references to the eight child views of the visitor list item layout and its root
 * ConstraintLayout, so callers don't repeat lookups. The inflate overloads build the view tree and
 * pass it to bind. bind looks up every required child by ID and builds the immutable holder. If
 * any child is absent, it throws naming the first one not found; getRoot hands back the top view.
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

/** Generated Binding for qlove_message_visitor_list_item.xml */
public final class QloveMessageVisitorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final View line;

  @NonNull
  public final View onlineState;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private QloveMessageVisitorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull View line, @NonNull View onlineState,
      @NonNull TextView tvAge, @NonNull TextView tvLocation, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.line = line;
    this.onlineState = onlineState;
    this.tvAge = tvAge;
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
  public static QloveMessageVisitorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout parameters
    // against, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageVisitorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches here, so the parent's layout parameters apply
    // while adding stays explicit below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.qlove_message_visitor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageVisitorListItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing.
    String id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing,
    // and later views are not searched; for example, a missing tvAge yields "Missing required view
    // with ID: tvAge". Falling through to the return means all eight lookups succeeded.
    missingId: {
      id = "avatar";
      NetworkImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = "onlineState";
      View onlineState = rootView.findViewById(R.id.onlineState);
      if (onlineState == null) {
        break missingId;
      }

      id = "tvAge";
      TextView tvAge = rootView.findViewById(R.id.tvAge);
      if (tvAge == null) {
        break missingId;
      }

      id = "tvLocation";
      TextView tvLocation = rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      id = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new QloveMessageVisitorListItemBinding((ConstraintLayout) rootView, avatar, line,
          onlineState, tvAge, tvLocation, tvMessage, tvName, tvTime);
    }
    // Reached only through a break out of the labeled block above.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
