/*
 * Binds the views of the biz_live_app_host_center_layout resource to typed fields, so callers
 * reach the three BaseMenuLayout rows and the Title without looking them up again. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by resource id
 * in a fixed order. It either builds the holder or throws an error that names the first child it
 * could not find.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.biz.persional.R;
import com.minoto.lib.ui.widget.BaseMenuLayout;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveAppHostCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseMenuLayout itemCheckUnion;

  @NonNull
  public final BaseMenuLayout itemModifyInfo;

  @NonNull
  public final BaseMenuLayout itemRegistration;

  @NonNull
  public final Title title;

  private BizLiveAppHostCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseMenuLayout itemCheckUnion, @NonNull BaseMenuLayout itemModifyInfo,
      @NonNull BaseMenuLayout itemRegistration, @NonNull Title title) {
    this.rootView = rootView;
    this.itemCheckUnion = itemCheckUnion;
    this.itemModifyInfo = itemModifyInfo;
    this.itemRegistration = itemRegistration;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppHostCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppHostCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument here is the literal false, so the parent only supplies layout parameters
    // and the view is attached below instead. A true flag with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_app_host_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppHostCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets id and missingName before its lookup, so a break out of this block leaves
    // missingName on the first absent view. For example, a layout with every row but no R.id.title
    // ends in the message "Missing required view with ID: title".
    missingId: {
      id = R.id.item_check_union;
      missingName = "itemCheckUnion";
      BaseMenuLayout itemCheckUnion = rootView.findViewById(id);
      if (itemCheckUnion == null) {
        break missingId;
      }

      id = R.id.item_modify_info;
      missingName = "itemModifyInfo";
      BaseMenuLayout itemModifyInfo = rootView.findViewById(id);
      if (itemModifyInfo == null) {
        break missingId;
      }

      id = R.id.item_registration;
      missingName = "itemRegistration";
      BaseMenuLayout itemRegistration = rootView.findViewById(id);
      if (itemRegistration == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout, the type getRoot returns. Any
      // other root class throws ClassCastException here, after all four lookups have passed.
      return new BizLiveAppHostCenterLayoutBinding((LinearLayout) rootView, itemCheckUnion,
          itemModifyInfo, itemRegistration, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
