/*
 * Holds typed references to the name label and the two TickSeekBars in
 * biz_live_beauty_seekbar_widget under a RelativeLayout root. BeautySeekBar inflates the same
 * layout resource but finds these ids itself rather than through this class. inflate and bind
 * follow the same pattern as the other bindings: lookups run in a fixed order and the first
 * missing id is reported in a NullPointerException.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.stream.R;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * BeautySeekBar（美颜的进度条）
 */
public final class BizLiveBeautySeekbarWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Matches the bar that BeautySeekBar treats as interactive.
   */
  @NonNull
  public final TickSeekBar seek;

  /**
   * Matches the bar that BeautySeekBar disables.
   */
  @NonNull
  public final TickSeekBar seekDefault;

  @NonNull
  public final TextView tvName;

  private BizLiveBeautySeekbarWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TickSeekBar seek, @NonNull TickSeekBar seekDefault, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.seek = seek;
    this.seekDefault = seekDefault;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBeautySeekbarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBeautySeekbarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so bind always sees the
    // RelativeLayout root; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.biz_live_beauty_seekbar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBeautySeekbarWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Each failed lookup breaks out with missingId still naming the view being sought, for example
    // "seekDefault" when seek is found but seekDefault is not.
    missingId: {
      missingId = "seek";
      TickSeekBar seek = rootView.findViewById(R.id.seek);
      if (seek == null) {
        break missingId;
      }

      missingId = "seekDefault";
      TickSeekBar seekDefault = rootView.findViewById(R.id.seekDefault);
      if (seekDefault == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout, otherwise a ClassCastException is
      // thrown.
      return new BizLiveBeautySeekbarWidgetBinding((RelativeLayout) rootView, seek, seekDefault,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
