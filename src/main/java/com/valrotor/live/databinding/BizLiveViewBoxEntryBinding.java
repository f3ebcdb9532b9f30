/*
 * Binds the box entry layout, a LinearLayout root that holds a text view and an inner LinearLayout
 * content container. inflate returns the binding for a freshly inflated tree. bind looks up the
 * two children in order and reports the first missing one by field name.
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

public final class BizLiveViewBoxEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final LinearLayout viewContent;

  private BizLiveViewBoxEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBox,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.tvBox = tvBox;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewBoxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewBoxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params; it receives the view below only when asked.
    View root = inflater.inflate(R.layout.biz_live_view_box_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewBoxEntryBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvBox";
      // The lookup uses the resource ID tv_box, while any error reports the field name "tvBox".
      TextView tvBox = rootView.findViewById(R.id.tv_box);
      if (tvBox == null) {
        break missingId;
      }

      missingId = "viewContent";
      LinearLayout viewContent = rootView.findViewById(R.id.view_content);
      if (viewContent == null) {
        break missingId;
      }

      // Both children were found. viewContent is a child LinearLayout distinct from the root, even
      // though both have the same type.
      return new BizLiveViewBoxEntryBinding((LinearLayout) rootView, tvBox, viewContent);
    }
    // If tv_box is missing, missingId is still "tvBox" and view_content is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
