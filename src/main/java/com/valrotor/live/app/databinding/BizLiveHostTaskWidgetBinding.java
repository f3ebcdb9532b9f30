/*
 * Binds a host-task icon and number view whose layout is inflated straight into a caller-supplied
 * parent. inflate adds the layout's children to the parent and then calls bind on that parent, so
 * the parent itself becomes the binding's root. bind looks up both IDs and throws naming the first
 * one it cannot find.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrotor.live.app.R;

public final class BizLiveHostTaskWidgetBinding implements ViewBinding {

  /**
   * Holds whatever view bind received; after inflate this is the parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHostTaskIcon;

  @NonNull
  public final TextView tvHostTaskNumber;

  private BizLiveHostTaskWidgetBinding(@NonNull View rootView, @NonNull ImageView ivHostTaskIcon,
      @NonNull TextView tvHostTaskNumber) {
    this.rootView = rootView;
    this.ivHostTaskIcon = ivHostTaskIcon;
    this.tvHostTaskNumber = tvHostTaskNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHostTaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it; a null parent fails here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the inflated content to parent, so the returned view is
    // ignored and the lookups run against parent.
    inflater.inflate(R.layout.biz_live_host_task_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveHostTaskWidgetBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivHostTaskIcon";
      ImageView ivHostTaskIcon = rootView.findViewById(R.id.ivHostTaskIcon);
      if (ivHostTaskIcon == null) {
        break missingId;
      }

      missingId = "tvHostTaskNumber";
      TextView tvHostTaskNumber = rootView.findViewById(R.id.tvHostTaskNumber);
      if (tvHostTaskNumber == null) {
        break missingId;
      }

      return new BizLiveHostTaskWidgetBinding(rootView, ivHostTaskIcon, tvHostTaskNumber);
    }
    // With ivHostTaskIcon absent, the message ends in ivHostTaskIcon and tvHostTaskNumber is not
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
