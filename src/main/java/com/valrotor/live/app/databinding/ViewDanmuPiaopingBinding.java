/*
 * Binds the view_danmu_piaoping layout, whose root is a LinearLayout, to three required children:
 * a NobleIconView, an inner LinearLayout and a TextView. inflate creates the hierarchy and passes
 * its root to bind, which looks the children up by ID in order and either returns a complete
 * binding or throws for the first one it cannot find.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.NobleIconView;
import com.valrotor.live.app.R;

public final class ViewDanmuPiaopingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a NobleIconView in the layout. A view of another class under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NobleIconView dmNobleIconView;

  @NonNull
  public final LinearLayout viewPiaopingBg;

  @NonNull
  public final TextView viewPiaopingDanmu;

  private ViewDanmuPiaopingBinding(@NonNull LinearLayout rootView,
      @NonNull NobleIconView dmNobleIconView, @NonNull LinearLayout viewPiaopingBg,
      @NonNull TextView viewPiaopingDanmu) {
    this.rootView = rootView;
    this.dmNobleIconView = dmNobleIconView;
    this.viewPiaopingBg = viewPiaopingBg;
    this.viewPiaopingDanmu = viewPiaopingDanmu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmuPiaopingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes layout params only. Attachment is a separate addView that needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ViewDanmuPiaopingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_danmu_piaoping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is set before each of the three lookups. For instance, if dm_nobleIconView and
   * view_piaoping_bg resolve but view_piaoping_danmu does not, the message ends in
   * viewPiaopingDanmu.
   */
  @NonNull
  public static ViewDanmuPiaopingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.dm_nobleIconView;
      missingId = "dmNobleIconView";
      NobleIconView dmNobleIconView = rootView.findViewById(id);
      if (dmNobleIconView == null) {
        break missingId;
      }

      id = R.id.view_piaoping_bg;
      missingId = "viewPiaopingBg";
      LinearLayout viewPiaopingBg = rootView.findViewById(id);
      if (viewPiaopingBg == null) {
        break missingId;
      }

      id = R.id.view_piaoping_danmu;
      missingId = "viewPiaopingDanmu";
      TextView viewPiaopingDanmu = rootView.findViewById(id);
      if (viewPiaopingDanmu == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind fails with ClassCastException for any other root
      // class.
      return new ViewDanmuPiaopingBinding((LinearLayout) rootView, dmNobleIconView, viewPiaopingBg,
          viewPiaopingDanmu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
