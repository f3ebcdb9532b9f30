/*
 * Binds the qlove_message_entrance_view layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. The only inflate overload needs
 * that parent, attaches the inflated views to it, and then binds against the parent, so the parent
 * itself becomes the binding's root. bind looks up three views and throws, naming the first one it
 * cannot find.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.biz.message.widget.RedDotView;

public final class QloveMessageEntranceViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed in, not a fixed
   * layout root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTips;

  private QloveMessageEntranceViewBinding(@NonNull View rootView, @NonNull RedDotView redDot,
      @NonNull TextView tvDesc, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the content has to be inflated into an existing
   * container.
   */
  @NonNull
  public static QloveMessageEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // manual addView is needed.
    inflater.inflate(R.layout.qlove_message_entrance_view, parent);
    // Binding against parent works because the new children now sit in its subtree. Calling this
    // twice on the same parent inflates the content twice, and findViewById then returns whichever
    // match it meets first.
    return bind(parent);
  }

  @NonNull
  public static QloveMessageEntranceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "redDot";
      RedDotView redDot = rootView.findViewById(R.id.redDot);
      if (redDot == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // The recorded name is "tvTips", while the resource looked up is R.id.tv_tips.
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The root is passed through without a cast, so any View type is accepted.
      return new QloveMessageEntranceViewBinding(rootView, redDot, tvDesc, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
