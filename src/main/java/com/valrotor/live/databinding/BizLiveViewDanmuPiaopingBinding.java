/*
 * Binds the floating danmu layout's noble icon and text view to fields. The layout is inflated
 * straight into a caller-given parent, which then acts as the binding's root. bind resolves the
 * two children under that root and throws naming the first absent one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.base.widget.NobleIconView;
import com.valrotor.live.R;

public final class BizLiveViewDanmuPiaopingBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate. It is typed as View because the root is the caller's
   * container, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NobleIconView dmNobleIconView;

  @NonNull
  public final TextView viewPiaopingDanmu;

  private BizLiveViewDanmuPiaopingBinding(@NonNull View rootView,
      @NonNull NobleIconView dmNobleIconView, @NonNull TextView viewPiaopingDanmu) {
    this.rootView = rootView;
    this.dmNobleIconView = dmNobleIconView;
    this.viewPiaopingDanmu = viewPiaopingDanmu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewDanmuPiaopingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the children go into it and it becomes the root; null is
    // rejected with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, which is where they are
    // searched for next.
    inflater.inflate(R.layout.biz_live_view_danmu_piaoping, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveViewDanmuPiaopingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "dmNobleIconView";
      NobleIconView dmNobleIconView = rootView.findViewById(R.id.dm_nobleIconView);
      if (dmNobleIconView == null) {
        break missingId;
      }

      // Reached only once dm_nobleIconView was found, so a failure here names "viewPiaopingDanmu".
      missingId = "viewPiaopingDanmu";
      TextView viewPiaopingDanmu = rootView.findViewById(R.id.view_piaoping_danmu);
      if (viewPiaopingDanmu == null) {
        break missingId;
      }

      // rootView is kept without a cast, so any view whose subtree holds both IDs can be bound.
      return new BizLiveViewDanmuPiaopingBinding(rootView, dmNobleIconView, viewPiaopingDanmu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
