/*
 * Binds the expression item layout to typed fields: a LinearLayout root holding a
 * NetworkImageView, a title TextView and a nested content LinearLayout. Callers go through inflate
 * or bind, and bind's checks ensure that every field is non-null once constructed.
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

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemExpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivExpression;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Only bind calls this, after it has null-checked each view.
   */
  private BizLiveItemExpressionBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivExpression, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.ivExpression = ivExpression;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually. The parent supplies layout params
    // unless attachToParent is true, in which case it must also be non-null.
    View root = inflater.inflate(R.layout.biz_live_item_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemExpressionBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first missing view, so only that view is named
    // even when later ones are also absent.
    missingId: {
      missingId = "ivExpression";
      NetworkImageView ivExpression = rootView.findViewById(R.id.ivExpression);
      if (ivExpression == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewContent";
      // findViewById also checks the root itself, so this finds whichever LinearLayout in the tree
      // carries view_content.
      LinearLayout viewContent = rootView.findViewById(R.id.view_content);
      if (viewContent == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new BizLiveItemExpressionBinding((LinearLayout) rootView, ivExpression, tvTitle,
          viewContent);
    }
    // For example, a layout lacking the title view yields "Missing required view with ID:
    // tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
