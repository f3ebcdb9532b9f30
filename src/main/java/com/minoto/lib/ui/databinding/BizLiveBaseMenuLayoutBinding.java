/*
 * Binds a menu-row layout whose views are inflated straight into a caller's parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's children to parent, then bind
 * searches parent for two ImageViews, a divider View and two TextViews and keeps them in final
 * fields. No overload inflates without a parent.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minoto.lib.ui.R;

public final class BizLiveBaseMenuLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind got; it is never cast, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private BizLiveBaseMenuLayoutBinding(@NonNull View rootView, @NonNull ImageView ivEndIcon,
      @NonNull ImageView ivStartIcon, @NonNull View menuDivider, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.menuDivider = menuDivider;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBaseMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message "parent"; without it bind would fail later when calling findViewById on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent; the returned view is not used.
    inflater.inflate(R.layout.biz_live_base_menu_layout, parent);
    // Lookups run over all of parent, so a view already in it with one of these IDs can be found
    // instead of a newly added one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveBaseMenuLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    missingId: {
      missingName = "ivEndIcon";
      ImageView ivEndIcon = rootView.findViewById(R.id.ivEndIcon);
      if (ivEndIcon == null) {
        break missingId;
      }

      missingName = "ivStartIcon";
      ImageView ivStartIcon = rootView.findViewById(R.id.ivStartIcon);
      if (ivStartIcon == null) {
        break missingId;
      }

      missingName = "menuDivider";
      View menuDivider = rootView.findViewById(R.id.menuDivider);
      if (menuDivider == null) {
        break missingId;
      }

      missingName = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizLiveBaseMenuLayoutBinding(rootView, ivEndIcon, ivStartIcon, menuDivider, tvRight,
          tvTitle);
    }
    // Example: with no R.id.menuDivider under rootView, the message ends in "menuDivider".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
