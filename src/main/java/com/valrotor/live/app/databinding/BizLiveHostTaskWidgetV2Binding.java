/*
 * Binds the second host-task widget layout, made of an icon, a red-point text and a status text,
 * to typed fields. The layout is inflated into a mandatory parent, and bind then searches that
 * parent for the three IDs. The parent becomes the root, and an instance is returned only when all
 * three views are found; otherwise a NullPointerException names the first missing ID.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.valrotor.live.app.R;

public final class BizLiveHostTaskWidgetV2Binding implements ViewBinding {

  /**
   * The parent passed to inflate, or any view given to bind directly; it is stored without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLImageView ivHostTaskIcon;

  @NonNull
  public final BLTextView tvHostTaskRedPoint;

  @NonNull
  public final QkTextView tvStatus;

  private BizLiveHostTaskWidgetV2Binding(@NonNull View rootView,
      @NonNull BLImageView ivHostTaskIcon, @NonNull BLTextView tvHostTaskRedPoint,
      @NonNull QkTextView tvStatus) {
    this.rootView = rootView;
    this.ivHostTaskIcon = ivHostTaskIcon;
    this.tvHostTaskRedPoint = tvHostTaskRedPoint;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHostTaskWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when no container is given, since there would be
    // nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the layout's children to parent,
    // which is why bind searches parent itself.
    inflater.inflate(R.layout.biz_live_host_task_widget_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveHostTaskWidgetV2Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivHostTaskIcon";
      BLImageView ivHostTaskIcon = rootView.findViewById(R.id.ivHostTaskIcon);
      if (ivHostTaskIcon == null) {
        break missingId;
      }

      missingId = "tvHostTaskRedPoint";
      BLTextView tvHostTaskRedPoint = rootView.findViewById(R.id.tvHostTaskRedPoint);
      if (tvHostTaskRedPoint == null) {
        break missingId;
      }

      missingId = "tvStatus";
      QkTextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null, so each field of the new instance
      // holds a found view.
      return new BizLiveHostTaskWidgetV2Binding(rootView, ivHostTaskIcon, tvHostTaskRedPoint,
          tvStatus);
    }
    // If only tvStatus is missing, the first two lookups pass and the message ends in tvStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
