/*
 * Binds the host center layout (R.layout.biz_live_app_host_center_layout) to a LinearLayout root
 * and four typed children: three BaseMenuLayout items and a Title. The inflate overloads funnel
 * into bind, which looks the children up once in a fixed order and throws naming the first one
 * missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.widget.BaseMenuLayout;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.R;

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

  /**
   * Private, so instances come only from bind after all four lookups have returned non-null views.
   */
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
    // Inflated with attachToRoot false so the returned view is the layout root, which bind later
    // casts to LinearLayout; attaching, when requested, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.biz_live_app_host_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppHostCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup breaks past the constructor call to the throw, with missingId holding the
    // name set just before that lookup, e.g. "title" when only the Title is absent.
    missingId: {
      id = R.id.item_check_union;
      missingId = "itemCheckUnion";
      BaseMenuLayout itemCheckUnion = rootView.findViewById(id);
      if (itemCheckUnion == null) {
        break missingId;
      }

      id = R.id.item_modify_info;
      missingId = "itemModifyInfo";
      BaseMenuLayout itemModifyInfo = rootView.findViewById(id);
      if (itemModifyInfo == null) {
        break missingId;
      }

      id = R.id.item_registration;
      missingId = "itemRegistration";
      BaseMenuLayout itemRegistration = rootView.findViewById(id);
      if (itemRegistration == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BizLiveAppHostCenterLayoutBinding((LinearLayout) rootView, itemCheckUnion,
          itemModifyInfo, itemRegistration, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
