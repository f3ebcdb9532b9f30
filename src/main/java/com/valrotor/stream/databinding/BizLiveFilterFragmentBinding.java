/*
 * Holds typed references to the filter fragment layout: a filter RecyclerView, two BeautySeekBars
 * (sbSkin, sbWhite), two TextViews and a Space under a BLLinearLayout root. inflate loads the
 * layout and delegates to bind. bind resolves each id in order and builds the binding only when
 * all six are present, otherwise it throws, naming the first id that is missing. Fields are final,
 * so a binding cannot be pointed at other views later.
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

public final class BizLiveFilterFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so only a BLLinearLayout root can be bound.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final BeautySeekBar sbSkin;

  @NonNull
  public final BeautySeekBar sbWhite;

  @NonNull
  public final TextView tvAdvShape;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final Space viewSpace;

  /**
   * This is private and called only from bind once every lookup has passed.
   */
  private BizLiveFilterFragmentBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView rvFilter, @NonNull BeautySeekBar sbSkin,
      @NonNull BeautySeekBar sbWhite, @NonNull TextView tvAdvShape, @NonNull TextView tvBeauty,
      @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.rvFilter = rvFilter;
    this.sbSkin = sbSkin;
    this.sbWhite = sbWhite;
    this.tvAdvShape = tvAdvShape;
    this.tvBeauty = tvBeauty;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not resolved against any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so bind gets the layout root, then added to the
    // parent only on request. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.biz_live_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFilterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId is updated before each findViewById, so a break carries the failing name to the
    // throw. For example, a layout without tvAdvShape yields "Missing required view with ID:
    // tvAdvShape".
    missingId: {
      missingId = "rvFilter";
      RecyclerView rvFilter = rootView.findViewById(R.id.rvFilter);
      if (rvFilter == null) {
        break missingId;
      }

      missingId = "sbSkin";
      BeautySeekBar sbSkin = rootView.findViewById(R.id.sbSkin);
      if (sbSkin == null) {
        break missingId;
      }

      missingId = "sbWhite";
      BeautySeekBar sbWhite = rootView.findViewById(R.id.sbWhite);
      if (sbWhite == null) {
        break missingId;
      }

      missingId = "tvAdvShape";
      TextView tvAdvShape = rootView.findViewById(R.id.tvAdvShape);
      if (tvAdvShape == null) {
        break missingId;
      }

      missingId = "tvBeauty";
      TextView tvBeauty = rootView.findViewById(R.id.tvBeauty);
      if (tvBeauty == null) {
        break missingId;
      }

      missingId = "viewSpace";
      Space viewSpace = rootView.findViewById(R.id.viewSpace);
      if (viewSpace == null) {
        break missingId;
      }

      // A successful bind returns from inside the block, so the throw below runs only after a
      // break.
      return new BizLiveFilterFragmentBinding((BLLinearLayout) rootView, rvFilter, sbSkin, sbWhite,
          tvAdvShape, tvBeauty, viewSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
