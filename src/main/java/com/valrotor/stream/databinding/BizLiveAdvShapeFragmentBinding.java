/*
 * Holds typed references to the views of the advanced-shape fragment layout: a RecyclerView, two
 * BeautySeekBars, four TextViews and a Space under a BLLinearLayout root. inflate loads the layout
 * and hands it to bind. bind looks up each id in a fixed order and either builds the object or
 * throws, naming the first id it could not find. Every field is final and set once, so a binding
 * always reflects the view tree it was created from.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Space;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.widget.BeautySeekBar;

public final class BizLiveAdvShapeFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to BLLinearLayout, so binding a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView rvAdvShape;

  @NonNull
  public final BeautySeekBar sbAdvanced;

  @NonNull
  public final BeautySeekBar sbEasy;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final TextView tvAdvMode;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final TextView tvEasyMode;

  @NonNull
  public final Space viewSpace;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private BizLiveAdvShapeFragmentBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView rvAdvShape, @NonNull BeautySeekBar sbAdvanced,
      @NonNull BeautySeekBar sbEasy, @NonNull TextView tvAdv, @NonNull TextView tvAdvMode,
      @NonNull TextView tvBeauty, @NonNull TextView tvEasyMode, @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.rvAdvShape = rvAdvShape;
    this.sbAdvanced = sbAdvanced;
    this.sbEasy = sbEasy;
    this.tvAdv = tvAdv;
    this.tvAdvMode = tvAdvMode;
    this.tvBeauty = tvBeauty;
    this.tvEasyMode = tvEasyMode;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAdvShapeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-generated layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAdvShapeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach=false so that bind receives the layout root rather
    // than the parent, and the root is added by hand only when requested. If attachToParent is
    // true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_adv_shape_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAdvShapeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId is set before each lookup, so breaking out of this labeled block leaves it holding
    // the name that failed. For example, if rvAdvShape and sbAdvanced are found but sbEasy is not,
    // the message ends in "sbEasy".
    missingId: {
      missingId = "rvAdvShape";
      RecyclerView rvAdvShape = rootView.findViewById(R.id.rvAdvShape);
      if (rvAdvShape == null) {
        break missingId;
      }

      missingId = "sbAdvanced";
      BeautySeekBar sbAdvanced = rootView.findViewById(R.id.sbAdvanced);
      if (sbAdvanced == null) {
        break missingId;
      }

      missingId = "sbEasy";
      BeautySeekBar sbEasy = rootView.findViewById(R.id.sbEasy);
      if (sbEasy == null) {
        break missingId;
      }

      missingId = "tvAdv";
      TextView tvAdv = rootView.findViewById(R.id.tvAdv);
      if (tvAdv == null) {
        break missingId;
      }

      missingId = "tvAdvMode";
      TextView tvAdvMode = rootView.findViewById(R.id.tvAdvMode);
      if (tvAdvMode == null) {
        break missingId;
      }

      missingId = "tvBeauty";
      TextView tvBeauty = rootView.findViewById(R.id.tvBeauty);
      if (tvBeauty == null) {
        break missingId;
      }

      missingId = "tvEasyMode";
      TextView tvEasyMode = rootView.findViewById(R.id.tvEasyMode);
      if (tvEasyMode == null) {
        break missingId;
      }

      missingId = "viewSpace";
      Space viewSpace = rootView.findViewById(R.id.viewSpace);
      if (viewSpace == null) {
        break missingId;
      }

      return new BizLiveAdvShapeFragmentBinding((BLLinearLayout) rootView, rvAdvShape, sbAdvanced,
          sbEasy, tvAdv, tvAdvMode, tvBeauty, tvEasyMode, viewSpace);
    }
    // This is reached only through a break, because a successful bind returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
