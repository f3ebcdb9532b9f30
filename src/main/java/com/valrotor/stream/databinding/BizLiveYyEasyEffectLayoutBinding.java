/*
 * Binds the easy-effect views: a LinearLayout holder, a platform SeekBar and two TextViews. Unlike
 * the other bindings, inflate needs a parent and inflates the layout into it. bind then runs on
 * the parent itself, so getRoot returns that parent. bind does not cast its argument, so any View
 * that contains the four ids can be bound.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrotor.stream.R;

public final class BizLiveYyEasyEffectLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final SeekBar sbEasyEffect;

  @NonNull
  public final TextView tvEasyEffectTips;

  @NonNull
  public final TextView tvEffectVal;

  private BizLiveYyEasyEffectLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llSeekBar, @NonNull SeekBar sbEasyEffect,
      @NonNull TextView tvEasyEffectTips, @NonNull TextView tvEffectVal) {
    this.rootView = rootView;
    this.llSeekBar = llSeekBar;
    this.sbEasyEffect = sbEasyEffect;
    this.tvEasyEffectTips = tvEasyEffectTips;
    this.tvEffectVal = tvEffectVal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveYyEasyEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs before inflation, so a null parent fails here with the message "parent"
    // instead of inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A two-argument inflate with a non-null root attaches the inflated content to that parent.
    inflater.inflate(R.layout.biz_live_yy_easy_effect_layout, parent);
    // The lookups cover the whole parent, so the four ids need to be unique within it for the
    // right views to be found.
    return bind(parent);
  }

  @NonNull
  public static BizLiveYyEasyEffectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups stop at the first missing id. For example, a missing tvEffectVal gives "Missing
    // required view with ID: tvEffectVal".
    missingId: {
      missingId = "llSeekBar";
      LinearLayout llSeekBar = rootView.findViewById(R.id.llSeekBar);
      if (llSeekBar == null) {
        break missingId;
      }

      missingId = "sbEasyEffect";
      SeekBar sbEasyEffect = rootView.findViewById(R.id.sbEasyEffect);
      if (sbEasyEffect == null) {
        break missingId;
      }

      missingId = "tvEasyEffectTips";
      TextView tvEasyEffectTips = rootView.findViewById(R.id.tvEasyEffectTips);
      if (tvEasyEffectTips == null) {
        break missingId;
      }

      missingId = "tvEffectVal";
      TextView tvEffectVal = rootView.findViewById(R.id.tvEffectVal);
      if (tvEffectVal == null) {
        break missingId;
      }

      // rootView is stored uncast, which is why the root field is typed as a plain View.
      return new BizLiveYyEasyEffectLayoutBinding(rootView, llSeekBar, sbEasyEffect,
          tvEasyEffectTips, tvEffectVal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
