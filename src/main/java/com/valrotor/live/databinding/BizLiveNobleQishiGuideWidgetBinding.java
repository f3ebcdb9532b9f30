/*
 * Binds the Qishi guide widget's four child views after inflating the layout straight into a
 * caller-supplied parent. inflate attaches the layout to parent and then binds parent itself, so
 * getRoot returns that parent, typed only as View. bind looks up each child under the given view
 * and throws a NullPointerException naming the first one not found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveNobleQishiGuideWidgetBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBtnOpenNoble;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final ImageView ivGuideImageBo;

  @NonNull
  public final LinearLayout llStepTwo;

  private BizLiveNobleQishiGuideWidgetBinding(@NonNull View rootView,
      @NonNull ImageView ivBtnOpenNoble, @NonNull ImageView ivGuideImage,
      @NonNull ImageView ivGuideImageBo, @NonNull LinearLayout llStepTwo) {
    this.rootView = rootView;
    this.ivBtnOpenNoble = ivBtnOpenNoble;
    this.ivGuideImage = ivGuideImage;
    this.ivGuideImageBo = ivGuideImageBo;
    this.llStepTwo = llStepTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleQishiGuideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the binding's root. A
    // null parent is therefore rejected up front with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value,
    // which is parent itself, is ignored.
    inflater.inflate(R.layout.biz_live_noble_qishi_guide_widget, parent);
    // Binding parent rather than a returned layout root is what lets the lookups below find the
    // children now inside it.
    return bind(parent);
  }

  @NonNull
  public static BizLiveNobleQishiGuideWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivBtnOpenNoble";
      ImageView ivBtnOpenNoble = (ImageView) rootView.findViewById(R.id.ivBtnOpenNoble);
      if (ivBtnOpenNoble == null) {
        break missingId;
      }

      missingId = "ivGuideImage";
      ImageView ivGuideImage = (ImageView) rootView.findViewById(R.id.ivGuideImage);
      if (ivGuideImage == null) {
        break missingId;
      }

      missingId = "ivGuideImageBo";
      ImageView ivGuideImageBo = (ImageView) rootView.findViewById(R.id.ivGuideImageBo);
      if (ivGuideImageBo == null) {
        break missingId;
      }

      missingId = "llStepTwo";
      LinearLayout llStepTwo = (LinearLayout) rootView.findViewById(R.id.llStepTwo);
      if (llStepTwo == null) {
        break missingId;
      }

      // No cast on rootView here, so any view class is accepted as the root as long as all four
      // children are found under it.
      return new BizLiveNobleQishiGuideWidgetBinding(rootView, ivBtnOpenNoble, ivGuideImage,
          ivGuideImageBo, llStepTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
