/*
 * Holds typed references to the gesture fragment layout: two NetworkImageViews, two RecyclerViews
 * and two TextViews, paired by the "one" and "two" names, under a BLLinearLayout root. inflate
 * loads biz_live_gesture_fragment and passes the root to bind. bind checks six ids in a fixed
 * order and returns a binding only if all of them are found, otherwise it throws, naming the first
 * one absent.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;

/**
 * 手势
 */
public final class BizLiveGestureFragmentBinding implements ViewBinding {
  /**
   * bind casts to BLLinearLayout, so this layout's root must be that type.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final NetworkImageView ivOne;

  @NonNull
  public final NetworkImageView ivTwo;

  @NonNull
  public final RecyclerView rvOnehandheart;

  @NonNull
  public final RecyclerView rvTwohandheart;

  @NonNull
  public final TextView tvOnehandheart;

  @NonNull
  public final TextView tvTwohandheart;

  /**
   * This is private and reached only after all six lookups succeed, so every public field is
   * non-null.
   */
  private BizLiveGestureFragmentBinding(@NonNull BLLinearLayout rootView,
      @NonNull NetworkImageView ivOne, @NonNull NetworkImageView ivTwo,
      @NonNull RecyclerView rvOnehandheart, @NonNull RecyclerView rvTwohandheart,
      @NonNull TextView tvOnehandheart, @NonNull TextView tvTwohandheart) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.rvOnehandheart = rvOnehandheart;
    this.rvTwohandheart = rvTwohandheart;
    this.tvOnehandheart = tvOnehandheart;
    this.tvTwohandheart = tvTwohandheart;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGestureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and left detached, so root layout params from the
    // layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGestureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root, and the root is added
    // manually only when asked. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.biz_live_gesture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGestureFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups stop at the first miss and missingId names it. For example, with ivOne and ivTwo
    // present but rvOnehandheart absent, the message ends in "rvOnehandheart".
    missingId: {
      missingId = "ivOne";
      NetworkImageView ivOne = rootView.findViewById(R.id.ivOne);
      if (ivOne == null) {
        break missingId;
      }

      missingId = "ivTwo";
      NetworkImageView ivTwo = rootView.findViewById(R.id.ivTwo);
      if (ivTwo == null) {
        break missingId;
      }

      missingId = "rvOnehandheart";
      RecyclerView rvOnehandheart = rootView.findViewById(R.id.rvOnehandheart);
      if (rvOnehandheart == null) {
        break missingId;
      }

      missingId = "rvTwohandheart";
      RecyclerView rvTwohandheart = rootView.findViewById(R.id.rvTwohandheart);
      if (rvTwohandheart == null) {
        break missingId;
      }

      missingId = "tvOnehandheart";
      TextView tvOnehandheart = rootView.findViewById(R.id.tvOnehandheart);
      if (tvOnehandheart == null) {
        break missingId;
      }

      missingId = "tvTwohandheart";
      TextView tvTwohandheart = rootView.findViewById(R.id.tvTwohandheart);
      if (tvTwohandheart == null) {
        break missingId;
      }

      // The order of arguments must match the private constructor, which pairs the image, list and
      // label views by position.
      return new BizLiveGestureFragmentBinding((BLLinearLayout) rootView, ivOne, ivTwo,
          rvOnehandheart, rvTwohandheart, tvOnehandheart, tvTwohandheart);
    }
    // This is reached only through a break, since the success path returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
