/*
 * Gives typed access to the two image views of the treasure box rule layout. inflate places the
 * layout into a required parent and binds that parent. bind returns a binding only when both views
 * are found, and otherwise throws naming the missing one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxRuleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final NetworkImageView ivRule;

  private BizLiveLayoutTreasureBoxRuleViewBinding(@NonNull View rootView,
      @NonNull NetworkImageView ivClose, @NonNull NetworkImageView ivRule) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which is the parent group when the binding came from
    // inflate.
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxRuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Throws on a null parent before inflating, since the result is bound to the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_layout_treasure_box_rule_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxRuleViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // If ivClose is missing, the lookup for ivRule never runs, so the message names ivClose even
    // when both views are absent.
    missingId: {
      id = R.id.ivClose;
      NetworkImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.ivRule;
      NetworkImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        missingId = "ivRule";
        break missingId;
      }

      return new BizLiveLayoutTreasureBoxRuleViewBinding(rootView, ivClose, ivRule);
    }
    // The message names the field, for example "Missing required view with ID: ivRule".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
