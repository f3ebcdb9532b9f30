/*
 * Binds the permission popup layout, whose root is a BLConstraintLayout, to typed fields for its
 * container, title, description and the two action texts. inflate creates the tree from the layout
 * resource and passes the root to bind. bind looks the five children up by id in a fixed order,
 * stops at the first one it cannot find and reports that field's name, so a binding is only built
 * when every view is present.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.minoto.biz.base.R;

public final class QloveBaseUquPermissionPopupBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final BLTextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  private QloveBaseUquPermissionPopupBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clContainer, @NonNull BLTextView tvContinue,
      @NonNull TextView tvDesc, @NonNull BLTextView tvRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveBaseUquPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveBaseUquPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the popup's own root; when
    // attachToParent is true it is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.qlove_base_uqu_permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveBaseUquPermissionPopupBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "clContainer";
      BLConstraintLayout clContainer = rootView.findViewById(R.id.clContainer);
      if (clContainer == null) {
        break missingId;
      }

      missingId = "tvContinue";
      BLTextView tvContinue = rootView.findViewById(R.id.tvContinue);
      if (tvContinue == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvRefuse";
      BLTextView tvRefuse = rootView.findViewById(R.id.tvRefuse);
      if (tvRefuse == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout; a layout with another root type fails here with
      // ClassCastException even though all five children were found.
      return new QloveBaseUquPermissionPopupBinding((BLConstraintLayout) rootView, clContainer,
          tvContinue, tvDesc, tvRefuse, tvTitle);
    }
    // For example, with clContainer and tvContinue present but tvDesc absent, tvRefuse and tvTitle
    // are not searched and the message ends in tvDesc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
