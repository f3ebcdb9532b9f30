/*
 * Binds the four views of the week rank top layout: two animation views, an image view and a text
 * view. inflate attaches the layout into a required parent and binds that parent. bind returns a
 * binding only when all four IDs resolve, and otherwise throws naming the first missing field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveLayoutWeekRankTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView weekRankAnim;

  @NonNull
  public final ImageView weekRankGift;

  @NonNull
  public final QuLottieAnimationView weekRankStartAnim;

  @NonNull
  public final TextView weekRankText;

  private BizLiveLayoutWeekRankTopBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView weekRankAnim, @NonNull ImageView weekRankGift,
      @NonNull QuLottieAnimationView weekRankStartAnim, @NonNull TextView weekRankText) {
    this.rootView = rootView;
    this.weekRankAnim = weekRankAnim;
    this.weekRankGift = weekRankGift;
    this.weekRankStartAnim = weekRankStartAnim;
    this.weekRankText = weekRankText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind rather than a view created from the layout.
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutWeekRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws before inflation, because the new views go into it and it is then
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, and the returned view is not used.
    inflater.inflate(R.layout.biz_live_layout_week_rank_top, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutWeekRankTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // A failed lookup sets missingId and breaks out of this block, bypassing the return and
    // reaching the throw.
    missingId: {
      id = R.id.week_rank_anim;
      // If the view with this ID is not a QuLottieAnimationView, the generic lookup fails with a
      // ClassCastException rather than the missing-view message.
      QuLottieAnimationView weekRankAnim = rootView.findViewById(id);
      if (weekRankAnim == null) {
        missingId = "weekRankAnim";
        break missingId;
      }

      id = R.id.week_rank_gift;
      ImageView weekRankGift = rootView.findViewById(id);
      if (weekRankGift == null) {
        missingId = "weekRankGift";
        break missingId;
      }

      // The two animation fields are looked up separately by distinct IDs, so each must exist in
      // the layout for the binding to build.
      id = R.id.week_rank_start_anim;
      QuLottieAnimationView weekRankStartAnim = rootView.findViewById(id);
      if (weekRankStartAnim == null) {
        missingId = "weekRankStartAnim";
        break missingId;
      }

      id = R.id.week_rank_text;
      TextView weekRankText = rootView.findViewById(id);
      if (weekRankText == null) {
        missingId = "weekRankText";
        break missingId;
      }

      return new BizLiveLayoutWeekRankTopBinding(rootView, weekRankAnim, weekRankGift,
          weekRankStartAnim, weekRankText);
    }
    // The reported name is the camelCase field name. For example, a missing week_rank_text gives
    // "Missing required view with ID: weekRankText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
