/*
 * Binds the seven views of the treasure box result layout to typed fields, among them an animation
 * view and a nested award view. inflate attaches the layout into a required parent and then binds
 * that parent. bind checks the views in field order, returns a binding only when all seven
 * resolve, and otherwise throws naming the first one it cannot find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxResultAwardView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxResultViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final NetworkImageView ivBox;

  @NonNull
  public final NetworkImageView ivLight;

  @NonNull
  public final NetworkImageView ivOpenBox;

  @NonNull
  public final QuLottieAnimationView lottieView;

  /**
   * resultAwardView is found by ID like the other views. This binding only holds the reference and
   * does nothing to set up the view's contents.
   */
  @NonNull
  public final TreasureBoxResultAwardView resultAwardView;

  @NonNull
  public final BLTextView tvAutoOpen;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   */
  private BizLiveLayoutTreasureBoxResultViewBinding(@NonNull View rootView,
      @NonNull NetworkImageView ivBg, @NonNull NetworkImageView ivBox,
      @NonNull NetworkImageView ivLight, @NonNull NetworkImageView ivOpenBox,
      @NonNull QuLottieAnimationView lottieView,
      @NonNull TreasureBoxResultAwardView resultAwardView, @NonNull BLTextView tvAutoOpen) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBox = ivBox;
    this.ivLight = ivLight;
    this.ivOpenBox = ivOpenBox;
    this.lottieView = lottieView;
    this.resultAwardView = resultAwardView;
    this.tvAutoOpen = tvAutoOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws before inflation because the new views are attached to it and the
    // lookups then run on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added as children of parent, and the view returned by inflate is not
    // kept.
    inflater.inflate(R.layout.biz_live_layout_treasure_box_result_view, parent);
    // The lookups search parent's whole subtree, so any view already under parent with one of
    // these IDs could be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxResultViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // A failed lookup sets missingId and breaks out of this block, jumping past the return to the
    // throw at the end.
    missingId: {
      id = R.id.ivBg;
      NetworkImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = R.id.ivBox;
      NetworkImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        missingId = "ivBox";
        break missingId;
      }

      id = R.id.ivLight;
      NetworkImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        missingId = "ivLight";
        break missingId;
      }

      id = R.id.ivOpenBox;
      NetworkImageView ivOpenBox = rootView.findViewById(id);
      if (ivOpenBox == null) {
        missingId = "ivOpenBox";
        break missingId;
      }

      id = R.id.lottieView;
      QuLottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        missingId = "lottieView";
        break missingId;
      }

      id = R.id.resultAwardView;
      // If the view with this ID is not a TreasureBoxResultAwardView, the assignment fails with a
      // ClassCastException instead of the missing-view message.
      TreasureBoxResultAwardView resultAwardView = rootView.findViewById(id);
      if (resultAwardView == null) {
        missingId = "resultAwardView";
        break missingId;
      }

      id = R.id.tvAutoOpen;
      BLTextView tvAutoOpen = rootView.findViewById(id);
      if (tvAutoOpen == null) {
        missingId = "tvAutoOpen";
        break missingId;
      }

      return new BizLiveLayoutTreasureBoxResultViewBinding(rootView, ivBg, ivBox, ivLight, ivOpenBox,
          lottieView, resultAwardView, tvAutoOpen);
    }
    // Reached only through a break. For example, if lottieView is absent but the four image views
    // are present, the message reads "Missing required view with ID: lottieView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
