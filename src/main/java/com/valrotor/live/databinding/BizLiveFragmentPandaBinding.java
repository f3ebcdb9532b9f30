/*
 * Inflates biz_live_fragment_panda into a ConstraintLayout root and binds seven of its views to
 * public final fields, two of them GiftCircleProgressView instances. Both inflate overloads reach
 * bind. bind resolves the ids one by one and either builds the binding or throws, naming the first
 * absent view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.biz.gift.widget.GiftCircleProgressView;
import com.valrotor.live.R;

public final class BizLiveFragmentPandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftCircleProgressView cpv;

  @NonNull
  public final GiftCircleProgressView cpvEnergy;

  @NonNull
  public final ImageView ivDoubleHit;

  @NonNull
  public final ImageView ivDoubleHitBg;

  @NonNull
  public final TextView tvDoubleHit;

  /**
   * Found by R.id.view_content; getRoot returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Declared as a plain View, unlike ivDoubleHitBg, so any view class with R.id.view_double_hit_bg
   * is accepted.
   */
  @NonNull
  public final View viewDoubleHitBg;

  private BizLiveFragmentPandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftCircleProgressView cpv, @NonNull GiftCircleProgressView cpvEnergy,
      @NonNull ImageView ivDoubleHit, @NonNull ImageView ivDoubleHitBg,
      @NonNull TextView tvDoubleHit, @NonNull ConstraintLayout viewContent,
      @NonNull View viewDoubleHitBg) {
    this.rootView = rootView;
    this.cpv = cpv;
    this.cpvEnergy = cpvEnergy;
    this.ivDoubleHit = ivDoubleHit;
    this.ivDoubleHitBg = ivDoubleHitBg;
    this.tvDoubleHit = tvDoubleHit;
    this.viewContent = viewContent;
    this.viewDoubleHitBg = viewDoubleHitBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentPandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentPandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToParent below decides whether the
    // root is attached.
    View root = inflater.inflate(R.layout.biz_live_fragment_panda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentPandaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    missingId: {
      // Snake_case ids such as iv_double_hit pair with camelCase names such as ivDoubleHit, and
      // missingName uses the camelCase form in every step of this method.
      id = R.id.cpv;
      missingName = "cpv";
      // Both progress views are assigned to GiftCircleProgressView, so a view of another class at
      // these ids throws ClassCastException instead of breaking out.
      GiftCircleProgressView cpv = rootView.findViewById(id);
      if (cpv == null) {
        break missingId;
      }

      id = R.id.cpvEnergy;
      missingName = "cpvEnergy";
      GiftCircleProgressView cpvEnergy = rootView.findViewById(id);
      if (cpvEnergy == null) {
        break missingId;
      }

      id = R.id.iv_double_hit;
      missingName = "ivDoubleHit";
      ImageView ivDoubleHit = rootView.findViewById(id);
      if (ivDoubleHit == null) {
        break missingId;
      }

      id = R.id.iv_double_hit_bg;
      missingName = "ivDoubleHitBg";
      ImageView ivDoubleHitBg = rootView.findViewById(id);
      if (ivDoubleHitBg == null) {
        break missingId;
      }

      id = R.id.tv_double_hit;
      missingName = "tvDoubleHit";
      TextView tvDoubleHit = rootView.findViewById(id);
      if (tvDoubleHit == null) {
        break missingId;
      }

      id = R.id.view_content;
      missingName = "viewContent";
      ConstraintLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_double_hit_bg;
      missingName = "viewDoubleHitBg";
      View viewDoubleHitBg = rootView.findViewById(id);
      if (viewDoubleHitBg == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast needs the inflated top element to be a
      // ConstraintLayout.
      return new BizLiveFragmentPandaBinding((ConstraintLayout) rootView, cpv, cpvEnergy,
          ivDoubleHit, ivDoubleHitBg, tvDoubleHit, viewContent, viewDoubleHitBg);
    }
    // For example, a layout without R.id.tv_double_hit throws "Missing required view with ID:
    // tvDoubleHit" after cpv, cpvEnergy, ivDoubleHit and ivDoubleHitBg were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
