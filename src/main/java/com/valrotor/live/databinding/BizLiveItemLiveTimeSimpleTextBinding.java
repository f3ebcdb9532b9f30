/*
 * Binds the live time simple text item layout, whose root is a LinearLayout, to its divider and
 * text views. inflate creates the tree, and bind resolves the two children by ID before wrapping
 * them with the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemLiveTimeSimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final TextView contentText;

  private BizLiveItemLiveTimeSimpleTextBinding(@NonNull LinearLayout rootView,
      @NonNull View contentDivider, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentDivider = contentDivider;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemLiveTimeSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemLiveTimeSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_live_time_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemLiveTimeSimpleTextBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "contentDivider";
      // contentDivider is typed as plain View, so any view class carrying this ID satisfies the
      // check; only its absence fails.
      View contentDivider = rootView.findViewById(R.id.content_divider);
      if (contentDivider == null) {
        break missingId;
      }

      missingId = "contentText";
      TextView contentText = rootView.findViewById(R.id.content_text);
      if (contentText == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BizLiveItemLiveTimeSimpleTextBinding((LinearLayout) rootView, contentDivider,
          contentText);
    }
    // When both children are missing, the message names contentDivider, since its check comes
    // first and breaks out before contentText is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
